/*
 * Confirmation dialog whose title, message, button labels, button layout and content gravity are
 * set through setters. These values are applied to the views when afterCreate runs findView,
 * initListener and initView in that order. Clicks on the left, right or single button are routed
 * by view ID to an OnBtnClickListener. On ink displays the dialog gets a bordered background and
 * transparent buttons with black text.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseNoteDialogFragment;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class CommonConfirmDlg extends BaseNoteDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();
    private TextView mContentView;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;
    private TextView mTitleView;
    private LinearLayout mLlDialog;
    private RelativeLayout mLlTwoBtn;

    private OnBtnClickListener onBtnClickListener;
    private String leftBtnText;
    private String rightBtnText;
    private String singleBtnText;
    private String titleText;
    private String contentText;
    private int leftBtnRes;
    private int rightBtnRes;
    private int singleBtnRes;
    private int titleRes;
    private int contentRes;
    private int contentGravity;
    private boolean isShowSingleBtn;

    public CommonConfirmDlg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because initListener and initView use the fields it sets.
        findView();
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        int id = v.getId();
        if (onBtnClickListener != null) {
            if (id == R.id.tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if (id == R.id.tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            } else if (id == R.id.tv_single_button) {
                onBtnClickListener.OnSingleClickListener();
            }
        }
    }

    private void findView() {
        mLlDialog = (LinearLayout) mRootView.findViewById(R.id.ll_dialog);
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_status_title);
        mContentView = (TextView) mRootView.findViewById(R.id.tv_dialog_content);
        mLlTwoBtn = (RelativeLayout) mRootView.findViewById(R.id.ll_two_btn);
        mLeftBtnView = (TextView) mRootView.findViewById(R.id.tv_left_button);
        mRightBtnView = (TextView) mRootView.findViewById(R.id.tv_right_button);
        mSingleBtnView = (TextView) mRootView.findViewById(R.id.tv_single_button);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
        mSingleBtnView.setOnClickListener(this);
    }

    private void initView() {
        // A value of 0 leaves the gravity from the layout unchanged.
        if (contentGravity != 0) {
            mContentView.setGravity(contentGravity);
        }
        // Each label prefers the string, then the resource ID, then a default: cancel for left, OK
        // for right and single. Example: calling setLeftBtn with a resource after
        // setLeftBtn("Keep") clears the string, so the resource wins.
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.ele_note_dialog_cancel));
        }

        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.ele_note_dialog_ok));
        }

        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.ele_note_dialog_ok));
        }

        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            // With neither a string nor a resource, the title and message are hidden instead of
            // showing a default.
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Single-button mode hides the whole two-button row. The hidden buttons still carry labels
        // and listeners.
        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }

        // The ink-display check uses the application context. Colors come from the fragment's
        // context, with the application context as a fallback when getContext() returns null.
        if(CommonUtil.isInkDisplay(AppFactory.instance().getIApfApplication().getApplicationContext())){
            Context context = getContext();
            if(context == null){
                context = AppFactory.instance().getIApfApplication().getApplicationContext();
            }
            // Only the buttons and the dialog background are restyled; title and message keep
            // their layout colors.
            int blackColor = context.getResources().getColor(R.color.ele_note_black);
            mLlDialog.setBackgroundResource(R.drawable.ele_note_dialog_bg_with_border);
            mLeftBtnView.setBackgroundColor(Color.TRANSPARENT);
            mRightBtnView.setBackgroundColor(Color.TRANSPARENT);
            mSingleBtnView.setBackgroundColor(Color.TRANSPARENT);
            mLeftBtnView.setTextColor(blackColor);
            mRightBtnView.setTextColor(blackColor);
            mSingleBtnView.setTextColor(blackColor);
        }
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * The int overloads clear the string because initView prefers a non-null string. The String
     * overloads leave the resource ID, so passing null falls back to it.
     */
    public void setTitle(int titleRes){
        this.titleText = null;
        this.titleRes = titleRes;
    }

    public void setTitle(String titleText){
        this.titleText = titleText;
    }

    public void setContent(String contentText) {
        this.contentText = contentText;
    }

    public void setContent(int contentRes) {
        this.contentText = null;
        this.contentRes = contentRes;
    }

    public void setLeftBtn(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setLeftBtn(int leftBtnRes) {
        this.leftBtnText = null;
        this.leftBtnRes = leftBtnRes;
    }

    public void setRightBtn(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setRightBtn(int rightBtnRes) {
        this.rightBtnText = null;
        this.rightBtnRes = rightBtnRes;
    }

    public void setSingleBtn(String singleBtnText) {
        this.singleBtnText = singleBtnText;
    }

    public void setSingleBtn(int singleBtnRes) {
        this.singleBtnText = null;
        this.singleBtnRes = singleBtnRes;
    }

    /**
     * Read only in initView, which picks between the two-button row and the single button.
     */
    public void setShowSingleBtn(boolean isShowSingleBtn) {
        this.isShowSingleBtn = isShowSingleBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Only the method matching the clicked view's ID is called, once per click.
     */
    public interface OnBtnClickListener {
        void OnLeftClickListener();
        void OnRightClickListener();
        void OnSingleClickListener();
    }
}
