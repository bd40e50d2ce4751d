/*
 * Turns incoming push messages into system notifications, and hands messages that carry an event
 * to a subclass instead. dispatch routes each message, and plain messages of type 0 pass through
 * dispatchNotification and processNotify. processNotify may first load an icon with Glide, wrapped
 * in an RxJava Observable, and then calls doNotify on the main thread. doNotify derives a stable
 * id from the title or content, asks the subclass for the PendingIntent, and posts through
 * NotificationManager on Android O and later, or through the adapter's notifyDefault before that.
 * On O and later one channel is created per process, tracked by a static flag shared by all
 * instances.
 */
package com.nd.sdp.android.im.push.callback;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.sdk.callback.IDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 默认通知处理基类
 */
public abstract class BaseDispatchNotification implements IDispatchNotification {

    protected static final String TAG = "DispatchNotification";
    /**
     * Used both when creating the channel and when building O notifications, so the two must stay
     * equal.
     */
    private static final String NOTIFY_CHANNEL_ID = "nd_push";

    /**
     * Supplied by the constructor and used for ids, icon loading and posting.
     */
    private Context mContext;

    public Context getContext(){
        return mContext;
    }

    public BaseDispatchNotification(Context pContext) {
        mContext = pContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Events take priority: a non-empty "event" extra sends the message to dispatchEvent even when
     * it has content. Otherwise a notification is shown only when the SDK is not in custom-notify
     * mode and messageType is 0, and any other type is dropped silently.
     */
    public void dispatch(IMPushMessage pushMessage) {
        if (pushMessage == null) {
            Log.d(TAG, "onPushMessage: message is null");
            return;
        }

        String event = parseEvent(pushMessage.extraData);
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(pushMessage);
        } else if (!SdpPushCompatSDK.isCustomNotify()) {
            int type = pushMessage.messageType;
            if (type == 0) {
                dispatchNotification(pushMessage.content, pushMessage.extraData);
            }
        }

    }


    /**
     * Returns "" for a null or empty map, but null when the map lacks the key, so callers test the
     * result with TextUtils.isEmpty.
     */
    public static String parseEvent(Map<String, String> extraData) {
        String action = "";
        if (extraData != null && !extraData.isEmpty()) {
            action = extraData.get("event");
        }

        return action;
    }

    /**
     * Subclass hook for messages whose extras carry an event; it is called instead of building a
     * notification.
     */
    protected abstract void dispatchEvent(IMPushMessage pushMessage);

    /**
     * Content is required, while title, icon and uri are optional. Without extras all three become
     * "", and a map missing a key yields null for it; processNotify treats both the same through
     * isEmpty.
     */
    private void dispatchNotification(String content, Map<String, String> extraData) {

        if (TextUtils.isEmpty(content)) {
            Log.w(TAG, "push message content empty");
            return;
        }

        if (extraData == null || extraData.isEmpty()) {
            processNotify("", content, "", "");
            return;
        }

        String title = extraData.get("title");
        String iconUrl = extraData.get("icon");
        String uri = extraData.get("uri");
        processNotify(title, content, iconUrl, uri);
    }

