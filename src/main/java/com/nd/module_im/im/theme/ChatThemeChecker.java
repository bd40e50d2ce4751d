package com.nd.module_im.im.theme;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * Decides whether a chat gets one theme; the manager asks the checkers in priority order.
 */
public interface ChatThemeChecker {

    /**
     * Lower values are asked first.
     */
    int getPriority();

    /**
     * @return the theme for this chat, or null when this checker does not apply
     */
    ChatThemeType checkTheme(Class<? extends ChatFragment> fragmentClass, String msgTarget,
                             BurnToggleCallback burnCallback, String backgroundPath,
                             ActivityLifecycleProvider lifecycleProvider);
}
