/*
 * Join action for groups whose requests are approved by hand. Clicking opens a Material dialog
 * that asks for a reason. Confirming the dialog hands the text to a ManualGrantPresenter, which
 * sends the join request for the group id. The presenter is created on the first confirmed input
 * and reused afterwards, and release frees it.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.module_im.group.presenter.ManualGrantPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ManualGrantAction implements IGroupJoinAction {

    private ManualGrantPresenter mPresenter;
    /**
     * Upper bound on the length of the reason text, applied through the dialog's input range.
     */
    private static final int JOIN_REASON_MAX_LENGTH = 255;

    public ManualGrantAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getText(Context pContext) {
        return pContext.getString(R.string.im_chat_search_group_detail_activity_apply_join);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onClick(@NonNull final Activity pActivity, final IJoinGroupPresenter.IView pView, final long pGid) {

        // The hint comes from the activity's resources. The empty prefill together with
        // allowEmptyInput set to true lets the user confirm with no reason at all.
        new MaterialDialog.Builder(pActivity)
                .title(R.string.im_chat_apply_reason)
                .input(pActivity.getString(R.string.im_chat_please_type_request_reason), "", true, new MaterialDialog.InputCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {

                        // Because the presenter is created only here, cancelling the dialog
                        // creates no presenter, and release may still find the field null.
                        if(mPresenter == null){
                            mPresenter = new ManualGrantPresenter(pView);
                        }

                        // The message must be set before join so that the request carries this
                        // reason. An empty input is passed on as an empty string.
                        mPresenter.setMessage(charSequence.toString());
                        mPresenter.join(pGid);
                    }
                })
                .inputRange(0, JOIN_REASON_MAX_LENGTH)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .show();
    }

    @Override
    public void release() {

        if(mPresenter != null){
            mPresenter.release();
        }
    }
}
