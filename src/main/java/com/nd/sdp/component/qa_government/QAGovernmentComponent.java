/*
 * Plugs a question-and-answer H5 module into the app-factory component framework. onInit gives the
 * rich editor and IFAQ their hosts and business ID from configuration. afterInitByAsyn then
 * registers the share and popup menu buttons, the JS bridge, webview observers keyed by route URL,
 * and named events that the framework sends back to this class's public handler methods. goPage
 * and getPage turn page names into H5 URLs with query parameters for menus, buttons and titles.
 * mQAJsBridge and mPublishWebviewObserver are created in afterInitByAsyn and used later by
 * observer callbacks and handleSubmitState, and onDestroy unregisters the search, publish-state
 * and badge events.
 */
package com.nd.sdp.component.qa_government;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.nd.richeditor.sdk.http.RichEditorConfig;
import com.nd.sdp.component.qa_government.ui.MainToolBtnView;
import com.nd.sdp.component.qa_government.ui.MenuPopupWindow;
import com.nd.sdp.component.qa_government.util.BaseAudioPlayer;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.IWebviewBackObserver;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.File;
import java.lang.ref.WeakReference;

public class QAGovernmentComponent extends  ComponentBase {

    private static final String TAG = QAGovernmentComponent.class.getSimpleName();
    /**
     * Query key whose value in a favoriteItem page URL is the page to open.
     */
    public static final String KEY_LINK = "link";
    /**
     * Component property read in onInit and handed to IFAQ as the business ID.
     */
    public static final String PROPERTY_BUSINESS_ID = "business_id";

    /**
     * Page names goPage dispatches on; getPage accepts only PAGE_MAIN and throws for the rest.
     */
    public static final String PAGE_HIS_IFAQ = "hisIFAQ";
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_MY_POST = "myPost";
    public static final String PAGE_MY_MESSAGE = "myMessage";
    public static final String PAGE_FAVORITE_ITEM = "favoriteItem";
    public static final String PAGE_RANK = "rank";
    public static final String PAGE_DETAIL = "questionDetail";
    /**
     * Created in registerJsBridge during afterInitByAsyn; the shared observer's onDestory calls it
     * to release the audio recorder on add-answer pages.
     */
    private QAJsBridge mQAJsBridge;

    /**
     * One observer instance serves the main, add-answer and search routes registered in
     * afterInitByAsyn, so onCreate tells the pages apart by the loaded URL.
     */
    private WebviewObserver mWebviewObserver = new IWebviewBackObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public boolean isUserDefaultBack(String s) {
            return true;
        }

        @Override
        public void onCreate(Context context, Toolbar toolbar, String loadUrl) {
            // With no URL the toolbar is left untouched.
            if (TextUtils.isEmpty(loadUrl)) {
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            // The main page is matched by exact equality and the other cases by substring, so a
            // main URL with anything appended falls through to the later checks.
            if (TextUtils.equals(loadUrl, IFAQ.instance.getUrl(Route.MAIN))) {
                Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.RIGHT;
                // Same 16dp start inset as the publish toolbar: density 2.0 gives (int)(32 + 0.5)
                // = 32 pixels.
                toolbar.setContentInsetsRelative((int) (16 * density + 0.5f), 0);
                MainToolBtnView mainToolBtnView = new MainToolBtnView(context);
                toolbar.addView(mainToolBtnView,layoutParams);
                toolbar.setTitle(R.string.qa_government_index);
            } else if (loadUrl.contains(IFAQ.instance.getUrl(Route.ADD_ANSWER))
                    || loadUrl.contains(IFAQ.instance.getUrl(Route.PUBLISH))) {
                // Add-answer is tested first, so a URL containing both route URLs gets the
                // add-answer title.
                if (loadUrl.contains(IFAQ.instance.getUrl(Route.ADD_ANSWER))) {
                    toolbar.setTitle(R.string.qa_government_add_answer);
                } else {
                    toolbar.setTitle(R.string.qa_government_publish_question);
                }
            } else if (loadUrl.contains("question")) {
                toolbar.setTitle(R.string.qa_government_detail);
            }
        }

        @Override
        public void onResume(Context context, Toolbar toolbar, String s) {
            // Playback is stopped on resume, pause and destroy alike, through the singleton player
            // obtained with the application context.
            BaseAudioPlayer.getInstance(context.getApplicationContext()).stop();
        }

        @Override
        public void onPause(Context context, Toolbar toolbar, String s) {
            BaseAudioPlayer.getInstance(context.getApplicationContext()).stop();
        }

        @Override
        public void onDestory(Context context, Toolbar toolbar, String s) {
            Log.e("Rowan", "QAGovernmentComponent onDestory ");
            // The recorder is released only for add-answer pages; mQAJsBridge is assigned before
            // the observers are registered in afterInitByAsyn.
            if (!TextUtils.isEmpty(s) && s.contains(IFAQ.instance.getUrl(Route.ADD_ANSWER))) {
                mQAJsBridge.releaseAudioRecord();
            }
            BaseAudioPlayer.getInstance(context.getApplicationContext()).stop();
        }

        @Override
        public void onUrlChange(Context context, String s, String s1) {
        }
    };
    /**
     * Assigned in afterInitByAsyn before the publish-state event is registered; handleSubmitState
     * reads it.
     */
    private PublishWebviewObserver mPublishWebviewObserver;
    /**
     * Read once in afterInitByAsyn; it decides both registration and unregistration of the badge
     * event, so the two stay paired, and it is passed on to the JS bridge.
     */
    private boolean isShowMsgCount;

