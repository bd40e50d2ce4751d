/*
 * Adapts a finished vote to the interaction SDK's dialog action. doAction builds a
 * GroupStatisticsFinishDialog for the stored vote and shows it, and getTime gives the vote's
 * creation time in milliseconds.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.dialog;

import android.content.Context;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction;
import com.nd.sdp.im.extender.flow_interact_sdk.IOnDialogDismissAction;

import org.jetbrains.annotations.NotNull;

public class FinishDialogAction implements IDialogAction {

    private VoteInfo mVoteInfo;

    public FinishDialogAction(VoteInfo voteInfo)
    {
        mVoteInfo = voteInfo;
    }

    @Override
    public void doAction(@NotNull Context context, @NotNull final IOnDialogDismissAction iOnDialogDismissAction) {

        GroupStatisticsFinishDialog groupStatisticsFinishDialog = new GroupStatisticsFinishDialog(context);
        groupStatisticsFinishDialog.setData(mVoteInfo);
        // Passes the dialog's dismissal on to the SDK callback, whether it comes from the close
        // button or from any other dismiss.
        groupStatisticsFinishDialog.setOnDismissListener((dialog)->
                iOnDialogDismissAction.doDialogDimissAction());
        groupStatisticsFinishDialog.show();
    }

    @Override
    public long getTime() {
        return mVoteInfo.getCreateTime().getTime();
    }
}
