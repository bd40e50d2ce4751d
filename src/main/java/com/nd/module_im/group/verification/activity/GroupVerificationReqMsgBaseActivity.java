/*
 * Screen for sending a plain-text verification message to a group. It adds a confirm menu item,
 * checks the network and the message before asking the presenter to send, and closes with a toast
 * on success. It reads the group id from the intent or saved state, builds on the base activity's
 * views, and creates GroupVerificationReqMsgPresenterImpl with itself as the view. The presenter
 * is destroyed in onDestroy.
 */
package com.nd.module_im.group.verification.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgPresenter;
import com.nd.module_im.group.verification.presenter.impl.GroupVerificationReqMsgPresenterImpl;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

public class GroupVerificationReqMsgBaseActivity extends GroupVerificationBaseActivity implements IGroupVerificationReqMsgPresenter.IView {
    public static final String TAG = "VerifyReqMsg";

    protected IGroupVerificationReqMsgPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The group id must be set before super.onCreate because the base class builds the views
        // there. It falls back to 0 when the id is absent.
        if (savedInstanceState == null) {
            mGroupID = getIntent().getLongExtra(PARAM_GROUP_ID, 0);
        } else {
            mGroupID = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
        }

        super.onCreate(savedInstanceState);

        // The presenter is created after super.onCreate has built the views; confirm taps, which
        // call doRequest, can only arrive after this point.
        mPresenter = new GroupVerificationReqMsgPresenterImpl(this);
    }


    @Override
    @LayoutRes
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_msg;
    }

    @Override
    protected int getTitleResID() {
        return R.string.im_chat_group_verification_title_msg;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(PARAM_GROUP_ID, mGroupID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_verify_req_msg, menu);
        MenuItem menuItem = menu.findItem(R.id.chat_menu_confirm);
        menuItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_confirm));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm checks run in order: no network, then an empty trimmed message. Each failed
        // check shows a toast and sends nothing, and any other menu item goes to the superclass.
        boolean isOk = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.chat_menu_confirm) {
            if (!NetWorkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.im_chat_network_invalid);
            } else if (TextUtils.isEmpty(getMessage())) {
                ToastUtils.display(this, R.string.im_chat_group_verification_need_message);
            } else {
                mPresenter.doRequest();
            }
        } else {
            isOk = super.onOptionsItemSelected(item);
        }
        return isOk;
    }

    @Override
    public void doRequestSuccess(GroupJoinResult result) {
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
