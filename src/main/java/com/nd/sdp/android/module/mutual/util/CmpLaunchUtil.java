package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/** Opens the pages of the other e-learning components that the tab's menu leads to. */
public class CmpLaunchUtil {

    static final String CMP_QA = "cmp://com.nd.sdp.component.ele-qa/qacenter";
    static final String CMP_DOWNLOAD = "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";
    static final String CMP_FAQ = "cmp://com.nd.sdp.component.elearning-act/select_course_intro";
    static final String CMP_COLLECTION = "cmp://com.nd.sdp.component.e101-collection/collection_list";
    static final String CMP_MINE = "cmp://com.nd.sdp.component.ele-my-study/mine";
    static final String CMP_SUBSCRIBE = "react://com.nd.sdp.component.ele-subscription/index";
    static final String CMP_MY_INTEREST = "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false";
    static final String CMP_SHOPPING_CART = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";
    static final String CMP_MY_ORDER = "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew";
    static final String CMP_SEARCH = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search";
    static final String CMP_SEARCH_X = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search?isXUi=true";
    static final String CMP_LEARNING_REPORT = "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport";

    public static void goQaPage(Context context) {
        go(context, CMP_QA);
    }

    public static void goDownloadPage(Context context) {
        go(context, CMP_DOWNLOAD);
    }

    public static void goFaqPage(Context context) {
        go(context, CMP_FAQ);
    }

    public static void goEleCollection(Context context) {
        go(context, CMP_COLLECTION);
    }

    public static void goMyStudyMine(Context context) {
        go(context, CMP_MINE);
    }

    public static void goSubscribe(Context context) {
        go(context, CMP_SUBSCRIBE);
    }

    public static void goMyInterest(Context context) {
        go(context, CMP_MY_INTEREST);
    }

    public static void goShoppingCart(Context context) {
        go(context, CMP_SHOPPING_CART);
    }

    public static void goMyOrder(Context context) {
        go(context, CMP_MY_ORDER);
    }

    public static void goSearchChannel(Context context) {
        go(context, CMP_SEARCH);
    }

    public static void goSearchX(Context context) {
        go(context, CMP_SEARCH_X);
    }

    public static void goLearningReport(Context context) {
        go(context, CMP_LEARNING_REPORT);
    }

    private static void go(Context context, String url) {
        if (context != null) {
            AppFactory.instance().goPage(context, url);
        }
    }
}
