/*
 * Keeps one process-wide list of UI plugin entries, each built by reflection from a class name
 * when the enum constant is first used. A name that yields no instance is left out, and init hands
 * the same Context to each plugin in the order it was added.
 */
package com.nd.module_im.appFactoryComponent.plugin;

import android.content.Context;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public enum IMUIPluginManager {
    INSTANCE;

    private List<IIMPluginUIEntry> mEntryList = new ArrayList<>();

    IMUIPluginManager() {
        //添加需要的模块
        IIMPluginUIEntry roomPlugin = (IIMPluginUIEntry) ReflectUtils.createInstanceByName(PLUGIN_CHAT_ROOM);
        if (null != roomPlugin) {
            mEntryList.add(roomPlugin);
        }

        IIMPluginUIEntry dynamicPlugin = (IIMPluginUIEntry) ReflectUtils.createInstanceByName(PLUGIN_SOCIAL_DYNAMIC);
        if (null != dynamicPlugin) {
            mEntryList.add(dynamicPlugin);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void init(Context context) {
        for (IIMPluginUIEntry plugin : mEntryList) {
            plugin.init(context);
        }
    }

    /**
     * A compile-time constant, which is why the enum constructor above may read it even though it
     * is declared further down.
     */
    static final String PLUGIN_CHAT_ROOM = "com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomFunction";

    static final String PLUGIN_SOCIAL_DYNAMIC = "com.nd.module_im.social_dynamic.SocialDynamicPlugin";

}
