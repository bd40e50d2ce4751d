/*
 * Adds a microblog's vote widget to the parent's llExtension container and opens voting when it is
 * tapped. bindVoteView builds or refreshes the widget through VoteManager, and the click listener
 * reads whatever microblogInfo the latest bind stored.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.vote.VoteManager;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogVoteView {
    private Context context;
    private ViewGroup extensionLayout;
    private MicroblogInfoExt microblogInfo;

    private View voteView;

    public MicroblogVoteView(Context context, View parent) {
        this.context = context;
        extensionLayout = (ViewGroup) parent.findViewById(R.id.llExtension);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void bindVoteView(MicroblogInfoExt microblog, ViewConfig viewConfig) {
        microblogInfo = microblog;
        String strVoteInfo;
        Object voteInfo = null;
        // A local draft has its vote only as a JSON string in its post parameters, so the vote
        // object stays null. A published microblog supplies both the object and its JSON string.
        if (UiBusinessHelper.checkIsLocalMicroblog(microblogInfo)) { //草稿的顶层json
            strVoteInfo = microblogInfo.getPostParam().getVoteInfo();
        } else {    //发布后的顶层json
            voteInfo = microblogInfo.getVoteInfo();
            strVoteInfo = microblogInfo.getVoteJsonStr();
        }
        // The previous voteView is handed back to VoteManager; a null result leaves the container
        // untouched.
        voteView = VoteManager.getInstance().updateVoteView(context, voteInfo, strVoteInfo, voteView, voteClickListener, false, null);
        if (voteView != null) {
            // Removing the view first keeps it from being added twice on a rebind and places it
            // last with fresh margins. addView throws if the view still has a parent.
            extensionLayout.removeView(voteView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
            lp.setMargins(margin, margin, margin, 0);
            extensionLayout.addView(voteView, lp);
        }
    }

    private View.OnClickListener voteClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Drafts, which have non-null post parameters, ignore taps. Opening a vote also needs
            // a non-empty vote id and an Activity context.
            if (microblogInfo.getPostParam() != null) {
                return;
            }

            if (!TextUtils.isEmpty(microblogInfo.getVoteId())
                    && (context instanceof Activity)) {
                VoteManager.getInstance().openDoVote((Activity) context, microblogInfo.getVoteId());
            }
        }
    };
}
