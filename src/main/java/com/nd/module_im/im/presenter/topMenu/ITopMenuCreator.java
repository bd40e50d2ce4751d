package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import rx.Observable;

/**
 * Makes the top menu items of a kind of chat.
 */
public interface ITopMenuCreator {
    Observable<List<IChatTopMenu>> create();
}
