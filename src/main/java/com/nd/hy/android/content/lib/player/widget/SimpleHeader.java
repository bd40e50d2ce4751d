/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and exposing its left,
 * center and right slots. Construction inflates the layout, looks up the child views and then
 * calls the overridable afterCreate hook, so subclasses see every looked-up view field already
 * set. bindLeftView is the one path that sets the left text and listener; cleanLeftView and every
 * bindBackAction overload route through it. The back actions put an icon on the left text view
 * and, on click, either call onBackPressed on an Activity or finish a Fragment's host activity.
 */
package com.nd.hy.android.content.lib.player.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 简单的控件。
 *
 */
public class SimpleHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";

    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLayoutRight;
    private FrameLayout mVgCenter;
    /**
     * bindBackAction(Fragment, 0) substitutes this constant directly, while the Activity overloads
     * go through getBackResId, so a subclass override of getBackResId affects only those paths and
     * the one-argument Fragment overload.
     */
    private static final int DEFAULT_RES_BACK = R.drawable.ic_header_back_selector;

    public SimpleHeader(Context ctx) {
        this(ctx, null);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Both shorter constructors chain into this one, so the layout is inflated exactly once per
     * instance.
     */
    public SimpleHeader(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initialize(ctx);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        // attachToRoot is true, so the inflated views become children of this header and the
        // findViewById calls below can reach them.
        LayoutInflater.from(ctx).inflate(R.layout.include_el_content_lib_player_common_header, this, true);


        // 左侧
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        // 中间
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        // 右侧
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mIvRight = (ImageView) findViewById(R.id.iv_header_right);
        // The container around the right icon and text; bindRightView attaches its listener here
        // rather than to either child.
        mLayoutRight = findViewById(R.id.layout_header_right);
        // Called from the constructor, so in a subclass override the subclass's own field
        // initializers have not run yet.
        afterCreate(ctx);
    }

    protected void afterCreate(Context ctx) {

    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * 移除左侧绑定的事件
     */
    public void cleanLeftView() {
        // Null text and null listener clear the label and the click handler, but a compound
        // drawable set by bindBackAction stays in place.
        bindLeftView(null, null);
    }

    /**
     * 绑定左侧内容，包括设置左侧的文本、点击事件。
     */
    public void bindLeftView(String text, OnClickListener listener) {
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(listener);
    }


    /**
     * 绑定右侧内容，包括设置右侧的图标、文本、点击事件。
     * 图标为0或文本为空时隐藏对应的控件。
     *
     */
    public void bindRightView(int drawbleRes, String text, OnClickListener listener) {
        // The container is shown on every call, even when both children end up hidden;
        // bindRightView(0, "", l) gives an empty area that still receives clicks.
        mLayoutRight.setVisibility(VISIBLE);
        if (drawbleRes == 0) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            // The icon is applied as the view's background, not as its image source.
            mIvRight.setBackgroundResource(drawbleRes);
        }
        if (TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
        }
        // Because the listener sits on the container, taps on the icon or the text both reach it;
        // a null listener removes it.
        mLayoutRight.setOnClickListener(listener);
    }

    /**
     * 快捷方式
     *
     * @param activity 左侧点击事件执行{@link Activity#onBackPressed()}
     */
    public void bindBackAction(final Activity activity) {
        // Going through getBackResId lets a subclass change the default icon without touching this
        // method.
        bindBackAction(activity, getBackResId());
    }

    /**
     * 快捷方式
     *
     * @param activity 左侧点击事件执行{@link Activity#onBackPressed()}
     */
    public void bindBackAction(final Activity activity, int res) {
        // The res value falls back to the default icon when 0 and is shown as the left view's icon.
        if (res == 0) {
            res = getBackResId();
        }
        // The icon becomes the left compound drawable of the text view; the zeros clear any top,
        // right or bottom drawables.
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        // Text is null so only the icon shows; the null check runs at click time, so a null
        // activity still gets the icon but clicks do nothing.
        bindLeftView(null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * 快捷方式
     *
     * @param fragment 左侧点击事件执行{@link Fragment#getActivity()}#finish()
     */
    public void bindBackAction(final Fragment fragment) {
        bindBackAction(fragment, getBackResId());
    }

    /**
     * 快捷方式
     *
     * @param fragment 左侧点击事件执行{@link Fragment#getActivity()}#finish()
     */
    public void bindBackAction(final Fragment fragment, int res) {
        // Unlike the Activity overload, a null fragment returns early and leaves the left view
        // untouched.
        if (fragment == null) {
            Log.e(TAG, "fragment is null");
            return;
        }
        if (res == 0) {
            res = DEFAULT_RES_BACK;
        }
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        bindLeftView(null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up at click time because getActivity returns null once
                // the fragment is detached.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 修改中间View显示的内容
     */
    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    /**
     * 修改中间View显示的内容
     */
    public void setCenterText(int id) {
        // The int is treated as a string resource id.
        mTvCenter.setText(id);
    }

    protected int getBackResId() {
        return DEFAULT_RES_BACK;
    }
}
