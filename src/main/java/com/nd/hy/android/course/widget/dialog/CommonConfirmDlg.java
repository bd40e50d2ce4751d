/*
 * A confirm dialog with an optional title and message and either two buttons or a single one.
 * Callers set text, gravity, button mode and a listener through setters before the dialog is
 * created; afterCreate then finds the views, wires the clicks and applies the settings once. Each
 * text slot uses the String if set, then the resource id, and otherwise falls back to a default
 * label for buttons or hides the title or message. Button clicks go to OnBtnClickListener by view
 * id.
 */
package com.nd.hy.android.course.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

@Deprecated
public class CommonConfirmDlg extends BaseCourseDialogFragment implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;
    private RelativeLayout mLlTwoBtn;
    private OnBtnClickListener onBtnClickListener;

    private String titleText;
    private String contentText;
    private String leftBtnText;
    private String rightBtnText;
    private String singleBtnText;

    private int contentGravity;
    private int titleRes;
    private int contentRes;
    private int leftBtnRes;
    private int rightBtnRes;
    private int singleBtnRes;
    private boolean isShowSingleBtn;

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.course_include_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because initListener and initView use the fields it fills.
        findView();
        initListener();
        initView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (null != onBtnClickListener) {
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
        this.mTitleView = (TextView) mRootView.findViewById(R.id.tv_status_title);
        this.mContentView = (TextView) mRootView.findViewById(R.id.tv_dialog_content);
        this.mLlTwoBtn = (RelativeLayout) mRootView.findViewById(R.id.ll_two_btn);
        this.mLeftBtnView = (TextView) mRootView.findViewById(R.id.tv_left_button);
        this.mRightBtnView = (TextView) mRootView.findViewById(R.id.tv_right_button);
        this.mSingleBtnView = (TextView) mRootView.findViewById(R.id.tv_single_button);
    }

    private void initListener() {
        this.mLeftBtnView.setOnClickListener(this);
        this.mRightBtnView.setOnClickListener(this);
        this.mSingleBtnView.setOnClickListener(this);
    }

    /**
     * Reads the settings once, so setter calls made after creation are not shown on screen.
     */
    private void initView() {
        // Zero means no gravity was set, so the layout's own gravity stays.
        if (contentGravity != 0) {
            this.mContentView.setGravity(contentGravity);
        }
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            // Default button labels: cancel on the left, confirm on the right and on the single
            // button.
            mLeftBtnView.setText(getString(R.string.course_confirm_cancel));
        }
        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.course_confirm_sure));
        }
        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.course_confirm_sure));
        }
        // The title and message are hidden, not left blank, when neither text nor resource is set.
        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Single mode hides the whole two-button row; otherwise the single button is hidden.
        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }

    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setTitle(int resId) {
        // Clearing the text lets the resource id win. setTitle(String) leaves the id alone, but
        // the text is checked first anyway: title "Hi" and then id X shows X, while id X and then
        // "Hi" shows "Hi".
        this.titleText = null;
        this.titleRes = resId;

    }

    public void setTitle(String content) {
        this.titleText = content;

    }

    public void setContent(String content) {
        this.contentText = content;

    }

    public void setContent(int resId) {
        this.contentText = null;
        this.contentRes = resId;
    }

    public void setLeftBtn(String content) {
        this.leftBtnText = content;

    }

    public void setLeftBtn(int resId) {
        this.leftBtnText = null;
        this.leftBtnRes = resId;

    }

    public void setRightBtn(String content) {
        this.rightBtnText = content;

    }

    public void setRightBtn(int resId) {
        this.rightBtnText = null;
        this.rightBtnRes = resId;
    }

    public void setSingleBtn(String content) {
        this.singleBtnText = content;

    }

    public void setSingleBtn(int resId) {
        this.singleBtnText = null;
        this.singleBtnRes = resId;

    }

    /**
     * When true, only the single button shows.
     */
    public void setShowSingleBtn(boolean isShowSingleBtn) {
        this.isShowSingleBtn = isShowSingleBtn;

    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callbacks for the three button ids, invoked from onClick.
     */
    public interface OnBtnClickListener {
        void OnLeftClickListener();

        void OnRightClickListener();

        void OnSingleClickListener();
    }

}
