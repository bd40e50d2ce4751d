/*
 * Defines the fixed string codes for card scenes and card templates, each described in Chinese by
 * its doc comment. Scene codes are "Scenes" plus two digits, grouped by page: 01 and 02 for the
 * home page, 10 for search and 30 for channels. Template codes are "Temp" plus either two digits
 * or a letter with an optional x. Because the values are plain strings, compare them with equals.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * All members are public static final Strings initialized with literals, so they are compile-time
 * constants inlined into any class that reads them.
 */
public class ScenesAndTempContents {
        /**
         * 首页-我的学习-推荐课程//首页-课程
         */
        public static final String SCENESCODE_MYSTUDENT = "Scenes01";
        /**
         * 首页-我的学习-全部
         */
        public static final String SCENESCODE_MYSTUDENT_OLD = "Scenes02";

        /**
         * 搜索页面
         */
        public static final String SCENESCODE_SEARCH = "Scenes10";
        /**
         * 频道
         */
        public static final String SCENESCODE_CHANNEL = "Scenes30";

        /**
         * 首页-我的学习-推荐课程
         */
        public static final String TEMP_MYSTUDENT = "Temp01";
        /**
         * 首页-我的学习-考试
         */
        public static final String TEMP_MYSTUDENT_EXAM = "Temp02";

        /**
         * 首页-我的学习-全部
         */
        public static final String TEMP_MYSTUDENT_OLD = "Temp03";
        /**
         * 首页-我的学习-视频
         */
        public static final String TEMP_MYSTUDENT_VOD = "Temp04";

        /**
         * 首页-我的学习-预留
         */
        public static final String TEMP_MYSTUDENT_X = "Temp05";


        /**
         * 搜索页面-考试
         */
        public static final String TEMP_SEARCH_EAXM = "Temp10";
        /**
         * 搜索页面-科目/课程包
         */
        public static final String TEMP_SEARCH_11 = "Temp11";
        /**
         * 搜索页面-问答
         */
        public static final String TEMP_SEARCH_QA= "Temp12";
        /**
         * 搜索页面-手记
         */
        public static final String TEMP_SEARCH_NOTE= "Temp13";

        /**
         * 搜索APP
         */
        public static final String TEMP_SEARCH_APP= "Temp14";
        /**
         * 搜索页面-课程
         */
        public static final String TEMP_SEARCH_COURSE = "Temp15";
    /**
     * 首页-我的学习-课程
     */
    public static final String TEMP_LECTURER_NEW = "Temp16";

    /**
     * 首页-我的学习-视频
     */
    public static final String TEMP_SEARCH_COURSE_VOD = "Temp17";
    /**
     * 首页-我的学习-预留
     */
    public static final String TEMP_SEARCH_COURSE_X = "Temp18";


        /**
         *   频道TabB
         *   既有图 也有标题
         */
        public static final String TEMP_CHANEL_TEMPB = "TempB";
    /**
     *  预留
     */
    public static final String TEMP_CHANEL_TEMPBx= "TempBx";

        /**
         * 频道TabC
         * 既有图 也有标题
         */
        public static final String TEMP_CHANEL_TEMPC = "TempC";

        /**
         * Pairs with TempC the way TempBx, TempDx and TempEx pair with their letters.
         */
        public static final String TEMP_CHANEL_TEMPCx = "TempCx";

        /**
         * 频道TabD
         * 不规则图片列表
         */
        public static final String TEMP_CHANEL_TEMPD = "TempD";

    /**
     * 不规则样式
     */
    public static final String TEMP_CHANEL_TEMPDx = "TempDx";

    /**
     * 频道TabE
     * 既有图 也有标题
     */
    public static final String TEMP_CHANEL_TEMPE = "TempE";

    /**
     * 横幅样式
     */
    public static final String TEMP_CHANEL_TEMPEx = "TempEx";

    public ScenesAndTempContents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    }