    /**
     * An empty title or uri is only logged, not rejected: doNotify falls back to the app name for
     * the title, and the subclass decides what an empty uri means. With no icon URL the
     * notification is posted at once; otherwise posting waits for the icon load.
     */
    private void processNotify(final String title, final String content, String iconUrl, final String uri) {
        if (TextUtils.isEmpty(title)) {
            Log.w(TAG, "push notification title empty");
        }

        if (TextUtils.isEmpty(uri)) {
            Log.w(TAG, "push notification uri empty");
        }

        if (TextUtils.isEmpty(iconUrl)) {
            doNotify(mContext, title, null, content, uri);
            return;
        }

        getIconBitmap(mContext, iconUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Bitmap bitmap) {
                        // A null bitmap still posts the notification, just without a large icon.
                        if (bitmap == null) {
                            Log.w(TAG, "bitmap returned null");
                        }
                        doNotify(mContext, title, bitmap, content, uri);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // A failed icon load must not lose the message, so it is posted without
                        // the large icon.
                        Log.e(TAG, "push notification load icon failed", throwable);
                        doNotify(mContext, title, null, content, uri);
                    }
                });
    }

    /**
     * Wraps Glide's callback-based load in an Observable that emits one bitmap and then completes,
     * or that errors with Glide's exception. Subscription is moved to the main thread because
     * Glide's into must be called there.
     */
    private Observable<Bitmap> getIconBitmap(final Context context, final String iconUrl) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                Glide.with(context).load(iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        subscriber.onNext(resource);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        subscriber.onError(e);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the tap action for the given notification id; returning null makes doNotify post
     * nothing.
     */
    protected abstract PendingIntent genPendingIntent(Context context,int id, String uri);

    /**
     * Because the id comes from the title (or from the content when there is no title), a second
     * message with the same title replaces the earlier notification instead of stacking. On O the
     * channel is created before the null-intent check, so the channel can exist even when this
     * call posts nothing.
     */
    private void doNotify(Context context, String title, Bitmap icon, String content, String uri) {
        int id = genNotificationId(title, content);

        Spanned contentText = getSpannedContent(content);

        PendingIntent contentIntent = genPendingIntent(context,id,uri);

        // Android O and later need a channel id on every notification, so this branch uses the
        // platform builder with NOTIFY_CHANNEL_ID.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            initChannel(context);
            Notification.Builder builder = new Notification.Builder(context, NOTIFY_CHANNEL_ID)
                    .setContentText(contentText)
                    .setSmallIcon(SdpPushCompatSDK.getConfig().getDefaultPushIcon())
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            if (contentIntent == null) {
                return;
            }
            builder.setContentIntent(contentIntent);
            // An empty title falls back to the application label, which may itself be "".
            builder.setContentTitle(TextUtils.isEmpty(title) ? getAppName(context) : title);

            if (icon != null) {
                builder.setLargeIcon(icon);
            }

            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(id, notification);
            }

        } else {
            // Before O there are no channels, so the support builder is used without a channel id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentText(contentText).setSmallIcon(SdpPushCompatSDK.getConfig().getDefaultPushIcon()).setWhen
                            (System
                                    .currentTimeMillis())
                    .setAutoCancel(true);

            if (contentIntent == null) {
                return;
            }
            builder.setContentIntent(contentIntent);
            builder.setContentTitle(TextUtils.isEmpty(title) ? getAppName(context) : title);

            if (icon != null) {
                builder.setLargeIcon(icon);
            }

            Notification notification = builder.build();

            com.nd.sdp.android.im_adapter.notification.NotificationCompat
                    .notifyDefault(context, id, notification);
        }
    }


    /**
     * Returns the application label, or "" when the context is null, the PackageManager is missing
     * or the lookup throws. Every failure is swallowed so that posting continues.
     */
    private String getAppName(Context context) {

        if (context == null) {
            return "";
        }

        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                name = String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
            }
        } catch (Throwable e) {
        }

        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        return name;
    }

    /**
     * The key is the package name, an underscore, then the title, or the content when the title is
     * empty. For example, package com.example with title Hello gives "com.example_Hello". Math.abs
     * makes the hash non-negative, but Integer.MIN_VALUE has no positive counterpart, so for that
     * hash the id stays Integer.MIN_VALUE. Equal keys give equal ids.
     */
    private int genNotificationId(String title, String content) {
        int notificationId = Integer.MIN_VALUE;
        String key = mContext.getPackageName() + "_" + (TextUtils.isEmpty(title) ? content : title);
        int tmpCode = key.hashCode();
        if (tmpCode != Integer.MIN_VALUE) {
            notificationId = Math.abs(tmpCode);
        }
        return notificationId;
    }

    /**
     * Content is parsed as HTML, so tags such as <b> render as styling and entities such as &amp;
     * are decoded. On N and later, FROM_HTML_MODE_LEGACY keeps the behaviour of the older
     * single-argument call.
     */
    private Spanned getSpannedContent(String content) {
        Spanned contentText = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            contentText = Html.fromHtml(content);
        }
        return contentText;
    }

    /**
     * Static, so one check covers every instance in the process. It is set before the manager
     * lookup, so channel creation is attempted at most once per process.
     */
    private static boolean mIsChannelReady = false;

    @TargetApi(Build.VERSION_CODES.O)
    private void initChannel(Context context) {
        Logger.i("DispatchNotification", "initChannel");
        if (mIsChannelReady) {
            return;
        }

        //init channel
        mIsChannelReady = true;
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String channelName = getAppName(context);
            notificationManager.
                    createNotificationChannel(getNotifyChannel(NOTIFY_CHANNEL_ID, channelName,
                            NotificationManager.IMPORTANCE_MAX));
        }
    }

    /**
     * The channel uses maximum importance, shows badges, enables lights and bypasses Do Not
     * Disturb. Android keeps a channel's importance fixed after creation, so edits here do not
     * reach installs where the channel already exists.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel getNotifyChannel(String channelId, String channelName,
                                                 int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        channel.enableLights(true);
        //是否绕过免打扰模式
        channel.setBypassDnd(true);

        return channel;
    }

}
