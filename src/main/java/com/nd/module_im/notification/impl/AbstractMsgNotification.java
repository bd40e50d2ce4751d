package com.nd.module_im.notification.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.NotifySettings;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.module_im.im.messageDisplay.ContentSupplierException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func7;

/**
 * 用于为消息生成Notification的基类
 */
public abstract class AbstractMsgNotification implements IMsgNotification {
    /**
     * This is the message being notified. Subclasses read it in getContent, getIntent and
     * getChatClass.
     */
    protected ISDPMessage mMessage;
    /**
     * Map key for the notification id. Callers read the id under this key, and the other keys
     * below are plain literals.
     */
    public static final String NOTIFICATION_ID="notification_id";

    public AbstractMsgNotification(ISDPMessage message) {
        this.mMessage = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * 将largeIcon,title,content,intent,震动与声音设置以及notificationID
     * 组合成通知信息.
     */
    @Override
    public Observable<Map<String, Object>> getNotificationInfo(final Context context) {

        // All seven sources are created eagerly. getLargeIcon and getIntent's helpers look up the
        // conversation, and getLargeIcon throws if it is null.
        Observable<? extends Bitmap> largeIconObservable = getLargeIcon(context);
        Observable<String> titleObservable = titleObservable(mMessage.getConversationId());
        Observable<CharSequence> subTitleObservable = subTitleObservable(context,
                mMessage.getConversationId());
        Observable<Intent> intentObservable = getIntent(context);

        //震动
        Observable<Boolean> vibrateRemind = NotifySettings.getInstance().observeVibrateRemind();
        //声音
        Observable<Boolean> voiceRemind = NotifySettings.getInstance().observeVoiceRemind();

        //为每条消息分配一个固定的notifyID，以让新消息刷新旧消息
        Observable<Integer> notificationIDObservable = getNotificationID();

        // combineLatest emits only after every source has emitted at least once. If any source
        // errors, such as the title when the conversation is missing, no map is produced. Later
        // emissions from the settings observables produce a new map.
        return Observable.combineLatest(largeIconObservable, titleObservable,
                subTitleObservable, intentObservable, vibrateRemind, voiceRemind,
                notificationIDObservable,
                new Func7<Bitmap, String, CharSequence, Intent, Boolean, Boolean, Integer, Map<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Map<String, Object> call(Bitmap largeIcon, String title,
                                                    CharSequence subTitle, Intent intent, Boolean vibrateRemind,
                                                    Boolean voiceRemind, Integer notificationID) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("large_icon", largeIcon);
                        map.put("title", title);
                        map.put("content", subTitle);
                        map.put("intent", intent);
                        map.put("is_vibrate", vibrateRemind);
                        // The "is_sound" key is absent when voice reminders are off; the map holds
                        // no false or null value for it.
                        if (voiceRemind) {
                            map.put("is_sound",
                                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                            + context.getPackageName() + "/" + R.raw.sdp_nitify));
                        }
                        map.put(NOTIFICATION_ID, notificationID);
                        return map;
                    }
                });
    }

    /**
     * titleObservable
     */
    private Observable<String> titleObservable(final String conversationId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // A missing conversation is reported through onError instead of by throwing.
                IConversation conv = _IMManager.instance.getConversation(conversationId);

                if (conv != null) {
                    // P2P chats show the contact name. All other group types show the group name
                    // in 【】 brackets, for example "【Team】".
                    if (conv.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
                        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(conv.getChatterURI());
                        // The synchronous getName pair's second element is used, and calling
                        // toString on it throws if that element is null.
                        subscriber.onNext(ContactCacheManagerProxy.getInstance().getName(type
                                , conv.getChatterURI()).second.toString());
                    } else {
                        subscriber.onNext("【" + ContactCacheManagerProxy.getInstance().getName(ContactCacheType.GROUP, conv.getChatterURI()).second.toString() + "】");
                    }
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("titleObservable conversation error"));
                }
            }
        });
    }

    /**
     * subTitleObservable
     */
    private Observable<CharSequence> subTitleObservable(final Context context, final String conversationId) {
        // A subclass may return null content. That case is reported and then replaced with an
        // empty string, so zip still emits.
        Observable<CharSequence> content = getContent(context);
        Observable<Integer> observable =
                Observable.create(new Observable.OnSubscribe<IConversation>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super IConversation> subscriber) {
                        subscriber.onNext(_IMManager.instance.getConversation(conversationId));
                        subscriber.onCompleted();
                    }
                }).flatMap(new Func1<IConversation, Observable<Integer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Integer> call(IConversation conv) {
                        // A null conversation throws here and the error ends the stream.
                        return conv.getUnreadCountObservable();
                    }
                });

        if (content == null) {
            CustomerLogReportUtils.reportException(new ContentSupplierException("get observable for recent notification is null:", mMessage));
            content = Observable.<CharSequence>just("");
        }

        // zip pairs the first unread count with the first content value. With 3 unread and "hi"
        // the subtitle is "[3] hi". Extra values from either stream wait until the other stream
        // emits to match them.
        return Observable.zip(observable, content,
                new Func2<Integer, CharSequence, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(Integer unreadCount, CharSequence content) {
                        return "[" + unreadCount + "] " + content;
                    }
                });
    }

    /**
     * 返回通知ID
     * @return
     */
    private Observable<Integer> getNotificationID(){
        return Observable.just(getNotificationID(mMessage));
    }

    /**
     * The id comes from the conversation id, so every message in the same conversation replaces
     * the previous notification. Math.abs(Integer.MIN_VALUE) stays negative, so one hash value
     * still gives a negative id.
     */
    public static int getNotificationID(ISDPMessage message){
        //同一条会话的notificationID应该固定
        return Math.abs(message.getConversationId().hashCode());
    }

    /**
     * 返回Intent
     * @param context
     * @return
     */
    protected Observable<Intent> getIntent(final Context context){
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Intent> subscriber) {
                String conversationId = mMessage.getConversationId();
                IConversation conversation = _IMManager.instance.getConversation(conversationId);
                // Throws NullPointerException if the conversation is no longer present.
                String id = conversation.getChatterURI();
                Class cc = getChatClass();
                Intent intent = null;
                // The contains check is a cheap string test. The attrs are parsed as JSON only
                // when the key text appears. A parse failure or an empty value is logged, and the
                // code falls back to the chat intent.
                if(mMessage.getAttrs() != null && mMessage.getAttrs().contains("sys/click_uri")) {
                    String clsName = null;
                    try {
                        clsName = new JSONObject(mMessage.getAttrs()).optString("sys/click_uri");
                        if(TextUtils.isEmpty(clsName)){
                            throw new Exception("cmp is null");
                        }
                        intent = ChatShortCutActivity.createIntent(context, clsName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger.e("BaseMsgNotification", e.getMessage());
                    }
                }
                // Unless a click URI produced an intent, the app opens the chat screen using the
                // class chosen by getChatClass.
                subscriber.onNext(intent == null ? ChatActivityJumpUtils.getInstance().getChatIntent(context, id, conversationId, null, cc.getName())
                        : intent);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 生成largeIcon的Observable
     */
    private Observable<? extends Bitmap> getLargeIcon(final Context context) {
        String conversationId = mMessage.getConversationId();
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        // Throws if the conversation is missing; the avatar type follows the conversation's group
        // type.
        EntityGroupType entityGroupType = EntityGroupType.getType(conversation.getEntityGroupTypeValue());
        String id = conversation.getChatterURI();
        return AvatarManger.instance.getAvatarBitmapObservable(entityGroupType, context, id);
    }

    @Override
    public ISDPMessage getMessage() {
        return mMessage;
    }

    /**
     * 获取正确的会话交给ChatActivity
     * */
    protected abstract Class<?> getChatClass();

    /**
     * 生成该通知的消息正文部分
     * */
    protected abstract Observable<CharSequence> getContent(final Context context);
}
