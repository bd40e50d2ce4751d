/*
 * Turns incoming IM messages into system notifications through one long-lived Rx pipeline held by
 * the INSTANCE singleton. subscribe builds the pipeline once per live CompositeSubscription and
 * sets up lazy NotificationManager and NotificationCompat.Builder holders, and unsubscribe tears
 * it down. Received and flag-updated messages are cached per notification ID in lastMsgMap, so
 * that a recall of the latest cached message can refresh that notification, and cancel later
 * clears every ID in that cache. Each surviving message becomes an IMsgNotification through the
 * factory; its info map is loaded and given the total unread count, then showNotification posts it
 * with the shared builder on the im-component channel.
 */
package com.nd.module_im.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.singleton.NotifySettings;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.notification.impl.AbstractMsgNotification;
import com.nd.sdp.android.common.badger.impl.ShortcutBadger;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.LazyInitializer;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 消息通知管理者
 */
public enum  MsgNotificationManager {
    /**
     * The single enum constant shares the pipeline, the message cache and the lazy holders across
     * the process.
     */
    INSTANCE;
    /**
     * Created in subscribe and null until then, which is why showNotification and cancel check it
     * before calling get.
     */
    private LazyInitializer<NotificationManager> mNotificationManager;
    /**
     * One builder is reused for every notification, so showNotification must set vibrate and sound
     * on each call rather than leave earlier values in place.
     */
    private LazyInitializer<NotificationCompat.Builder> mBuilder;
    /**
     * Null before the first subscribe, and replaced by a new instance once the old one has been
     * unsubscribed.
     */
    @Nullable
    private CompositeSubscription mCompositeSubscription;
    private IMsgNotificationFactory mNotificationFactory;
    /**
     * Android vibration pattern of alternating off and on durations in milliseconds: wait 50,
     * vibrate 300, then two zero-length steps.
     */
    private long[] mVibrate = {50, 300, 0, 0};
    /**
     * Newest unread message per notification ID. The received branch writes it, the recall filter
     * reads it, and cancel reads and clears it, so it is a concurrent map.
     */
    private ConcurrentHashMap<Integer, ISDPMessage> lastMsgMap = new ConcurrentHashMap<>();

    MsgNotificationManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * While a live subscription exists, another call does nothing, and a call after unsubscribe
     * starts over. The application context is kept, not the caller's, because the pipeline
     * callbacks and lazy holders hold it for the pipeline's whole life.
     */
    public void subscribe(@NonNull Context context) {
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
            final Context applicationContext = context.getApplicationContext();
            initNotificationManager(applicationContext);
            initBuilder(applicationContext);
            buildNotificationPipeline(applicationContext, mCompositeSubscription);
        }
    }

    /**
     * Stage order matters. The unread filter and caching apply only to received and flag-updated
     * messages, and recalled messages join afterwards. throttleWithTimeout(1000 ms) emits an item
     * only after a full second with no newer one, so a burst of ten messages yields a single
     * notification for the last. Every stage after observeOn runs on the IO scheduler.
     */
    private void buildNotificationPipeline(@NonNull final Context context, final CompositeSubscription subscription) {
        // Recalled messages are merged in after the unread filter and the caching step, so they
        // skip both and pass only the match check against the cache.
        subscription
            .add(_IMManager.instance.getMsgReceived()
                .mergeWith(_IMManager.instance.getMsgFlagUpdated())
                    .filter(unreadFilter())
                .doOnNext(new Action1() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        ISDPMessage message = (ISDPMessage) o;
                        cacheLastMessage(message);
                    }

                    // Overwrites the entry for the message's notification ID, so only the newest
                    // unread message is kept. For example, messages 7 then 9 in one conversation
                    // leave 9 cached.
                    public void cacheLastMessage(ISDPMessage message) {
                        lastMsgMap.put(AbstractMsgNotification
                                .getNotificationID(message), message);
                    }
                })
                .mergeWith(
                _IMManager.instance.getMsgRecalled()
                    .filter(new Func1() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Object call(Object o) {
                            ISDPMessage message = (ISDPMessage) o;
                            return isSameAsLastMessage(message);
                        }

                        // A recall passes only when it targets the message currently cached for
                        // its notification ID, so recalling an older message does not re-notify. A
                        // recall with nothing cached is dropped.
                        public Boolean isSameAsLastMessage(ISDPMessage message) {
                            ISDPMessage lastMessage = lastMsgMap.get(AbstractMsgNotification
                                    .getNotificationID(message));
                            return lastMessage != null
                                    && lastMessage.getMsgId() == message.getMsgId();
                            // judge whether the recalled message is the last cached message
                        }
                    }))
                .filter(new Func1() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object call(Object o) {
                        ISDPMessage message = (ISDPMessage) o;
                        return isNotifyModeEnabled(message);
                    }

                    // Reads the first value of the global notify-mode stream synchronously on the
                    // emitting thread, so each message waits for that value. The message itself is
                    // not inspected.
                    public Boolean isNotifyModeEnabled(ISDPMessage message) {
                        return NotifySettings.getInstance()
                                .observeNotifyMode()
                                .toBlocking()
                                .first();
                    }
                })
                .throttleWithTimeout(1000L, TimeUnit.MILLISECONDS)
                .observeOn(ImComExecutor.getInstance().getIoScheduler())
                .filter(notSelfFilter())
                .filter(needNotifyFilter())
                .filter(notInCurrentChatFilter())
                .filter(new Func1() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object call(Object o) {
                        ISDPMessage message = (ISDPMessage) o;
                        return isNotDisturbOrAtMe(message);
                    }

                    // Conversations set to do-not-disturb are silenced unless the message mentions
                    // the current user.
                    public Boolean isNotDisturbOrAtMe(ISDPMessage message) {
                        return !ConversationUtils.isNoDisturb(message.getConversationId())
                                || MessageUtils.isAtMe(message);
                    }
                })
                .map(new Func1() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Object call(Object o) {
                ISDPMessage message = (ISDPMessage) o;
                return toNotification(message);
            }

            // Uses the lazily created factory. The default factory maps each message to a new
            // MsgNotification, and the next filter removes any null result.
            public IMsgNotification toNotification(ISDPMessage message) {
                return getNotificationFactory().get(message);
            }
        })
            .filter(new Func1() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Object call(Object o) {
                    IMsgNotification msgNotification = (IMsgNotification) o;
                    return isNotNull(msgNotification);
                }
                public Boolean isNotNull(IMsgNotification msgNotification) {
                    return msgNotification != null;
                }
            })
            .switchMap(new Func1() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Object call(Object o) {
                    IMsgNotification msgNotification = (IMsgNotification) o;
                    return loadNotificationInfo(msgNotification);
                }

                // Called from switchMap, so a newer notification arriving while an earlier info
                // load is still running unsubscribes that earlier load, and only the newest is
                // shown.
                public Observable loadNotificationInfo(IMsgNotification msgNotification) {
                    return msgNotification.getNotificationInfo(context);
                }
            })
            .flatMap(new Func1() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Object call(Object o) {
                    Map<String, Object> map = (Map<String, Object>) o;
                    return addUnreadCount(map);
                }

                // Adds the total unread count under the key unreadcount, taking only the first
                // value of the count stream. showNotification reads this key and cancels instead
                // of posting when it is 0.
                public Observable<Map<String, Object>> addUnreadCount(final Map<String, Object> map) {
                    return loadUnreadCount()
                            .map(new Func1<Integer, Map<String, Object>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public Map<String, Object> call(Integer unreadCount) {
                                    // The info map is changed in place and passed on as the same
                                    // object.
                                    map.put("unreadcount", unreadCount);
                                    return map;
                                }
                            });
                }
            })
            .subscribe(new Action1() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                onNotify(map);
            }

            public void onNotify(Map<String, Object> map) {
                showNotification(map, context);
            }
        }, new Action1() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                onError(throwable);
            }

            // An Rx error ends the chain, so the stack trace is printed and a fresh pipeline is
            // added to the same CompositeSubscription to keep notifications coming.
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                buildNotificationPipeline(context, subscription);
            }
        }));
    }

    /**
     * Creates a new RecentConversationList on each call; take(1) turns its count stream into a
     * single value that then completes.
     */
    private Observable<Integer> loadUnreadCount() {
        return new RecentConversationList().getAllUnreadCount().take(1);
    }

    /**
     * Created lazily on first use; this is the only assignment of the field.
     */
    private IMsgNotificationFactory getNotificationFactory() {
        if (mNotificationFactory == null) {
            mNotificationFactory = new DefaultMsgNotificationFactory();
        }
        return mNotificationFactory;
    }

    /**
     * Drops messages for the conversation the user is viewing, compared with IMGlobalVariable at
     * the moment each message reaches this stage. Messages that are null or have no conversation
     * ID are dropped too.
     */
    @NonNull
    private Func1<ISDPMessage, Boolean> notInCurrentChatFilter() {
        return new Func1<ISDPMessage, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(ISDPMessage message) {
                return isNotInCurrentChat(message);
            }

            public Boolean isNotInCurrentChat(ISDPMessage message) {
                return message != null
                        && message.getConversationId() != null
                        && !message.getConversationId().equals(IMGlobalVariable.getCurrChatConversationId());
            }
        };
    }

    /**
     * Returns the notification_id entry of the info map, or 0 when the map has none.
     */
    private int getNotificationId(Map<String, Object> map) {
        int id = 0;
        if (map.containsKey("notification_id")) {
            id = (int) map.get("notification_id");
        }
        return id;
    }

    /**
     * Runs on the IO scheduler. An unread count of 0 means nothing is left to show, so the
     * notification with this map's ID is removed instead of posted. Otherwise the shared builder
     * is filled from the map entries large_icon, content, title, intent, is_vibrate and is_sound.
     */
    private void showNotification(@NonNull Map<String, Object> map, @NonNull Context context) {
        Bitmap largeIcon = (Bitmap) map.get("large_icon");
        try {
            int unreadcount = (int) map.get("unreadcount");
            // Stays null until subscribe has created the holder, and in that case nothing is shown
            // or cancelled.
            final NotificationManager manager = mNotificationManager != null ?
                    mNotificationManager.get() : null;
            if (manager != null) {
                if (unreadcount == 0) {
                    manager.cancel(getNotificationId(map));
                } else {
                    Intent intent = (Intent) map.get("intent");
                    //Add new stack
                    if (intent != null) {
                        // The activity is started from a notification rather than from an activity
                        // task, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    int notificationId = getNotificationId(map);

                    // The request code is the notification ID, so each notification ID gets its
                    // own PendingIntent, and FLAG_UPDATE_CURRENT puts the newest intent's extras
                    // into an existing one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context,
                            notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // The builder is shared, so every visible field is set again here. The content
                    // entry is converted with toString and parsed as HTML.
                    NotificationCompat.Builder builder = mBuilder.get()
                            .setLargeIcon(largeIcon)
                            .setContentText(Html.fromHtml(map.get("content").toString()))
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent)
                            .setContentTitle((CharSequence) map.get("title"));

                    // Vibrate and sound are set on every call, to null when absent, so a previous
                    // notification's values do not carry over. The is_sound entry holds the sound
                    // Uri itself.
                    Object isVibrate = map.get("is_vibrate");
                    if (isVibrate != null && (boolean) isVibrate) {
                        builder.setVibrate(mVibrate);
                    } else {
                        builder.setVibrate(null);
                    }

                    if (map.containsKey("is_sound")) {
                        builder.setSound((Uri) map.get("is_sound"));
                    } else {
                        builder.setSound(null);
                    }
                    // From Android O on, the channel's vibration and sound apply, so the channel
                    // is configured from the same map before the notification is built.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        configureChannel(manager, map, context);
                    }
                    Notification notification = builder.build();
                    // Sets the launcher badge to the total unread count together with posting the
                    // notification.
                    ShortcutBadger.with(context).notification(notification).count(unreadcount);
                    manager.notify(notificationId, notification);
                }
            }
        } catch (ConcurrentException e) {
            // LazyInitializer.get declares ConcurrentException; when it is thrown here the trace
            // is printed and nothing is posted.
            e.printStackTrace();
        }
    }

    /**
     * Posts a builder supplied by the caller on the im-component channel under the given ID. It
     * needs subscribe to have created mNotificationManager; otherwise the exception raised is
     * caught and printed, like any other failure. On Android O and later the channel is first
     * configured with no vibration and no sound.
     */
    public void notify(Context context, int id, NotificationCompat.Builder builder) {
        try {
            final NotificationManager manager = mNotificationManager.get();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ensureChannel(manager, context);
            }
            builder.setChannelId("im-component");
            manager.notify(id, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system settings screen for the im-component channel, first creating the channel if
     * the system does not know it yet, since the screen refers to it by ID. This requires
     * subscribe to have run.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    public void gotoChannelDetail(Context context) {
        try {
            NotificationManager manager = mNotificationManager.get();
            if (manager.getNotificationChannel("im-component") == null) {
                ensureChannel(manager, context);
            }

            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, "im-component");
            context.startActivity(intent);
        } catch (ConcurrentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing a null map gives the channel no vibration and no sound.
     */
    private void ensureChannel(@NonNull final NotificationManager manager, @NonNull Context context) {
        configureChannel(manager, null, context);
    }

    /**
     * Fetches the im-component channel, or creates it with high importance, lights off and badge
     * on; those settings are applied only at creation. The name is set from the current resources
     * on every call. Vibration uses mVibrate only when is_vibrate is true, and sound uses the
     * is_sound Uri with notification usage; otherwise both are cleared before the channel is
     * registered.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void configureChannel(@NonNull final NotificationManager manager, @Nullable Map<String, Object> map, @NonNull Context context) {
        String channelName = context.getResources()
                .getString(com.nd.app.factory.goodquestion.R.string.im_chat_notification_channel_name);
        NotificationChannel channel = manager.getNotificationChannel("im-component");
        if (channel == null) {
            channel = new NotificationChannel("im-component",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setShowBadge(true);
        }
        channel.setName(channelName);
        Object isVibrate = map != null ? map.get("is_vibrate") : null;
        if (isVibrate != null && (boolean) isVibrate) {
            channel.setVibrationPattern(mVibrate);
        } else {
            channel.setVibrationPattern(null);
        }

        if (map != null && map.containsKey("is_sound")) {
            channel.setSound((Uri) map.get("is_sound"), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        } else {
            channel.setSound(null, null);
        }
        manager.createNotificationChannel(channel);
    }

    /**
     * commons-lang3 LazyInitializer calls getSystemService on the first get and returns that same
     * instance on each later call, with creation guarded for concurrent callers.
     */
    private void initNotificationManager(final Context context) {
        mNotificationManager = new LazyInitializer<NotificationManager>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected NotificationManager initialize() throws ConcurrentException {
                return createManager();
            }

            protected NotificationManager createManager() throws ConcurrentException {
                return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        };
    }

    /**
     * The builder is created on the first get and then shared by every later showNotification
     * call.
     */
    private void initBuilder(final Context context) {
        mBuilder = new LazyInitializer<NotificationCompat.Builder>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected NotificationCompat.Builder initialize() throws ConcurrentException {
                return createBuilder();
            }

            protected NotificationCompat.Builder createBuilder() throws ConcurrentException {
                // getIdentifier returns 0 when no drawable named android_notice exists, and the
                // app's icon is used instead.
                int smallIconId = context.getResources().getIdentifier(
                        "android_notice",
                        "drawable",
                        context.getPackageName());
                smallIconId = smallIconId == 0 ? context.getApplicationInfo().icon : smallIconId;
                // Bound to the im-component channel. Auto-cancel removes the notification when the
                // user taps it.
                return new NotificationCompat.Builder(context, "im-component")
                        .setSmallIcon(smallIconId)
                        .setAutoCancel(true);
            }
        };
    }

    /**
     * Keeps only messages whose own isNeedNotify flag is set.
     */
    @NonNull
    private Func1<ISDPMessage, Boolean> needNotifyFilter() {
        return new Func1<ISDPMessage, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(ISDPMessage message) {
                return isNeedNotify(message);
            }

            public Boolean isNeedNotify(ISDPMessage message) {
                return message.isNeedNotify();
            }
        };
    }

    /**
     * Applied only to received and flag-updated messages, so a flag update that marks a message
     * read is dropped before it can be cached.
     */
    @NonNull
    private Func1<ISDPMessage, Boolean> unreadFilter() {
        return new Func1<ISDPMessage, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(ISDPMessage message) {
                return isUnread(message);
            }

            public Boolean isUnread(ISDPMessage message) {
                return !message.isRead();
            }
        };
    }

    /**
     * Drops messages whose isFromSelf flag is set.
     */
    @NonNull
    private Func1<ISDPMessage, Boolean> notSelfFilter() {
        return new Func1<ISDPMessage, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(ISDPMessage message) {
                return isNotFromSelf(message);
            }

            public Boolean isNotFromSelf(ISDPMessage message) {
                return message.isFromSelf() == false;
            }
        };
    }

    /**
     * Stops the pipeline, and the next subscribe sees an unsubscribed CompositeSubscription and
     * builds a new one. The message cache and lazy holders are kept.
     */
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Removes the notification for every ID in lastMsgMap, then empties the cache; it does nothing
     * before subscribe. Notifications posted only through notify are not in this map, so they
     * stay.
     */
    public void cancel() {
        try {
            if (mNotificationManager != null) {
                NotificationManager manager = mNotificationManager.get();
                for (Map.Entry<Integer, ISDPMessage> entry : lastMsgMap.entrySet()) {
                    manager.cancel(entry.getKey());
                }
                lastMsgMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
