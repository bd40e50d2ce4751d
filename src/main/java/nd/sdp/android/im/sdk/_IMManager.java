/*
 * Single shared facade that app code calls to reach the core IM SDK: it registers business
 * implementations, starts the push, plugin, logging and chat-message subsystems, and turns core
 * conversations and messages into SDK types through ConversationTransfer and MessageTransfer. Most
 * methods delegate to singletons obtained through Instance.get or MessageDispatcher.instance, and
 * stream results as RxJava 1 Observables. The one piece of mutable state here,
 * conversationSubject, is created lazily by getObservableConversations, fed by loadConversations
 * on the background scheduler, and reset to null by stopIM or by a load error so that the next
 * request starts a fresh load.
 */
package nd.sdp.android.im.sdk;

import android.content.Context;
import android.util.Log;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.ip.IpLocationInfo;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SysMsgProcessorFactory;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.core.im.DbUpgradeListener;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.messageBody.SMPNoDisturbChanged;
import nd.sdp.android.im.core.im.search.MessageSearchBuilder;
import nd.sdp.android.im.core.noDisturb.NoDisturb;
import nd.sdp.android.im.core.noDisturb.NoDisturbImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.DataBusinessImpl;
import nd.sdp.android.im.core.utils.CustomeLoggerImpl;
import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.plugin.PluginManager;
import nd.sdp.android.im.sdk.fileTransmit.SessionProvider;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.dataProvider.ChatMessageManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverImpl;
import nd.sdp.android.im.sdk.psp.PspManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * An enum with one constant gives a single instance, built the first time the enum class is used.
 */
public enum _IMManager {
    instance;

    public static final String TAG = "_IMManager";
    /**
     * Set at the start of every conversation load and only used to log the elapsed milliseconds
     * when the manager is created and when a list arrives.
     */
    public long initTime;

    /**
     * Null means no load has been started since creation, stopIM or a failed load; being a
     * BehaviorSubject, it replays the latest list to each new subscriber.
     */
    private BehaviorSubject<List<IConversation>> conversationSubject = null;

