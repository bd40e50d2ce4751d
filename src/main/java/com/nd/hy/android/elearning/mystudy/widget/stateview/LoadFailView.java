/*
 * Load-failure panel that inflates its layout into itself, binds one hint text, sets a white
 * background and lets callers replace the hint by string or by resource id. Every constructor
 * delegates to the three-argument one, so inflation happens once per instance.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoadFailView extends RelativeLayout {

    private TextView mTvHint;

    public LoadFailView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_include_load_fail_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_load_fail);
        setBackgroundColor(this.getResources().getColor(R.color.white));
        afterCreate(ctx);
    }

    /**
     * Subclass hook that runs after the hint is bound and the background is set; it is empty here.
     */
    protected void afterCreate(Context context) {

    }

    /**
     * 设置提醒Text
     *
     * @param text text
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }
    /**
     * 设置提醒Text
     *
     * @param resId 提示ID
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }
    /**
     * @return the mTvHint
     */
    public TextView getTvHint() {
        return mTvHint;
    }

}
