/*
 * Decides whether a one-to-one chat should use the friend theme: the peer must be an intimate
 * friend, and the skin plugin's config must enable friend backgrounds. A cached friend record
 * answers at once. Otherwise it returns null, so the manager falls back to lower-priority types,
 * and it loads the record asynchronously. If the loaded friend qualifies, it fires
 * ChatThemeManager's reset so the theme is picked again.
 */
package com.nd.module_im.im.theme.checker;

import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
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

public class FriendThemeChecker implements ChatThemeChecker
{
    @Override
    public int getPriority()
    {
        return ChatThemeType.Friend.getPriority();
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

        // Group and other fragment classes never get the friend theme.
        if (fragmentClass != ChatFragment_P2P.class)
        {
            return null;
        }

        // Synchronous cache peek; a cached record settles the answer without starting a load.
        Friend friend = (Friend) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.FRIEND).getFromCache(msgTarget);
        if (friend != null)
        {
            if (isFriendIntimate(friend))
            {
                return ChatThemeType.Friend;
            }
            else
            {
                return null;
            }
        }

        // Not cached yet: load it and reset the activity theme once the friend turns out to be intimate
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.FRIEND).get(msgTarget).map(CacheValue.toValue()).map(new Func1<Friend, Boolean>()
        {
            @Override
            public Boolean call(Friend friend)
            {
                return toFriendFlag(friend);
            }

            private Boolean toFriendFlag(Friend friend) {
                // A null loaded record maps to false, so it never triggers a reset.
                return (friend != null) && isFriendIntimate(friend);
            }
        })
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Subscriber<Boolean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    // Errors are ignored, and the theme chosen on the first pass stays.
                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(Boolean isFriendIntimate)
                    {
                        notifyIfChanged(isFriendIntimate);
                    }

                    private void notifyIfChanged(Boolean isFriendIntimate)
                    {
                        // Only a positive result triggers a reset; a false result changes nothing
                        // because null was already returned.
                        if (isFriendIntimate)
                        {
                            ChatThemeManager.INSTANCE.notifyResetActivityObservable();
                        }
                    }
                });

        return null;
    }

    private boolean isFriendIntimate(Friend friend)
    {
        ChatBackgroundConfig chatBackgroundConfig = null;
        // With no skin plugin the config stays null, so the friend theme is off even for intimate
        // friends.
        IChatActivitySkinFunction function = PluginFunctions.getChatActivitySkinFunction();
        if (function != null)
        {
            chatBackgroundConfig = function.getChatBackgroundConfig();
        }
        // Intimate means following each other (both intimacy-follow flags set) or having the
        // intimacy-friend flag alone; for example, one-way following without the intimacy-friend
        // flag gives false.
        return friend != null && ((friend.isIntimacyBeFollowed() && friend.isIntimacyFollowed()) || friend.isIntimacyFriend())
                && chatBackgroundConfig != null && chatBackgroundConfig.isFriendSet();
    }
}
