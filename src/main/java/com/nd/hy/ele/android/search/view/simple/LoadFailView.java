/*
 * Panel shown after a failed load, holding a single hint text on a white background. Each
 * constructor chains to the three-argument one, which inflates the layout, caches the hint view
 * and sets the background. It then calls afterCreate, an empty hook that subclasses may override.
 * The hint can be set from a string or a resource id, or reached directly through getTvHint.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 加载错误显示的视图
 */
public class LoadFailView extends RelativeLayout {

    private TextView mTvHint;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    /**
     * 初始化视图
     * @param ctx 上下文
     */
    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_search_simple_include_load_fail_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_load_fail);

        setBackgroundColor(this.getResources().getColor(android.R.color.white));
        afterCreate(ctx);
    }

    /**
     * Runs inside the constructor, before a subclass's own field initializers execute.
     */
    protected void afterCreate(Context context) {
    }

    /**
     * 设置提示内容
     * @param text 提示内容
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示内容
     * @param rid 提示内容的资源id
     */
    public void setTvHint(int rid) {
        mTvHint.setText(rid);
    }

    /**
     * 获得提示内容内容
     * @return 提示内容内容
     */
    public TextView getTvHint() {
        return mTvHint;
    }
}
