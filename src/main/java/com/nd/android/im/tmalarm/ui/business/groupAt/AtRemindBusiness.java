/*
 * Schedules and clears local reminders for group @-mentions under the IM_AT_REMIND business code.
 * One shared instance, obtained through getInstance, keeps a per-user enable flag in
 * AlarmSpConfig. addNotify turns a message into an AlarmBean with getBean and, on the IO
 * scheduler, stores it and registers it with AlarmEventFactory; the two removeNotify overloads
 * undo that by message or by whole conversation. Alarms are keyed by conversation id as remind id
 * and local message id as alarm id, set by createAlarmBean for adding and removing alike.
 * showNotice opens a one-time explanatory dialog.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.SimpleSubscriber;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.AlarmSpConfig;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.tmalarm.ui.business.groupAt.view.AtRemindNoticeDialog;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基于IM相关的闹钟业务.
 */

public class AtRemindBusiness extends RemindBusiness implements Removable {
    /**
     * Passed to both super-constructor arguments.
     */
    public static final String BIZ_CODE = "IM_AT_REMIND";
    private static final String TAG = "REMIND_BUSINESS-At";
    /**
     * Preference key for the enable flag; read in the constructor with a default of true and
     * written only when setGroupAtRemindEnable changes the value.
     */
    private static final String NEED_NOTIFYCATION = "NEED_NOTIFYCATION";
    /**
     * Preference key recording that the explanatory dialog was shown; showNotice writes true the
     * first time it reads false.
     */
    private static final String NEED_SHOW_NOTICE = "NEED_SHOW_NOTICE";
    /**
     * 通知形式, 每次新消息的提醒的时间为5分钟后, 并把消息提醒			<br/>
     * 直接使用StrategyTime来实现 此即为5分钟, 单位: ms
     */
    private static final int NOTIFY_TIME = 1000 * 60 * 5;
    /**
     * In-memory guard, cleared once the first showNotice check reaches onNext, so later calls on
     * this instance return at once.
     */
    private boolean mNeedShowNotice = true;
    private AlarmSpConfig mSpConfig;
    /**
     * Mirrors the NEED_NOTIFYCATION preference; atomic so the compare-and-set in
     * setGroupAtRemindEnable decides whether anything changed.
     */
    private AtomicBoolean mEnable = new AtomicBoolean(true);

