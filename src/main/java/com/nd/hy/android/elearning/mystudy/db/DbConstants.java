/*
 * Gathers the table names and shared column names used by this module's local database. Members of
 * a nested interface are implicitly public, static and final, so each can be used as a
 * compile-time constant.
 */
package com.nd.hy.android.elearning.mystudy.db;

public interface DbConstants {

    /**
     * These strings are the actual table names on disk, so renaming one points code at a
     * different, empty table.
     */
    interface Table {
        String EXAMLIST="ele_mystudy_myexam_list";
        /**
         * My study module list table
         */
        String ELESTUDYLIST="learninglist";
        /*我的学习模块列表数据*/
        String ELESTUDYDATA = "ele_study_data";
        /*我的学习模块 最近浏览 列表数据*/
        String CONTINUESTUDYINFO = "ele_continue_study_info";
        /*我的学习搜索关键词*/
        String ELESEARCHKEYWORD = "ele_search_keyword";
        /** 我的学习模块课道列表数据 **/
        String CHANNELSETTING = "ele_channel_setting";
        /* 我的学习模块配置信息表 */
        String MODULESETTING = "ele_module_setting";
        /**
         * 学习统计时长
         */
        String STUDY_STATISTICS_VOS = "study_statistics_vos";
        /*资源类型*/
        String RESOURCE_TYPE_VO = "RESOURCE_TYPE_VO";
        /*我的学习状态*/
        String MY_STUDY_STATUS_COUNT_VO = "my_study_status_count_vo";
        /*课题单元列表*/
        String PAGER_RESULT_USER_STUDY_UNIT_VO = "pager_result_user_study_unit_vo_1";
        /**
         * 学习任务
         */
        String USER_TASK_RESULT = "user_task_result";
        /**
         * 报名课程
         */
        String PAGER_RESULT_REGISTRATIONS = "pager_result_registrations";
    }
    /**
     * These column names are shared across tables and are used by value in queries and mappings.
     */
    interface Column {
        String USER_ID = "user_id";
        /**
         * The primary key column is "_id", with the underscore, rather than "id".
         */
        String ID = "_id";
        String STATUS = "status";
        /**
         * The value is "count", which holds the maximum number of entries.
         */
        String COUNT="count";//最大条数
        String ITEMS="items";

    }
}
