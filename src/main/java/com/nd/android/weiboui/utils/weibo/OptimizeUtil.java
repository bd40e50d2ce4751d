/*
 * Logs slow operations: a caller takes a start time with getCurTime, does its work, then passes a
 * method name and that start time to log. log writes a warning under the tag "sdk_time" only when
 * more than 2000 ms have passed. ContextPoint holds Chinese label constants for microblog actions
 * and lists.
 */
package com.nd.android.weiboui.utils.weibo;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Keep
public class OptimizeUtil {
    /**
     * Appended right after the method name in every log line.
     */
    private static final String COMPONENT_VERSION = "--1.1";//版本信息
    /**
     * Threshold in milliseconds; a duration of exactly 2000 ms or less is not logged.
     */
    private static final long WELL_HANDLE_TIME = 2000;


    public OptimizeUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Wall-clock time, to be passed back to log as handleTime.
     */
    public static long getCurTime(){
        return System.currentTimeMillis();
    }

    public static void log(String methodName,long handleTime){
        long finishCurTime = System.currentTimeMillis();
        // If the clock moves backwards the duration is negative and nothing is logged.
        long durTime = finishCurTime - handleTime;
        if(durTime > WELL_HANDLE_TIME){
            Calendar c = Calendar.getInstance();
            // A new formatter is made on each slow call and uses the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strTime = "[" + sdf.format(c.getTime()) + "]";

            // The line takes the shape "[yyyy-MM-dd HH:mm:ss]:name--1.1:耗时:2500ms" followed by
            // CRLF; for example a 2500 ms duration prints 2500ms.
            StringBuilder logStr = new StringBuilder(strTime);
            logStr.append(":").append(methodName).append(COMPONENT_VERSION).append(":耗时:");
            logStr.append(durTime).append("ms\r\n");
            Logger.w("sdk_time", logStr.toString());
        }
    }

    /**
     * Constant labels for microblog actions and lists; two of them share the same text.
     */
    @Keep
    public static class  ContextPoint{

        public static final String WB_GET_UNREAD_INFO = "未读计数信息";
        public static final String WB_ACTION_FOLLOW = "关注";
        public static final String WB_ACTION_UN_FOLLOW = "取消关注";
        public static final String WB_PRAISE_ME_USER_LIST = "赞我的微博的用户列表";
        public static final String WB_COMMENT_ME_LIST = "我的微博的评论列表";
        public static final String WB_FANS_USER_LIST = "粉丝列表";
        public static final String WB_AT_ME_MICRO_BLOG_LIST = "@我的微博列表";
        public static final String WB_AT_ME_COMMENT_LIST = "@我的评论列表";
        public static final String WB_FAVOR_MICRO_BLOG_LIST = "收藏的微博列表";

        public static final String WB_COMMENT_LIST = "指定微博的评论列表";
        public static final String WB_PRISE_USER_LIST = "指定微博的赞用户列表";
        public static final String WB_FORWARD_MICRO_BLOG_LIST = "转发微博列表";

        public static final String WB_FOLLOW_MICRO_BLOG_LIST = "关注人的微博列表";
        public static final String WB_TOPIC_MICRO_BLOG_LIST = "话题微博列表";
        public static final String WB_FOLLOW_USER_LIST = "关注列表";
        public static final String WB_USER_MICRO_BLOG_LIST = "个人微博列表";
        public static final String WB_CIRCLE_MICRO_BLOG_LIST = "广场微博列表";
        public static final String WB_SQUARE_MICRO_BLOG_LIST = "广场微博列表";

        public static final String WB_GET_MICRO_BLOG_DETAIL = "获取微博详情";
        public static final String WB_GET_USER_PAGE_INFO = "个人主页信息";

        public static final String WB_PRAISE_MICRO_BLOG = "赞微博";
        public static final String WB_FORWARD_MICRO_BLOG = "转发微博";
        public static final String WB_COMMENT_MICRO_BLOG = "评论微博";
        public static final String WB_FAVOR_MICRO_BLOG = "收藏微博";
        public static final String WB_REPORT_MICRO_BLOG = "举报微博";
        public static final String WB_POST_MICRO_BLOG = "发布微博";

        public static final String WB_COMMENT_FORWARD_MICRO_BLOG = "评论并转发微博";
        public static final String WB_FORWARD_COMMENT_MICRO_BLOG = "转发并评论微博";

        public static final String WB_DELETE_MICRO_BLOG = "删除微博";
        public static final String WB_DELETE_COMMENT = "删除评论";
        public static final String WB_UN_PRAISE_MICRO_BLOG = "取消赞微博";
        public static final String WB_UN_FAVOR_MICRO_BLOG = "取消收藏微博";

        public ContextPoint(){
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
