/*
 * Connects the IM module to the app-factory host as a component. Host callbacks (init stages,
 * login, logout, destroy) set up or tear down IM singletons, caches and registrations, and are
 * forwarded to the IComponentLifeCycle set and to LifeCycleProxy. Login stores the uid in mUid and
 * runs successLogin on a network scheduler only while mUid still holds that uid. Logout, forced
 * offline and destroy all run logoutIM, which clears per-user state and resets mUid to 0. Page
 * requests and named events go to CompPageFactory and ReceiveEventFactory, while the static
 * helpers pack arguments into a MapScriptable and fire app-factory events.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.android.coresdk.push.IPushEnableListener;
import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.android.im.orgtree_adapter.IOrgCfgProvider;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.logger.EmotionErrorLogger;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentService;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.IMDataSync;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.CompPageFactory;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.appFactoryComponent.js_module.ConversationInfoModule;
import com.nd.module_im.appFactoryComponent.plugin.IMUIPluginManager;
import com.nd.module_im.appFactoryComponent.provider.BatchGetGroupMemberNickProvider;
import com.nd.module_im.appFactoryComponent.provider.ConversationIdProvider;
import com.nd.module_im.appFactoryComponent.provider.IMBlacklistProvider;
import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.common.activity.ForceOfflineActivity;
import com.nd.module_im.common.helper.RemarkHelper;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.ActivityStackManager;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.ImConfig;
import com.nd.module_im.common.singleton.NotifySettings;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.contactCache.BusinessNickNameCacheManager;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.im.util.ComponentLifeCycleUtils;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.util.TimeBroadCastManager;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.notification.MsgNotificationManager;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.search_v2.activity.ShareInSelectContactActivity;
import com.nd.module_im.search_v2.activity.ShareInSelectGroupActivity;
import com.nd.module_im.viewInterface.b.TabRegistry;
import com.nd.module_im.viewInterface.chat.bottom.DynamicBottomMenuManager;
import com.nd.module_im.viewInterface.recentConversation.cleaner.RecentConversationCleaner;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfigProvider;
import com.nd.sdp.android.common.badger.impl.ShortcutBadger;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SendInterceptor;
import com.nd.smartcan.frame.AppDelegate;
import com.tumblr.remember.Remember;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Also serves as the host's badge source for the "chat_list" key and as the send interceptor that
 * afterInitByAsyn registers under OFFLINE_INTERCEPTOR.
 */
public class IMComponent extends ComponentBase implements IBadget, SendInterceptor {
    private static final String TAG = "IMComponent";

    /**
     * Key looked up in the params of onNetWorkChange; its value is cast to boolean there.
     */
    public static final String NET_CHANGE_KEY = "key_is_network_connection";
    /**
     * Compared with a forbidden message's "REASON" extra in onMessageSend; only a match turns the
     * message into a local sensitive-word notice.
     */
    protected static final String FAIL_REASON = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";
    private static final String EVENT_IM_CLICK_SENDFLOWER = "im_click_sendflower";
    private static final String EVENT_CLICK_PORTRAIT = "im_click_portrait";
    private static final String EVENT_IM_CLICK_PLACEORDER = "im_click_placeOrder";
    private static final String EVENT_COLLECTION_SAVE_EVENT = "collection_save_event";
    /**
     * Used as the key for the login uid read by getUid and for the uid in several outgoing event
     * payloads.
     */
    public static final String KEY_UID = "uid";
    private static final String KEY_UNAME = "uname";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE = "image";
    private static final String EVENT_TRIGGER_IDENTIFY_QRCODE = "qrcode_detect";
    private static final String EVENT_TRIGGER_DECODE_QRCODE = "qrcode_decode";
    public static final String KEY_IS_QRCODE = "isQrcode";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CUSTOM = "custom";
    public static final String KEY_SYSTEM = "system";
    public static final String OFFLINE_INTERCEPTOR = "offline_interceptor";
    private static final String MENU_ID_TO_FRIEND = "IM_CHAT_SHARE_TO_FRIEND";
    private static final String MENU_ID_TO_GROUP = "IM_CHAT_SHARE_TO_GROUP";
    private static final int DEFAULT = Integer.MAX_VALUE;
    /**
     * String.hashCode is fixed for a given string, so this ID is the same in every process.
     * showOfflineNotify posts under it (also as the PendingIntent request code), and loginEvent
     * cancels the same ID.
     */
    private static final int FORCE_OFFLINE_NOTIFY_ID = "FORCE_OFFLINE_NOTIFY_ID".hashCode();

    /**
     * Static hook: when set, the lifecycle, page and event methods also call it; goPage and the
     * others call it first, while getPage calls it after the factory and ignores what it returns.
     */
    @SuppressWarnings("unused")
    public static TestComponentInterface testComponentInterface;
    /**
     * 0 means no logged-in user. loginEvent sets it, logoutIM and logOutEvent reset it, and the
     * async login step compares against it to drop stale work.
     */
    private long mUid;
    /**
     * A HashSet, so the same callback instance (by equals) is held once even when it comes from
     * both metadata and the service loader; onDestroy empties it after the last dispatch.
     */
    private Set<IComponentLifeCycle> mComponentLifeCycles = new HashSet<>();

