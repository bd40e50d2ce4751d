/*
 * Reports analytics events for the vote module by handing a small map to the app framework's event
 * bus under the "appfactory_data_analytics_event" name. The many no-argument helpers each fix one
 * event id and go through statsEvent, while statsToVote and statsEditPageToFinishVoteEvent first
 * build a parameter map. The page and lifecycle methods send the same kind of map but use their
 * own operate_name values instead of an event id. Every call resolves the framework's application
 * context itself, so callers pass no shared state.
 */
package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";

    /**
     * 主界面_投票相关_进行中的投票_列表项点击事件
     */
    public static void statsMainVotingListItemClickEvent() {
        statsEvent("social_ndvote_main_voting_list_item_click", null);
    }

    /**
     * 主界面_投票相关_已结束的投票_列表项点击事件
     */
    public static void statsMainVoteEndListItemClickEvent() {
        statsEvent("social_ndvote_main_vote_end_list_item_click", null);
    }

    /**
     * 主界面_发起投票_点击事件
     */
    public static void statsMainStartVoteEvent() {
        statsEvent("social_ndvote_main_start_vote_click", null);
    }


    /**
     * 投票详情界面_删除按钮点击事件
     */
    public static void statsDetailDeleteVoteEvent() {
        statsEvent("social_ndvote_detail_to_delete_vote_click", null);
    }

    /**
     * 投票详情界面_删除_确定点击事件
     */
    public static void statsDetailToConfirmDeleteVoteEvent() {
        statsEvent("social_ndvote_detail_to_confirm_delete_vote_click", null);
    }

    /**
     * 投票详情界面_删除_取消点击事件
     */
    public static void statsDetailToCancelDeleteVoteEvent() {
        statsEvent("social_ndvote_detail_to_cancel_delete_vote_click", null);
    }

    /**
     * 点击我要投票事件
     *
     * @param context       调用的context
     * @param bizContextId 业务Context ID
     */
    public static void statsToVote(Context context, String bizContextId) {
        try {
            Map<String, Object> param = new HashMap<>(1);
            param.put("bizContextId", bizContextId);
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            // The event id depends on the screen: the context is unwrapped to its Activity, and
            // any other Activity type, or a failed unwrap, sends no event at all.
            if (activity instanceof VoteListActivity) {
                statsEvent("social_ndvote_main_to_vote_click", param);
            } else if (activity instanceof VoteDetailActivity) {
                statsEvent("social_ndvote_detail_to_vote_click", param);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结束投票事件编辑
     *
     * @param vote 编辑完成的投票
     */
    public static void statsEditPageToFinishVoteEvent(VoteInfo vote) {
        // A null vote sends nothing; the other null fields are handled by the catch below.
        if (vote == null) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        try {
            // An item type of exactly 1 is reported as "text&pic"; every other value is reported
            // as "text".
            boolean hasPic = vote.getItemType() == 1;
            // getItems() is dereferenced directly, so a vote with null items throws here, the
            // catch logs it and no event is sent.
            param.put("social_ndvote_edit_finish_vote_param_vote_item_total", vote.getItems().size());
            param.put("social_ndvote_edit_finish_vote_param_vote_attribute", hasPic ? "text&pic" : "text");
            param.put("social_ndvote_edit_finish_vote_param_vote_type", vote.isMutilSelect() ? "multiple" : "single");
            // Presence flags are sent as the strings "true"/"false", not booleans, matching the
            // other string-valued attributes.
            param.put("social_ndvote_edit_finish_vote_param_is_has_info", TextUtils.isEmpty(vote.getContent()) ? "false" : "true");
            param.put("social_ndvote_edit_finish_vote_param_is_has_deadline", vote.getDeadLine() == null ? "false" : "true");
            statsEvent("social_ndvote_edit_finish_vote_click", param);
        } catch (Exception e) {
            Log.e(TAG, "statsEditPageToFinishVoteEvent fail, " + e);
        }

    }

    /**
     * The presence of param selects the operation: a non-null map (even an empty one) sends
     * "oneventvalue" with the map attached, while null sends a plain "onevent" with only the id.
     */
    public static void statsEvent(String id, Map<String, Object> param) {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable map = new MapScriptable<>();
        if (param != null) {
            map.put("operate_name", "oneventvalue");
            map.put("operate_param", id);
            map.put("operate_param_map", param);
        } else {
            map.put("operate_name", "onevent");
            map.put("operate_param", id);
        }

        AppFactory.instance().getIApfEvent().triggerEvent(context,
                "appfactory_data_analytics_event", map);
    }

    /**
     * Sends only an operate_name with no id, so it marks the app-level resume rather than a
     * specific event.
     */
    public static void statsOnResume() {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable map = new MapScriptable<>();
        map.put("operate_name", "onResume");

        AppFactory.instance().getIApfEvent().triggerEvent(context,
                "appfactory_data_analytics_event", map);
    }

    public static void statsOnPause() {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable map = new MapScriptable<>();
        map.put("operate_name", "onPause");
        AppFactory.instance().getIApfEvent().triggerEvent(context,
                "appfactory_data_analytics_event", map);
    }

    /**
     * clazz must be non-null because its fully qualified name is read and sent as operate_param;
     * callers should pair this with statsOnPageEnd using the same class.
     */
    public static void statsOnPageStart(Class clazz) {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable map = new MapScriptable<>();
        map.put("operate_name", "onPageStart");
        map.put("operate_param", clazz.getName());

        AppFactory.instance().getIApfEvent().triggerEvent(context,
                "appfactory_data_analytics_event", map);
    }

    /**
     * Mirrors statsOnPageStart, so the start and end records match only when both receive the same
     * class.
     */
    public static void statsOnPageEnd(Class clazz) {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable map = new MapScriptable<>();
        map.put("operate_name", "onPageEnd");
        map.put("operate_param", clazz.getName());
        AppFactory.instance().getIApfEvent().triggerEvent(context,
                "appfactory_data_analytics_event", map);
    }
}
