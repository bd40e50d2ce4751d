/*
 * Acts as the app-factory entry point for a learning module. It prepares shared context and
 * channels, resolves server base URLs and a search-button flag into static Config fields, and
 * exposes a ready signal for lazy start-up. Page requests go first to fixed page names, then to
 * each helper from ChannelFactory, then to the old-version helper. Received events are resolved to
 * a name, handled locally, fanned out to the old helper and every channel, and some are reposted
 * on EventBus. Badge calls go to channels implementing IELBadget. onInit must store the instance
 * in sMutualComponent before init() runs.
 */
package com.nd.sdp.android.module.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELBadget;
import com.nd.sdp.android.module.mutual.common.MutualChannel;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.manager.api.IPlatform;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.AppLazyUtil;
import com.nd.sdp.android.module.mutual.view.base.webview.EleWebviewActivity;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.sdp.android.module.mutual.view.study.EleStudyMainFragment;
import com.nd.sdp.android.module.mutual.view.test.ElWebTestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Badge support required by IBadget comes wholly from channel helpers; this class keeps no badge
 * state of its own.
 */
public class MutualComponent extends ComponentBase implements IBadget {
    private static final String TAG = "MutualComponent";
    public static final String URI = "cmp://com.nd.hy.elearning/";

    /**
     * goPage opens EleStudyActivity for both "main" and "forcestudy"; getPage also maps "test" and
     * "mainFragment", which goPage does not know and passes on to the channels.
     */
    public static final String MUTUAL_COMPONENT_ELEARNING = "main";     //课程学习中心
    public static final String MUTUAL_COMPONENT_ELEARNING_FRAGMENT = "mainFragment";    //课程学习中心Fragment
    public static final String MUTUAL_COMPONENT_COMPULSORY_STUDY = "forcestudy";    //义务制
    public static final String MUTUAL_COMPONENT_WEBVIEW = "webview";
    public static final String MUTUAL_COMPONENT_TEST = "test";

    public static final String MY_STUDY_TYPE_SEARCH = "type=search";
    public static final String MY_STUDY_TYPE_QUESTION = "type=myqa";
    public static final String MY_STUDY_TYPE_DOWNLOAD = "type=download";

    /**
     * Set to the instance in onInit; the static set-up reads its id and properties, so init() and
     * mutualonInit() need onInit to have run first.
     */
    private static ComponentBase sMutualComponent = null;
    /**
     * Read and written only inside the synchronized init(), which makes the guarded set-up run
     * once per process; mutualonInit() itself does not check it.
     */
    private static boolean sHasInit = false;

    public static final String USER_ROLE_CHANGE = "USERINFO_ROLE_SWITCH_EVENT";

    /**
     * getPage puts this key with the value "activity" into the page parameters whenever it is
     * absent or empty, and keeps any existing non-empty value.
     */
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String PAGE_TYPE_VALUE_ACTIVITY = "activity";

    /**
     * Both names are registered as events in afterInit on the old app factory and are acted on in
     * handleMutualReceive.
     */
    private static final String UC_LOGIN_SUCCESS = "uc_on_login_success";
    private static final String UC_LOGOUT_SUCCESS = "uc_on_logout";
    public static final String SEPARATOR = "?";
    /**
     * receiveEvent reads "biz_code" from this event's parameters and acts only on the role-switch
     * code.
     */
    public static final String EVENT_APP_UPDATE_DATA = "EVENT_APP_UPDATE_DATA";

    /**
     * Its "appKey" parameter is reposted as a sticky EventBus event only when non-empty.
     */
    public static final String NOTIFY_APP_KEY_CHANGE = "notifyAppKeyChange";
    public static final String CLOSE_MY_INTEREST_FRAGMENT = "onEleRnCloseInterest";

    public static final String SEND_SUBSCRIBE_EVENT_UPDATE_DOT = "ele_subscription_state";              // 订阅发送总通道
    /**
     * handleMutualReceive reads a boolean under RECEIVE_SUBSCRIBE_KEY_STATE from this event and
     * reposts it as EVENT_NAME_SUBSCRIBE_UPDATE_DOT, using false when the key is missing.
     */
    public static final String RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT = "ele_subscription_state_callback";  // 订阅接收总通道
    public static final String RECEIVE_SUBSCRIBE_KEY_STATE = "state";
    public static final String EVENT_NAME_SUBSCRIBE_UPDATE_DOT = "EVENT_NAME_SUBSCRIBE_UPDATE_DOT";
    /**
     * Fallback hosts used by setPlatfrom, one per configured service, whenever the configured host
     * is null or empty.
     */
    private static final String DEFAULT_BASEURL = "https://elearning-gateway.example";
    private static final String DEFAULT_OLDBASEURL = "https://api.example";
    private static final String DEFAULT_TAGBASEURL = "https://tag.example";
    private static final String DEFAULT_RECOMMENDBASEURL = "https://recommend.example";
    private static final String DEFAULT_AUXO_RECOMMEND_GATEWAY_BASEURL = "https://recommend-gateway.example";
    private static final String DEFAULT_COMMUNITY_BASE_URL = "https://community-gateway.example";