    /**
     * Runs once when the constant is first touched, so NoDisturb and DataBusiness are registered
     * with the core business manager even before init is called; init registers the same pair
     * again.
     */
    _IMManager() {

        Instance.get(CoreBusinessManager.class).registerBusiness(NoDisturb.class, NoDisturbImpl.class);
        Instance.get(CoreBusinessManager.class).registerBusiness(DataBusiness.class, DataBusinessImpl.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void init(Context context) {
        PspManager.getInstance().init();
        Instance.get(CoreBusinessManager.class).registerBusiness(NoDisturb.class, NoDisturbImpl.class);
        Instance.get(CoreBusinessManager.class).registerBusiness(DataBusiness.class, DataBusinessImpl.class);
        // Maps the system-message type key to the body class the processor factory should build
        // for it, so no-disturb change notices are parsed into SMPNoDisturbChanged.
        HashMap<String, Class> innerSysMsgContainer = new HashMap<>();
        innerSysMsgContainer.put("POL_ND_CHANGE", SMPNoDisturbChanged.class);
        SysMsgProcessorFactory.getInstance().injectContainer(innerSysMsgContainer);
        Instance.get(PluginManager.class).init(context);
        LogUtils.setCustomLogger(new CustomeLoggerImpl());

        // Started last, after the plugin manager and the custom logger are in place.
        ChatMessageManager.getInstance().init();
    }

    /**
     * Creates a new subject, then on the background scheduler fetches the ConversationManager,
     * switches to its conversation stream via flatMap and translates each emitted list before
     * pushing it into the subject.
     */
    private void loadConversations() {
        initTime = System.currentTimeMillis();
        conversationSubject = BehaviorSubject.create();
        // Callbacks use this captured subject, not the field, so each load only ever feeds the
        // subject it created even if the field is later replaced or cleared.
        final BehaviorSubject<List<IConversation>> subject = conversationSubject;
        Observable.create(new Observable.OnSubscribe<ConversationManager>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ConversationManager> subscriber) {
                ConversationManager conversationManager = Instance.get(ConversationManager.class);
                Log.i("im-component", "create conversationManager " + (System.currentTimeMillis() - initTime));
                subscriber.onNext(conversationManager);
                subscriber.onCompleted();
            }
        }
        ).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .flatMap(new Func1<ConversationManager, Observable<List<IIMConversation>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<IIMConversation>> call(ConversationManager conversationManager) {
                        return conversationManager.getConversations();
                    }
                })
                .observeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<IIMConversation>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.d("ConversationTransfer", "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ConversationTransfer", "onError: " + e.getMessage());
                        e.printStackTrace();
                        // Clears the field only if it still points at this load's subject, so a
                        // newer subject created meanwhile is kept, while this failure makes the
                        // next getObservableConversations start a new load.
                        if (conversationSubject == subject) {
                            conversationSubject = null;
                        }
                        subject.onError(e);
                    }

                    @Override
                    public void onNext(List<IIMConversation> iimConversations) {
                        Log.d("ConversationTransfer", "onNext: " + iimConversations.size());
                        // After stopIM nulls the field, later lists from this load are dropped
                        // instead of being translated and emitted.
                        if (conversationSubject != null) {
                            List<IConversation> list = ConversationTransfer.translate(iimConversations);
                            Log.i("im-component", "create conversationManager " + (System.currentTimeMillis() - initTime));
                            subject.onNext(list);
                        }
                    }
                });
    }

    public IConversation getConversation(String targetId) {
        return IMSDKConversationUtils.getConversation(targetId);
    }

    public IConversation getConversation(String targetId, EntityGroupType groupType) {
        return IMSDKConversationUtils.getConversation(targetId, groupType);
    }

    /**
     * Returns at once; the removal runs on the background scheduler and the Observable completes
     * without emitting.
     */
    public void removeConversation(final String conversationId) {

        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Instance.get(ConversationManager.class).removeConversation(conversationId);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()));
    }

    /**
     * Synchronous: reads the recent conversations and translates them on the caller's thread,
     * unlike the streamed variant below.
     */
    public List<IConversation> getAllConversations() {
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getAllRecentConversations());
    }

    /**
     * 返回最新的会话列表
     * */
    public Observable<List<IConversation>> getObservableConversations() {
        // Only the first call after creation, stopIM or a failed load starts loading; later calls
        // share the same subject, and a late subscriber immediately gets the most recent list.
        if (conversationSubject == null)
            loadConversations();

        return conversationSubject.asObservable().map(new Func1<List<IConversation>, List<IConversation>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<IConversation> call(List<IConversation> iConversations) {
                // Each emission is copied, so a subscriber that mutates its list does not change
                // the list other subscribers receive.
                List<IConversation> result = new ArrayList<>();
                result.addAll(iConversations);
                return result;
            }
        });
    }

    /**
     * get the instance of My Friends.
     */
    public MyFriends getMyFriends(){
        return MyFriendsImpl.getInstance();
    }
    /**
     *  @deprecated get the instance of My Groups.
     */
    @Deprecated
    public MyGroups getMyGroups(){
        return MyGroups.getInstance();
    };

    @Deprecated
    public Boolean startIM() {
        // Returns true without doing any work.
        return true;
    }

    /**
     * Clears no-disturb, conversation-translation and session caches and drops the subject, so the
     * next getObservableConversations reloads from the ConversationManager; returns true in every
     * case.
     */
    public Boolean stopIM() {
        NoDisturbManager.INSTANCE.clear();
        ConversationTransfer.clear();
        SessionProvider.instance.clear();
        conversationSubject = null;
        return true;
    }

    /** IM 事件通知启用/注销*/
    public void addIMObserver(IIMObserver observer) {
        IMObserverImpl.ObserverHolder.addIMObserver(observer);
    }

    public void removeIMObserver(IIMObserver observer) {
        IMObserverImpl.ObserverHolder.removeIMObserver(observer);
    }

    /** IM连接状态监听*/
    public Observable<Void> getForceOfflineObservable() {
        return MessageDispatcher.instance.getForceOffline();
    }

    public Observable<IMConnectionStatus> getIMConnectionStatusObservable() {
        // Each integer status code from the dispatcher is turned into an IMConnectionStatus
        // through getStatus.
        return MessageDispatcher.instance.getIMConnectionStatus().flatMap(new Func1<Integer, Observable<IMConnectionStatus>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<IMConnectionStatus> call(Integer integer) {
                return  Observable.just(IMConnectionStatus.getStatus(integer));
            }
        });
    }

    /** 返回当前连接的状态 */
    public IMConnectionStatus getIMConnectStatus() {
        // Reads the connection service's current code once rather than subscribing to changes.
        return IMConnectionStatus.getStatus(CoreSdkImpl.getConnectService().getConnectionStatus());
    }

    /** 返回当前服务器时间*/
    public long getServerTime() {
        return IMServerTimeUtil.getInstance().computeServerTime();
    }

    /** 设置DB更新监听器*/
    public void setDbUpdateListener(final IIMDbUpgradeListener listener){
        // Stored in a static field, so only one listener is held; each call replaces the previous
        // one.
        DbUpgradeListener.listener = listener;
    }


    public List<IConversation> getAllAgentConversation() {
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getAllAgentConversation());
    }

    /**
     * 创建会话
     * */
    public IConversation createConversation(String name, String targetId, EntityGroupType entityGroupType,
                                             MessageEntity entityGroupMemberType) {
        // Calls the overload with the member type only when one is given; entityGroupType is
        // dereferenced on both branches, so it must not be null.
        IIMConversation conversation = entityGroupMemberType != null ?
                Instance.get(ConversationManager.class).createConversation(name, targetId, entityGroupType.getValue(),
                        entityGroupMemberType.getValue()) :
                Instance.get(ConversationManager.class).createConversation(name, targetId, entityGroupType.getValue());
        return ConversationTransfer.translate(conversation);
    }

    public Observable<List<LoginDetailInfo>> getLoginDetailObservable() {
        return Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).getLoginDetailObservable();
    }

    @Deprecated
    public void forceOffline(Platform platform){
        // Delegates with device id 0.
        forceOffline(platform, 0);
    }

    public void forceOffline(Platform platform, long deviceId) {
        Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).forceOffline(platform, deviceId);
    }

    public Observable<ArrayList<IpLocationInfo>> queryLocationByIp(ArrayList<String> ipList) {
        // Seed stream holding one empty list; when ipList is empty only this is returned, so
        // subscribers still get a result.
        Observable<ArrayList<IpLocationInfo>> s =  Observable.just(new ArrayList<IpLocationInfo>());
        // With a non-empty list, merge subscribes to the seed first, so subscribers receive the
        // empty list followed by the lookup results, e.g. for two addresses an empty list then the
        // located list.
        return ArrayUtils.isEmpty(ipList) ? s :
                Observable.merge(s,Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class).queryLocationByIp(ipList));
    }

    public IMessageSearchBuilder getSearchBuilder() {
        // Returns a new builder on every call, so search criteria are never shared between
        // callers.
        return new MessageSearchBuilder();
    }

    public Observable<ISDPMessage> getMsgReceived() {
        // Each received core message is translated to an ISDPMessage; flatMap over a single-item
        // Observable gives the same one-to-one result as map.
        return MessageDispatcher.instance.getMsgReceived().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ISDPMessage> call(IMessage sdpMessage) {
                return Observable.just(MessageTransfer.translate(sdpMessage));
            }
        });
    }

    public Observable<ISDPMessage> getMsgRecalled() {
      // Same one-to-one translation as getMsgReceived, applied to recalled messages.
      return MessageDispatcher.instance.getMsgRecalled().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ISDPMessage> call(IMessage sdpMessage) {
                return Observable.just(MessageTransfer.translate(sdpMessage));
            }
        });
    }

    public Observable<ISDPMessage> getMsgFlagUpdated() {
        // Same translation, for messages whose flag changed.
        return MessageDispatcher.instance.getMsgFlagUpdated().asObservable().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ISDPMessage> call(IMessage sdpMessage) {
                return Observable.just(MessageTransfer.translate(sdpMessage));
            }
        });
    }

    public <T extends IBusiness> T getBusiness(Class<T> bus) {
        // Returns whatever implementation the core business manager holds for the given interface,
        // including the two registered by the constructor and init.
        return Instance.get(CoreBusinessManager.class).getBusiness(bus);
    }

    public void notifyConversationListChanged() {
        // Asks the ConversationManager to emit its list again, which reaches
        // getObservableConversations subscribers through the active load's subject.
        Instance.get(ConversationManager.class).triggerChangeList();
    }

    /**
     * 监听消息删除事件
     */
    public Observable<ISDPMessage> getMsgDeleted(){
        // Uses map directly, giving one translated message per deleted core message.
        return MessageDispatcher.instance.getMsgDeleted().map(new Func1<IMessage, ISDPMessage>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public ISDPMessage call(IMessage msg) {
                return MessageTransfer.translate(msg);
            }
        });
    }

    public Observable<String> getAllMsgDeleted() {
        // Passed through from the dispatcher without translation.
        return MessageDispatcher.instance.getAllMsgDeleted();
    }
}
