/*
 * Builds a dialog that the user cannot cancel, from an inflated layout that has three text entries
 * and a completion button. All four send their clicks to this object's single handler. Callers
 * create it with a Context and call show(). Of the four views, only the completion button closes
 * the dialog, so it stays on screen until that button is pressed or dismiss() is called.
 */
package com.nd.sdp.uc.nduc.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

public class AfterLoginCheckDialog implements View.OnClickListener {

    private AlertDialog mDialog;
    private TextView mBindPersonOrg;
    private TextView mBindOrg;
    private TextView mModifyPwd;
    private Button mTvComplete;

    public AfterLoginCheckDialog(Context context) {
        initDialog(context);
    }

    /**
     * The style goes to the builder so that it applies to the created dialog. The view is inflated
     * with no parent because the dialog supplies its own container.
     */
    private void initDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.nduc_check_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.nduc_view_after_login_check, null);

        mBindPersonOrg = (TextView) view.findViewById(R.id.tv_bind_person_org);
        mBindOrg = (TextView) view.findViewById(R.id.tv_bind_org);
        mModifyPwd = (TextView) view.findViewById(R.id.tv_modify_pwd);
        mTvComplete = (Button) view.findViewById(R.id.btn_complete);

        mBindPersonOrg.setOnClickListener(this);
        mBindOrg.setOnClickListener(this);
        mModifyPwd.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);

        builder.setView(view);
        mDialog = builder.create();
        // Both calls are needed: setCancelable(false) blocks the back key and
        // setCanceledOnTouchOutside(false) blocks taps outside the window.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is matched by view id, so any view that registers this listener must carry one
        // of the four ids to have an effect.
        int viewId = v.getId();
        if (viewId == R.id.tv_bind_person_org) {
        } else if (viewId == R.id.tv_bind_org) {
        } else if (viewId == R.id.tv_modify_pwd) {
        } else if (viewId == R.id.btn_complete) {
            dismiss();
        }
    }
}
