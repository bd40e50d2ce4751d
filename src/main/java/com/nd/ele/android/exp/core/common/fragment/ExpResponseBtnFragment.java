/*
 * Shows a clickable bottom bar with a label, an optional tip and a loading overlay. Each setter
 * stores its value in a field and updates the view only if initView has already found it, so
 * setters may be called before the fragment's view exists. initView then replays the stored label,
 * tip, loading flag and enabled state onto the new views. Clicks are filtered by FastClickUtils
 * and forwarded to OnBtnClickListener.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 作答接口的下一步按钮
 */
public class ExpResponseBtnFragment extends BaseCoreFragment {

    private RelativeLayout           mRlContainer;
    private TextView                 mTvContent;
    private TextView                 mTvTip;
    private FrameLayout              mFlLoading;
    private String                   mContent = "";
    private String                   mTip     = "";
    private OnBtnClickListener       mListener;
    private boolean mIsLoading;
    /**
     * Defaults to false, so the bar starts disabled until setEnabled(true) is called, either
     * before or after view creation.
     */
    private boolean mIsEnable;

    public ExpResponseBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_bottom_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
    }

    private void initView() {

        mRlContainer = findView(R.id.rl_container);
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {

                // ignore rapid repeated clicks
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                // The listener is read at click time, so it can be set or replaced at any point
                // after initView.
                if (mListener != null) {
                    mListener.onBtnClick();
                }
            }
        });

        mTvContent = findView(R.id.tv_content);
        setContent(mContent);
        mTvTip = findView(R.id.tv_tip);
        // Uses setRawTip rather than setTip because mTip already holds the formatted text; setTip
        // would wrap it again, turning "(5)" into "((5))".
        setRawTip(mTip);
        mFlLoading = findView(R.id.fl_loading);
        // Applies a setIsLoading call made before the view existed.
        showLoading(mIsLoading);

    }

    private void showLoading(boolean isLoading) {

        if (mFlLoading != null) {

            if (isLoading) {
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the flag so initView can apply it later; showLoading switches the overlay between
     * VISIBLE and GONE, and GONE also frees its layout space.
     */
    public void setIsLoading(boolean isLoading) {

        mIsLoading = isLoading;
        if (mFlLoading != null) {
            showLoading(isLoading);
        }
    }

    public void setContent(String content) {

        mContent = content;

        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    /**
     * Shows the tip in parentheses, e.g. "5" becomes "(5)". An empty or null tip hides the view
     * and clears the stored mTip, so a later view creation keeps the tip hidden.
     */
    public void setTip(String tip) {

        if (!TextUtils.isEmpty(tip)) {
            mTip = "(" + tip + ")";
        } else {
            mTip = "";
        }

        if (mTvTip != null) {

            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                mTvTip.setText(mTip);
                mTvTip.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Shows the tip exactly as given, with no parentheses; null or empty hides the view, and mTip
     * keeps the value so initView reapplies it the same way.
     */
    public void setRawTip(String tip) {

        mTip = tip;

        if (mTvTip != null) {

            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                mTvTip.setText(tip);
                mTvTip.setVisibility(View.VISIBLE);

            }
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
