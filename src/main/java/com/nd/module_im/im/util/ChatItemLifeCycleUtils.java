/*
 * Forwards chat list item bind and recycle events, with the same IContext, to each
 * IChatItemLifeCycle in a set. Both methods do nothing when the set or the context is null, and
 * callbacks run in the set's iteration order.
 */
package com.nd.module_im.im.util;

import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.module_im.plugin.lifecycle.IChatItemLifeCycle;

import java.util.Set;

/**
 * 聊天列表item生命周期回调相关工具类
 */
public class ChatItemLifeCycleUtils {
    /**
     * 列表绑定聊天消息，当列表生成item的时候，此方法会被调用
     */
    public static <T extends IChatItemLifeCycle> void onBindViewHolder(Set<T> iChatItemLifeCycles, IContext iContext){
        if(iChatItemLifeCycles == null || iContext == null){
            return;
        }

        // Elements must be non-null, and an exception from one callback skips all the elements
        // after it.
        for(T iChatItemLifeCycle : iChatItemLifeCycles){
            iChatItemLifeCycle.onItemViewBind(iContext);
        }
    }

    /**
     * 当列表滑动时，缓存中的item被回收调用，此方法会被调用
     */
    public static <T extends IChatItemLifeCycle> void onViewRecycled(Set<T> iChatItemLifeCycles, IContext iContext){
        if(iChatItemLifeCycles == null || iContext == null){
            return;
        }

        for(T iChatItemLifeCycle : iChatItemLifeCycles){
            iChatItemLifeCycle.onViewRecycled(iContext);
        }
    }

}
