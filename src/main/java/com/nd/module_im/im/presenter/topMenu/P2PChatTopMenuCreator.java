/*
 * Builds the one-to-one chat top menu as a fixed list of history, picture, file and settings, in
 * that order. The conversation argument is not read. The list is emitted once for each
 * subscription and then completes.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_File;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_History;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_Picture;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_P2P_Setting;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class P2PChatTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create(IConversation conversation) {
        // Each subscription builds new menu instances instead of sharing one list.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> topMenus = new ArrayList<>();

                // The order in which items are added here is the order the list carries to the
                // subscriber.
                topMenus.add(new ChatTopMenu_P2P_History());
                topMenus.add(new ChatTopMenu_P2P_Picture());
                topMenus.add(new ChatTopMenu_P2P_File());
                topMenus.add(new ChatTopMenu_P2P_Setting());

                subscriber.onNext(topMenus);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<IChatTopMenu>> create() {
        // Only the conversation overload builds a menu in this class.
        return null;
    }
}
