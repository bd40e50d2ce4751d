/*
 * Singleton registry that maps a message's entity group type to the strategy deciding whether a
 * chat item shows the sender's name. P2P, group and big-conversation types are registered when the
 * enum is created; callers may add or replace entries later. Lookups for unregistered types return
 * a new DefaultShowNameStrategy.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.factory;

import android.support.annotation.NonNull;

import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.DefaultShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.ForceShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.GroupShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.P2PShowNameStrategy;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public enum  ShowNameStrategyFactory {

    INSTANCE;

    /**
     * The map field below is initialised before this body runs, because Java runs field
     * initialisers ahead of constructor statements, so these registrations never meet a null map.
     */
    ShowNameStrategyFactory() {
        registerShowNameStrategy(EntityGroupType.P2P, new P2PShowNameStrategy());
        registerShowNameStrategy(EntityGroupType.GROUP, new GroupShowNameStrategy());
        registerShowNameStrategy(EntityGroupType.BIG_CONV, new GroupShowNameStrategy());
    }


    private ConcurrentHashMap<EntityGroupType, IShowNameStrategy> mShowNameStrategyConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Registering a type again replaces its earlier strategy.
     */
    public void registerShowNameStrategy(@NonNull EntityGroupType type, @NonNull IShowNameStrategy strategy){
        mShowNameStrategyConcurrentHashMap.put(type, strategy);
    }


    public IShowNameStrategy getShowNameStrategy(@NonNull ISDPMessage message){
        // 特殊处理特效消息
        if (MessageUtils.isValidEffectTextMessage(message)) {
            return new ForceShowNameStrategy();
        }
        EntityGroupType type = message.getEntityGroupType();
        // Effect text messages never reach the map and get a new ForceShowNameStrategy on each
        // call. Other messages are looked up by the type that EntityGroupType.getType returns for
        // the message type's value, not by the type object itself.
        IShowNameStrategy iShowNameStrategy = mShowNameStrategyConcurrentHashMap.get(EntityGroupType.getType(type.getValue()));
        if(iShowNameStrategy == null){
            iShowNameStrategy = new DefaultShowNameStrategy();
        }
        return iShowNameStrategy;
    }

    public IShowNameStrategy getShowNameStrategy(@NonNull EntityGroupType type){
        IShowNameStrategy iShowNameStrategy = mShowNameStrategyConcurrentHashMap.get(type);
        if(iShowNameStrategy == null){
            iShowNameStrategy = new DefaultShowNameStrategy();
        }
        return iShowNameStrategy;
    }
}
