package com.nd.sdp.android.ndvote.groupstatistics;

import android.content.Context;

import com.nd.sdp.android.ndvote.groupstatistics.view.dialog.GroupStatisticsFinishDialog;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * Shows the finish dialog of a group statistic in the chat it belongs to (the group chat
 * fragment's hook, GroupStatisticsChatFragmentLifecycle, creates one a chat).
 */
public class GroupStatisticsFinishDialogManager {

    private final Context mContext;

    public GroupStatisticsFinishDialogManager(Context context) {
        mContext = context;
    }

    public void showFinishDialog(VoteInfo vote) {
        GroupStatisticsFinishDialog dialog = new GroupStatisticsFinishDialog(mContext);
        dialog.setData(vote);
        dialog.show();
    }
}
