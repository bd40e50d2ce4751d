package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.nd.android.weiboui.ReplyActionListener;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices on a received comment of the message box: reply to it, open its microblog, and,
 * for a reply to a comment where comment replies are on, open that comment with its replies.
 */
public class CommentReplyPopup {

    private static final int REPLY = 0;
    private static final int ORIGIN = 1;
    private static final int DETAIL = 2;

    private final Activity mActivity;
    private final List<Integer> mActions = new ArrayList<>();
    private ReplyActionListener mCallBack;

    public CommentReplyPopup(Activity activity, boolean isReplyToComment, boolean isCommentMenuConfig) {
        mActivity = activity;
        mActions.add(REPLY);
        mActions.add(ORIGIN);
        if (isReplyToComment && isCommentMenuConfig) {
            mActions.add(DETAIL);
        }
    }

    public void setCallBack(ReplyActionListener callBack) {
        mCallBack = callBack;
    }

    public void show() {
        String[] labels = new String[mActions.size()];
        for (int i = 0; i < labels.length; i++) {
            int action = mActions.get(i);
            labels[i] = mActivity.getString(action == REPLY ? R.string.weibo_reply
                    : action == ORIGIN ? R.string.weibo_see_origin_microblog : R.string.weibo_see_reply_detail);
        }
        new AlertDialog.Builder(mActivity).setItems(labels, (dialog, which) -> {
            if (mCallBack == null) {
                return;
            }
            int action = mActions.get(which);
            if (action == REPLY) {
                mCallBack.onReply();
            } else if (action == ORIGIN) {
                mCallBack.onSeeOriginMicro();
            } else {
                mCallBack.onSeeReplyDetail();
            }
        }).show();
    }
}