    /**
     * Installed through GroupFactory in successLogin; drops the cached group avatar so the next
     * avatar load for that group does not reuse the old icon.
     */
    private GroupFactory.OnGroupIconChangeListener mOnGroupIconChangeListener = new GroupFactory.OnGroupIconChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onGroupIconChanged(String groupId) {
            // Only the GROUP entity type is evicted, keyed by the changed groupId.
            AvatarManger.instance.removeCache(EntityGroupType.GROUP, groupId);
        }
    };

    /**
     * Registered in afterInitByAsyn and again in loginEvent; removed in logoutIM and onDestroy.
     * Only connection, force-offline and send callbacks do work.
     */
    private IIMObserver mIIMObserver = new IIMObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            Logger.d("onIMConnectionStatusChanged", "status " + status.getValue());
            // Maps the status to the int sent by notifyImConnectState: CONNECT gives 1, DISCONNECT
            // 0, CONNECTING 2. Any other status sends no event.
            switch (status) {
                case CONNECT:
                    notifyImConnectState(getContext(), 1);
                    break;
                case DISCONNECT:
                    notifyImConnectState(getContext(), 0);
                    break;
                case CONNECTING:
                    notifyImConnectState(getContext(), 2);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onForceOffLine() {
            // Another session took over this account: notifyOffline tears down IM state and shows
            // the offline screen or notification.
            notifyOffline(getContext());
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {

        }

        @Override
        public void onMessageSend(ISDPMessage message) {
            // Only SEND_FORBIDDEN messages whose REASON extra equals FAIL_REASON are handled;
            // every other send result passes through untouched.
            if (message.getStatus() == MessageStatus.SEND_FORBIDDEN) {
                String reason = message.getExtraValue("REASON");
                if (FAIL_REASON.equals(reason)) {
                    Logger.d("send-trace", "onMessageSend: " + message.getStatus() + "," + ((SDPMessageImpl) message).getMessage().getMsgSeq());
                    // 之前发送的消息通知给用户
                    try {
                        // The "DETAIL" extra must be JSON object text. If it is not, JSONException
                        // is caught below and the rejected message stays in the conversation
                        // unchanged.
                        JSONObject jsonObject = new JSONObject(message.getExtraValue("DETAIL"));
                        // Builds the notice payload, e.g. {"cmd":"sensitive","content":<raw
                        // message>,"sensitive_word":<DETAIL object>,"editable":true}. editable is
                        // true only when the rejected message is an ITextMessage.
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("cmd", "sensitive");
                        jsonObject1.put("content", message.getRawMessage());
                        jsonObject1.put("sensitive_word", jsonObject);
                        jsonObject1.put("editable", message instanceof ITextMessage);
                        // The notice is a system message built with setLocalOnly before create.
                        ISDPMessage msg = MessageFactory.createSystemMessage(jsonObject1.toString()).setLocalOnly().create();
                        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
                        // If the conversation can't be found, nothing is inserted or deleted and
                        // the rejected message stays as it was.
                        if (conversation != null) {
                            // The local notice is added first and the forbidden message deleted
                            // after, so the conversation ends up showing the notice where the
                            // failed message was.
                            conversation.sendMessage(msg);
                            conversation.deleteMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.w("send-trace", e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {

        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String reason) {

        }
    };

    /**
     * Registered with DownloadManager in afterInitByAsyn. Only the four-argument onError does
     * anything; the other callbacks are empty.
     */
    private DownloadObserver.OnDownloadListenerWithErrorMsg mDownloadListenerWithErrorMsg = new DownloadObserver.OnDownloadListenerWithErrorMsg() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onProgress(String dentryId, long total, long fileSize) {

        }

        @Override
        public void onComplete(String dentryId) {

        }

        @Override
        public void onCancel(String dentryId) {

        }

        @Override
        public void onPause(String dentryId) {

        }

        @Override
        public void onError(String dentryId, int code) {

        }

        @Override
        public void onError(String dentryId, int code, int errorCode, String errorMsg) {
            // Example text: "download fail url=abc,errorcode=5,network=false,message=timeout",
            // including whether the network was reachable when the failure was reported.
            String errMsg = "download fail url=" + dentryId + ",errorcode=" + errorCode +
                    ",network=" + NetWorkUtils.isNetworkAvaiable(getContext()) + ",message=" + errorMsg;
            Logger.w("im-component", errMsg);
            ErrorUtils.uploadError("im-component", 1008, errMsg);
        }
    };

    public IMComponent() {
        // Callbacks named in manifest metadata under "im_lifecycle_component" are loaded first;
        // those found by the annotation service loader are added after.
        mComponentLifeCycles.addAll(MetaDataUtils.initFromMetaData("im_lifecycle_component", IComponentLifeCycle.class));
        //SPI加载生命周期回调
        for (Iterator iterator = AnnotationServiceLoader.load(IComponentLifeCycle.class).iterator(); iterator.hasNext(); ) {
            IComponentLifeCycle cycle = (IComponentLifeCycle) iterator.next();
            mComponentLifeCycles.add(cycle);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Runs the test hook, then the gathered lifecycle callbacks, then LifeCycleProxy, all with the
     * component context.
     */
    @Override
    public void onInit() {
        Logger.d("IMCOMPONET", "onInit");
        if (testComponentInterface != null) {
            testComponentInterface.onInit();
        }
        ComponentLifeCycleUtils.onInit(mComponentLifeCycles, getContext());
        LifeCycleProxy.onInit(getContext());
    }

    /**
     * Called only from afterInit inside a try, so a failure here is logged and push enablement
     * still runs.
     */
    private void initComponent() {
        Logger.d("IMComponent", "Component onInit");

        configOrgTree();

        setUserRemarkNameProxy();
    }

    /**
     * Gives the UC org-tree adapter a name lookup that prefers IM remarks over friend remark
     * names.
     */
    private void setUserRemarkNameProxy() {
        IOrgTreeAdapter orgTreeAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        //配置备注名提供者
        orgTreeAdapter.setUserRemarkNameProvider(new IOrgTreeAdapter.FriendNameProvider() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getFriendName(String uid) {
                // Lookup order: the RemarkHelper remark, then the cached friend's remark name. The
                // result may be null or empty when neither source has one, or when the friend is
                // not cached.
                String name = RemarkHelper.getInstance().getRemark(uid);
                if (TextUtils.isEmpty(name)) {// 取不到备注去取好友的备注名
                    Friend friendInfo = FriendCacheManager.getInstance().getFriend(uid);
                    if (friendInfo != null) {
                        name = friendInfo.getRemarkName();
                    }
                }
                return name;
            }
        });
    }

    /**
     * Each provider method reads CompPage_OrgTree when the adapter asks, so the adapter sees the
     * current setting rather than a value captured here.
     */
    private void configOrgTree() {
        IOrgTreeAdapter orgAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        //配置组织树的参数
        orgAdapter.setOrgConfigProvider(new IOrgCfgProvider() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean isOrgCodeVisible() {
                return CompPage_OrgTree.isOrgCodeVisable();
            }

            @Override
            public boolean isRootUserVisible() {
                return CompPage_OrgTree.isOrgTreeRootUserVisible();
            }

            @Override
            public boolean isSupportVOrg() {
                return CompPage_OrgTree.isSupportVOrg();
            }

            @Override
            public boolean isOrgUserNameNeedRealName() {
                return CompPage_OrgTree.isOrgUserNameNeedRealName();
            }

            @Override
            public boolean isOrgUserCellClickSupportConfig() {
                return CompPage_OrgTree.isOrgUserCellClickSupportConfig();
            }

            // Reads the same flag that decides whether successLogin starts and logoutIM stops org
            // sync.
            @Override
            public boolean isSupportIncrement() {
                return CompPage_OrgTree.getOrgIncrementEnable();
            }

            @Override
            public boolean isVOrgOrgMergeShow() {
                return CompPage_OrgTree.isSearchUserFromWholeVOrg();
            }

            @Override
            public Map<String, String> getUserInfoConfigParam() {
                // Builds a fresh parameter map from the default builder on each call.
                return UserInfoCfgParamBuilder.defaultBuilder().build();
            }
        });
    }

    /**
     * Order: test hook, lifecycle callbacks, proxy, activity stack, org-tree setup, then push
     * enablement.
     */
    @Override
    public void afterInit() {
        Logger.d("imComponent", "afterInit begin");
        if (testComponentInterface != null) {
            testComponentInterface.afterInit();
        }
        ComponentLifeCycleUtils.afterInit(mComponentLifeCycles, getContext());
        LifeCycleProxy.afterInit(getContext());

        // Set up here because closeAllActivitys and isAppForeground are used later on logout and
        // forced offline.
        ActivityStackManager.INSTANCE.init(getContext());

        try {
            initComponent();
        } catch (Exception exp) {
            exp.printStackTrace();
            Logger.w("imComponent", "afterInit error : " + exp.toString());
        }


        // The host gets the push decision from this listener; each call returns the notify-mode
        // stream from NotifySettings, subscribed on the IO scheduler.
        IMThirdPushReceiver.enablePush(new IPushEnableListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @NonNull
            @Override
            public Observable<Boolean> getPushEnable(Context context) {
                return NotifySettings.getInstance()
                        .observeNotifyMode()
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler());
            }
        });
    }

    /**
     * Heavier setup run by the host asynchronously. The IM manager is initialised first because
     * the later steps register observers and lookups with it.
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();

        Context ctx = getContext();

        _IMManager.instance.init(getContext());
        //设置无权限时的提示文本
        UserPermissionChecker.getInstance().setNotifyMessage(ctx.getString(R.string
                        .im_chat_quit_user_donot_have_permission));
        // im 标签页注册
        TabRegistry.getInstance().init();
        IMUIPluginManager.INSTANCE.init(getContext());
        // 换肤相关
        IChatActivitySkinFunction skinFunction = PluginFunctions.getChatActivitySkinFunction();
        if (skinFunction != null) {
            skinFunction.onAfterInit();
        }
        // Registers the default handlers under this component's id; receiveEvent serves only the
        // names ReceiveEventFactory contains.
        ReceiveEventFactory.getInstance().registerDefaultEvent(ctx, getId());
        // "im_event_init_finish" fires after IM, tabs, plugins and default events are set up, but
        // before emotions, observers, downloads and share menus.
        notifyIMInitFinish(ctx);
        // Remember is initialised with the app package name.
        Remember.init(ctx, ctx.getPackageName());

        initEmotion();

        // Listens for IM connection, force-offline and send events even before loginEvent, which
        // adds the same observer again.
        _IMManager.instance.addIMObserver(mIIMObserver);
        MsgNotificationManager.INSTANCE.subscribe(ctx);

        // Makes this.intercept available to the host under OFFLINE_INTERCEPTOR.
        AppDelegate.registerSendInterceptor(OFFLINE_INTERCEPTOR, this);
        EventAspect.init(ctx);

        initContentService(ctx);

        //下载初始化
        DownloadManager.INSTANCE.init(ctx);
        // Only download errors with details are acted on, by logging and uploading them.
        DownloadManager.INSTANCE.registerDownloadListener(ctx, mDownloadListenerWithErrorMsg);

        // Registers activity callbacks that clear the share-waiting flags when the login page
        // stops without a logged-in user.
        fixShareJumpToLogin(ctx);

        WebViewManager.init(ctx);
        //Font初始化
        initFontPref();

        // Lifecycle callbacks and the proxy run after the component's own setup, so they can use
        // the IM manager and downloads started above.
        ComponentLifeCycleUtils.afterInitByAsyn(mComponentLifeCycles, getContext());
        LifeCycleProxy.afterInitByAsyn(getContext());
        TimeBroadCastManager.INSTANCE.init(getContext());

        // "Send to friend" is registered on every call; "send to group" only when
        // IMComConfig.isSupportShareToGroup is true.
        ShareComponentUtil.registerShareMenu(ctx, MENU_ID_TO_FRIEND, R.string.im_chat_send_to_friend,
                R.drawable.general_bottompopup_icon_tofriends, "im_event_share_to_friend", true);
        if (IMComConfig.isSupportShareToGroup()) {
            ShareComponentUtil.registerShareMenu(ctx, MENU_ID_TO_GROUP, R.string.im_chat_group,
                    R.drawable.general_bottompopup_icon_togroups, "im_event_share_to_group", true);
        }

        // 数据仓库相关
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new ConversationIdProvider());
        // The three providers and the JS module are added to the host's data center and JS bridge
        // on each call of afterInitByAsyn.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new IMBlacklistProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new BatchGetGroupMemberNickProvider());
        AppFactory.instance().getIApfJs().injectJsModule(new ConversationInfoModule());
    }

    /**
     * Any exception from initDentry is logged, so the rest of afterInitByAsyn still runs.
     */
    private void initContentService(Context ctx) {
        try {
            //init content service dentry
            ContentService.instance.initDentry(AppFactory.instance().getUiHandler(), ctx);
        } catch (Exception exp) {
            exp.printStackTrace();
            Logger.w("imComponent", "afterInit ContentService init error : " + exp.toString());
        }
    }

    /**
     * Quietly does nothing if there is no current user or the lookup throws; successLogin later
     * sets the same preference from the login uid.
     */
    private void initFontPref() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                FontPref.setUserId(String.valueOf(currentUser.getUser().getUid()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes activities and logs out before notifying the lifecycle callbacks. The set is cleared
     * after they run, so no callback receives later events.
     */
    @Override
    public void onDestroy() {
        Logger.d("imComponent", "onDestroy");
        if (testComponentInterface != null) {
            testComponentInterface.onDestroy();
        }
        ActivityStackManager.INSTANCE.closeAllActivitys();
        logoutIM();
        _IMManager.instance.removeIMObserver(mIIMObserver);
        MsgNotificationManager.INSTANCE.unsubscribe();
        ComponentLifeCycleUtils.onDestroy(mComponentLifeCycles, getContext());
        mComponentLifeCycles.clear();
        TimeBroadCastManager.INSTANCE.unregister();
        LifeCycleProxy.onDestroy(getContext());
    }

    /**
     * Tears down all per-user IM state. Everything sits in one try, so an exception at any step
     * skips the steps after it and is only printed.
     */
    private void logoutIM() {
        try {
            // The observer and notification subscription are removed before stopIM, so this
            // component stops reacting to IM events while IM shuts down.
            _IMManager.instance.removeIMObserver(mIIMObserver);
            MsgNotificationManager.INSTANCE.unsubscribe();
            _IMManager.instance.stopIM();
            MsgNotificationManager.INSTANCE.cancel();
            ShortcutBadger.with(getContext()).remove();
            ImConfig.getInstance().clearInstance();
            IMDataSync.reset();
            RecentConversationCleaner.getInstance().clear();
            ContactCacheManagerProxy.getInstance().clear();
            BusinessNickNameCacheManager.getInstance().clear();
            // Reset together with mUid below so both report "no user" after logout.
            IMGlobalVariable.setUid(0L);
            PspCacheManager.getInstance().clear();
            SplitScreenHelper.clearFragmentInfoStorage();
            FoldedRecentConversationConfigProvider.clear();
            // 下载缓存清空
            DownloadManager.INSTANCE.pauseAll(getContext());
            // 底部扩展菜单
            DynamicBottomMenuManager.INSTANCE.clearDynamicMenu();

            FriendCacheManager.getInstance().clear();
            MyOfficialAccounts.INSTANCE.clear();
            MyGroups.getInstance().clear();
            GroupMemberNickManager.getInstance().clear();
            IChatActivitySkinFunction skinFunction = PluginFunctions.getChatActivitySkinFunction();
            if (skinFunction != null) {
                // 换肤退出
                skinFunction.onLogoutEvent();
            }
            // Stops org sync only when incremental sync is enabled, matching the condition under
            // which successLogin starts it.
            if (CompPage_OrgTree.getOrgIncrementEnable()) {
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().stopSynOrg(getContext());
            }
            mUid = 0L;
            RecentConversationFactory.getInstance().clear();
            BoxActionHelper.getInstance().clear();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Login from the host: clears leftovers from the last session, cancels the forced-offline
     * notice, then starts IM work for a positive uid.
     */
    @Override
    public void loginEvent(MapScriptable paramsMap) {
        // Dynamic bottom menus and the recent-conversation cleaner are cleared so nothing from a
        // previous user carries into this session.
        DynamicBottomMenuManager.INSTANCE.clearDynamicMenu();
        RecentConversationCleaner.getInstance().clear();
        //登录进来的时候主动去清除一下这个通知栏的消息
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Log.d("imComponent", "loginEvent:cancel notify");
            //把在后台时被踢时的通知取消掉
            nm.cancel(FORCE_OFFLINE_NOTIFY_ID);
        }
        Logger.d("imComponent", "loginEvent");

        // A missing or non-positive uid skips all IM startup, but super, the lifecycle callbacks
        // and the proxy below still get the login event.
        mUid = getUid(paramsMap);
        if (mUid > 0) {
            Context ctx = getContext();
            _IMManager.instance.addIMObserver(mIIMObserver);
            MsgNotificationManager.INSTANCE.subscribe(ctx);
            IMGlobalVariable.setUid(mUid);
            // Snapshot of the uid for the background task. Example: login with uid 100, then
            // logout sets mUid to 0 before the task runs; 0 != 100, so successLogin is skipped.
            final long uid = mUid;
            Observable.create(new Observable.OnSubscribe<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    if (mUid == uid) {
                        successLogin(uid);
                    }
                    // Completes whether or not successLogin ran, so the subscriber finishes either
                    // way.
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .subscribe(new Subscriber<Void>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Void aVoid) {
                        }
                    });
        }

        // The base class and the callbacks are notified after mUid and the IM observer are set.
        super.loginEvent(paramsMap);
        ComponentLifeCycleUtils.loginEvent(mComponentLifeCycles, getContext(), paramsMap);
        LifeCycleProxy.loginEvent(getContext(), paramsMap);
    }

    /**
     * The base class is notified first; all cleanup is inside a try whose exceptions are only
     * printed.
     */
    @Override
    public void logOutEvent(MapScriptable paramsMap) {
        super.logOutEvent(paramsMap);
        Log.d("imComponent", "loginOutEvent");
        try {
            //清除activity栈
            ActivityStackManager.INSTANCE.closeAllActivitys();
            // logoutIM already zeroes mUid and clears RecentConversationFactory; they are set
            // again below after the callbacks have run.
            logoutIM();
            ComponentLifeCycleUtils.logOutEvent(mComponentLifeCycles, getContext(), paramsMap);
            LifeCycleProxy.logOutEvent(getContext(), paramsMap);
            mUid = 0L;
            RecentConversationFactory.getInstance().clear();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    /**
     * The test hook sees every call, null uri included; a null uri returns before any navigation.
     */
    @Override
    public void goPage(Context ctx, PageUri oUri) {
        if (testComponentInterface != null) {
            testComponentInterface.goPage(ctx, oUri);
        }
        if (oUri == null) {
            return;
        }

        Logger.d("imComponent", "go page:" + oUri.getPageName());
        CompPageFactory.getInstance().goPage(ctx, oUri);
    }

    /**
     * Returns null for a null uri; otherwise returns whatever CompPageFactory builds, which may
     * itself be null.
     */
    @Override
    public PageWrapper getPage(Context ctx, PageUri oUri) {
        PageWrapper page = null;
        if (oUri == null) {
            return page;
        }

        Logger.d("imComponent", "get page:" + oUri.getPageName());
        page = CompPageFactory.getInstance().getPage(ctx, oUri);

        if (testComponentInterface != null) {
            testComponentInterface.getPage(ctx, oUri);
        }

        return page;
    }

    @Override
    public void goPageForResult(PageUri oUri, ICallBackListener callbackListener) {
        if (testComponentInterface != null) {
            testComponentInterface.goPageForResult(oUri, callbackListener);
        }
        if (oUri == null) {
            return;
        }
        Logger.d("imComponent", "goPageForResult:" + oUri.getPageName());
        CompPageFactory.getInstance().goPageForResult(oUri, callbackListener);
    }

    /**
     * Every event, named or not, goes to the lifecycle callbacks and the proxy first. A non-empty
     * name registered in ReceiveEventFactory returns that handler's result; anything else falls
     * back to the base class.
     */
    @Override
    public MapScriptable receiveEvent(Context context, String eventName,
                                      MapScriptable paramsMap) {
        if (testComponentInterface != null) {
            testComponentInterface.receiveEvent(context, eventName, paramsMap);
        }

        ComponentLifeCycleUtils.receiveEvent(mComponentLifeCycles, context, eventName, paramsMap);
        LifeCycleProxy.receiveEvent(context, eventName, paramsMap);
        if (!TextUtils.isEmpty(eventName)) {
            Logger.d("imComponent", "receiveEvent:" + eventName);

            if (ReceiveEventFactory.getInstance().containsEvent(eventName)) {
                return ReceiveEventFactory.getInstance().onReceiveEvent(context, eventName, paramsMap);
            }
        }

        return super.receiveEvent(context, eventName, paramsMap);
    }

    /**
     * Forwards only when the params carry NET_CHANGE_KEY; without the key just the base class is
     * told.
     */
    @Override
    public void onNetWorkChange(MapScriptable paramsMap) {
        super.onNetWorkChange(paramsMap);

        if (paramsMap.containsKey(NET_CHANGE_KEY)) {
            boolean isNetOk = (boolean) paramsMap.get(NET_CHANGE_KEY);

            LogProxy.i("IMComponent", "onNetWorkChange:" + isNetOk);

            LifeCycleProxy.onNetworkChanged(isNetOk);
        }
    }

    /**
     * Runs on the network scheduler after loginEvent, and only while mUid still equals uid.
     */
    private void successLogin(long uid) {
        FontPref.setUserId(String.valueOf(uid));

        GroupFactory.setmIconChangeListener(mOnGroupIconChangeListener);

        // Reopens a share screen that waited for login; handleLoginForShare posts it to the UI
        // handler.
        handleLoginForShare();

        // Starts incremental org sync only when enabled; logoutIM stops it under the same check.
        if (CompPage_OrgTree.getOrgIncrementEnable()) {
            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSynOrg(getContext());
        }
        AgentUserManager.initAgentUser();

        checkChatActivitySkin();
    }

    /**
     * Adds a callback that looks the skin function up again when loadSkin fires, then reports
     * login to it. Nothing happens if no skin plugin is present.
     */
    private void checkChatActivitySkin() {

        IChatActivitySkinFunction skinFunction = PluginFunctions.getChatActivitySkinFunction();
        if (skinFunction != null) {
            skinFunction.addCallback(new IChatActivitySkinFunction.IIMCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void loadSkin(String skinName) {
                    IChatActivitySkinFunction function = PluginFunctions.getChatActivitySkinFunction();
                    if (function != null) {
                        function.onLoadSkinSuccess(skinName);
                    }
                }

            });

            skinFunction.onLoginEvent();
        }
    }

    /**
     * A null or empty map, or a missing "uid", gives 0. Otherwise the value's string form goes to
     * StringUtils.getLong, e.g. 12345 or "12345" both yield 12345.
     */
    private long getUid(MapScriptable paramsMap) {
        long uid = 0;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            Object obj = paramsMap.get(KEY_UID);
            if (obj != null) {
                uid = StringUtils.getLong(obj.toString());
            }
        }

        return uid;
    }

    /**
     * 通知点击头像
     */
    public static void notifyClickPortrait(Context context, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Logger.d("imComponent", "notifyClickPortrait:" + EVENT_CLICK_PORTRAIT);
            MapScriptable msm = new MapScriptable();
            msm.put(KEY_UID, Long.parseLong(uid));
            AppFactory.instance().triggerEvent(context, EVENT_CLICK_PORTRAIT, msm);
        }
    }

    /**
     * 通知下单
     */
    public static void notifyPlaceErpOrder(Context context, String uid, String uname, String title) {
        MapScriptable msm = new MapScriptable();
        msm.put(KEY_UID, Long.parseLong(uid));
        msm.put(KEY_UNAME, uname);
        msm.put(KEY_TITLE, title);
        AppFactory.instance().triggerEvent(context, EVENT_IM_CLICK_PLACEORDER, msm);
    }

    /**
     * 识别二维码
     */
    public static MapScriptable[] triggerQRCodeDetect(Context context, Bitmap bitmap) {
        MapScriptable[] paramsMap = null;
        if (context != null && bitmap != null) {
            MapScriptable msm = new MapScriptable();
            msm.put(KEY_IMAGE, bitmap);
            paramsMap = AppFactory.instance().triggerEventSync(context, EVENT_TRIGGER_IDENTIFY_QRCODE, msm);
        }
        return paramsMap;
    }

    /**
     * 解析二维码
     */
    public static void triggerDecodeQRCode(Context context, Bitmap bitmap) {
        if (context != null && bitmap != null) {
            MapScriptable msm = new MapScriptable();
            msm.put(KEY_IMAGE, bitmap);
            AppFactory.instance().triggerEvent(context, EVENT_TRIGGER_DECODE_QRCODE, msm);
        }
    }

    /**
     * Clears IM state first, then tells the user: a dialog activity when the app is in the
     * foreground, otherwise a notification followed by closing all activities. Both offline events
     * fire in either case; a null context does nothing.
     */
    private void notifyOffline(Context context) {
        Logger.d("imComponent", "notifyOffline");
        if (context != null) {
            logoutIM();
            if (ActivityStackManager.INSTANCE.isAppForeground()) {
                showOfflineDialog(context);
            } else {
                try {
                    showOfflineNotify(context);
                    ActivityStackManager.INSTANCE.closeAllActivitys();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            MapScriptable msm = new MapScriptable();
            AppFactory.instance().getIApfEvent().triggerEvent(context, "com.nd.sdp.im.force_offline", msm);
            // Fired with the component context and null params, unlike the event above, which uses
            // the passed context and an empty map.
            AppFactory.instance().triggerEvent(getContext(), "im_force_offline", null);
        }
    }

    /**
     * 在后台发通知
     */
    private void showOfflineNotify(Context context) {
        Logger.d("imComponent", "notify offline background");
        String pkgName = context.getPackageName();
        int icon = context.getResources().getIdentifier("android_notice", "drawable", pkgName);
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.im_chat_force_offline))
                .setContentText(context.getString(R.string.im_chat_connect_conflict))
                .setSmallIcon(icon)
                .setAutoCancel(true);

        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(pkgName);

        // Apps without a launch intent still get the notification, just with no tap action.
        if (null != launchIntent) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    FORCE_OFFLINE_NOTIFY_ID, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
        }
        // Posting under the fixed ID replaces an earlier offline notice instead of stacking a new
        // one.
        MsgNotificationManager.INSTANCE.notify(context, FORCE_OFFLINE_NOTIFY_ID, notificationBuilder);
    }

    /**
     * Loads emotion data and sends the emotion library's error reports to Logger.e with their own
     * tag.
     */
    private void initEmotion() {
        EmotionManager.getInstance().initData(getContext());
        EmotionErrorLogger.setErrorLogger(new EmotionErrorLogger.ErrorLogger() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void log(String tag, String message) {
                Logger.e(tag, message);
            }
        });
    }

    /**
     * Does not block: showing the offline screen is posted to the UI handler and true is returned
     * at once.
     */
    @Override
    public boolean intercept() {
        AppFactory.instance().getUiHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                showOfflineDialog(getContext());
            }
        });
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-Activity context, from which
     * Android won't start an activity without it.
     */
    private static void showOfflineDialog(Context context) {
        Intent conflictIntent = new Intent(context, ForceOfflineActivity.class);
        conflictIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(conflictIntent);
    }

    /**
     * Picks a theme string from the chat theme: Birthday adds isBirthday and the birth style,
     * Friend the friend style, anything else the normal style. Returns the first result's "widget"
     * as a View, or null when there is no result or anything throws.
     */
    @SuppressWarnings("unused")
    public static View triggerEventGetFlowerCircleView(Context ctx, long uid, boolean isReceiveFlower, boolean hasSent, ChatThemeType type) {
        Logger.d("imComponent", "triggerEventGetFlowerCircleView");
        MapScriptable paramsMap = new MapScriptable();
        paramsMap.put(KEY_UID, uid);
        paramsMap.put("showRecFlower", isReceiveFlower);
        paramsMap.put("showReqFlowerMsg", hasSent);
        if (type == ChatThemeType.Birthday) {
            paramsMap.put("isBirthday", true);
            paramsMap.put("customerTheme", "flower_send_button_style_birth");
        } else if (type == ChatThemeType.Friend) {
            paramsMap.put("customerTheme", "flower_send_button_style_friend");
        } else {
            paramsMap.put("customerTheme", "flower_send_button_style_normal");
        }
        try {
            MapScriptable[] paramsList = AppFactory.instance().triggerEventSync(ctx, "f_get_flower_circle_view", paramsMap);
            if (paramsList != null && paramsList.length > 0) {
                return (View) paramsList[0].get("widget");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("triggerEventGetFlowerCircleView", "get flower circle view error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 字体大小改变
     */
    public static void onFontSizeChanged(Context ctx, int fontSize) {
        if (ctx != null) {
            MapScriptable ms = new MapScriptable();
            ms.put("currentFontStyle", fontSize);
            AppFactory.instance().triggerEvent(ctx.getApplicationContext(), "fontSizeChanged", ms);
            AppFactory.instance().goPage(ctx, "cmp://com.nd.smartcan.appfactory.demo.main_component/main?restart=true");
        }
    }

    /**
     * 同步消息选择文件的事件
     */
    public static boolean onShareFileSelected(Context ctx, String path, String name, String md5, String dentryId, String conversationId,
                                              String gid, String session, long size) {
        boolean closeCnfFileActivity = false;
        MapScriptable ms = new MapScriptable();
        ms.put("path", path);
        ms.put("md5", md5);
        ms.put("dentryId", dentryId);
        ms.put("name", name);
        ms.put("conversationId", conversationId);
        ms.put("gid", gid);
        ms.put("session", session);
        ms.put("size", size);
        MapScriptable[] result = AppFactory.instance().triggerEventSync(ctx, "syncMessageSelectFile", ms);
        if (result != null && result.length == 1) {
            MapScriptable ret = result[0];
            if (ret.containsKey("close_cnffile")) {
                closeCnfFileActivity = (boolean) ret.get("close_cnffile");
            }
        }
        return closeCnfFileActivity;
    }

    public static void onChatFileSelected(Context ctx, String name, String md5, String dentryId, String mime) {
        MapScriptable ms = new MapScriptable();
        ms.put("md5", md5);
        ms.put("dentryId", dentryId);
        ms.put("name", name);
        ms.put("mime", mime);
        AppFactory.instance().triggerEvent(ctx, "selectChatFile", ms);
    }

    public static void onFileUploadSuccess(Context ctx, String dentryId, String name, String md5) {
        MapScriptable ms = new MapScriptable();
        ms.put("dentryId", dentryId);
        ms.put("name", name);
        ms.put("md5", md5);
        AppFactory.instance().triggerEvent(ctx, "uploadFileSuccess", ms);
    }

    /**
     * The path argument is sent under the key "name".
     */
    public static void onCnfFileDeleteSuccess(Context ctx, String dentryId, String path) {
        MapScriptable ms = new MapScriptable();
        ms.put("dentryId", dentryId);
        ms.put("name", path);
        AppFactory.instance().triggerEvent(ctx, "deleteCnfFileSuccess", ms);
    }

    /**
     * Passes the caller's map straight through as the collection-save payload.
     */
    public static void saveMessageToCollection(Context ctx, MapScriptable ms) {
        AppFactory.instance().triggerEvent(ctx, EVENT_COLLECTION_SAVE_EVENT, ms);
    }

    /**
     * Same event as saveMessageToCollection, with the JSON message wrapped under the key
     * "message".
     */
    public static void saveMessageToCollection2(Context ctx, JSONObject messageObj) {
        MapScriptable ms = new MapScriptable();
        ms.put("message", messageObj);
        AppFactory.instance().triggerEvent(ctx, EVENT_COLLECTION_SAVE_EVENT, ms);

    }

    /**
     * 离开UC登录页时仍未登录，则重置分享的登录等待位
     *
     * @param context 上下文
     */
    private void fixShareJumpToLogin(Context context) {
        // Registers only when the application context is an Application instance. The callbacks
        // stay registered for the life of the process, and each call adds another set.
        if (context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            ActivityStopCallbacks callbacks = new ActivityStopCallbacks() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onActivityStopped(Activity act) {
                    super.onActivityStopped(act);
                    // 当前activity是UC的登录页
                    if (act.getLocalClassName().equals("com.nd.sdp.uc.ui.activity.UcLoginActivity")) {
                        CurrentUser loginUser = UCManager.getInstance().getCurrentUser();
                        // 如果登录后用户为null，重置分享的登录等待位
                        if (loginUser == null) {
                            ShareInSelectContactActivity.waitingForLogin = false;
                            ShareInSelectGroupActivity.waitingForLogin = false;
                        }
                    }
                }
            };
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * 处理分享
     */
    private void handleLoginForShare() {
        if (ShareInSelectContactActivity.waitingForLogin) {
            ShareInSelectContactActivity.waitingForLogin = false;
            Handler handler = AppFactory.instance().getUiHandler();
            if (handler != null) {
                handler.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        ShareInSelectContactActivity.start(getContext());
                    }
                });
            }
        }
        if (ShareInSelectGroupActivity.waitingForLogin) {
            ShareInSelectGroupActivity.waitingForLogin = false;
            Handler handler = AppFactory.instance().getUiHandler();
            if (handler != null) {
                handler.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        ShareInSelectGroupActivity.start(getContext());
                    }
                });
            }
        }
    }


    /**
     * Fired with null params once afterInitByAsyn has finished its core setup.
     */
    public static void notifyIMInitFinish(Context context) {
        AppFactory.instance().triggerEvent(context, "im_event_init_finish", null);
    }

    /**
     * 是否在会话中
     *
     * @param context        上下文
     * @param conversationId 会话id
     * @param uid            用户uid
     * @param inConversation 在会话中
     */
    public static void notifyUidInConversation(Context context, String conversationId, String uid, boolean inConversation) {
        // uid is sent as given (a string), unlike the portrait and order events, which send a
        // parsed long.
        MapScriptable paramsMap = new MapScriptable();
        paramsMap.put("conversationId", conversationId);
        paramsMap.put("uid", uid);
        paramsMap.put("check", inConversation);
        AppFactory.instance().triggerEvent(context, "im_event_check_conversation_member_result", paramsMap);
    }

    /**
     * state uses the values set in onIMConnectionStatusChanged: 1 connected, 0 disconnected, 2
     * connecting.
     */
    public static void notifyImConnectState(Context context, int state) {
        MapScriptable paramsMap = new MapScriptable();
        paramsMap.put("status", state);
        AppFactory.instance().triggerEvent(context, "im_event_query_connect_status_result", paramsMap);
        Logger.w("notifyImConnectState", "state=" + state);
    }

    public static void notifyFriendOpResult(Context context, int operate, int result, String uid) {
        MapScriptable paramsMap = new MapScriptable();
        paramsMap.put("operate", operate);
        paramsMap.put("result", result);
        paramsMap.put("uid", uid);
        AppFactory.instance().triggerEvent(context, "im_event_operate_friend_request_result", paramsMap);
    }

    /**
     * Adding an instance already in the set has no effect. Callbacks added after onDestroy cleared
     * the set will still receive later dispatches.
     */
    public void registerComponentLifeCycle(IComponentLifeCycle callback) {
        mComponentLifeCycles.add(callback);
    }

    public void unregisterComponentLifeCycle(IComponentLifeCycle callback) {
        mComponentLifeCycles.remove(callback);
    }

    /**
     * Returns 0 when no user has logged in or after logout and forced offline.
     */
    public long getUid() {
        return mUid;
    }

    @Override
    public void registerBadgetChange(String key, IBadgetChangeListener listener) {

    }

    /**
     * Answers only "chat_list". It returns null for any other key, an empty or null conversation
     * list, or zero unread. Example: 150 unread shows "99+" and 5 shows "5", both as a visible
     * HAVE_MSG badge.
     */
    @Override
    public BadgetStatus queryBadget(String key) {
        BadgetStatus badgeInfo = null;
        if ("chat_list".equals(key)) {
            List<IConversation> conversationList = _IMManager.instance.getAllConversations();
            if (conversationList != null && !conversationList.isEmpty()) {
                int unreadCount = RecentConversationList.getUnreadCount(conversationList);
                if (unreadCount != 0) {
                    String msgStr = unreadCount > 99 ? "99+" : unreadCount + "";
                    badgeInfo = new BadgetStatus();
                    badgeInfo.setIsVisible(true);
                    badgeInfo.setMessage(msgStr);
                    badgeInfo.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
                }
            }
        }

        return badgeInfo;
    }

    @Override
    public void unRegisterBadgetChange(String s, IBadgetChangeListener iBadgetChangeListener) {

    }
}
