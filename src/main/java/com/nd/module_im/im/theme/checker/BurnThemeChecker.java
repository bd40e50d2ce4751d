/*
 * Selects the burn-after-reading theme: the burn group fragment always gets it, and the one-to-one
 * fragment gets it only while its burn callback reports burn mode as enabled.
 */
package com.nd.module_im.im.theme.checker;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;
import com.nd.module_im.im.theme.ChatThemeChecker;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class BurnThemeChecker implements ChatThemeChecker
{
    @Override
    public int getPriority()
    {
        // Priority 1 puts this checker first, so burn mode overrides every other theme.
        return ChatThemeType.Burn.getPriority();
    }

    @Override
    public ChatThemeType checkTheme(Class<? extends ChatFragment> fragmentClass,
                                    String msgTarget,
                                    BurnToggleCallback burnCallback, String backgroundPath, ActivityLifecycleProvider lifecycleProvider)
    {
        ChatThemeType rtnType = null;
        if (fragmentClass != null)
        {
            if (fragmentClass == ChatFragment_BurnMsgGroup.class) {
                rtnType = ChatThemeType.Burn;
            } else if ((fragmentClass == ChatFragment_P2P.class) && (burnCallback != null) && burnCallback.isBurnEnabled()) {
                rtnType = ChatThemeType.Burn;
            }
        }
        return rtnType;
    }
}
