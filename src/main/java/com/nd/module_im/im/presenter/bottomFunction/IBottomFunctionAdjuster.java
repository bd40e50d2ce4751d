package com.nd.module_im.im.presenter.bottomFunction;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;

import java.util.List;

import rx.Observable;

/**
 * A plugin's change to the chat input's bottom functions of one chat type (declared under the
 * "im_chat_bottom_function_adjuster" meta-data): given the creator and every function the chat
 * supports, it gives the list to show.
 */
public interface IBottomFunctionAdjuster {

    ChatType getType();

    Observable<List<IBottomFunction>> adjust(IBottomFunctionCreator creator, List<IBottomFunction> functions);
}
