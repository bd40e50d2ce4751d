/*
 * Routes IM events (connection status, received, sent, deleted, recalled and flag-updated
 * messages, forced offline) from the SDK to two audiences: ICommonObserver callbacks and RxJava
 * streams. Observers come from metadata and the service loader at construction, plus any added at
 * runtime with addIMObserver. Each on* method loops over the live observer set, reporting any
 * Throwable to ErrorProxy, and pushes the event into the matching BehaviorSubject. The getters
 * expose those subjects read-only. Sent messages reach observers only.
 */
package com.nd.android.coresdk.message;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * IM SDK消息事件分发器
 */
public enum  MessageDispatcher
{
    /**
     * A single enum constant, so there is exactly one dispatcher and its constructor runs once, on
     * first use.
     */
    instance;

    /**
     * Each BehaviorSubject keeps its latest value and replays it to a new subscriber before later
     * events. A subscriber that attaches just after a status change still sees that status. Only
     * the matching on* method below feeds each subject.
     */
    private BehaviorSubject<Void> forceOfflineSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> connectionStatusSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> msgReceivedSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> msgRecalledSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> msgDeletedSubject = BehaviorSubject.create();
    private BehaviorSubject<String> allMsgDeletedSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> msgFlagUpdatedSubject = BehaviorSubject.create();


    /**
     * Built-in observers from the im_common_observer metadata key and the service loader. Only the
     * constructor fills this set, and clear() rebuilds imObservers from it.
     */
    private final Set<ICommonObserver> commonObservers = new HashSet<>();

    //保存消息监听列表 强一致性/弱一致性
    private final CopyOnWriteArraySet<ICommonObserver> imObservers = new CopyOnWriteArraySet<>();

