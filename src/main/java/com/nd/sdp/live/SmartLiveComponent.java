/*
 * Acts as an app-factory component for the live module: it wires up libraries at startup, relays
 * named app events to in-process local broadcasts, and routes page requests to CompPageFactory.
 * onInit stores the component context in a static field that getComponentContext and afterInit
 * depend on, so it has to run before them. afterInit turns on debug tooling, starts IM only when
 * the chat room is disabled, initialises the chat room engine, registers the events that
 * receiveEvent later handles, and reads limits from integer resources. loginEvent registers the
 * chat room conversation and message handlers, while logOutEvent and onDestroy clear caches and
 * release the shared play kit and IM.
 */
package com.nd.sdp.live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.CrashHandler;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationCreator;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomMessageReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.cloudatlas.CloudAtlas;
import com.nd.cloudatlas.UploadStrategy;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;
import com.nd.liveplay.VideoLivePlayKitImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.comppage.CompPageFactory;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.rn.IMyPageJsModule;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.sdp.live.rnbv.LinearGradient.LinearGradientPackage;
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.smartcan.appfactoryjssdk.js.SysModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.WebContainerModule;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class SmartLiveComponent extends ComponentBase {
    private static final String EVENT_CLICK_PERSON_NAME = "vlc_click_person_nickname";
    /**
     * Static so that code without a component reference can reach it; it stays null until onInit
     * runs.
     */
    private static Context context;
    /**
     * Created lazily by getVideoLivePlayKit, shared across the process, and released in onDestroy.
     */
    private static VideoLivePlayKitImp videoLivePlayKitImp = null;
    private final String TAG = "SmartLiveComponent";

    public SmartLiveComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取当前SmartLiveComponent组件的context.
     */
    public static Context getComponentContext() {
        return context;
    }

    @Override
    public void onInit() {
        Logger.w(TAG, "onInit");
        // This must come before CloudAtlas.init below, which reads the context back through
        // getComponentContext.
        context = getContext();
        AppFactory.instance().addReactPackage(new LinearGradientPackage());
        //Cloudatlas
        CloudAtlas.setLogEnabled(true);
        CloudAtlas.addExceptionHandler();
        CloudAtlas.setUploadStrategy(UploadStrategy.UPLOAD_BY_INTERVAL);
        CloudAtlas.init(getComponentContext(), false);
    }


    @Override
    public void afterInit() {
        super.afterInit();
        Logger.w(TAG, "afterInit");
        // Debug flags for the app and the live SDK, and the crash handler, are turned on only when
        // the debug config is set.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            AppDebugUtils.setDebug(true);
            LiveSdkDebugUtils.setDebug(true);
            CrashHandler.getInstance().init(getContext().getApplicationContext());
        }
        // IM is started here only when the chat room is disabled; onDestroy calls stopIM under the
        // same condition, so the start and the stop stay paired.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            _IMManager.instance.init(getContext());
        }
        NdReactInstanceManager.getInstance().addReactPackage(new ReactImageZoom());
        NdReactInstanceManager.getInstance().addReactPackage(new BgImageView());
        // Passes the chat room enabled flag, the chat message limit and the maximum input length
        // from config.
        SmartLiveChatRoomEngine.init(SmartLiveComConfig.isSmartLiveChatRoomEnable(), SmartLiveComConfig.getSmartliveChatMessageLimit(), SmartLiveComConfig.getSmartLiveChatMaxInput());
        // The event name is passed both as the event and as the handler name, with this
        // component's id, so receiveEvent sees it under the same name. The last argument is true
        // for the pay, share and ilc_ events and false for the student events.
        // STUDENT_RECEIVE_MESSAGE, ilc_applay_connect and ilc_dis_applay_connect have no branch in
        // receiveEvent and go straight to super.
        registerEvent(VipConstant.VIP_PAY_ENENT_CALLBACK, true);
        registerEvent(VipConstant.SHARE_SUCCESS_EVENT, true);
        registerEvent(VipConstant.STUDENT_LOADED, false);
        registerEvent(VipConstant.STUDENT_RECEIVE_MESSAGE, false);
        registerEvent(VipConstant.STUDENT_CLOSE, false);
        registerEvent("ilc_replay_cache_callback", true);
        registerEvent("ilc_just_load_document_callback", true);
        registerEvent("ilc_applay_connect", true);
        registerEvent("ilc_dis_applay_connect", true);
        registerEvent("ilc_join_channel_callback", true);
        registerEvent("ilc_leave_channel", true);
        registerEvent("ilc_touch_view", true);
        // These limits are read from integer resources through the context stored in onInit and
        // written into static fields of VLC_Config.
        VLC_Config.BIG_LIMIT = getComponentContext().getResources().getInteger(R.integer.big_limit);
        VLC_Config.SMALL_LIMIT = getComponentContext().getResources().getInteger(R.integer.small_limit);
        VLC_Config.MIN_EXP_LEVEL = getComponentContext().getResources().getInteger(R.integer.min_exp_level);
        // Tells other components that this one has loaded, passing an empty parameter map.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ilc_just_load_component", new MapScriptable<String, Object>());
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ilc_just_load_component", new MapScriptable<String, Object>());
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        Logger.w(TAG, "afterInitByAsyn");
        // js注入
        AppFactory.instance().getIApfJs().injectJsModule(new IMyPageJsModule());
        AppFactory.instance().getIApfJs().injectJsModule(new SysModule());
        AppFactory.instance().getIApfJs().injectJsModule(new WebContainerModule());
        Logger.w(TAG, "afterInitByAsyn-end");
    }

    @Override
    public void loginEvent(MapScriptable parameter) {
        super.loginEvent(parameter);
        Logger.w(TAG, "loginEvent");
        DanmakuManager.getInstance(getContext()).preInit();
        // The chat room conversation creator and message receiver are both keyed by the CHATROOM
        // group type value, so conversations and messages of that type go to the chat room
        // implementations.
        Instance.get(ConversationCreatorFactory.class).register(EntityGroupType.CHATROOM.getValue(), new ChatRoomConversationCreator());
        Instance.get(MessageReceiverFactory.class).registerMessageReceiver(EntityGroupType.CHATROOM.getValue(), new ChatRoomMessageReceiver());

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameter) {
        Logger.w(TAG, "receiveEvent:" + eventName);
        // A null event name returns null without reaching super; every other name, handled or not,
        // ends at super.receiveEvent.
        if (eventName == null) {
            return null;
        } else {
            if (VipConstant.VIP_PAY_ENENT_CALLBACK.equals(eventName) && parameter != null) {
                //支付回显只响应自己的支付回显
                Object type = parameter.get(VipConstant.SOURCE_COMPONENT_ID_KEY);
                // A missing source id is accepted and only a non-null id that differs is ignored,
                // so a payment callback without the key is still rebroadcast with its result.
                if (type != null && !type.equals(VipConstant.SOURCE_COMPONENT_ID_VALUE)) {
                    //非本项目的支付回显,不予响应
                } else {
                    Intent paymentListIntent = new Intent();
                    paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    paymentListIntent.setAction(VipConstant.VIP_PAY_ENENT_CALLBACK);
                    paymentListIntent.putExtra("result", parameter.get("result").toString());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
                }
            }

            // Each of these events is rebroadcast locally under its own name with no extras, so
            // listeners register for the same action string.
            if (VipConstant.SHARE_SUCCESS_EVENT.equals(eventName)) {
                //分享成功
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction(VipConstant.SHARE_SUCCESS_EVENT);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }
            if (VipConstant.STUDENT_LOADED.equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction(VipConstant.STUDENT_LOADED);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }
            if (VipConstant.STUDENT_CLOSE.equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction(VipConstant.STUDENT_CLOSE);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }

            // Each recognised result saves the whole parameter map as JSON under ReplayId in
            // shared preferences, which overwrites any earlier state for that replay. isAdd,
            // isCompleted and isError also broadcast TaskId, result and ReplayId, isDeleted only
            // saves, and any other result does nothing.
            if ("ilc_replay_cache_callback".equals(eventName) && parameter != null) {
                try {
                    Intent paymentListIntent = new Intent();
                    paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    paymentListIntent.setAction("ilc_replay_cache_callback");
                    String methodName = parameter.get("ilc_replay_cache_result").toString();
                    String ReplayId = parameter.get("ReplayId").toString();
                    String TaskId = parameter.get("TaskId").toString();

                    if ("isAdd".equals(methodName)) {
                        Logger.w(TAG, "ilc_replay_cache_callback -> isAdd");
                        new SharedPreferencesUtil(getContext()).putString(ReplayId, JsonUtils.map2jsonStr(parameter));
                        paymentListIntent.putExtra("TaskId", TaskId);
                        paymentListIntent.putExtra("result", methodName);
                        paymentListIntent.putExtra("ReplayId", ReplayId);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
                    } else if ("isCompleted".equals(methodName)) {
                        Logger.w(TAG, "ilc_replay_cache_callback -> isCompleted");
                        new SharedPreferencesUtil(getContext()).putString(ReplayId, JsonUtils.map2jsonStr(parameter));
                        paymentListIntent.putExtra("TaskId", TaskId);
                        paymentListIntent.putExtra("result", methodName);
                        paymentListIntent.putExtra("ReplayId", ReplayId);
                        // LocalPath is read after the preferences write, so if it is missing the
                        // state is already saved but no broadcast is sent.
                        String LocalPath = parameter.get("LocalPath").toString();
                        paymentListIntent.putExtra("LocalPath", LocalPath);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
                    } else if ("isError".equals(methodName)) {
                        Logger.w(TAG, "ilc_replay_cache_callback -> isError");
                        new SharedPreferencesUtil(getContext()).putString(ReplayId, JsonUtils.map2jsonStr(parameter));
                        paymentListIntent.putExtra("TaskId", TaskId);
                        paymentListIntent.putExtra("result", methodName);
                        paymentListIntent.putExtra("ReplayId", ReplayId);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
                    } else if ("isDeleted".equals(methodName)) {
                        Logger.w(TAG, "ilc_replay_cache_callback -> isDeleted");
                        new SharedPreferencesUtil(getContext()).putString(ReplayId, JsonUtils.map2jsonStr(parameter));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if ("ilc_just_load_document_callback".equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction("ilc_just_load_document_callback");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }

            if ("ilc_join_channel_callback".equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction("ilc_join_channel_callback");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }


            if ("ilc_leave_channel".equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction("ilc_leave_channel");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }

            if ("ilc_touch_view".equals(eventName)) {
                Intent paymentListIntent = new Intent();
                paymentListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentListIntent.setAction("ilc_touch_view");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(paymentListIntent);
            }

            return super.receiveEvent(context, eventName, parameter);
        }
    }

    @Override
    public void logOutEvent(MapScriptable parameter) {
        super.logOutEvent(parameter);
        Logger.w(TAG, "loginEvent");
        // bidSet may be null, so it is cleared only when it is present; the name cache is
        // destroyed on every logout.
        if (LiveRemindViewProvider.bidSet != null) {
            LiveRemindViewProvider.bidSet.clear();
        }
        NameCache.instance.destroy();
    }

    @Override
    public void onDestroy() {
        Logger.w(TAG, "onDestroy");
        // The kit exists only if getVideoLivePlayKit was called at some point; a
        // BaseVideoLiveError from releasing it is printed and the teardown continues.
        if (null != videoLivePlayKitImp) {
            try {
                videoLivePlayKitImp.destory(null);
            } catch (BaseVideoLiveError baseVideoLiveError) {
                baseVideoLiveError.printStackTrace();
            }
        }

        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            _IMManager.instance.stopIM();
        }

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null pageUri is logged and ignored here, and getPage does the same but returns null.
        if (pageUri == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "goPage pageUri is null");
            return;
        }
        Logger.w(TAG, pageUri.getPageUrl());
        CompPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "getPage pageUri is null");
            return null;
        }
        String pageName = pageUri.getPageName();
        Logger.w(TAG, "get page:" + pageName);
        return CompPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // A null pageUri is ignored without any log, and the callback is never invoked.
        if (pageUri != null) {
            String pageName = pageUri.getPageName();
            Logger.w(TAG, "goPageForResult:" + pageName);
            CompPageFactory.getInstance().goPageForResult(pageUri, callBackListener);
        }
    }

    public static void notifyClickPersonName(Context context, String uid) {
        MapScriptable<String, Object> map = new MapScriptable<>();
        // The uid string is parsed as a long, so "12345" is sent as 12345L; a non-numeric uid
        // throws NumberFormatException back to the caller.
        map.put("uid", Long.parseLong(uid));
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_CLICK_PERSON_NAME, map);
    }

    @Override
    public void onNetWorkChange(MapScriptable parmas) {
        super.onNetWorkChange(parmas);

    }

    /**
     * return 全局唯一的 VideoLivePlayKit, 在无Afcomponent处可以调用
     */
    public static VideoLivePlayKit getVideoLivePlayKit(Context context) {
        // The first call creates the kit and pre-initialises it with the caller's context; later
        // calls return the same instance whatever context they pass.
        if (videoLivePlayKitImp == null) {
            videoLivePlayKitImp = new VideoLivePlayKitImp();
            videoLivePlayKitImp.preInitKit(context);
        }
        return videoLivePlayKitImp;
    }

    /**
     * Registers the event for this component's id and logs the registration with its sync flag.
     */
    private void registerEvent(String eventName, boolean isSync) {
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), eventName, getId(), eventName, isSync);
        Logger.w(TAG, "registerEvent:" + eventName + ",isSync:" + isSync);
    }

}
