/*
 * Plugs the square module into the app framework. After asynchronous init it configures the page
 * SDK with a server URL from this component's config, loads emotion data, registers two events
 * under NAMESPACE and injects the GetSquarePageInfo JS module. receiveEvent answers those events
 * with either a list of cache directories or a SquareBar view that generateSquareBarView builds or
 * refreshes. goPage and getPage map the squareHome page name to SquareActivity and forward an
 * optional pageRequestName parameter, while the static badge helpers trigger a framework event
 * that shows or clears the tab's new-message mark.
 */
package com.nd.android.square.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.square.SquareImageConfig;
import com.nd.android.square.business.jsInjection.GetSquarePageInfo;
import com.nd.android.square.ui.activity.SquareActivity;
import com.nd.android.square.ui.widget.SquareBar;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场模块组件
 */
public class SquareComponent extends ComponentBase {

    /**
     * This value is both the name the events below are registered under and the entry name
     * GetSquarePageInfo reports to the JS bridge, so the two always match.
     */
    public static final String NAMESPACE = "com.nd.social.square";


    private static final String TAG = "SquareComponent";
    public static final String GET_SQUARE_BAR_VIEW_EVENT = "get_square_bar_view_event";
    public static final String GET_SQUARE_BAR_VIEW_EVENT_SHOW_NUMBER = "show_number";
    public static final String GET_SQUARE_BAR_VIEW_EVENT_PAGE_NAME = "page_name";
    public static final String GET_SQUARE_BAR_VIEW_EVENT_DATA_LOAD_CATEGORY = "data_load_category";
    /**
     * The key for a view passed in and the key for the view returned share one value, so a caller
     * can hand back the map it received to reuse the same bar.
     */
    public static final String GET_SQUARE_BAR_VIEW_KEY = "square_bar_view";
    public static final String GET_SQUARE_BAR_VIEW_RETURN_VIEW_KEY = "square_bar_view";
    // 通过URI, 进入广场全局页面， 进入时传递pageName
    public static final String PAGE_REQUEST_KEY = "pageRequestName";
    private static final String PAGE_SQUARE = "squareHome";
    // 缓存大小查询事件
    private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
    /**
     * Written as the type field of the image cache entry in the cache-info answer.
     */
    private static final int TYPE_IMAGE = 2;
    // 提供给tab修改tab未读数量的事件，
    private static final String HANDLER_BADGET_CHANGE_EVENT = "handler_badget_change_event";
    private static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM = "key_handler_badget_change_event_param";
    private static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME = "key_handler_badget_change_event_param_page_name";