    public QAGovernmentComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
        RichEditorConfig.INSTANCE.setBaseUrl(getEnvironment());
        // getServerUrl returns null when a key has no value, and that null is handed to IFAQ
        // unchanged.
        IFAQ.instance.setupH5Host(getServerUrl("h5_host_url"));
        IFAQ.instance.setServerHost(getServerUrl("server_host_url"));
        IFAQ.instance.setBusinessID(getProperty(PROPERTY_BUSINESS_ID));
        setupWebViewDebugMode();
    }

    @Override
    public void afterInitByAsyn() {
        // Defaults to false when the property is absent, which leaves badge changes unhandled.
        isShowMsgCount = getComponentConfigBean().getPropertyBool("is_show_msg_count", false);

        // Menu buttons and the JS bridge are registered before the observers, so mQAJsBridge
        // exists before any observer callback can reach it.
        registerButton_Share();
        registerButton_PopupWindow();
        registerJsBridge();
        deleteX5GodWebviewCacheFile(getContext());

        // Each route URL is bound to an observer; the publish route gets its own
        // PublishWebviewObserver, whose submit button handleSubmitState updates.
        AppFactory.instance().getIApfH5().regiesterWebviewObserver(IFAQ.instance.getUrl(Route.MAIN), mWebviewObserver);
        AppFactory.instance().getIApfH5().regiesterWebviewObserver(IFAQ.instance.getUrl(Route.ADD_ANSWER), mWebviewObserver);
        AppFactory.instance().getIApfH5().regiesterWebviewObserver(IFAQ.instance.getUrl(Route.SEARCH), mWebviewObserver);
        mPublishWebviewObserver = new PublishWebviewObserver();
        AppFactory.instance().getIApfH5().regiesterWebviewObserver(IFAQ.instance.getUrl(Route.PUBLISH), mPublishWebviewObserver);

        getProperty("is_show_msg_count");
        // The badge event is only registered when enabled, and is then unregistered in
        // onDestroy, like the two events below.
        if (isShowMsgCount) {
            // The fourth argument names the method of this class to call for the event, so these
            // strings must match the handler method names exactly.
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "handler_badget_change_event", getId(), "handlerBadgetChangeEevent", true);
        }
        Log.i(TAG, "afterInitByAsyn: " + isShowMsgCount);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "ifaq_search_cancel_event", getId(), "handleFAQSearchCancel", true);
        // Registered after mPublishWebviewObserver is created, since handleSubmitState uses it.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "ifaq_publish_state_event", getId(), "handleSubmitState", true);
    }

    /**
     * goPage跳转方法，支持首页、收藏项、我的消息、我的发布、问题详情、排行、他的问答
     *
     * @param pageUri 路由
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null page or context returns without navigating.
        if (pageUri == null || context == null) {
            return;
        }

        // Names matching no branch below are logged and otherwise ignored.
        String pageName = pageUri.getPageName();
        Log.i(TAG, "goPage, pageName: " + pageName);
        if (PAGE_MAIN.equals(pageName)) {
            // The main page opens through getPage's intent, whose URL hides the left button and
            // menus and sets the popup button ID.
            PageWrapper page = getPage(context, pageUri);
            Intent intent = page.getIntent();
            context.startActivity(intent);
        } else if (PAGE_FAVORITE_ITEM.equals(pageName)) {
            String pageUrl = pageUri.getPageUrl();
            // If "?link=" is absent, no page opens. Everything after the marker,
            // including any later query, becomes the link.
            final int startIndex = pageUrl.indexOf("?" + KEY_LINK + "=");
            if (startIndex < 0) {
                Log.i(TAG, "goPage: favoriteItem has no link");
                return;
            }
            // Example: "page?link=abc?x=1" gives the link "abc?x=1".
            String link = pageUrl.substring(startIndex + ("?" + KEY_LINK + "=").length(), pageUrl.length());
            StringBuilder sb = new StringBuilder();
            // The extra params are joined with "&" if the link already has a query string,
            // otherwise they start one with "?".
            sb.append(link)
                    .append((link.contains("?") ? "&" : "?") + MafWebViewConst.MAF_MENU_IDS + "=").append("none")
                    .append("&" + MafWebViewConst.MAF_BTN_IDS + "=").append(MenuId.SHARE);
            // Continuing the example, the link becomes
            // "abc?x=1&_maf_menu_ids=none&_maf_btn_ids=com_nd_biz_ifaq_app_menu__share".
            link = sb.toString();
            Log.i(TAG, "goPage: shareItem, link=[" + link + "]");
            AppFactory appFactory = AppFactory.instance();
            appFactory.goPage(context, link);
        }
        else if (PAGE_MY_MESSAGE.equals(pageName)){
            // My-message, my-post and rank pages set no button IDs, only menu IDs of none and a
            // localized title from string resources.
            final String pageUrl = IFAQ.instance.getUrl(Route.MY_MESSAGE);
            StringBuilder sb = new StringBuilder();
            sb.append("?" + MafWebViewConst.MAF_MENU_IDS + "=none");
            sb.append("&" + MafWebViewConst.MAF_WEBVIEW_TITLE + "=").append(context.getString(R.string.qa_government_my_message));
            AppFactory.instance().goPage(context,  pageUrl + sb.toString());
        }
        else if (PAGE_MY_POST.equals(pageName)){
            final String pageUrl = IFAQ.instance.getUrl(Route.MY_PUBLISH);
            StringBuilder sb = new StringBuilder();
            sb.append("?" + MafWebViewConst.MAF_MENU_IDS + "=none");
            sb.append("&" + MafWebViewConst.MAF_WEBVIEW_TITLE + "=").append(context.getString(R.string.qa_government_my_publish));
            AppFactory.instance().goPage(context,  pageUrl + sb.toString());
        }
        else if (PAGE_DETAIL.equals(pageName)){
            StringBuilder result = new StringBuilder();
            // The question detail path is the H5 host plus "question/" and the "id" parameter,
            // with the share button ID appended as for favoriteItem.
            final String pageUrl = IFAQ.instance.getH5Host() + "question/" + pageUri.getParam().get("id");
            result.append(pageUrl);
            result.append("?" + MafWebViewConst.MAF_MENU_IDS + "=none");
            result.append("&" + MafWebViewConst.MAF_BTN_IDS + "=").append(MenuId.SHARE);
            // Detail, rank and hisIFAQ navigate through getIApfPage(), the other branches through
            // AppFactory.goPage directly.
            AppFactory.instance().getIApfPage().goPage(context, result.toString());
        }

        else if (PAGE_RANK.equals(pageName)){
            String pageUrl = IFAQ.instance.getUrl(Route.RANK);
            StringBuilder sb = new StringBuilder();
            sb.append("?" + MafWebViewConst.MAF_MENU_IDS + "=none");
            sb.append("&" + MafWebViewConst.MAF_WEBVIEW_TITLE + "=").append(context.getString(R.string.qa_government_rank));
            AppFactory.instance().getIApfPage().goPage(context, pageUrl + sb.toString());
        }
        else if (PAGE_HIS_IFAQ.equals(pageName)){
                // Without parameters the user page is not opened; only a log line is written.
                if(pageUri.getParam() == null){
                    Log.i(TAG, "PAGE_HIS_IFAQ params is null");
                }else{
                    StringBuilder result = new StringBuilder();
                    // The user page path is the H5 host plus "user/" and the "userId" parameter.
                    final String pageUrl = IFAQ.instance.getH5Host() + "user/" + pageUri.getParam().get("userId");
                    result.append(pageUrl);
                    result.append("?" + MafWebViewConst.MAF_MENU_IDS + "=none");
                    result.append("&" + MafWebViewConst.MAF_BTN_IDS + "=").append(MenuId.SHARE);
                    AppFactory.instance().getIApfPage().goPage(context, result.toString());
            }
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    /**
     * Only the main page name, compared case-insensitively unlike in goPage, produces a page; any
     * other name throws IllegalStateException, and a null pageUri returns null.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        String pageName = pageUri.getPageName();
        Log.i(TAG, "getPage, pageName: " + pageName);
        // 首页
        if (PAGE_MAIN.equalsIgnoreCase(pageName)) {
            String url = IFAQ.instance.getUrl(Route.MAIN);
            url += "?" + MafWebViewConst.MAF_LEFT_BUTTON + "=none";
            url += "&" + MafWebViewConst.MAF_MENU_IDS + "=none";
            // Result: the main route URL followed by
            // "?_maf_left_button=none&_maf_menu_ids=none&_maf_btn_ids=com_nd_biz_ifaq_app_menu__popup".
            url += "&" + MafWebViewConst.MAF_BTN_IDS + "=" + MenuId.POPUP;
            return AppFactory.instance().getPage(context, new PageUri(url));
        } else {
            throw new IllegalStateException("invalidate page");
        }
    }

    /**
     * Unregisters with the same arguments used in afterInitByAsyn; the badge event is removed
     * under the same flag it was added with.
     */
    @Override
    public void onDestroy() {
        AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), "ifaq_search_cancel_event", getId(), "handleFAQSearchCancel", true);
        AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), "ifaq_publish_state_event", getId(), "handleSubmitState", true);
        if (isShowMsgCount) {
            AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), "handler_badget_change_event", getId(), "handlerBadgetChangeEevent", true);
        }
    }

    private void registerJsBridge() {
        // The bridge receives the message-count flag and is then handed to the webview framework
        // by event, under the JS name "biz.ifaq".
        MapScriptable param = new MapScriptable();
        mQAJsBridge = new QAJsBridge();
        mQAJsBridge.setShowMsgCount(isShowMsgCount);
        param.put(MafWebViewConst.KEY_JS_OBJECT,  mQAJsBridge);
        param.put(MafWebViewConst.KEY_JS_NAME,  "biz.ifaq");
        AppFactory.instance().triggerEvent(getContext(), MafWebViewConst.EVENT_REGISTER_APPFACTORY_JSBRIDGE, param);
    }

    // 注册分享给朋友按钮
    private void registerButton_Share() {
        // Publishes a full-type share menu entry through a framework event, then binds its click
        // event to onShareClick on this component.
        Resources res = getContext().getResources();
        String menuId = MenuId.SHARE;
        String menuTypeFull = "full";
        String menuName = res.getString(R.string.qa_government_share);
        Drawable menuIcon = res.getDrawable(R.drawable.general_top_icon_share);
        String clickEventHandlerMethod = MenuEvent.SHARE_BUTTON;
        MapScriptable param = new MapScriptable();
        param.put(MafWebViewConst.KEY_MENU_ID, menuId);
        param.put(MafWebViewConst.KEY_MENU_TYPE, menuTypeFull);
        param.put(MafWebViewConst.KEY_MENU_NAME, menuName);
        param.put(MafWebViewConst.KEY_MENU_ICON, menuIcon);
        param.put(MafWebViewConst.KEY_MENU_CLICK_EVENT_NAME, clickEventHandlerMethod);
        AppFactory.instance().triggerEvent(getContext(), MafWebViewConst.EVENT_REGISTER_APPFACTORY_MENU, param);
        // The click event name is the menu ID plus "_on_click", the same name given to the menu
        // entry, which links a tap to onShareClick.
        AppFactory.instance().registerEvent(getContext(), clickEventHandlerMethod, getId(), "onShareClick", true);
    }

    //注册更多按钮
    private void registerButton_PopupWindow() {
        Resources res = getContext().getResources();
        String menuId = MenuId.POPUP;
        String menuTypeFull = "full";
        String menuName = res.getString(R.string.qa_government_menu);
        Drawable menuIcon = res.getDrawable(R.drawable.qa_government_icon_more);
        String clickEventHandlerMethod = MenuEvent.POPUP_WINDOW;
        MapScriptable param = new MapScriptable();
        param.put(MafWebViewConst.KEY_MENU_ID, menuId);
        param.put(MafWebViewConst.KEY_MENU_TYPE, menuTypeFull);
        param.put(MafWebViewConst.KEY_MENU_NAME, menuName);
        param.put(MafWebViewConst.KEY_MENU_ICON, menuIcon);
        param.put(MafWebViewConst.KEY_MENU_CLICK_EVENT_NAME, clickEventHandlerMethod);
        AppFactory.instance().triggerEvent(getContext(), MafWebViewConst.EVENT_REGISTER_APPFACTORY_MENU, param);
        // Same pattern as the share button, with clicks routed to onMenuClick.
        AppFactory.instance().registerEvent(getContext(), clickEventHandlerMethod, getId(), "onMenuClick", true);
    }


    @SuppressWarnings("unused")
    public void onShareClick(Context context, MapScriptable mapScriptable) {
        // Forwards the click payload unchanged under a share-information event.
        AppFactory.instance().getIApfEvent().triggerEvent(context, "ifaq_event_get_share_infomation", mapScriptable);
    }

    @SuppressWarnings("unused")
    public void handlerBadgetChangeEevent(Context context, MapScriptable mapScriptable) {
        // Only badge changes for the "chat_list" page are handled; the payload is cast to
        // BadgetStatus, and its message count is both broadcast as "msg_im_count" and stored in
        // the static QAJsBridge.msgImCount.
        if ("chat_list".equals(mapScriptable.get("key_handler_badget_change_event_param_page_name"))) {
            BadgetStatus bs = (BadgetStatus) mapScriptable.get("key_handler_badget_change_event_param");
            MapScriptable mb = new MapScriptable();
            mb.put("msg_im_count", bs.getMessage());
            AppFactory.instance().getIApfEvent().triggerEvent(context, "biz_faq_msg_count_event", mb);
            QAJsBridge.msgImCount = bs.getMessage();
        }
    }

    public void handleFAQSearchCancel(Context context, MapScriptable params) {
        // A null or non-Activity context leaves everything open.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void handleSubmitState(Context context, MapScriptable params) {

        // A missing or non-Boolean value counts as false, which disables submit.
        Object val = params.get("agree_submit");
        boolean f = false;
        if (val != null && val instanceof Boolean) {
            f = (boolean) val;
        }
        mPublishWebviewObserver.updateState(f);
    }


    @SuppressWarnings("unused")
    public void onMenuClick(Context context, MapScriptable mapScriptable) {
        // The popup anchors to the toolbar inside a WebViewActivity, so other contexts only log a
        // warning.
        if (!(context instanceof WebViewActivity)) {
            Log.w(TAG, "onPopupWindowClick: used outside of WebViewActivity !!!", new Throwable());
            return;
        }

        // 正确加载“更多”弹窗的位置
        WebViewActivity webViewActivity = (WebViewActivity) context;
        Toolbar toolbar = (Toolbar) webViewActivity.findViewById(R.id.toolbar);
        ActionMenuView actionMenuView = null;
        // If the toolbar holds several ActionMenuViews, the last one found becomes the anchor.
        for (int i = 0, childCount = toolbar.getChildCount(); i < childCount; ++i) {
            View view = toolbar.getChildAt(i);
            if (view instanceof ActionMenuView) {
                actionMenuView = (ActionMenuView) view;
            }
        }

        if (actionMenuView != null) {
            getMenuPopupWindow(context).showAsDropDown(actionMenuView);
        } else {
            Log.w(TAG, "onPopupWindowClick: actionMenuView == null", new Throwable());
        }
    }

    @NonNull
    private MenuPopupWindow getMenuPopupWindow(Context context) {
        // The popup is held weakly and rebuilt only when the reference was never set or has been
        // cleared, so later calls reuse the instance made with an earlier context.
        if (mMenuPopupWindowRef == null || mMenuPopupWindowRef.get() == null) {
            Log.d(TAG, "create new MenuPopupWindow.");
            mMenuPopupWindowRef = new WeakReference<>(new MenuPopupWindow(context));
        }
        return mMenuPopupWindowRef.get();
    }

    private WeakReference<MenuPopupWindow> mMenuPopupWindowRef;

    private void setupWebViewDebugMode() {
        if (Build.VERSION.SDK_INT >= 19) {
        }
        Log.i(TAG, "did not setupWebViewDebugMode");
    }

    /**
     * 路由
     */
    public static class Route {
        public Route() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Path segments passed to IFAQ.getUrl to build page URLs; the shared observer also matches
         * loaded URLs against them.
         */
        public static final String MAIN = "";
        public static final String ADD_ANSWER = "addanswer";
        public static final String PUBLISH = "publish";
        public static final String SEARCH = "search";
        public static final String RANK = "rank";
        public static final String MY_PUBLISH = "my/published";
        public static final String MY_MESSAGE = "my/message";
    }

    public @interface RouteDef {
    }


    /**
     * Menu 标识
     */
    public static class MenuId {
        public MenuId() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Joined with "_share" and "_popup", so the IDs contain a double underscore, e.g.
         * "com_nd_biz_ifaq_app_menu__share".
         */
        public static final String MENU_PREFIX = "com_nd_biz_ifaq_app_menu_";

        public static final String SHARE = MENU_PREFIX + "_share";
        public static final String POPUP = MENU_PREFIX + "_popup";
    }

    /**
     * Menu 注册事件
     */
    public static class MenuEvent {
        public MenuEvent() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Click event names append this suffix to a menu ID, e.g.
         * "com_nd_biz_ifaq_app_menu__popup_on_click".
         */
        public static final String EVENT_SUFFIX = "_on_click";

        public static final String SHARE_BUTTON = MenuId.SHARE + EVENT_SUFFIX;
        public static final String POPUP_WINDOW = MenuId.POPUP + EVENT_SUFFIX;
    }

    /**
     * Event names and parameter keys shared with the app-factory webview, plus the query
     * parameters goPage and getPage append to H5 URLs.
     */
    public static class MafWebViewConst {
        public MafWebViewConst() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * ApfEvent
         */
        public static final String EVENT_REGISTER_APPFACTORY_JSBRIDGE = "event_register_appfactory_jsbridge";
        public static final String EVENT_REGISTER_APPFACTORY_MENU = "event_register_appfactory_menu";

        public static final String KEY_JS_OBJECT = "key_js_object";
        public static final String KEY_JS_NAME = "key_js_name";

        public static final String KEY_MENU_ID = "key_menu_id";
        public static final String KEY_MENU_TYPE = "key_menu_type";
        public static final String KEY_MENU_NAME = "key_menu_name";
        public static final String KEY_MENU_ICON = "key_menu_icon";
        public static final String KEY_MENU_CLICK_EVENT_NAME = "key_menu_click_event_name";
        public static final String KEY_MENU_EXTEND_MESSAGE = "key_menu_extend_message";

        /**
         * query param
         */
        public static final String MAF_DOWN_START_EVENT_NAME = "_maf_down_start_event_name";
        public static final String MAF_SHOW_NAVIGATIONBAR = "_maf_show_navigationbar";
        public static final String MAF_MENU_IDS = "_maf_menu_ids";
        public static final String MAF_BTN_IDS = "_maf_btn_ids";
        public static final String MAF_LEFT_BUTTON = "_maf_left_button";
        public static final String MAF_WEBVIEW_TITLE = "_maf_webview_title";
    }

    /**
     * 删除X5内核 tbs/share 目录下的 core_info 文件
     */
    public void deleteX5GodWebviewCacheFile(Context ctx) {
        // Gets the app's private "tbs" directory (getDir creates it if missing) and deletes
        // share/core_info when present; a null context does nothing, and any exception is printed
        // and swallowed.
        if (ctx != null) {
            try {
                File file = ctx.getDir("tbs", 0);
                File shareFile = new File(file, "share");
                if (shareFile == null || !shareFile.isDirectory()) return;
                File file_core_info = new File(shareFile, "core_info");
                if (file_core_info.exists()) file_core_info.delete();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Reads a string property from this component's service configuration; returns null when the
     * key is empty or the config manager or service bean is missing.
     */
    private String getServerUrl(String key) {
        String serverUrl = null;
        if (!TextUtils.isEmpty(key)) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean serviceBean = configManager.getServiceBean(this.getId());
                if (serviceBean != null) {
                    serverUrl = serviceBean.getProperty(key, (String)null);
                }
            }
        }

        return serverUrl;
    }

}