    /**
     * Both events are reposted as sticky EventBus events carrying the received parameter map
     * unchanged.
     */
    public static final String EVENT_CHANNEL_LOAD = "CHANNEL_LOAD";
    public static final String EVENT_CHANNEL_MINI_LOAD = "CHANNEL_MINI_LOAD";

    @Override
    public void onInit() {
        // The shared context is set and flagged ready before channels and the static set-up run,
        // and mutualonInit reads it back through AppContextUtil.getContext().
        AppContextUtil.init(AppContextUtils.getContext());
        AppContextUtil.setIsReady(true);
        // Must precede init(), because mutualonInit, setPlatfrom and setSearchBtnStatus all use
        // sMutualComponent.
        sMutualComponent = this;
        //初始化Channel
        MutualChannel.initChannels(AppContextUtils.getContext());
        init();
        initLazy();
    }

    /**
     * Hands LazyInitManager, under the key "mutual", the observable from ready(), which emits a
     * single true.
     */
    private void initLazy() {
        Observable<Boolean> ready = MutualComponent.ready();
        LazyInitManager.putReadyObservable("mutual",ready);
    }

    /**
     * The flag is set only after mutualonInit returns, so if that throws the flag stays false and
     * a later call repeats the whole set-up; synchronized keeps two threads from running it at
     * once.
     */
    public static synchronized void init() {
        if (!sHasInit) {
            mutualonInit();
            sHasInit = true;
        }
    }

    /**
     * Resolves six service hosts from component configuration by section and key, replaces each
     * null or empty result with its default, then installs all six together. For example, if
     * "elearning2"/"gateway" yields "", getBaseUrl() later returns DEFAULT_BASEURL while the other
     * five keep their configured values.
     */
    private static void setPlatfrom() {
        String componentId = sMutualComponent.getId();
        String baseUrl = EleConfigPropertyUtils.getServerHost(componentId, "elearning2", "gateway");
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = DEFAULT_BASEURL;
        }

        String oldBaseUrl = EleConfigPropertyUtils.getServerHost(componentId, "elearning2", "net");
        if(TextUtils.isEmpty(oldBaseUrl)){
            oldBaseUrl = DEFAULT_OLDBASEURL;
        }

        String tagBaseUrl = EleConfigPropertyUtils.getServerHost(componentId, "e_rn_tag", "host");
        if(TextUtils.isEmpty(tagBaseUrl)){
            tagBaseUrl = DEFAULT_TAGBASEURL;
        }

        String recommendBaseUrl = EleConfigPropertyUtils.getServerHost(componentId, "erec_course", "host");
        if(TextUtils.isEmpty(recommendBaseUrl)){
            recommendBaseUrl = DEFAULT_RECOMMENDBASEURL;
        }

        String auxoErecommendBaseUrl = EleConfigPropertyUtils.getServerHost(componentId, "erecommend_gateway", "host");
        if(TextUtils.isEmpty(auxoErecommendBaseUrl)){
            auxoErecommendBaseUrl = DEFAULT_AUXO_RECOMMEND_GATEWAY_BASEURL;
        }

        String communityBaseUrl = EleConfigPropertyUtils.getServerHost(componentId, "community", "gateway");
        if(TextUtils.isEmpty(communityBaseUrl)){
            communityBaseUrl = DEFAULT_COMMUNITY_BASE_URL;
        }