    public SquareComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
    }

    /**
     * Js接口注册在此方法中
     * 将JS请求使用的事件注册到AppFactory中
     */
    @Override
    public void afterInitByAsyn() {
        // The JS module is injected last, after the page SDK, emotion data and both events have
        // been set up.
        super.afterInitByAsyn();
        // The URL comes from getServerUrl, which gives an empty string when the config manager or
        // this component's service bean is missing.
        PageManager.getInstance().iniConfig(getContext(), getServerUrl("mypage_url"));
        EmotionManager.getInstance().initData(getContext());
        AppFactory.instance().registerEvent(SdkManager.sharedManager().getApp(), GET_SQUARE_BAR_VIEW_EVENT, NAMESPACE, GET_SQUARE_BAR_VIEW_EVENT, false);
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_CACHE_INFO, NAMESPACE, EVENT_GET_CACHE_INFO, true);
        registerJsBridge();
    }

    /**
     * 接收JS请求事件
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String event, MapScriptable param) {
        // An empty event name returns null, and so does any event other than the two handled
        // below, because result keeps its null start value.
        if (TextUtils.isEmpty(event)) return null;

        MapScriptable result = null;
        if (EVENT_GET_CACHE_INFO.equals(event)) {
            // The answer holds one image entry whose path list is the single image cache
            // directory, so cache_info comes out as [{type: 2, path: [image cache directory]}].
            CacheItem imageItem = new CacheItem(TYPE_IMAGE, SquareImageConfig.getCacheDirectory().toString());
            List<CacheItem> cacheItems = new ArrayList<>();
            cacheItems.add(imageItem);
            JSONArray resultArray = new JSONArray();

            int size = cacheItems.size();
            JSONObject itemObject;
            JSONArray pathArray;
            for (int index = 0; index < size; index++) {
                try {
                    itemObject = new JSONObject();
                    itemObject.put("type", cacheItems.get(index).type);
                    pathArray = new JSONArray();
                    List<String> paths = cacheItems.get(index).paths;
                    int pSize = paths.size();
                    for (int pInt = 0; pInt < pSize; pInt++) {
                        pathArray.put(paths.get(pInt));
                    }
                    itemObject.put("path", pathArray);
                    resultArray.put(itemObject);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                    Logger.e(TAG, "receiveEvent Exception methodName:" + event + " param : " + param);
                }
            }

            result = new MapScriptable<>();
            result.put("cache_info", resultArray);
        } else if (GET_SQUARE_BAR_VIEW_EVENT.equals(event)) {
            result = generateSquareBarView(getContext(), param);
        }

        return result;
    }

    /**
     * Builds or refreshes the bar view requested through the event and returns it in a new map
     * under square_bar_view.
     */
    private MapScriptable generateSquareBarView(Context context, MapScriptable param) {
        MapScriptable sbParams = new MapScriptable();
        // Each value from param replaces its default only when it has the expected type. For
        // example, a show_number sent as the string "5" is ignored and 3 is kept.
        int showNumber = 3;
        String dataLoadCategroy = "";
        String pageName = "";
        SquareBar squareBar = null;
        if (param != null) {
            Object numberObject = param.get(GET_SQUARE_BAR_VIEW_EVENT_SHOW_NUMBER);
            if (numberObject instanceof Integer) {
                showNumber = (int) numberObject;
            }
            numberObject = param.get(GET_SQUARE_BAR_VIEW_EVENT_PAGE_NAME);
            if (numberObject instanceof String) {
                pageName = String.valueOf(numberObject);
            }
            numberObject = param.get(GET_SQUARE_BAR_VIEW_EVENT_DATA_LOAD_CATEGORY);
            if (numberObject instanceof String) {
                dataLoadCategroy = String.valueOf(numberObject);
            }
            numberObject = param.get(GET_SQUARE_BAR_VIEW_KEY);
            if (numberObject instanceof SquareBar) {
                squareBar = (SquareBar) numberObject;
            }
        }
        // A SquareBar passed back in is reused and only asked to load if idle. Without one, a new
        // bar is created, given its create params and loaded with true.
        if (squareBar != null) {
            squareBar.loadDataIfIdle();
        } else {
            squareBar = new SquareBar(context);
            // The third create parameter is the data load category passed in, or empty.
            squareBar.setCreateParams(showNumber, pageName, dataLoadCategroy);
            squareBar.loadData(true);
        }
        sbParams.put(GET_SQUARE_BAR_VIEW_RETURN_VIEW_KEY, squareBar);
        return sbParams;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Only squareHome is handled. The activity is told to show its back button and receives
        // pageRequestName when the URI carries that key, while any other name is only logged.
        String pageName = pageUri.getPageName();
        Logger.i(TAG, "goPage pageName:" + pageName);

        if (PAGE_SQUARE.equals(pageName)) {
            Intent intent = new Intent(context, SquareActivity.class);
            intent.putExtra("need_show_back", true);
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null && pageParam.containsKey(PAGE_REQUEST_KEY)) {
                intent.putExtra(PAGE_REQUEST_KEY, pageParam.get(PAGE_REQUEST_KEY));
            }
            context.startActivity(intent);
        } else {
            Logger.i(TAG, "goPage pageName:" + pageName + "--not found");
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Logger.i(TAG, "getPage pageName:" + pageName);

        // For squareHome this returns a wrapper naming SquareActivity with the same optional
        // pageRequestName, and for any other name it returns null.
        PageWrapper pageWrapper = null;
        if (PAGE_SQUARE.equals(pageName)) {
            pageWrapper = new PageWrapper(SquareActivity.class.getName(), null);
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null && pageParam.containsKey(PAGE_REQUEST_KEY)) {
                pageWrapper.setParam(PAGE_REQUEST_KEY, pageParam.get(PAGE_REQUEST_KEY));
            }
        } else {
            Logger.i(TAG, "getPage pageName:" + pageName + "--not found");
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /**
     * Shows a visible HAVE_MSG badge whose message is two spaces rather than a count.
     */
    public static void notifyTabNewTip(Context mContext) {
        BadgetStatus status = new BadgetStatus();
        status.setIsVisible(true);
        status.setMessage("  ");
        status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
        handleBridgeChange(mContext, status);
    }

    /**
     * Hides the HAVE_MSG badge; no message is set, because the badge is not shown.
     */
    public static void clearTabFlag(Context mContext) {
        BadgetStatus status = new BadgetStatus();
        status.setIsVisible(false);
        status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
        handleBridgeChange(mContext, status);
    }

    /**
     * A null context or status sends nothing. Otherwise the status and the squareHome page name go
     * into the event's parameter map under its two keys, and the event is triggered through
     * AppFactory.
     */
    private static void handleBridgeChange(Context mContext, BadgetStatus status) {
        if (mContext != null && status != null) {
            MapScriptable param = new MapScriptable();
            param.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM, status);
            param.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME, PAGE_SQUARE);
            AppFactory.instance().triggerEvent(mContext, HANDLER_BADGET_CHANGE_EVENT, param);
        }
    }

    /**
     * Reads a property from the service config bean found by this component's id. An empty key, a
     * missing manager or a missing bean gives an empty string; otherwise the bean's getProperty
     * result is returned as it comes.
     */
    private String getServerUrl(String stringName) {
        if (TextUtils.isEmpty(stringName)) {
            return "";
        }
        IConfigBean configBean;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null == configManager) {
            return "";
        }
        configBean = configManager.getServiceBean(getId());
        if (null == configBean) {
            return "";
        }
        return configBean.getProperty(stringName, null);
    }

    /**
     * A single GetSquarePageInfo instance is created and injected here, and JS reaches it under
     * the entry name that module returns.
     */
    private void registerJsBridge() {
        IJsModule getPageInfoJsModule = new GetSquarePageInfo();
        AppFactory.instance().getIApfJs().injectJsModule(getPageInfoJsModule);
    }

    /**
     * Pairs a cache type with its directory list. The constructor starts the list with one path,
     * and receiveEvent copies every path in the list into the item's JSON path array.
     */
    private static class CacheItem {
        public final int type;
        public final List<String> paths;

        public CacheItem(int type, String path) {
            this.type = type;
            paths = new ArrayList<>();
            paths.add(path);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
