/*
 * Selects the festival theme for any chat fragment type when a background image file exists at
 * backgroundPath and the skin plugin's config has holiday backgrounds enabled.
 */
package com.nd.module_im.im.theme.checker;

import android.text.TextUtils;

import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.theme.ChatThemeChecker;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;

@SuppressWarnings("rawtypes")
public class FestivalThemeChecker implements ChatThemeChecker
{
    @Override
    public int getPriority()
    {
        // Priority 3: consulted after Burn and Birthday, and before Friend.
        return ChatThemeType.Festival.getPriority();
    }

    @Override
    public ChatThemeType checkTheme(Class<? extends ChatFragment> fragmentClass,
                                    String msgTarget,
                                    BurnToggleCallback burnCallback, String backgroundPath, ActivityLifecycleProvider lifecycleProvider)
    {
        ChatBackgroundConfig chatBackgroundConfig = null;
        IChatActivitySkinFunction function = PluginFunctions.getChatActivitySkinFunction();
        if (function != null)
        {
            chatBackgroundConfig = function.getChatBackgroundConfig();
        }
        // The checks run left to right and stop at the first false, so an empty path skips the
        // file-system lookup, and a missing plugin config gives null.
        return !TextUtils.isEmpty(backgroundPath) && new File(backgroundPath).exists() && chatBackgroundConfig != null && chatBackgroundConfig.isHolidySet() ?
                ChatThemeType.Festival : null;
    }
}
