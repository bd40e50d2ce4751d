/*
 * Wires the enroll component into the app-factory host. onInit resolves three service hosts from
 * component config, falling back to fixed defaults, and builds the data component once; afterInit
 * registers fifteen host events once. receiveEvent then routes each event one of three ways: to
 * builders that return a fragment inside a MapScriptable, to helpers that place a fragment into a
 * caller's container, or to helpers that repost the payload on the internal EventBus as an
 * EnrollTargetDate. goPage and getPage map PageUri page names to activity launches or a page
 * wrapper, and the remaining statics build Intents for the enroll and enrollment screens. Shared
 * state is the two init flags, checked inside synchronized methods, and the voucher H5 host string
 * written by onInit.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.EnrollRequestInterceptor;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.activity.EnrollActivity;
import com.nd.hy.android.enroll.activity.EnrollTestActivity;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.activity.EnrollmentsActivity;
import com.nd.hy.android.enroll.activity.EnrollmentsVoucherActivity;
import com.nd.hy.android.enroll.client.EnrollPlatform;
import com.nd.hy.android.enroll.depend.DaggerEnrollDataComponent;
import com.nd.hy.android.enroll.depend.EnrollDataManagerComponent;
import com.nd.hy.android.enroll.depend.EnrollDataModule;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.fragment.EnrollBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollInfoFragment;
import com.nd.hy.android.enroll.fragment.EnrollInfoNewFragment;
import com.nd.hy.android.enroll.fragment.EnrollNewWholeBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollWholeBtnFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class EnrollLaunchUtil {
    /**
     * Log tag used when goVoucher or goVoucherUserInfo fails to parse a user id.
     */
    private static final String TAG = "EnrollLaunchUtil";
    // ==================默认地址================

    private static final String DEFAULT_API_HOST = "http://registration-service.example";
    /**
     * These three defaults are used by onInit only when the matching config entry under the
     * "eenroll" channel comes back empty.
     */
    private static final String DEFAULT_GATEWAY_HOST = "http://registration-portal.example";
    private static final String DEFAULT_STATISTIC_HOST = "https://metrics-collector.example";

    // ================来自manifest的组件传入的参数==================
    public static final String VALUE_ENROLL_COMPONENT_ID = "com.nd.sdp.component.elearn-enroll";
    //值：key:eenroll,value多为enroll
    public static final String KEY_E_ENROLL_CHANNEL_NAME = "eenroll";

    //值：key:api,value为ip地址
    public static final String KEY_E_ENROLL_BASE_API = "api";

    //值：key:gateway,value为ip地址
    public static final String KEY_E_ENROLL_BASE_GATEWAY = "gateway";
    //流统计地址
    public static final String KEY_E_ENROLL_STATISTIC = "statistic";

    //值：key:voucher_h5_host,value为ip地址
    public static final String KEY_E_ENROLL_VOUCHER_H5 = "voucher_h5_host";
    //==================入参的key常量=================
    //入参的key：组件id
    public static final String KEY_SOURCE_COMPONENT_ID = "source_component_id";

    /** 当数据重置,应用被回收时用来还原数据的标识. */
    @Restore
    private static boolean isOninit;
    /**
     * Set by afterInit after registerEvent returns, so event registration runs at most once while
     * the flag stays true.
     */
    @Restore
    private static boolean isAfterInit;

    //======================event参数传递的名字常量============

    public static final String EVENT_NAME_REFRESH_TARGET_VIEW = "EVENT_NAME_REFRESH_TARGET_VIEW"; //刷新报名入口
    public static final String EVENT_NAME_REFRESH_VIEW = "EVENT_NAME_REFRESH_VIEW"; //刷新界面
    public static final String EVENT_NAME_CHECK_ENROLL_STATUS = "EVENT_NAME_CHECK_ENROLL_STATUS"; //检查报名状态
    public static final String EVENT_NAME_PAY_REQUEST_SUCCESS = "EVENT_NAME_PAY_REQUEST_SUCCESS"; //支付请求成功
    public static final String EVENT_NAME_PAY_REQUEST_FAIL = "EVENT_NAME_PAY_REQUEST_FAIL"; //支付失败


    //=====================Event得name字段==================
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";
    public static final String ELENROLL_ADD_ENROLL_SIMPLE = "ELENROLL_ADD_ENROLL_SIMPLE";
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";
    public static final String ELENROLL_GET_ENROLL_ENTRANCE_INFOS = "ELENROLL_GET_ENROLL_ENTRANCE_INFOS";
    public static final String ELENROLL_GET_ENROLL_BTN = "ELENROLL_GET_ENROLL_BTN";


    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH"; //刷新接口
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";     //状态变化
    //=====================Event参数的key===================

    public static final String KEY_ELENROLL_UNIT_IDS = "KEY_ELENROLL_UNIT_IDS";
    /**
     * Key of the result map returned for ELENROLL_GET_ENROLL_ENTRANCE_INFOS; its value maps unit
     * id to a per-unit map holding the two status keys below.
     */
    public static final String KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT = "KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT";
    public static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";
    public static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";


    /**
     * Most event payloads must carry this and the target hash code below. The hash code is read
     * with an int cast, so a missing entry fails at unboxing.
     */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";          //都需要
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";  //都需要
    /**
     * The value under this key must be a FragmentActivity, and the value under the container id
     * key below must be the view id its fragment manager replaces into.
     */
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER"; //挂载容器activity
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID"; //挂载在哪个view上
    /**
     * Fragment-returning events put the newly built fragment under this key in the MapScriptable
     * they return.
     */
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT"; //返回fragment
    /**
     * Optional boolean; when absent, receiveAddSimple and receiveRefresh treat the target as not
     * cadet.
     */
    public static final String KEY_IS_CADET = "KEY_IS_CADET";
    public static final String KEY_ELENROLL_ENROLL_FAIL_MESSAGE  = "KEY_ELENROLL_ENROLL_FAIL_MESSAGE";
    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";

    public static final String ELENROLL_REQUESTING = "ELENROLL_REQUESTING";
    public static final String ELENROLL_BEFORE_PAY_ENROLL_STATUS = "ELENROLL_BEFORE_PAY_ENROLL_STATUS";
    public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";
    public static final String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";


    /**
     * These result keys are declared here for callers of the component; the dispatch code in this
     * class does not read them.
     */
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";
    public static final String KEY_ELENROLL_IS_SHOW_BUY_BTN = "KEY_ELENROLL_IS_SHOW_BUY_BTN";
    public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";
    public static final String KEY_ELENROLL_NEED_PAY = "KEY_ELENROLL_NEED_PAY";
    public static final String KEY_ELENROLL_IS_ENROLL_SUCCESS = "KEY_ELENROLL_IS_ENROLL_SUCCESS";


    public static final String EL_EVENT_REQUEST_SKU_SUCCESS = "EL_EVENT_REQUEST_SKU_SUCCESS";
    public static final String EL_EVENT_REQUEST_SKU_FAILED = "EL_EVENT_REQUEST_SKU_FAILED";

    /**
     * Pay events use these EL_PAY_* keys in place of the KEY_ELENROLL_* keys, so their payloads
     * are read with different names.
     */
    public static final String EL_PAY_SKU_UNIT_ID = "EL_PAY_SKU_UNIT_ID";  //都需要
    public static final String EL_PAY_KEY_TARGET_HASHCODE = "EL_PAY_KEY_TARGET_HASHCODE";
    public static final String EL_PAY_KEY_TYPE = "EL_PAY_TYPE";   // "order" 支付呢 "enroll" 检查报名状态


    public static final String EL_PAY_EVENT_CHECK_ENROLL_STATUS = "EL_PAY_EVENT_CHECK_ENROLL_STATUS";


    /**
     * 支付中心结果event
     */
    public static final String PAYCT_ENENT_PAY_RESULT = "payct_event_pay_result";


    /**
     * Page names accepted by goPage; PAGE_NAME_TEST is served by getPage instead.
     */
    public static final String PAGE_NAME_ENROLL = "enroll";
    public static final String PAGE_NAME_ENROLL_INFO = "enrollinfo";
    public static final String PAGE_NAME_VOUCHER = "voucher";
    public static final String PAGE_NAME_VOUCHER_USER_INFO = "voucherUserInfo";

    public static final String PAGE_NAME_SCANNING = "scanning";


    /**
     * 测试用页面
     */
    public static final String PAGE_NAME_TEST = "enrolltest";


    /**
     * Default for the optional "type" payload entry and the "type" URI parameter; 1 selects the
     * appointment variant that fragments and EnrollActivity receive.
     */
    public static final int TYPE_ENROLL = 0;
    public static final int TYPE_APPOINTMENT = 1;


    /**
     * Filled by onInit straight from config with no fallback, unlike the three hosts, so it holds
     * whatever getServerHost returns for voucher_h5_host.
     */
    public static String sVoucherH5Url = "";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only makes the
     * constructor reference ImAppFix.class.
     */
    public EnrollLaunchUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Static and synchronized, so concurrent first calls run one at a time and only the first
     * passes the isOninit check.
     */
    public static synchronized void onInit(Context context, ComponentBase componentBase, boolean isBackTask) {

        if (!isOninit) {

            final String componentBaseId = componentBase.getId();
            // All three hosts, and the voucher host below, are looked up by component id under the
            // same "eenroll" channel, each with its own key.
            final String eApiHost = EleConfigPropertyUtils.getServerHost(componentBaseId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_BASE_API);
            final String eGatewayHost = EleConfigPropertyUtils.getServerHost(componentBaseId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_BASE_GATEWAY);
            final String eStatisticHost = EleConfigPropertyUtils.getServerHost(componentBaseId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_STATISTIC);

            sVoucherH5Url = EleConfigPropertyUtils.getServerHost(componentBaseId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_VOUCHER_H5);

            // An empty configured host falls back to its default. For example, an empty "api"
            // entry makes the platform report DEFAULT_API_HOST from getAPiUrl.
            final String eApiUrl = EnrollStringUtil.isEmpty(eApiHost) ? DEFAULT_API_HOST : eApiHost;
            final String eGatewayUrl = EnrollStringUtil.isEmpty(eGatewayHost) ? DEFAULT_GATEWAY_HOST : eGatewayHost;
            final String eStatisticUrl = EnrollStringUtil.isEmpty(eStatisticHost) ? DEFAULT_STATISTIC_HOST : eStatisticHost;

            // The data component is built here, before ElearningConfigs is initialised from the
            // same component.
            initEnvironment(context, eApiUrl, eGatewayUrl, eStatisticUrl);

            ElearningConfigs.init(componentBase);

            // In multi-project mode the sync app key is fetched as part of init; the returned
            // value is not kept here.
            if (EleConfigPropertyUtils.getInstatce().IsMutilProjectMode()) {
                ElearningConfigs.getSyncAppKey();
            }

            // Set last, so an exception thrown in any step above leaves the flag false and a later
            // call runs the whole setup again.
            isOninit = true;

        }
    }


    /**
     * Wraps the resolved hosts in an anonymous EnrollPlatform and hands it, with a
     * UcUrlConnectionClient and an EnrollRequestInterceptor, to EnrollDataModule. The Dagger-built
     * component is then stored through EnrollDataManagerComponent.Instance.init.
     */
    private static void initEnvironment(Context context, final String eApiHost, final String eGatewayHost, final String eStatisticHost) {
        EnrollPlatform platform = new EnrollPlatform() {
            // The fields copy the final parameters, so the platform always reports the hosts
            // chosen at init time.
            private String apiUrl = eApiHost;
            private String gatewayUrl = eGatewayHost;

            private String statisticUrl = eStatisticHost;

            {
                // Same never-taken branch as in the outer constructor, here in the anonymous
                // class's instance initializer.
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getAPiUrl() {
                return apiUrl;
            }

            @Override
            public String getGatewayUrl() {
                return gatewayUrl;
            }

            @Override
            public String getStatisticUrl() {
                return statisticUrl;
            }
        };
        EnrollDataManagerComponent.Instance.init(DaggerEnrollDataComponent.builder()
                .enrollDataModule(new EnrollDataModule(context, platform,
                        new UcUrlConnectionClient(), new EnrollRequestInterceptor()))
                .build());
    }


    /**
     * android 初始化之后动作
     * @param context
     * @param componentBase
     */
    public static synchronized void afterInit(Context context, ComponentBase componentBase){

        // Guarded like onInit, but by its own flag, so afterInit registers events even if onInit
        // has not run.
        if (!isAfterInit){

            registerEvent(componentBase);
            isAfterInit = true;
        }

    }


    /**
     * android 注册event
     * @param componentBase
     */
    public static void registerEvent(ComponentBase componentBase){
        // Public and unguarded: calling it directly bypasses the isAfterInit check and registers
        // every event again.
        Context context = componentBase.getContext();
        String componentId = componentBase.getId();
        // Each event is registered under this component id with the same string as event name and
        // receiver name. Every one of the fifteen names registered here has a case in
        // receiveEvent.
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_WHOLE, componentId, ELENROLL_ADD_ENROLL_WHOLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_NEW_ENROLL_WHOLE, componentId, ELENROLL_GET_NEW_ENROLL_WHOLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_SIMPLE, componentId, ELENROLL_ADD_ENROLL_SIMPLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_INFO, componentId, ELENROLL_ADD_ENROLL_INFO, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_INFO_NEW, componentId, ELENROLL_ADD_ENROLL_INFO_NEW, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ENROLL_REFRESH, componentId, ELENROLL_ENROLL_REFRESH, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, PAYCT_ENENT_PAY_RESULT, componentId, PAYCT_ENENT_PAY_RESULT, true);

        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_STATE_CHANGE, componentId, ELENROLL_STATE_CHANGE, true);

        AppFactory.instance().getIApfEvent().registerEvent(context, EL_EVENT_REQUEST_SKU_SUCCESS, componentId, EL_EVENT_REQUEST_SKU_SUCCESS, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, EL_EVENT_REQUEST_SKU_FAILED, componentId, EL_EVENT_REQUEST_SKU_FAILED, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, EL_PAY_EVENT_CHECK_ENROLL_STATUS, componentId, EL_PAY_EVENT_CHECK_ENROLL_STATUS, true);

        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_ENROLL_BTN, componentId, ELENROLL_GET_ENROLL_BTN, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, componentId, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, true);
        // These two names have no constant; the same literals must appear in receiveEvent's switch
        // or the event falls through to default.
        AppFactory.instance().getIApfEvent().registerEvent(context, "EVENT_NOTIFY_ENROLL_PAY_RESULT", componentId, "EVENT_NOTIFY_ENROLL_PAY_RESULT", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY", componentId, "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY", true);


    }

    /**
     * event入口
     * @param context
     * @param eventName
     * @param scriptable
     * @return
     *
     */
    public static MapScriptable receiveEvent(Context context, String eventName, MapScriptable scriptable) {
        // Five cases return a MapScriptable (the fragment builders and entrance infos); every
        // other case, and any unknown name, ends with null.
        switch (eventName) {
            case ELENROLL_ADD_ENROLL_WHOLE: {
                receiveAddWole(scriptable);
                break;
            }
            case ELENROLL_ADD_ENROLL_SIMPLE: {
                receiveAddSimple(scriptable);
                break;
            }
            case ELENROLL_ENROLL_REFRESH: {
                receiveRefresh(scriptable);
                break;
            }

            case PAYCT_ENENT_PAY_RESULT: {
                receivePayResult(context, scriptable);
                break;
            }

            case ELENROLL_STATE_CHANGE: {
                // A state change from the host carries no payload here; views are simply told to
                // refresh.
                EventBus.postEvent(EVENT_NAME_REFRESH_VIEW);
                break;
            }

            case EL_EVENT_REQUEST_SKU_SUCCESS: {
                receivePayRequestSuccess(scriptable);
                break;
            }
            case EL_EVENT_REQUEST_SKU_FAILED: {
                receivePayRequestFail(scriptable);
                break;
            }
            case EL_PAY_EVENT_CHECK_ENROLL_STATUS: {
                //检查报名状态
                receiveCheckEnrollStatus(context, scriptable);
                break;
            }

            case ELENROLL_GET_ENROLL_BTN: {
                // Builds the fragment but does not attach it; the caller places the returned
                // fragment itself.
                return receiveGetEnrollBtn(scriptable);
            }

            case ELENROLL_ADD_ENROLL_INFO: {
                return receiveAddEnrollInfo(scriptable);
            }

            case ELENROLL_ADD_ENROLL_INFO_NEW: {
                return receiveAddEnrollInfoNew(scriptable);
            }

            case ELENROLL_GET_NEW_ENROLL_WHOLE: {
                return getNewEnrollWhole(scriptable);
            }
            case ELENROLL_GET_ENROLL_ENTRANCE_INFOS: {
                return getEnrollEntranceInfos(scriptable);
            }

            case "EVENT_NOTIFY_ENROLL_PAY_RESULT": {
                // Unlike PAYCT_ENENT_PAY_RESULT, this pay notification triggers the state change
                // without checking the source component.
                TriggerEventUtil.triggerEnrollStateChange(context);
                break;
            }

            case "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY": {
                receiveCheckEnrollStatusBeforePay(context, scriptable);
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Blocks the calling thread until the entrance-info request finishes. With a null or empty id
     * list, or a request that emits nothing, it returns an empty MapScriptable with no result key.
     */
    private static MapScriptable getEnrollEntranceInfos(MapScriptable scriptable) {
        MapScriptable object = new MapScriptable();
        // Unchecked cast: the payload must hold a List of String ids under KEY_ELENROLL_UNIT_IDS.
        List<String> unitIds = (List<String>) scriptable.get(KEY_ELENROLL_UNIT_IDS);
        if (null != unitIds && !unitIds.isEmpty()) {
            try {
                // In RxJava's blocking API, last() throws NoSuchElementException when the
                // observable completes without emitting, which the catch below absorbs.
                List<EnrollEntranceInfo> entranceInfos = EnrollServiceManager.INSTANCE.getEnrollGateway().getEnrollEntranceInfoList(unitIds).toBlocking().last();
                object.put(KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT, handleEnrollEntranceInfos(entranceInfos));
            } catch (NoSuchElementException ex) {
            }
        }
        return object;
    }

    /**
     *
     * @param entranceInfos
     * @return key:unit_id, value:报名状态信息
     */
    private static Map<String,Map<String,Object>> handleEnrollEntranceInfos(List<EnrollEntranceInfo> entranceInfos){
        // Returns null for a null or empty list, so the result key then maps to null rather than
        // to an empty map.
        if (null != entranceInfos && !entranceInfos.isEmpty()){
            Map<String, Map<String, Object>> hashMap = new HashMap<>();
            Map<String,Object> hashMapItem;
            // Each info becomes its own map, keyed by the unit id from its EnrollVo. Infos without
            // an EnrollVo are skipped, and a repeated unit id keeps the later entry. For example,
            // infos for units A (status 1) and B (status 7) give {A: {text for 1, 1}, B: {text for
            // 7, 7}}.
            for (EnrollEntranceInfo entranceInfo : entranceInfos){
                   EnrollVo enrollVo = entranceInfo.getEnrollVo();
                   hashMapItem = new HashMap<>();
                   if (null != enrollVo){
                       hashMapItem.put(KEY_ELENROLL_ENROLL_STATUS_STRING,getEnrollStatusString(entranceInfo.getStatus()));
                       hashMapItem.put(KEY_ELENROLL_ENROLL_STATUS,entranceInfo.getStatus());
                       hashMap.put(enrollVo.getUnitId(),hashMapItem);
                   }
            }
            return hashMap;
        }

        return null;
    }

    /**
     * Maps the numeric status 0 to 9 to a localised label, and any other value to the
     * unknown-status text. Statuses 0, 1, 2 and 4 format the shared "enroll" word into their
     * template.
     */
    private static String getEnrollStatusString(int status){
        String enrollString = AppContextUtil.getString(R.string.e_enroll_enroll);
        String statusString;
        switch (status) {
            case 0:
                statusString = AppContextUtil.getString(R.string.e_enroll_unlogin,enrollString);
                break;
            case 1:
            // Statuses 1 and 2 share one label.
            case 2:
                statusString = AppContextUtil.getString(R.string.e_enroll_enroll_at_once,enrollString);
                break;
            case 3:
                statusString = AppContextUtil.getString(R.string.e_enroll_will_begin);
                break;
            case 4:
                statusString = AppContextUtil.getString(R.string.e_enroll_finish_enroll,enrollString);
                break;
            case 5:
                statusString = AppContextUtil.getString(R.string.e_enroll_waiting_auditings);
                break;
            case 6:
                statusString = AppContextUtil.getString(R.string.e_enroll_waiting_pay);
                break;
            case 7:
                statusString = AppContextUtil.getString(R.string.e_enroll_quota_is_full);
                break;
            case 8:
                statusString = AppContextUtil.getString(R.string.e_enroll_pending_form);
                break;
            case 9:
                statusString = AppContextUtil.getString(R.string.e_enroll_offline_enroll);
                break;
            default:
                statusString = AppContextUtil.getString(R.string.e_enroll_unknown_status);
                break;
        }
        return statusString;
    }


    /**
     * Like receiveGetEnrollBtn, but builds an EnrollNewWholeBtnFragment; the caller owns attaching
     * it.
     */
    private static MapScriptable getNewEnrollWhole(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = TYPE_ENROLL;
        // "type" is optional and defaults to TYPE_ENROLL; when present it must be an Integer for
        // the int cast.
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        EnrollNewWholeBtnFragment fragment = new EnrollNewWholeBtnFragment();
        fragment.setUnitId(unitId);
        fragment.setTargetHashCode(targetHashCode);
        fragment.setType(type);

        MapScriptable scriptableResult = new MapScriptable();
        scriptableResult.put(KEY_RESULT_FRAGMENT, fragment);
        return scriptableResult;
    }


    /**
     * Places the whole-button fragment into the caller's container. Every field is read before the
     * activity check, so a missing container id fails at unboxing even when the activity is null.
     */
    private static void receiveAddWole(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);

        FragmentActivity activity = (FragmentActivity) scriptable.get(KEY_ELENROLL_CONTAINER);
        int container_id = (int) scriptable.get(KEY_ELENROLL_CONTAINER_ID);
        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        // With no activity nothing is attached and the event is silently ignored.
        if (activity != null) {
            EnrollWholeBtnFragment wholeFragment = new EnrollWholeBtnFragment();
            wholeFragment.setUnitId(unitId);
            wholeFragment.setTargetHashCode(targetHashCode);
            wholeFragment.setType(type);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction beginTransation = fragmentManager.beginTransaction();
            // replace removes whatever fragments the container already holds, so sending the event
            // again swaps in a fresh fragment instead of stacking one.
            beginTransation.replace(container_id, wholeFragment);
            // commit only schedules the transaction; the fragment attaches on a later pass of the
            // activity's main thread.
            beginTransation.commit();
        }
    }


    /**
     * Same flow as receiveAddWole, plus the optional cadet flag passed to the simple-button
     * fragment.
     */
    private static void receiveAddSimple(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);
        FragmentActivity activity = (FragmentActivity) scriptable.get(KEY_ELENROLL_CONTAINER);
        int container_id = (int) scriptable.get(KEY_ELENROLL_CONTAINER_ID);
        boolean isCadet = false;
        if (scriptable.containsKey(KEY_IS_CADET)) {
            isCadet = (boolean) scriptable.get(KEY_IS_CADET);
        }
        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        if (activity != null) {
            EnrollSimpleBtnFragment enrollSimpleBtnFragment = new EnrollSimpleBtnFragment();
            enrollSimpleBtnFragment.setUnitId(unitId);
            enrollSimpleBtnFragment.setTargetHashCode(targetHashCode);
            enrollSimpleBtnFragment.setType(type);
            enrollSimpleBtnFragment.setIsCadet(isCadet);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(container_id, enrollSimpleBtnFragment);
            fragmentTransaction.commit();
        }
    }


    /**
     * Returns the info fragment unattached; the new-info variant below differs only in the
     * fragment class.
     */
    private static MapScriptable receiveAddEnrollInfo(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);

        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        EnrollInfoFragment fragment = new EnrollInfoFragment();
        fragment.setUnitId(unitId);
        fragment.setTargetHashCode(targetHashCode);
        fragment.setType(type);

        MapScriptable scriptableResult = new MapScriptable();
        scriptableResult.put(KEY_RESULT_FRAGMENT, fragment);
        return scriptableResult;
    }

    private static MapScriptable receiveAddEnrollInfoNew(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);

        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        EnrollInfoNewFragment fragment = new EnrollInfoNewFragment();
        fragment.setUnitId(unitId);
        fragment.setTargetHashCode(targetHashCode);
        fragment.setType(type);

        MapScriptable scriptableResult = new MapScriptable();
        scriptableResult.put(KEY_RESULT_FRAGMENT, fragment);
        return scriptableResult;
    }

    private static MapScriptable receiveGetEnrollBtn(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }

        EnrollBtnFragment enrollBtnFragment = new EnrollBtnFragment();
        enrollBtnFragment.setUnitId(unitId);
        enrollBtnFragment.setTargetHashCode(targetHashCode);
        enrollBtnFragment.setType(type);

        MapScriptable scriptableResult = new MapScriptable();
        scriptableResult.put(KEY_RESULT_FRAGMENT, enrollBtnFragment);
        return scriptableResult;
    }

    /**
     * Refresh does not touch fragments directly. It posts the unit id, hash code, type and cadet
     * flag so the views showing that target can reload.
     */
    private static void receiveRefresh(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) scriptable.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = TYPE_ENROLL;
        if (scriptable.containsKey("type")) {
            type = (int) scriptable.get("type");
        }
        boolean isCadet = false;
        if (scriptable.containsKey(KEY_IS_CADET)) {
            isCadet = (boolean) scriptable.get(KEY_IS_CADET);
        }
        // The fourth argument is null here; receiveCheckEnrollStatus is the place that fills it
        // with the pay type string.
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate(unitId, targetHashCode, type, null);
        enrollTargetDate.setCadet(isCadet);
        EventBus.postEventSticky(EVENT_NAME_REFRESH_TARGET_VIEW, enrollTargetDate);
    }


    private static void receivePayResult(Context context, MapScriptable scriptable) {
        // Only pay results whose source id equals this component's id trigger a state change;
        // results from other components are ignored.
        if (scriptable.containsKey(KEY_SOURCE_COMPONENT_ID)
                && ((String) scriptable.get(KEY_SOURCE_COMPONENT_ID)).equals(VALUE_ENROLL_COMPONENT_ID)) {

            TriggerEventUtil.triggerEnrollStateChange(context);

        }
    }

    /**
     * Reposts a successful SKU request for the given unit and target, with type fixed to 0
     * (TYPE_ENROLL).
     */
    private static void receivePayRequestSuccess(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(EL_PAY_SKU_UNIT_ID);
        int targetHashCode = (int) scriptable.get(EL_PAY_KEY_TARGET_HASHCODE);
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate(unitId, targetHashCode, 0, null);
        EventBus.postEventSticky(EVENT_NAME_PAY_REQUEST_SUCCESS, enrollTargetDate);
    }


    /**
     * Failure counterpart of receivePayRequestSuccess, reading the same EL_PAY_* keys.
     */
    private static void receivePayRequestFail(MapScriptable scriptable) {
        String unitId = (String) scriptable.get(EL_PAY_SKU_UNIT_ID);
        int targetHashCode = (int) scriptable.get(EL_PAY_KEY_TARGET_HASHCODE);
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate(unitId, targetHashCode, 0, null);
        EventBus.postEventSticky(EVENT_NAME_PAY_REQUEST_FAIL, enrollTargetDate);
    }


    private static void receiveCheckEnrollStatus(Context context, MapScriptable scriptable) {
        String unitId = (String) scriptable.get(EL_PAY_SKU_UNIT_ID);
        int targetHashCode = (int) scriptable.get(EL_PAY_KEY_TARGET_HASHCODE);
        // Defaults to an empty string when the payload omits EL_PAY_KEY_TYPE.
        String type = "";
        if (scriptable.containsKey(EL_PAY_KEY_TYPE)) {
            type = (String) scriptable.get(EL_PAY_KEY_TYPE);
        }
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate(unitId, targetHashCode, 0, type);
        EventBus.postEventSticky(EVENT_NAME_CHECK_ENROLL_STATUS, enrollTargetDate);
    }


    /**
     * Reads the literal "unit_id" key rather than KEY_ELENROLL_UNIT_ID, and sets only the unit id.
     * Subscribers to EVENT_NAME_CHECK_ENROLL_STATUS therefore receive both this sparse object and
     * the fuller one from receiveCheckEnrollStatus.
     */
    private static void receiveCheckEnrollStatusBeforePay(Context context, MapScriptable scriptable) {
        String unitId = (String) scriptable.get("unit_id");
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate();
        enrollTargetDate.setUnitId(unitId);

        EventBus.postEventSticky(EVENT_NAME_CHECK_ENROLL_STATUS, enrollTargetDate);
    }


    /**
     * Returns true when the page name matched and a launch was attempted, even if that launch
     * later returns early on a bad user id. Any other name, including PAGE_NAME_TEST, gives false.
     */
    public static boolean goPage(Context context, PageUri mapScriptable) {
        boolean isResultBoolean = true;
        String pageName = mapScriptable.getPageName();
        if (pageName.equals(PAGE_NAME_ENROLL)) {
            goEnrollPage(context, mapScriptable);
        } else if (pageName.equals(PAGE_NAME_ENROLL_INFO)){

            // "enrollinfo" opens the same EnrollActivity as "enroll" but with is_just_show set to
            // true.
            goEnrollPage(context, mapScriptable, true);
        }else if (pageName.equals(PAGE_NAME_VOUCHER_USER_INFO)){
            goVoucherUserInfo(context, mapScriptable);
        }else if (pageName.equals(PAGE_NAME_VOUCHER)){
            goVoucher(context, mapScriptable);
        }else if (pageName.equals(PAGE_NAME_SCANNING)){
            goScanning(context, mapScriptable);
        }
        else {
            isResultBoolean = false;
        }
        return isResultBoolean;
    }

    /**
     * Passes the URL-decoded unit id straight to CaptureActivity, which may receive null if the
     * parameter is absent.
     */
    private static void goScanning(Context context, PageUri mapScriptable) {
        String unitId = mapScriptable.getParamHaveURLDecoder("unit_id");

        CaptureActivity.launch(context,unitId);

    }

    private static void goVoucher(Context context, PageUri mapScriptable) {
        String unitId = mapScriptable.getParamHaveURLDecoder("unit_id");
        long userId;
        // Long.valueOf throws NumberFormatException for a null or non-numeric value. For example,
        // "42" gives 42L, while "abc" or a missing user_id is logged and no activity is started.
        try {
            userId = Long.valueOf(mapScriptable.getParamHaveURLDecoder("user_id"));
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }
        EnrollVoucherRouteActivity.launch(context,unitId,userId);
    }

    /**
     * Same parsing as goVoucher, but it opens EnrollmentsVoucherActivity instead of the voucher
     * route activity.
     */
    private static void goVoucherUserInfo(Context context, PageUri mapScriptable) {
        String unitId = mapScriptable.getParamHaveURLDecoder("unit_id");
        long userId;
        try {
            userId = Long.valueOf(mapScriptable.getParamHaveURLDecoder("user_id"));
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }

        EnrollmentsVoucherActivity.launch(context,unitId,userId);
    }

    /**
     * Only the test page name yields a wrapper naming EnrollTestActivity with an empty Intent;
     * every other name returns null.
     */
    public static PageWrapper getPage(Context context, PageUri mapScriptable, ComponentBase componentBase) {
        String pageName = mapScriptable.getPageName();
        if (pageName.equals(PAGE_NAME_TEST)) {
            PageWrapper v = new PageWrapper(EnrollTestActivity.class.getName(), mapScriptable);
            Intent intent = new Intent();
            v.setIntent(intent);
            return v;
        }
        return null;
    }

    public static void destroy() {
    }

    /**
     * Both delegate factories pass the "eenroll" channel name along with the host and saved-state
     * callback.
     */
    public static RxPageDelegate getLazyActivityDelegate(Object host, ICallback<Bundle> savedInstanceState) {
        return new LazyActivityPageDelegate(host, savedInstanceState, KEY_E_ENROLL_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object host, ICallback<Bundle> savedInstanceState) {
        return new LazyFragmentPageDelegate(host, savedInstanceState, KEY_E_ENROLL_CHANNEL_NAME);
    }

    /**
     * 进入报名页面
     *
     * @param context
     * @param mapScriptable map.put("unit_id","");
     *                      map.put("type",type);
     */
    private static void goEnrollPage(Context context, PageUri mapScriptable) {
        // The plain enroll page passes is_just_show as false.
        goEnrollPage(context,mapScriptable,false);
    }

    private static void goEnrollPage(Context context, PageUri mapScriptable, boolean is_just_show) {
        String unitId = mapScriptable.getParamHaveURLDecoder("unit_id");
        int type = TYPE_ENROLL;
        // Integer.valueOf fails on a missing or non-numeric "type", leaving TYPE_ENROLL. For
        // example, "1" gives TYPE_APPOINTMENT, while "x" gives 0.
        try {
            type = Integer.valueOf(mapScriptable.getParamHaveURLDecoder("type"));
        } catch (Exception e) {
            // 参数缺失或无效时使用默认类型
        }

        startEnrollActivity(context, unitId,is_just_show, type);
    }

    public static void startEnrollActivity(Context context, String unitId,boolean is_just_show) {
        // Passes 0, which equals TYPE_ENROLL.
        startEnrollActivity(context,unitId,is_just_show, 0);
    }

    public static void startEnrollActivity(Context context, String unitId,boolean is_just_show, int type) {
        // The Intent targets EnrollActivity explicitly, so only the extras added in
        // getEnrollIntent vary per call.
        Intent intent = new Intent(context, EnrollActivity.class);
        context.startActivity(getEnrollIntent(intent,unitId,is_just_show, type));
    }


    /**
     * Fills the Intent passed in and returns that same Intent. The extras use the plain "unit_id",
     * "is_just_show" and "type" keys, matching the URI parameter names read in goEnrollPage.
     */
    private static Intent getEnrollIntent(Intent intent, String unitId,boolean is_just_show, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unitId);
        bundle.putBoolean("is_just_show", is_just_show);
        bundle.putInt("type", type);
        intent.putExtras(bundle);

        return intent;
    }


    //============================== 报名记录 ==============================
    public static void startEnrollmentActivity(Context context, String unitId) {
        Intent intent = new Intent(context, EnrollmentsActivity.class);
        context.startActivity(getEnrollmentIntent(intent, unitId));
    }

    /**
     * Adds only the unit id, under the same "unit_id" key the enroll Intent uses.
     */
    private static Intent getEnrollmentIntent(Intent intent, String unitId) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unitId);
        intent.putExtras(bundle);

        return intent;
    }


}
