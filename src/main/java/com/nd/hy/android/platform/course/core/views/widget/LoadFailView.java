/*
 * Inflates a fixed load-failure layout into itself, keeps a reference to its hint TextView, paints
 * its own background and then calls a subclass hook. The hint setters and getter all act on that
 * one TextView.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 加载失败后的提示控件
 */
public class LoadFailView extends RelativeLayout{

    // 提示文字
    private TextView mTvHint;

    public LoadFailView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so every
        // construction path runs initialize exactly once.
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
        // Passing this with attachToRoot true adds the layout to this view, which is why
        // findViewById on the next line can find the hint.
        LayoutInflater.from(ctx).inflate(R.layout.ele_cs_include_load_fail_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_load_fail);

        setBackgroundColor(getResources().getColor(R.color.color7));

        // Runs at the very end of construction, after mTvHint exists; a subclass overriding it
        // still sees its own field initializers unrun, as they execute only after the super
        // constructor returns.
        afterCreate(ctx);
    }

    protected void afterCreate(Context context) {

    }

    /**
     * 设置提示的文字
     * @param text
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }
}
