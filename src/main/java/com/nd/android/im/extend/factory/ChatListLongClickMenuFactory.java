/*
 * Keeps one lazily built instance that maps long-press menu types to menu classes through the
 * inherited get lookup, and holds a list of menu creators. getMenu builds a fresh menu object by
 * reflection on every call and returns null when no class is registered for the type. The creator
 * list is filled from the service loader when the instance is built, and injectMenu adds to it at
 * runtime while skipping null and already-present creators.
 */
package com.nd.android.im.extend.factory;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.AbstractFactory;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表长按菜单的工厂类
 *
 *
 */
@Keep
public class ChatListLongClickMenuFactory extends AbstractFactory<ChatListLongClickMenuType, Class<? extends IChatListLongClickMenu>> {

    private final List<IChatListLongClickMenusCreator> mInjectCreators = new ArrayList<>();

    private ChatListLongClickMenuFactory() {

        mInjectCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IChatListLongClickMenusCreator.class));
    }

    public static ChatListLongClickMenuFactory getInstance() {
        return InstanceHolder.instance;
    }

    public IChatListLongClickMenu getMenu(ChatListLongClickMenuType type) {

        Class<? extends IChatListLongClickMenu> longClickMenuClass = get(type);
        if (longClickMenuClass == null) {
            return null;
        }

        // A new menu object is created on every call, so callers never share menu state.
        return ReflectUtils.createByConstructor(longClickMenuClass);
    }

    /**
     * 注入定制的菜单创建器
     */
    public void injectMenu(IChatListLongClickMenusCreator pCreator) {

        if (pCreator != null && !mInjectCreators.contains(pCreator)) {
            mInjectCreators.add(pCreator);
        }
    }

    // 菜单创建点,暴露出去,用于实现菜单的动态插入
    public List<IChatListLongClickMenusCreator> getInjectCreators() {
        // Returns the live field rather than a copy, so callers see later injections and any
        // change they make alters the factory's list.
        return mInjectCreators;
    }

    private static class InstanceHolder {
        /**
         * The holder class delays construction until the first getInstance call, and class
         * initialisation runs it only once.
         */
        static final ChatListLongClickMenuFactory instance = new ChatListLongClickMenuFactory();

    }
}