        initPlatform(baseUrl, oldBaseUrl, tagBaseUrl, recommendBaseUrl, auxoErecommendBaseUrl, communityBaseUrl);

    }

    /**
     * Replaces Config.PLATFORM with an object whose getters return the captured arguments; the
     * values are fixed at call time, so changed configuration takes effect only when this runs
     * again.
     */
    private static void initPlatform(final String baseUrl, final String getOldBaseUrl,final String tagBaseUrl, final String recommendBaseUrl, final String erecommendBaseUrl, final String communityBaseUrl) {
        Config.PLATFORM = new IPlatform() {
            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public String getOldBaseUrl() {
                return getOldBaseUrl;
            }

            @Override
            public String getTagBaseUrl() {
                return tagBaseUrl;
            }

            @Override
            public String getRecommendBaseUrl() {
                return recommendBaseUrl;
            }

            @Override
            public String getErecommendBaseUrl() {
                return erecommendBaseUrl;
            }

            @Override
            public String getCommunityBaseUrl() {
                return communityBaseUrl;
            }
        };
    }

    /**
     * 老版本Channel的初始化放在这里进行
     */
    public static void mutualonInit() {
        // The old-version helper may be absent; then its channel init is skipped and only the
        // config, host and search-flag set-up runs.
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (oldElearningIChannelHelper != null) {
            oldElearningIChannelHelper.onInitChannel(AppContextUtil.getContext(), sMutualComponent);
        }
        ElearningConfigs.init(sMutualComponent);
        setPlatfrom();
        setSearchBtnStatus();
    }

    /**
     * defer builds the one-element stream per subscriber; subscription happens on the io
     * scheduler, and the true value and completion are delivered on the Android main thread.
     */
    public static Observable<Boolean> ready(){
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void setSearchBtnStatus() {
        // Defaults to true, so the search button is shown unless "elearning_search" is configured
        // false.
        Config.sShowSearchBtn = sMutualComponent.getPropertyBoo("elearning_search", true);
    }

    @Override
    public void afterInit() {
        super.afterInit();

        Log.i(TAG, "afterInit");

        ElearningConfigs.init(this);
        // Explicit registration happens only on the old app factory; on the newer one receiveEvent
        // takes the event name from the SmcContext instead of the method argument.
        if (AppLazyUtil.isOldVersionAppFac()) {
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), UC_LOGIN_SUCCESS, getId(), UC_LOGIN_SUCCESS, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), UC_LOGOUT_SUCCESS, getId(), UC_LOGOUT_SUCCESS, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), "mutual_location", getId(), "mutual_location", true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT, getId(), RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT, true);
            AppFactory.instance().registerEvent(AppContextUtil.getContext(), CLOSE_MY_INTEREST_FRAGMENT, getId(), CLOSE_MY_INTEREST_FRAGMENT, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_APP_UPDATE_DATA, getId(), EVENT_APP_UPDATE_DATA, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), USER_ROLE_CHANGE, getId(), USER_ROLE_CHANGE, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), NOTIFY_APP_KEY_CHANGE, getId(), NOTIFY_APP_KEY_CHANGE, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_CHANNEL_LOAD, getId(), EVENT_CHANNEL_LOAD, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_CHANNEL_MINI_LOAD, getId(), EVENT_CHANNEL_MINI_LOAD, true);

        }

        String appKey = ElearningConfigs.getAppKey();

        Log.i(TAG, "sAppKey=" + appKey);

        //调用Channel核心模块中的afterInit
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        // The old helper's afterInitChannel runs only after the component's own config set-up and
        // event registration; an absent helper is skipped.
        if (oldElearningIChannelHelper != null) {
            oldElearningIChannelHelper.afterInitChannel(AppContextUtil.getContext(), this);
        }

    }

    @Override
    public void onDestroy() {
        // Only the old-version helper is told of destruction; the channel helpers from
        // getChannelMap receive no call here.
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (oldElearningIChannelHelper != null) {
            oldElearningIChannelHelper.onDestroyChannel();
        }
    }

    /**
     * Routes in three tiers: the study and webview pages start activities directly; any other page
     * is offered to each channel helper in the map's iteration order until one returns true; if
     * none does, or the map is null, the old-version helper gets it. A channel that throws is
     * logged and the next one is tried.
     */
    @Override
    public void goPage(Context aContext, PageUri aPageUri) {

        String pageName = aPageUri.getPageName();
        //学习中心
        if (pageName.equals(MUTUAL_COMPONENT_ELEARNING) ||
                pageName.equals(MUTUAL_COMPONENT_COMPULSORY_STUDY)) {
            Intent intent = new Intent(aContext, EleStudyActivity.class);
            // Both "main" and "forcestudy" record MUTUAL_COMPONENT_COMPULSORY_STUDY as the page
            // type here.
            Config.sPageType =  MUTUAL_COMPONENT_COMPULSORY_STUDY;
            intent.putExtra("is_show_back", true);
            intent.putExtra("channelRole", getParamChannelRole(aPageUri.getParam()));
            //指定tab
            String tab = aPageUri.getParamHaveURLDecoder("tab");
            // The tab extra is added only when the decoded "tab" value is non-empty, so the
            // activity sees no extra rather than an empty string.
            if (!TextUtils.isEmpty(tab)) {
                intent.putExtra("tab", tab);
            }

            aContext.startActivity(intent);
        }
        //webview
        else if (pageName.equals(MUTUAL_COMPONENT_WEBVIEW)) {
            Intent intent = new Intent(aContext, EleWebviewActivity.class);

            Config.sPageType = MUTUAL_COMPONENT_WEBVIEW;
            String uri = aPageUri.getParamHaveURLDecoder("load_url");
            String title = aPageUri.getParamHaveURLDecoder("title");

            Bundle bundle = new Bundle();
            // URL and title are URL-decoded from the page parameters and passed as Serializable
            // extras under the same names.
            bundle.putSerializable("load_url", uri);
            bundle.putSerializable("title", title);
            intent.putExtras(bundle);

            aContext.startActivity(intent);
        }
        else {

            // 如果是下面的页面，添加参数
            if (aPageUri.getPageUrl().startsWith("cmp://com.nd.hy.elearning/emylearn?type=")) {
                aPageUri.getParam().put("policy", "mutual");
            }

            //从新的Channel跳转
            Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
            if (channelHelperMap != null) {

                for (IChannelHelper channelHelper : channelHelperMap.values()) {
                    if (channelHelper != null) {
                        try {
                            // A true return ends routing, so later channels and the old helper
                            // never see the page.
                            if (channelHelper.goPage(aContext, aPageUri)) {
                                //true表示已经跳转，直接返回
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }


            //调用老版本Channel的接口
            OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
            if (oldElearningIChannelHelper != null) {
                // Reached only when no channel returned true; this call is not wrapped in try, so
                // its exceptions reach the caller.
                oldElearningIChannelHelper.goPage(aContext, aPageUri);
            }
        }
    }

    /**
     * 读取channelRole参数，仅为"false"时返回false
     */
    private boolean getParamChannelRole(Map<String, String> params) {
        // Null params or a missing key keep the default true; the match ignores case, so "FALSE"
        // gives false while "no" gives true.
        String role = null;
        boolean hasChannelRole = true;
        if (params != null) {
            role = params.get("channelRole");
            hasChannelRole = "false".equalsIgnoreCase(role) ? false : true;
        }
        Logger.i(TAG,"getParamChannelRole()--> hasChannelRole=" + hasChannelRole);
        return hasChannelRole;
    }

    @Override
    public void goPageForResult(PageUri aPageUri, ICallBackListener l) {
    }

    /**
     * On the newer app factory the method argument is replaced by the event name from the context.
     * The resolved name then goes, in order, to handleMutualReceive, the old helper, each channel
     * helper with exceptions logged per channel, the EventBus translations below, and finally the
     * base class.
     */
    @Override
    public MapScriptable receiveEvent(SmcContext context, String method, MapScriptable param) {
        String methodName = method;
        if (!AppLazyUtil.isOldVersionAppFac()) {
            methodName = AppLazyUtil.getEventName(context);
        }
        Log.i("MutualComponent", "receiveEvent,method=" + methodName);
        handleMutualReceive(methodName, param);

        //调用老版本Channel的接口
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (oldElearningIChannelHelper != null) {
            oldElearningIChannelHelper.dispatchChannelEvent(getContext(), methodName, param);
        }

        //调用新的通用MutualChannel的接口
        Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
        if (channelHelperMap != null) {

            for (IChannelHelper channelHelper : channelHelperMap.values()) {
                if (channelHelper != null) {
                    try {
                        channelHelper.dispatchChannelEvent(getContext(), methodName, param);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (CLOSE_MY_INTEREST_FRAGMENT.equalsIgnoreCase(methodName)) {
            EventBus.postEvent("ele_mf_close_my_interest_fragment");
        } else if (EVENT_APP_UPDATE_DATA.equalsIgnoreCase(methodName)) {
            //用户角色切换后的通知
            String bizCode = (String) param.get("biz_code");
            Log.i(TAG, "bizCode:" + bizCode);
            if ("USERINFO_ROLE_SWITCH_EVENT".equals(bizCode)) {
                String aRole = (String) param.get("value");
                // 保存用户切换后的角色
                ElearningConfigs.saveRole(aRole);
                Log.i(TAG, "role switching");
                // 用户切换角色
                EventBus.clearStickyEvents("ele_mf_user_change_role");
                EventBus.postEventSticky("ele_mf_user_change_role");
            }

        } else if (NOTIFY_APP_KEY_CHANGE.equalsIgnoreCase(methodName)) {
            // Starts empty so a null parameter map falls through to the error log instead of a
            // post.
            String appKey = "";
            if (param != null) {
                appKey = (String) param.get("appKey");
            }

            if (TextUtils.isEmpty(appKey)) {
                Log.e(TAG, "NOTIFY_APP_KEY_CHANGE: appKey is null");
            } else {
                EventBus.postEventSticky("ele_mf_app_key_change", appKey);
            }
        } else if (EVENT_CHANNEL_LOAD.equalsIgnoreCase(methodName)) {
            EventBus.postEventSticky("ele_mf_channel_load", param);

        } else if (EVENT_CHANNEL_MINI_LOAD.equalsIgnoreCase(methodName)) {
            EventBus.postEventSticky("ele_mf_channel_mini_load", param);
        }

        return super.receiveEvent(context, methodName, param);
    }

    /**
     * Handles component-level events before the old helper or any channel sees them; names compare
     * case-insensitively and unknown names do nothing.
     */
    private void handleMutualReceive(String methodName, MapScriptable param) {
        if (UC_LOGOUT_SUCCESS.equalsIgnoreCase(methodName)) {
            // A missing "success" entry does not log out; only the literal string
            // "true" logs the user out.
            if (param != null && TextUtils.equals(String.valueOf(param.get("success")), "true")) {
                ElearningConfigs.logout();
            }

        } else if ("ele_config".equalsIgnoreCase(methodName)) {
            // "ele_config" only logs the key it carries; the empty default is logged when the key
            // is absent.
            String bundleId = "";
            if (param != null && param.containsKey("e_cnf_key")) {
                bundleId = (String) param.get("e_cnf_key");
            }
            Log.i(TAG, "key=" + bundleId);
        } else if ("mutual_location".equalsIgnoreCase(methodName)) {
            if (param != null && param.containsKey("e-mutual-item-key")) {
                String jsonStr = (String) param.get("e-mutual-item-key");
                // The JSON string is posted as-is as a sticky event, without parsing.
                EventBus.postEventSticky("mutualLocation", jsonStr);
            }
        } else if (UC_LOGIN_SUCCESS.equalsIgnoreCase(methodName)) {
            // getSrcKey works asynchronously, so mfRequestChannelType is posted before the source
            // key has been parsed into Config.
            getSrcKey();
            EventBus.postEventSticky("mfRequestChannelType", new Object());
        } else if (RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT.equalsIgnoreCase(methodName)) {
            boolean isSubscrible = false;
            if (param != null && param.containsKey(RECEIVE_SUBSCRIBE_KEY_STATE)) {
                // A missing state key leaves false; a present value is unboxed as a boolean.
                isSubscrible = (boolean) param.get(RECEIVE_SUBSCRIBE_KEY_STATE);
            }
            EventBus.postEvent(EVENT_NAME_SUBSCRIBE_UPDATE_DOT, isSubscrible);
        }

    }

    /**
     * Reads the synchronous source key on an io thread and parses it on the main thread as
     * "projectId:clientId:appKey" into Config. Example: "12:34:abc" sets sProjectId 12, sClientId
     * 34 and sAppKey "abc"; "12::abc" gives sClientId 0 because an empty part maps to 0.
     */
    private void getSrcKey() {
        // 获取用户key
        Observable<String> observable = Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(ElearningConfigs.getSyncSrcKey());
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Posted on both completion and error, so the login-success notice goes
                        // out whether or not the key was read.
                        EventBus.postEventSticky("mfAucUserLoginSuccess", new Object());
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.postEventSticky("mfAucUserLoginSuccess", new Object());
                    }

                    @Override
                    public void onNext(String srcKey) {
                        // Empty keys and "::" leave the Config fields unchanged.
                        if (TextUtils.isEmpty(srcKey) || "::".equals(srcKey)) {
                            return;
                        }
                        final String[] ids = srcKey.split(":");
                        // String.split drops trailing empty parts, so "12:34:" yields two parts
                        // and is skipped like any key with fewer than three.
                        if (ids == null || ids.length < 3) {
                            return;
                        }
                        Config.sProjectId = TextUtils.isEmpty(ids[0]) ? 0 : Long
                                .valueOf(ids[0]);
                        Config.sClientId = TextUtils.isEmpty(ids[1]) ? 0 : Long
                                .valueOf(ids[1]);
                        Config.sAppKey = ids[2];
                    }

                });
    }

    /**
     * Fixed names map to activity or fragment classes without consulting channels; any other name
     * goes to each channel helper until one returns a non-null wrapper, and the method returns
     * null when none does.
     */
    @Override
    public PageWrapper getPage(Context aContext, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        // The page-type default is written into pageUri itself, installing a new map when it has
        // none, so the chosen page and the channel calls see "activity" unless a value was given.
        if (pageUri.getParam() == null) {
            Map<String, String> pageParams = new HashMap<>();
            pageParams.put(PAGE_TYPE_KEY, PAGE_TYPE_VALUE_ACTIVITY);
            pageUri.setParam(pageParams);
        } else {
            if (TextUtils.isEmpty(pageUri.getParam().get(PAGE_TYPE_KEY))) {
                pageUri.getParam().put(PAGE_TYPE_KEY, PAGE_TYPE_VALUE_ACTIVITY);
            }
        }

        PageWrapper wrapper = null;
        if (MUTUAL_COMPONENT_ELEARNING.equals(pageName)) {
            Config.sPageType =  MUTUAL_COMPONENT_ELEARNING;
            wrapper = new PageWrapper(EleStudyActivity.class.getName(), pageUri);
        } else if (MUTUAL_COMPONENT_COMPULSORY_STUDY.equals(pageName)) {
            Config.sPageType =  MUTUAL_COMPONENT_COMPULSORY_STUDY;
            // forcestudy also refreshes sCurrentProduct from the "ele_product_enum" component
            // value, "" when unset.
            AppFactoryConfWrapper.sCurrentProduct = AppFactoryConfWrapper.readComponentConfigValue("ele_product_enum", "");
            wrapper = new PageWrapper(EleStudyActivity.class.getName(), pageUri);
        } else if (MUTUAL_COMPONENT_TEST.equals(pageName)) {
            Config.sPageType = MUTUAL_COMPONENT_TEST;
            wrapper = new PageWrapper(ElWebTestActivity.class.getName(), pageUri);
        } else if (MUTUAL_COMPONENT_ELEARNING_FRAGMENT.equals(pageName)) {
            // The fragment page leaves Config.sPageType as it was.
            wrapper = new PageWrapper(EleStudyMainFragment.class.getName(), pageUri);
        }
        //New
        else {
            Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
            if (channelHelperMap != null) {
                for (IChannelHelper channelHelper : channelHelperMap.values()) {
                    if (channelHelper != null) {
                        try {
                            PageWrapper pageWrapper = channelHelper.getPage(aContext, pageUri);
                            if (pageWrapper != null) {
                                // A channel that produces a page makes this method return that
                                // channel's wrapper.
                                return pageWrapper; //已经获得页面，直接返回
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return wrapper;
    }

    /**
     * Returns the status from the first IELBadget channel, in map order, that gives non-null;
     * returns null if none does, if the map is null, or if no channel implements IELBadget.
     * Channel exceptions are not caught here.
     */
    @Override
    public BadgetStatus queryBadget(String cmp) {
        //调用新的Channel的接口
        Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
        if (channelHelperMap != null) {
            for (IChannelHelper channelHelper : channelHelperMap.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget ielBadget = (IELBadget) channelHelper;
                    if (ielBadget.queryBadget(cmp) != null) {
                        return ielBadget.queryBadget(cmp);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Registers the listener with every IELBadget channel, not only with the one that answers
     * queryBadget.
     */
    @Override
    public void registerBadgetChange(String pageName, IBadgetChangeListener listener) {
        //调用新的Channel的接口
        Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
        if (channelHelperMap != null) {
            for (IChannelHelper channelHelper : channelHelperMap.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget ielBadget = (IELBadget) channelHelper;
                    ielBadget.registerBadgetChange(pageName, listener);
                }
            }
        }
    }

    /**
     * Removes the listener from every IELBadget channel, mirroring registerBadgetChange; pass the
     * same pageName and listener to undo a registration.
     */
    @Override
    public void unRegisterBadgetChange(String pageName, IBadgetChangeListener listener) {
        //调用新的Channel的接口
        Map<String, IChannelHelper> channelHelperMap = ChannelFactory.getChannelMap();
        if (channelHelperMap != null) {
            for (IChannelHelper channelHelper : channelHelperMap.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget ielBadget = (IELBadget) channelHelper;
                    ielBadget.unRegisterBadgetChange(pageName, listener);
                }
            }
        }
    }
}
