/*
 * Bottom action button whose text, bracketed tip, loading overlay and enabled state can be set
 * before or after its views exist. Each setter stores the value in a field and applies it only
 * once the matching view is bound. initView, run from afterCreate, binds the views and replays the
 * stored values, so calls made earlier are not lost. Clicks go to a single OnBtnClickListener, if
 * one is set.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.base.BaseFragment;

public class StatusBtnFragment extends BaseFragment{

    public interface OnBtnClickListener{
        void onBtnClick();
    }

    private OnBtnClickListener mListener;
    /** 主体内容 **/
    private String mContent = "";
    private TextView mTvContent;
    /** 提示信息 **/
    private String mTip = "";
    private TextView mTvTip;
    /** 是否处于loading状态 **/
    private FrameLayout mFlLoading;
    private boolean mIsLoading;
    private RelativeLayout mRlContainer;
    /**
     * Defaults to false, so the button stays disabled until setEnabled(true) is called.
     */
    private boolean mIsEnable;

    @Override
    protected int getLayoutId() {
        return R.layout.coursev5_fragment_bottom_btn;
    }

    private void initView(){
        mRlContainer = findViewCall(R.id.rl_container);
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if(mListener != null){
                    mListener.onBtnClick();
                }
            }
        });
        /** 主体内容 **/
        mTvContent = findViewCall(R.id.tv_content);
        setContent(mContent);
        /** 提示信息 **/
        mTvTip = findViewCall(R.id.tv_tip);
        setTip(mTip);
        /** 是否处于loading状态 **/
        mFlLoading = findViewCall(R.id.fl_loading);
        showLoading(mIsLoading);
    }

    /**
     * loading状态显示
     * @param isShow
     */
    private void showLoading(boolean isShow){
        if (mFlLoading != null){
            if (isShow){
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置loading状态
     * @param flag
     */
    public void setIsLoading(boolean flag) {
        mIsLoading = flag;
        if (mFlLoading != null){
            showLoading(flag);
        }
    }

    /**
     * 设置主体内容
     * @param content
     */
    public void setContent(@NonNull String content) {
        mContent = content;
        if (mTvContent != null){
            // Null or empty content clears the text rather than leaving the previous value.
            if (TextUtils.isEmpty(content)){
                mTvContent.setText("");
            } else {
                mTvContent.setText(content);
            }
        }
    }

    /**
     * 设置提示信息
     * @param tip
     */
    public void setTip(@NonNull String tip) {
        mTip = tip;
        if (mTvTip != null){
            // An empty tip hides the view; otherwise it is shown in brackets, e.g. tip "3 left"
            // displays "(3 left)".
            if (TextUtils.isEmpty(tip)){
                mTvTip.setVisibility(View.GONE);
            } else {
                StringBuilder stringBuilder = new StringBuilder("(");
                stringBuilder.append(tip).append(")");
                mTvTip.setText(stringBuilder);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置点击事件
     * @param l
     */
    public void setOnClickListener(OnBtnClickListener l) {
        // Replaces any previous listener; passing null makes clicks do nothing.
        mListener = l;
    }

    /**
     * 设置按钮是否可点击
     * @param flag
     */
    public void setEnabled(boolean flag){
        mIsEnable = flag;
        if (mRlContainer != null){
            mRlContainer.setEnabled(flag);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }
}
