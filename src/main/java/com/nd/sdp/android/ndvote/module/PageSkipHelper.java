package com.nd.sdp.android.ndvote.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the vote pages with their business context and parameters.
 */
public final class PageSkipHelper {

    public static final String KEY_BIZ_CONTEXT_ID = "bizContextId";
    public static final String KEY_VOTE_ID = "voteId";
    public static final String KEY_PARAMS = "params";

    private PageSkipHelper() {
    }

    public static void goPageVoteList(Context context, String bizContextId, Map<String, String> param,
                                      ArrayList<VoteCategory> categories, RangeRole range) {
        Intent intent = intent(context, VoteListActivity.class, bizContextId, param);
        if (categories != null) {
            intent.putExtra("tabs", categories);
        }
        if (range != null) {
            intent.putExtra("range", range);
        }
        context.startActivity(intent);
    }

    public static void goPageVoteDetail(Context context, String bizContextId, String voteId) {
        context.startActivity(intent(context, VoteDetailActivity.class, bizContextId, null).putExtra(KEY_VOTE_ID, voteId));
    }

    public static void goPageVotePublish(Context context, String bizContextId, Map<String, String> param, RangeRole range) {
        context.startActivity(intent(context, VotePublishActivity.class, bizContextId, param).putExtra("range", range));
    }

    public static void goPageVotePublishForResult(Activity activity, String bizContextId, Map<String, String> param,
                                                  RangeRole range, int requestCode) {
        activity.startActivityForResult(intent(activity, VotePublishActivity.class, bizContextId, param)
                .putExtra("range", range), requestCode);
    }

    private static Intent intent(Context context, Class<?> page, String bizContextId, Map<String, String> param) {
        Intent intent = new Intent(context, page).putExtra(KEY_BIZ_CONTEXT_ID, bizContextId);
        if (param != null) {
            intent.putExtra(KEY_PARAMS, new HashMap<>(param));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
