/*
 * Decides whether a one-to-one chat should use the birthday theme: the peer must have a birthday
 * today according to the org-tree adapter, and the skin plugin's config must enable birthday
 * backgrounds. A cached user gives an immediate answer. Without one it returns null, so the
 * manager moves on to lower-priority checkers, and it starts an asynchronous load. If that load
 * shows a birthday user, it asks ChatThemeManager to reset the activity so the theme is picked
 * again.
 */
package com.nd.module_im.im.theme.checker;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.theme.ChatThemeChecker;
import com.nd.module_im.im.theme.ChatThemeManager;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Subscriber;
import rx.functions.Func1;

public class BirthdayThemeChecker implements ChatThemeChecker
{
    @Override
    public int getPriority()
    {
        return ChatThemeType.Birthday.getPriority();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public ChatThemeType checkTheme(Class<? extends ChatFragment> fragmentClass,
                                    String msgTarget,
                                    BurnToggleCallback burnCallback, String backgroundPath, ActivityLifecycleProvider lifecycleProvider)
    {
        if (fragmentClass == null)
        {
            return null;
        }

        // Only the one-to-one chat fragment qualifies; group chats never get this theme.
        if (fragmentClass != ChatFragment_P2P.class)
        {
            return null;
        }

        // Synchronous cache peek; when it holds the user, the answer is final and no load is
        // started.
        IUser user = (IUser) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER).getFromCache(msgTarget);
        if (user != null)
        {
            if (isBirthdayUser(user))
            {
                return ChatThemeType.Birthday;
            }
            else
            {
                return null;
            }
        }

        // Not cached yet: load it and reset the activity theme once it turns out to be a birthday user
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER).get(msgTarget).map(CacheValue.toValue())
                .map(new Func1<IUser, Boolean>()
                {
                    @Override
                    public Boolean call(IUser user)
                    {
                        return isBirthdayUser(user);
                    }
                }).compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Subscriber<Boolean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    // Load failures are swallowed, and the chat keeps the theme it already chose.
                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(Boolean isBirthdayUser)
                    {
                        notifyIfChanged(isBirthdayUser);
                    }

                    private void notifyIfChanged(Boolean isBirthdayUser)
                    {
                        // A non-birthday result sends nothing, since null was already returned and
                        // the current theme stands.
                        if (isBirthdayUser)
                        {
                            ChatThemeManager.INSTANCE.notifyResetActivityObservable();
                        }
                    }
                });

        return null;
    }

    private boolean isBirthdayUser(IUser user)
    {
        // Without the skin plugin the config stays null, and the result is false whatever the
        // user.
        IChatActivitySkinFunction function = PluginFunctions.getChatActivitySkinFunction();
        ChatBackgroundConfig chatBackgroundConfig = null;
        if (function != null)
        {
            chatBackgroundConfig = function.getChatBackgroundConfig();
        }
        return user != null && OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isBirthdayToday(user)
                && chatBackgroundConfig != null && chatBackgroundConfig.isBirthSet();
    }
}
