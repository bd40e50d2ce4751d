/*
 * Join screen for groups that ask a question. It shows the question above the answer box and sends
 * the answer through the confirm and request flow inherited from
 * GroupVerificationReqMsgBaseActivity. The question comes from the launch intent and is carried
 * across recreation in the saved state.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

public class GroupVerificationReqAnswerActivity extends GroupVerificationReqMsgBaseActivity {
    public static final String PARAM_GROUP_VERIFY_QUESTION = "PARAM_GROUP_VERIFY_QUESTION";

    private TextView mTvQuestion = null;
    private String mQuestion = "";

    /**
     * The caller supplies the question text; the group id and the question travel as intent extras
     * that onCreate reads back.
     */
    public static void start(Context context, long groupId,@NonNull String pQuestion) {
        Intent intent = new Intent(context, GroupVerificationReqAnswerActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.putExtra(PARAM_GROUP_VERIFY_QUESTION, pQuestion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The question is read before super.onCreate because initView, which runs inside it, puts
        // mQuestion into the TextView.
        if (savedInstanceState == null) {
            mQuestion = getIntent().getStringExtra(PARAM_GROUP_VERIFY_QUESTION);
        } else {
            mQuestion = savedInstanceState.getString(PARAM_GROUP_VERIFY_QUESTION, "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(PARAM_GROUP_VERIFY_QUESTION, mQuestion);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_answer;
    }

    @Override
    protected int getTitleResID() {
        return super.getTitleResID();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvQuestion = (TextView) findViewById(R.id.tv_join_group_question);
        mTvQuestion.setText(mQuestion);
    }
}
