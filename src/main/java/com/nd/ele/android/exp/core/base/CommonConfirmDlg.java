/*
 * Shows a confirmation dialog whose title, body text, content gravity, button labels and
 * one-or-two-button layout are stored by setters and applied to the inflated layout in a single
 * pass. afterCreate finds the views, attaches this fragment as their click listener and then runs
 * initView, which reads the stored fields only that once, so setters called after the view is
 * built do not change what is shown. A click on the left, right or single button is routed by view
 * id to the matching OnBtnClickListener method; the dialog does not dismiss itself.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 二次确认框
 */
public class CommonConfirmDlg extends BaseCoreDialogFragment implements View.OnClickListener{
    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private TextView mTitleView;
    private TextView mContentView;
    private RelativeLayout mLlTwoBtn;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;

    /**
     * Each label has a string form and a resource id form; initView prefers the string when it is
     * non-null and treats a resource id of 0 as unset.
     */
    private int titleRes;
    private String titleText;

    /**
     * 0 keeps the gravity from the layout; any other value is passed to setGravity.
     */
    private int contentGravity;

    private int contentRes;
    private String contentText;

    private int leftBtnRes;
    private String leftBtnText;

    private int rightBtnRes;
    private String rightBtnText;

    private int singleBtnRes;
    private String singleBtnText;

    /**
     * False by default, which shows the two-button row and hides the single button.
     */
    private boolean isShowSingleBtn;

    /**
     * May stay null, in which case button clicks are ignored.
     */
    private OnBtnClickListener onBtnClickListener;

    public CommonConfirmDlg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_include_confirm;
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is built with it.
        setStyle(STYLE_NORMAL, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent and kept in mRootView, which findView reads.
        mRootView = layoutInflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        // findView has to run first because initListener and initView dereference the view fields
        // it fills.
        findView();
        initListener();
        initView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks are dropped when no listener is set; otherwise the view id picks exactly one
        // callback.
        if(onBtnClickListener != null) {
            if(id == R.id.tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if(id == R.id.tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            }else if(id == R.id.tv_single_button) {
                onBtnClickListener.OnSingleClickListener();
            }
        }
    }

    private void findView() {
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

        if(contentGravity != 0){
            mContentView.setGravity(contentGravity);
        }

        // Each label takes the string, then the resource id, then a default. Example:
        // setLeftBtn("Quit") followed by setLeftBtn(someResId) shows the resource, because the int
        // setter clears the string; the reverse order shows "Quit".
        if(leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if(leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.ele_exp_core_confirm_cancel));
        }

        if(rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        }else if(rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.ele_exp_core_confirm_sure));
        }

        if(singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        }else if(singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.ele_exp_core_confirm_sure));
        }

        if(titleText != null) {
            mTitleView.setText(titleText);
        } else if(titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            // With neither title form set, the title view is hidden instead of showing empty text;
            // the content view below is handled the same way.
            mTitleView.setVisibility(View.GONE);
        }

        if(contentText != null) {
            mContentView.setText(contentText);
        } else if(contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Only one of the two-button row and the single button is visible at a time.
        if(isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int gravity){
        this.contentGravity = gravity;
    }

    public void setTitle(int id){
        // Clearing the string lets a later resource id win over an earlier string; the string
        // setters leave the resource id alone, since the string is checked first anyway.
        this.titleText = null;
        this.titleRes = id;
    }

    public void setTitle(String title){
        this.titleText = title;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public void setContent(int contentResId) {
        this.contentText = null;
        this.contentRes = contentResId;
    }

    public void setLeftBtn(String content) {
        this.leftBtnText = content;
    }

    public void setLeftBtn(int contentResId) {
        this.leftBtnText = null;
        this.leftBtnRes = contentResId;
    }

    public void setRightBtn(String content) {
        this.rightBtnText = content;
    }

    public void setRightBtn(int contentResId) {
        this.rightBtnText = null;
        this.rightBtnRes = contentResId;
    }

    public void setSingleBtn(String content) {
        this.singleBtnText = content;
    }

    public void setSingleBtn(int contentResId) {
        this.singleBtnText = null;
        this.singleBtnRes = contentResId;
    }

    public void setShowSingleBtn(boolean showSingle) {
        this.isShowSingleBtn = showSingle;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void OnLeftClickListener();
        void OnRightClickListener();
        void OnSingleClickListener();
    }

}
