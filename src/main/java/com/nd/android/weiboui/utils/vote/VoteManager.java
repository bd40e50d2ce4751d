package com.nd.android.weiboui.utils.vote;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The votes of microblogs, through the vote component's events: their data (as two maps, vote id
 * to the raw JSON and vote id to the parsed vote), their view, voting, and making a draft's vote.
 * Without the vote component there are no votes.
 */
public final class VoteManager {

    private static final String VOTE_COMPONENT = "cmp://com.nd.social.ndvote/";
    private static final VoteManager INSTANCE = new VoteManager();

    private VoteManager() {
    }

    public static VoteManager getInstance() {
        return INSTANCE;
    }

    /** [vote id to JSON, vote id to vote] of the votes. */
    public List<Map<String, Object>> getVoteInfo(List<String> voteIds) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Object> json = new HashMap<>();
        Map<String, Object> parsed = new HashMap<>();
        result.add(json);
        result.add(parsed);
        if (voteIds == null || voteIds.isEmpty()) {
            return result;
        }
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("vote_ids", new ArrayList<>(voteIds));
        MapScriptable[] answers = trigger("ndvote_event_get_vote_infos", param);
        if (answers != null) {
            for (MapScriptable answer : answers) {
                if (answer == null) {
                    continue;
                }
                for (String id : voteIds) {
                    if (answer.get(id) != null) {
                        json.put(id, answer.get(id).toString());
                        parsed.put(id, answer.get(id));
                    }
                }
            }
        }
        return result;
    }

    /** The vote's view (the old one when given back filled), null without the vote component. */
    public View updateVoteView(Context context, Object voteInfo, String voteJson, View oldView,
                               View.OnClickListener clickListener, boolean isDetail, Object extra) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("vote_info", voteInfo);
        param.put("vote_json", voteJson);
        param.put("old_view", oldView);
        param.put("is_detail", isDetail);
        MapScriptable[] answers = trigger("ndvote_event_get_vote_view", param);
        if (answers != null) {
            for (MapScriptable answer : answers) {
                Object view = answer == null ? null : answer.get("vote_view");
                if (view instanceof View) {
                    ((View) view).setOnClickListener(clickListener);
                    return (View) view;
                }
            }
        }
        return null;
    }

    /** Opens the vote's page to vote. */
    public void openDoVote(Activity activity, String voteId) {
        AppFactory.instance().goPage(activity, VOTE_COMPONENT + "vote_detail?vote_id=" + voteId);
    }

    /** Makes the draft's vote; its id, null when it was not made. */
    public String createVoteAsync(String voteDraftId) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("vote_draft_id", voteDraftId);
        MapScriptable[] answers = trigger("ndvote_event_create_vote", param);
        if (answers != null) {
            for (MapScriptable answer : answers) {
                Object id = answer == null ? null : answer.get("vote_id");
                if (id != null) {
                    return id.toString();
                }
            }
        }
        return null;
    }

    private static MapScriptable[] trigger(String event, MapScriptable param) {
        return AppFactory.instance().triggerEventSync(AppFactory.instance().getApplicationContext(), event, param);
    }
}