    /**
     * Private; instances come through Instance.get in getInstance. The preferences are bound to
     * the user signed in when the instance is built.
     */
    private AtRemindBusiness() {
        super(BIZ_CODE, BIZ_CODE,0);
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        final long uid = UCManager.getInstance().getCurrentUserId();
        Log.d(TAG, "AtRemindBusiness: new instance:" + uid);
        mSpConfig = AlarmSpConfig.getInstance(context, uid);
        mEnable.set(mSpConfig.getBoolean(NEED_NOTIFYCATION, true));
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the instance held by the Instance helper for this class.
     */
    public static AtRemindBusiness getInstance() {
        return Instance.get(AtRemindBusiness.class);
    }

    public void setGroupAtRemindEnable(boolean enable) {
        // compareAndSet succeeds only when the new value differs from the current one, e.g.
        // current true and enable false; passing the current value skips the save and the observer
        // removal.
        if (mEnable.compareAndSet(!enable, enable)) {
            mSpConfig.saveBoolean(NEED_NOTIFYCATION, enable);
            mEnable.set(enable);
            if (!enable) {
                // Disabling also drops the unread-count observers that addNotify starts.
                ConversationUnreadCountObserver.getInstance().removeObservers();
            }
        }
    }

    public boolean getGroupAtRemindEnable() {
        return mEnable.get();
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is built on each call; addNotify casts it to ITitledViewProvider to read
        // the alarm title.
        return new AtRemindViewProvider();
    }

    @NonNull
    private AlarmBean createAlarmBean(@NonNull ISDPMessage pMessage) {
        AlarmBean bean = new AlarmBean();
        bean.setBizCode(mBizCode);
        bean.setRemindID(pMessage.getConversationId());
        bean.setAlarmID(pMessage.getLocalMsgID());
        RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
        RemindExtBean remindExtBean = new RemindExtBean();
        // Without a default config the extension bean is attached with no duration or expiry set.
        if (remindConfig != null) {
            remindExtBean.setReminderDuration(remindConfig.getDefaultReminderDuration());
            remindExtBean.setReminderExpired(remindConfig.getDefaultReminderExpired());
        }
        bean.setRemindExtBean(remindExtBean);
        return bean;
    }

    /**
     * Starts watching the conversation's unread count at once on the calling thread, then builds,
     * stores and registers the alarm on the IO scheduler through RxJavaUtils.safeSubscribe.
     */
    void addNotify(final ISDPMessage pMessage) {
        Logger.w(TAG, "addNotify: " + pMessage.getLocalMsgID());
        ConversationUnreadCountObserver.getInstance().startObserver(pMessage.getConversationId());
        RxJavaUtils.safeSubscribe(
                Observable.create(new Observable.OnSubscribe<Void>() {
                    {
                        if (Boolean.FALSE){
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Void> pSubscriber) {
                        // The high 32 bits of the message time hold seconds; shifting and
                        // multiplying by 1000 gives milliseconds, e.g. a high word of
                        // 1,600,000,000 gives 1,600,000,000,000 ms.
                        long displayTime = ((pMessage.getTime() >> 32) * 1000);
                        RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
                        // The default expiry is in seconds: with an expiry of 3600, a message
                        // 3,600,000 ms or more old gets no alarm. With no config the alarm is
                        // always added.
                        if (remindConfig != null && (System.currentTimeMillis() - displayTime) >= remindConfig.getDefaultReminderExpired() * 1000) {
                            //已经过期, 不加闹钟了
                        } else {
                            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                            AlarmBean alarmBean = getBean(pMessage);
                            alarmBean.setTitle(((ITitledViewProvider) getViewProvider()).getRemindTitle(context));
                            BaseReceiveAlarm mAlarm = new ReceiveRunningAlarm(alarmBean);
                            Logger.d(TAG, "message time:" + TimeUtils.getDisplayTimeString(alarmBean.getCreateTime()));
                            Logger.d(TAG, "now time:" + TimeUtils.getDisplayTimeString(System.currentTimeMillis()));
                            Logger.d(TAG, "next fire time:" + TimeUtils.getDisplayTimeString(alarmBean.getRemindTime()));
                            IAlarmStoreService storageService = RemindServiceFactory.getInstance().getAlarmStorageService();
                            // The alarm is saved to storage first, then replaceAlarm registers it
                            // with the alarm event factory.
                            storageService.add(mAlarm);
                            AlarmEventFactory.INSTANCE.replaceAlarm(context, mAlarm);
                        }
                        // Completion is signalled whether or not an alarm was created.
                        pSubscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }


    /**
     * 获取闹钟对象.
     *
     * @return AlarmBean对象
     */
    private AlarmBean getBean(@NonNull ISDPMessage pMessage) {
        //消息发送时间
        long displayTime = ((pMessage.getTime() >> 32) * 1000);
        //每次新消息的提醒的时间为5分钟后
        long remindTime = displayTime + NOTIFY_TIME;
        // getBean sets the fire time five minutes after the message was sent: a display time of
        // 1,000,000 ms gives remind and update times of 1,300,000 ms, while the create time and
        // strategy start stay at 1,000,000.
        String conversationId = pMessage.getConversationId();
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation == null) {
            // Thrown inside addNotify's IO work, so a message whose conversation is not found
            // locally gets no alarm stored.
            throw new IllegalArgumentException("get conversation failed when addNotify");
        }
        // The conversation's chatter URI is stored as group in the alarm content.
        String group = conversation.getChatterURI();
        String sender = pMessage.getSender();
        //基础属性
        AlarmBean alarmBean = createAlarmBean(pMessage);
        alarmBean.setStatus(AlarmStatus.Created.getValue());
        alarmBean.setCreateTime(displayTime);
        alarmBean.setUpdateTime(remindTime);
        alarmBean.setRemindTime(remindTime);

        long userId = UCManager.getInstance().getCurrentUserId();
        // Sender and receiver are both the current user; the message's own sender is kept in the
        // content JSON instead.
        alarmBean.setReceiver(userId);
        alarmBean.setSender(userId);

        //接收端
        List<String> receivers = new ArrayList<>();
        // The receivers list holds the user id as a decimal string.
        receivers.add(userId + "");
        alarmBean.setReceivers(receivers);
        //其他值信息
        JSONObject json = new JSONObject();
        // Content is one text item holding a JSON object with keys group and sender; a
        // JSONException is only printed, leaving whatever was put so far.
        try {
            json.put("group", group);
            json.put("sender", sender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //告警内容
        ArrayList<BaseAlarmContent> alarmContents = new ArrayList<>();
        AlarmContentText alarmContentText = new AlarmContentText(json.toString());
        alarmContents.add(alarmContentText);
        alarmBean.setContents(alarmContents);
        //策略适配
        ArrayList<BaseRemindStrategy> strategies = new ArrayList<>();
        RemindStrategyTime strategy = new RemindStrategyTime();
        // One time strategy starting at the send time; addNotify logs remindTime, not this start,
        // as the next fire time.
        strategy.setStartTime(displayTime);
        strategies.add(strategy);
        alarmBean.setStrategies(strategies);
        return alarmBean;
    }

    /**
     * 从通知中心根据消息体来移除通知
     *
     * @param pMessage 消息入参
     */
    void removeNotify(final ISDPMessage pMessage) {
        // Deletes one alarm on the IO scheduler; the bean from createAlarmBean carries only the
        // conversation id and local message id, the same keys used when the alarm was added.
        Logger.d(TAG, "removeNotify: " + pMessage.getLocalMsgID());
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE){
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> pSubscriber) {
                //创建对象
                Context context = BusinessConfig.getInstance().getContext();
                IAlarmStoreService storageService = RemindServiceFactory.getInstance().getAlarmStorageService();
                AlarmBean bean = createAlarmBean(pMessage);
                ReceiveRunningAlarm mAlarm = new ReceiveRunningAlarm(bean);
                //执行操作
                storageService.delete(mAlarm);
                AlarmEventFactory.INSTANCE.unregisterAlarm(context, mAlarm);
                pSubscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 从闹钟管理器删除.
     */
    void removeNotify(final String pConversationId) {
        Logger.w(TAG, "removeNotify by conversation:" + pConversationId);
        // A null id is ignored and nothing is scheduled.
        if (pConversationId != null) {
            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                {
                    if (Boolean.FALSE){
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Object> pSubscriber) {
                    IAlarmStoreService storageService = RemindServiceFactory.getInstance().getAlarmStorageService();
                    // Running alarms are listed and unregistered before deleteAll, so the matching
                    // ones are still in storage when looked up.
                    List<IRecvRunningAlarm> alarms = storageService.getRunnings(mBizCode);
                    if (alarms != null) {
                        Context context = BusinessConfig.getInstance().getContext();
                        for (IRecvRunningAlarm alarm : alarms) {
                            // Only alarms whose remind id equals the conversation id are
                            // unregistered; other conversations' alarms stay registered.
                            if (pConversationId.equals(alarm.getRemindID())) {
                                AlarmEventFactory.INSTANCE.unregisterAlarm(context, (BaseReceiveAlarm) alarm);
                            }
                        }
                    }
                    // Removes all stored alarms for this business and conversation, even when the
                    // running list was null.
                    storageService.deleteAll(mBizCode, pConversationId);
                    pSubscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
        }
    }

    /**
     * The preference is read and set on the IO scheduler and the dialog opens on the main thread.
     */
    void showNotice(final Context pContext) {
        if (!mNeedShowNotice) {
            Logger.d(TAG, "no need show notice: ");
            return;
        }
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE){
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                // true means the notice was shown before; on false the key is written as true at
                // once, before the dialog is displayed.
                boolean mIsShown = mSpConfig.getBoolean(NEED_SHOW_NOTICE);
                if (!mIsShown) {
                    mSpConfig.saveBoolean(NEED_SHOW_NOTICE, true);
                }
                pSubscriber.onNext(mIsShown);
                pSubscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    {
                        if (Boolean.FALSE){
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onNext(Boolean pIsShown) {
                        // Cleared for any result, so this instance never reads the preference
                        // again.
                        mNeedShowNotice = false;
                        if (!pIsShown) {
                            // Shown only when the preference had not been set for this user's
                            // config.
                            new AtRemindNoticeDialog(pContext).show();
                        }
                    }
                });
    }
}
