/*
 * Looks up optional plugin implementations through FutureManager.INSTANCE, each by its interface
 * and a fixed implementation class name, and returns the result cast to that interface or null
 * when no implementation is found.
 */
package com.nd.module_im.plugins;

import com.nd.android.sdp.im_plugin_sdk.FutureManager;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.android.sdp.im_plugin_sdk.timing_msg.ITimingMsgFunction;
import com.nd.module_im.plugin.function.IChatAnimationFunction;

public class PluginFunctions {

    public static ITimingMsgFunction getTimingMsgFunction() {
        // Callers must handle a null result, as every getter here returns null when the lookup
        // finds nothing.
        Object function = FutureManager.INSTANCE.getFunction(ITimingMsgFunction.class, "com.nd.im.module_tm.ui.TimingMsgFunction");

        if(null != function){
            // The cast throws ClassCastException if the returned object does not implement the
            // interface.
            return (ITimingMsgFunction)function;
        }else {
            return null;
        }

    }

    public static IGroupAdFunction getGroupAdFunction() {
        Object function = FutureManager.INSTANCE.getFunction(IGroupAdFunction.class, "com.nd.android.sdp.im_plugin.group_ad.GroupAdFunction");

        if(null != function){
            return (IGroupAdFunction)function;
        }else {
            return null;
        }
    }

    /**
     * Same pattern as the getters above with the else branch dropped; the result is identical.
     */
    public static IChatActivitySkinFunction getChatActivitySkinFunction(){
        Object function = FutureManager.INSTANCE.getFunction(IChatActivitySkinFunction.class,"com.nd.android.sdp.im_plugin.chat_activity_skin.ChatActivitySkinFunction");

        if(null != function){
            return (IChatActivitySkinFunction)function;
        }
        return null;
    }

    public static IChatIntimacyFunction getChatIntimacyFunction(){
        Object function = FutureManager.INSTANCE.getFunction(IChatIntimacyFunction.class,"com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyFunction");

        if(null != function){
            return (IChatIntimacyFunction)function;
        }
        return null;
    }

    /**
     * IChatAnimationFunction comes from this module's own plugin.function package, while the other
     * interfaces come from im_plugin_sdk.
     */
    public static IChatAnimationFunction getChatAnimationFunction(){
        Object function = FutureManager.INSTANCE.getFunction(IChatAnimationFunction.class,"com.nd.android.sdp.im.plugin.chat_animation.ChatAnimationFunction");

        if(null != function){
            return (IChatAnimationFunction)function;
        }
        return null;
    }

}
