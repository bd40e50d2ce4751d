/*
 * Provides a reusable bottom button whose label, bracketed tip, enabled state and loading overlay
 * the host can set at any time, even before the view exists. Each setter stores its value in a
 * field and applies it only if the matching view is already bound. initView later reads those
 * fields back, so values set before onFirstCreate still appear once the views exist. Clicks on the
 * container go to an OnBtnClickListener when one has been set.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StatusBtnFragment extends BaseCourseFragment {

    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;

    private OnBtnClickListener mListener;
    /**
     * Defaults to false, so the button starts disabled until setEnabled(true) is called.
     */
    private boolean mIsEnable;
    private boolean mIsLoading;
    /**
     * Empty defaults let initView show a blank label and a hidden tip when nothing was set.
     */
    private String mContent = "";
    private String mTip = "";

    public StatusBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_core_fragment_bottom_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mRlContainer = findViewCall(R.id.rl_container);
        // Applies whatever setEnabled stored before the view existed.
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Clicks made before setOnClickListener is called are ignored.
                if (mListener != null) {
                    mListener.onBtnClick();
                }
            }
        });

        mTvContent = findViewCall(R.id.tv_content);
        // Replays the stored label, tip and loading flag so that calls made before creation take
        // effect.
        setContent(mContent);

        mTvTip = findViewCall(R.id.tv_tip);
        setTip(mTip);

        mFlLoading = findViewCall(R.id.fl_loading);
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

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (mFlLoading != null) {
            showLoading(isLoading);
        }
    }

    public void setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            // A null or empty value clears the text instead of passing null to the TextView.
            if (TextUtils.isEmpty(content)) {
                mTvContent.setText("");
            } else {
                mTvContent.setText(content);
            }
        }
    }

    public void setTip(String tip) {
        mTip = tip;
        if (mTvTip != null) {
            // An empty tip hides the view entirely, while a tip of "free" is shown as "(free)".
            if (TextUtils.isEmpty(tip)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                StringBuilder tipTextBuilder = new StringBuilder();
                tipTextBuilder.append("(").append(tip).append(")");
                mTvTip.setText(tipTextBuilder);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener is only held in a field and read at click time, so it can be set before or
     * after the view is created.
     */
    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    /**
     * Implemented by the host to react to taps on the enabled container.
     */
    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
