/*
 * Builds the default group top menu in a fixed order: notice, conversation-aware plugin items,
 * no-argument plugin items, then settings. Each subscription runs the loaders again and emits one
 * list before completing.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreator_GRP;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Notice;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class DefaultGroupTopMenuCreator implements ITopMenuCreatorExt {

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {

        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> topMenus = new ArrayList<>();

                // Here the notice entry comes before every plugin item, unlike the burn and
                // recommend group creators.
                topMenus.add(new ChatTopMenu_GRP_Notice());

                // Creators loaded through ServiceLoaderUtils receive the conversation, so they can
                // tailor their entries to it.
                for( IChatTopMenuCreatorNew_GRP iChatTopMenuCreatorNew_grp :
                        ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class)) {
                    topMenus.addAll(ChatTopMenu_GRP_SPI.createByList(iChatTopMenuCreatorNew_grp.create(pConversation)));
                }

                // Creators loaded through AnnotationServiceLoader get no conversation, and their
                // items follow the conversation-aware ones.
                for(IChatTopMenuCreator_GRP iChatTopMenuCreator_grp :
                    AnnotationServiceLoader.load(IChatTopMenuCreator_GRP.class)) {
                    topMenus.addAll(ChatTopMenu_GRP_SPI.createByList(iChatTopMenuCreator_grp.create()));
                }

                // Settings is always the last entry.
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
