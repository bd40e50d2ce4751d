/*
 * Builds a group top menu from plugin-provided items followed by a single settings entry, with no
 * notice or forum entries. Like the other creators, it emits one list per subscription and then
 * completes.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class RecommendGroupTopMenuCreator implements ITopMenuCreatorExt {
    public RecommendGroupTopMenuCreator() {
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> topMenus = new ArrayList<>();

                // Every IChatTopMenuCreatorNew_GRP found by ServiceLoaderUtils contributes entries
                // for this conversation, converted through ChatTopMenu_GRP_SPI; if none are found,
                // the list holds only settings.
                for (IChatTopMenuCreatorNew_GRP iChatTopMenuCreatorNew_grp :
                        ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class)) {
                    topMenus.addAll(ChatTopMenu_GRP_SPI.createByList(iChatTopMenuCreatorNew_grp.create(pConversation)));
                }
                // Settings is appended after all plugin items, so it is always last.
                topMenus.add(new ChatTopMenu_GRP_Setting());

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
