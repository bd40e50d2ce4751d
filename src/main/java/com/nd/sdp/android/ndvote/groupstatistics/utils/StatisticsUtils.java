/*
 * Holds the event IDs used for group statistics analytics, plus a static helper that forwards an
 * event to EventAspect.statisticsEvent. Callers in this document (GroupPKView, GroupSignUpView)
 * build a HashMap of string parameters, pick an ID from StatisticsEvent, and pass both with a
 * Context to aspectStatisticsEvent. No state is kept, so calls can come in any order.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import utils.EventAspect;

public class StatisticsUtils {

    public StatisticsUtils(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * String keys passed as the eventID argument of aspectStatisticsEvent. Each one names a click
     * or count event in the group statistics screens; the detail views in this document only send
     * RESTART, together with a "type" parameter.
     */
    public static final class StatisticsEvent{
        /**
         * 入口点击事件
         */
        public static final String ENTRANCE = "IM_moblieGroupstatistics_statistics_entrance_click";
        /**
         * PK列表点击事件
         */
        public static final String PK = "IM_moblieGroupstatistics_statistics_PK_click";
        /**
         * PKCount列表点击事件
         */
        public static final String PK_COUNT = "IM_moblieGroupstatistics_statistics_PKCount_click";
        /**
         * 匿名投票计数事件
         */
        public static final String ANONYMOUS_VOTE = "IM_moblieGroupstatistics_statistics_anonymousVote_count";
        /**
         * 群投票列表点击事件
         */
        public static final String VOTE = "IM_moblieGroupstatistics_statistics_vote_click";
        /**
         * 群投票列表计数事件
         */
        public static final String VOTE_COUNT = "IM_moblieGroupstatistics_statistics_voteCount_click";
        /**
         * 匿名报名计数事件
         */
        public static final String ANONYMOUS_SIGNUP = "IM_moblieGroupstatistics_statistics_anonymousApplication_count";
        /**
         * 有效报名列表点击事件
         */
        public static final String SIGNUP = "IM_moblieGroupstatistics_statistics_application_click";
        /**
         * 有效报名列表计数事件
         */
        public static final String SIGNUP_COUNT = "IM_moblieGroupstatistics_statistics_applicationCount_click";
        /**
         * 无效报名计数事件
         */
        public static final String INEFFECTIVE_SIGNUP = "IM_moblieGroupstatistics_statistics_ineffectiveApplication_count";
        /**
         * 匿名PK计数事件
         */
        public static final String ANONYMOUS_PK = "IM_moblieGroupstatistics_statistics_anonymousPK_count";
        /**
         * 历史按钮点击事件
         */
        public static final String HISTORY = "IM_moblieGroupstatistics_statistics_history_click";
        /**
         * 重新发起按钮点击事件
         */
        public static final String RESTART = "IM_moblieGroupstatistics_statistics_restart_click";
        /**
         * 返回按钮点击事件
         */
        public static final String RETURN = "IM_moblieGroupstatistics_statistics_return_click";

        public StatisticsEvent() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Hands all three arguments to EventAspect.statisticsEvent unchanged and returns nothing. The
     * raw Map type lets any map compile here; callers in this document pass a HashMap<String,
     * String> holding one "type" entry.
     */
    public static void aspectStatisticsEvent(Context context, String eventID, Map paramMap) {
        EventAspect.statisticsEvent(context, eventID, paramMap);
    }
}
