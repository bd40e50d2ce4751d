package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;

/**
 * Asks the user to confirm cancelling a registration: cancel (left) or confirm (right).
 */
public class CommonConfirmDlg extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private OnBtnClickListener onBtnClickListener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_include_confirm, container, false);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ((TextView) mRootView.findViewById(R.id.tv_status_title)).setText(R.string.ele_mystudy_tip);
        ((TextView) mRootView.findViewById(R.id.tv_dialog_content)).setText(R.string.ele_mystudy_cancel_signup_confirm);
        TextView left = (TextView) mRootView.findViewById(R.id.tv_left_button);
        TextView right = (TextView) mRootView.findViewById(R.id.tv_right_button);
        left.setText(R.string.ele_mystudy_cancel);
        right.setText(R.string.ele_mystudy_confirm);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_single_button).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (onBtnClickListener == null) {
            return;
        }
        if (view.getId() == R.id.tv_left_button) {
            onBtnClickListener.OnLeftClickListener();
        } else if (view.getId() == R.id.tv_right_button) {
            onBtnClickListener.OnRightClickListener();
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void OnLeftClickListener();

        void OnRightClickListener();
    }
}
