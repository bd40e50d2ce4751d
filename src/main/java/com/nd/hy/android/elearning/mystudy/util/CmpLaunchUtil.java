package com.nd.hy.android.elearning.mystudy.util;

/**
 * 平台接口
 */
public interface CmpLaunchUtil {

    /**
     * 学习报告cmp
     */
    String CMP_PERSON_STUDY_REPORT = "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport";

    /**
     * 已下载cmp路由（旧版）
     */
    String CMP_DOWNLOAD = "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";


    /**
     * 订阅列表cmp
     */
    String CMP_SUBSCRIBE = "react://com.nd.sdp.component.ele-subscription/index";

    /**
     * 我的收藏cmp
     */
    String CMP_COLLECTION = "cmp://com.nd.sdp.component.e101-collection/collection_list";

    /**
     * 我的金币
     */
    String CMP_MY_INTEGRAL = "cmp://com.nd.sdp.component.ele-learning-integral/bonus?award_type=gold";

    /**
     * 常见问题cmp
     */
    String CMP_FAQ = "cmp://com.nd.sdp.component.elearning-act/select_course_intro";

    /**
     * 可能感兴趣cmp
     */
    String CMP_RECOMMEND_COURSE = "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false";

    /**
     * 全部点播课程模块
     */
    String CMP_VOD_ALL_COURSES = "cmp://com.nd.sdp.component.egypt-vod-middleware-component/index";

    /**
     * Shopping cart page of the pay component.
     */
    String CMP_SHOPPING_CART = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";

    /**
     * Order list page of the same pay component.
     */
    String CMP_MY_ORDER = "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew";

    /**
     * 新版搜索cmp
     */
    String CMP_SEARCH = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search";

    /**
     * 我的课程
     */
    String CMP_MINE = "cmp://com.nd.sdp.component.ele-my-study/mine";

    /**
     * 问答cmp
     */
    String CMP_QA = "cmp://com.nd.sdp.component.ele-qa/qacenter";

}
