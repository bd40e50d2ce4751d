/*
 * Join-request screen that asks only for a text message, with an optional hint taken from the
 * launching intent under PARAM_GROUP_HINT_MSG. The hint is loaded in onCreate, applied to
 * mReqMessage in initView, and written back in onSaveInstanceState under the same key. The layout
 * is fixed here and the rest of the screen comes from the abstract base class.
 */
package com.nd.module_im.group.verification.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 仅输入消息需要验证
 */
public abstract class GroupVerificationReqOnlyMsgActivity extends GroupVerificationReqMsgBaseActivity {

    private String mHintMsg = "";

    public GroupVerificationReqOnlyMsgActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hint is read before super.onCreate so it is already set for any base-class setup
        // that runs inside that call. On a fresh start the extra may be absent and give null.
        if (savedInstanceState == null) {
            mHintMsg = this.getIntent().getStringExtra("PARAM_GROUP_HINT_MSG");
        } else {
            mHintMsg = savedInstanceState.getString("PARAM_GROUP_HINT_MSG", "");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // A null or empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(mHintMsg)) {
            mReqMessage.setHint(mHintMsg);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PARAM_GROUP_HINT_MSG", mHintMsg);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_msg;
    }
}