    MessageDispatcher(){
        commonObservers.addAll(MetaDataUtils.initFromMetaData("im_common_observer", ICommonObserver.class));
        commonObservers.addAll(ServiceLoaderUtils.getFromServiceLoader(ICommonObserver.class));
        // Copying the built-in observers into the live set means every dispatch reaches them as
        // well as those added later with addIMObserver.
        imObservers.addAll(commonObservers);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 清理所有Observers, 只保留SDK内部注册的Observer
     */
    public void clear(){
        // Clearing and refilling drops everything registered through addIMObserver while keeping
        // the built-in observers.
        imObservers.clear();
        imObservers.addAll(commonObservers);
    }

    /**
     * 添加IM 监听器
     * @param c {@link ICommonObserver}
     */
    public void addIMObserver(ICommonObserver c)
    {
        if(c != null){
            // It is a set, so adding the same observer twice keeps one entry and it is notified
            // once per event. Null is ignored.
            imObservers.add(c);
        }
    }

    /**
     * 移除IM 监听器
     * @param c {@link ICommonObserver}
     */
    public void removeIMObserver(ICommonObserver c)
    {
        if(c != null){
            imObservers.remove(c);
        }
    }

    /**
     * IM连接状态改变
     * @param connectionStatus 状态码
     */
    public void onIMConnectionStatusChanged(int connectionStatus)
    {
        // Iterating a CopyOnWriteArraySet walks a snapshot. An observer added or removed by a
        // callback takes effect from the next dispatch, not this one.
        for(ICommonObserver c : imObservers)
        {
            try
            {
                c.onIMConnectionStatusChanged(connectionStatus);
            }
            catch (Throwable e)
            {
                // The error is reported under im-component with code 0, and the loop moves on to
                // the next observer.
                ErrorProxy.onError("im-component", 0, e);
            }
        }
        // The subject is fed after the listener loop ends, so Rx subscribers see the status only
        // after every observer has been called.
        connectionStatusSubject.onNext(connectionStatus);
    }

    /**
     * 消息被接收
     *
     * @param message 消息 {@link IMessage}
     */
    public void onMessageReceived(IMessage message)
    {
        // A null message is dropped entirely: no observer call and no subject emission.
        if(message != null){
            for(ICommonObserver c : imObservers)
            {
                try
                {
                    c.onMessageReceived(message);
                }
                catch (Throwable e)
                {
                    ErrorProxy.onError("im-component", 0, e);
                }
            }
            msgReceivedSubject.onNext(message);
        }
    }

    /**
     * 通知监听器消息已发送
     */
    public void onMessageSend(IMMessage message)
    {
        // Sends go to observers only; no subject or getter exposes them.
        if(message != null){
            for(ICommonObserver c : imObservers)
            {
                try
                {
                    c.onMessageSend(message);
                }
                catch (Throwable e)
                {
                    ErrorProxy.onError("im-component", 0, e);
                }
            }
        }
    }

    /**
     * 消息被删除；msg为空时表示删除会话的全部消息
     * @param msg 被删除的消息
     * @param cid 会话ID
     */
    public void onMessageDeleted(IMMessage msg, String cid)
    {
        // Observers are called even when msg is null, with the conversation id as the only detail.
        for(ICommonObserver c : imObservers)
        {
            try
            {
                c.onMessageDeleted(msg, cid);
            }
            catch (Throwable e)
            {
                ErrorProxy.onError("im-component", 0, e);
            }
        }
        // The two cases go to separate streams: a single message goes to getMsgDeleted, and a null
        // msg goes to getAllMsgDeleted with cid as the value.
        if(msg != null){
            this.msgDeletedSubject.onNext(msg);
        }else{
            allMsgDeletedSubject.onNext(cid);
        }
    }

    /**
     * IM账号被强制离线时，通知
     */
    public void onForceOffLine()
    {
        // 通知SDK内部模块的强制下线
        EventProxy.triggerEventSync(IMSDKGlobalVariable.getContext(), "im_notify_force_offline", null);

        // Internal modules are notified synchronously first, then observers, then the Rx stream,
        // then the uid is reset.
        for(ICommonObserver c : imObservers){
            try
            {
                c.onForceOffLine();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                ErrorProxy.onError("im-component", 0, e);
            }
        }
        // The stream carries Void, so the emitted value is null; subscribers react only to the
        // fact that an emission happened.
        forceOfflineSubject.onNext(null);
        // The uid is reset to 0 last, so observers and subscribers run synchronously above still
        // read the old uid.
        IMSDKGlobalVariable.setUid(0L);
    }

    /**
     * 消息Flag被更新
     * @param msg 消息
     * @param newFlag 新的标记
     * @param msgFlagType 标记类型
     * @param cid 会话ID
     */
    public void onMessageFlagUpdate(IMMessage msg, int newFlag, int msgFlagType, String cid){
        // Here the subject fires before the observers, the reverse of the received and deleted
        // events. A null msg produces neither.
        if (msg != null) {
            msgFlagUpdatedSubject.onNext(msg);
            for(ICommonObserver c : imObservers){
                try
                {
                    c.onMessageFlagChanged(msg, newFlag, msgFlagType, cid);
                }
                catch (Throwable e)
                {
                    ErrorProxy.onError("im-component", 0, e);
                }
            }
        }
    }

    /**
     * 消息被撤销
     *
     * @param msg 被撤销的消息
     */
    public void onMessageRecalled(IMMessage msg){
        // Only recall flags 5 and 2 are dispatched; a null msg or any other flag is ignored. As
        // with flag updates, the subject emits before the observers run.
        if(msg!= null && (msg.getRecallFlag() == 5 || msg.getRecallFlag() == 2)){
            msgRecalledSubject.onNext(msg);
            for(ICommonObserver c : imObservers) {
                // Each observer is isolated: one throwing is reported and the rest still run.
                try
                {
                    c.onMessageRecalled(msg);
                }
                catch (Throwable e)
                {
                    ErrorProxy.onError("im-component", 0, e);
                }
            }
        }
    }

    /**
     * 订阅IM连接状态
     * @return IM连接状态
     */
    public Observable<Integer> getIMConnectionStatus(){
        // asObservable hides the subject, so callers can subscribe but cannot push events. The
        // same holds for every getter below.
        return  connectionStatusSubject.asObservable();
    }

    /**
     * 订阅强制离线事件
     */
    public Observable<Void> getForceOffline(){
        return forceOfflineSubject.asObservable();
    }

    /**
     * 订阅消息接收事件
     */
    public Observable<IMessage> getMsgReceived() {
        return msgReceivedSubject.asObservable();
    }

    /**
     * 订阅消息撤销事件
     */
    public Observable<IMessage> getMsgRecalled() {
        return msgRecalledSubject.asObservable();
    }

    /**
     * 订阅消息标记更新事件
     */
    public Observable<IMessage> getMsgFlagUpdated() {
        return msgFlagUpdatedSubject.asObservable();
    }

    /**
     * 订阅根据消息删除消息的事件
     */
    public Observable<IMessage> getMsgDeleted() {
        return msgDeletedSubject.asObservable();
    }

    /**
     * 订阅根据会话ID删除消息记录的事件
     */
    public Observable<String> getAllMsgDeleted(){
        return allMsgDeletedSubject.asObservable();
    }
}
