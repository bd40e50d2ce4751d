package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Opens the pages of the other e-learning components from the study tab's header and menu.
 */
public final class CmpLaunchUtil {

    public static final String CMP_QA = "cmp://com.nd.sdp.component.ele-qa/qacenter";
    public static final String CMP_DOWNLOAD = "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";
    public static final String CMP_FAQ = "cmp://com.nd.sdp.component.elearning-act/select_course_intro";
    public static final String CMP_COLLECTION = "cmp://com.nd.sdp.component.e101-collection/collection_list";
    public static final String CMP_MINE = "cmp://com.nd.sdp.component.ele-my-study/mine";
    public static final String CMP_SUBSCRIBE = "react://com.nd.sdp.component.ele-subscription/index";
    public static final String CMP_MY_INTEREST = "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false";
    public static final String CMP_SHOPPING_CART = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";
    public static final String CMP_MY_ORDER = "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew";
    public static final String CMP_SEARCH = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search";
    public static final String CMP_LEARNING_REPORT = "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport";

    private CmpLaunchUtil() {
    }

    public static void goQaPage(Context context) {
        goPage(context, CMP_QA);
    }

    public static void goDownloadPage(Context context) {
        goPage(context, CMP_DOWNLOAD);
    }

    public static void goFaqPage(Context context) {
        goPage(context, CMP_FAQ);
    }

    public static void goEleCollection(Context context) {
        goPage(context, CMP_COLLECTION);
    }

    public static void goMyStudyMine(Context context) {
        goPage(context, CMP_MINE);
    }

    public static void goSubscribe(Context context) {
        goPage(context, CMP_SUBSCRIBE);
    }

    public static void goMyInterest(Context context) {
        goPage(context, CMP_MY_INTEREST);
    }

    public static void goShoppingCart(Context context) {
        goPage(context, CMP_SHOPPING_CART);
    }

    public static void goMyOrder(Context context) {
        goPage(context, CMP_MY_ORDER);
    }

    public static void goLearningReport(Context context) {
        goPage(context, CMP_LEARNING_REPORT);
    }

    /** The search page of the e-learning search component. */
    public static void goSearchChannel(Context context) {
        goPage(context, CMP_SEARCH);
    }

    /**
     * The search page of the X study platform, told whether static search is on and which offline
     * package serves it (ProductSetting).
     */
    public static void goSearchX(Context context) {
        MapScriptable param = new MapScriptable();
        param.put("search_static_enable", ProductSetting.searchStaticEnable);
        param.put("search_app_offline_package", ProductSetting.searchAppOfflinePackage);
        AppFactory.instance().triggerEvent(context, "ele_x_search", param);
        goPage(context, CMP_SEARCH);
    }

    private static void goPage(Context context, String uri) {
        if (context == null) {
            return;
        }
        AppFactory.instance().goPage(context, uri);
    }
}
