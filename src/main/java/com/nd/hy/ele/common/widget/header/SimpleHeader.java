package com.nd.hy.ele.common.widget.header;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/** The e-learning screens' title bar: a back button on the left, a title, an icon/text action on the right. */
public class SimpleHeader extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLayoutRight;

    public SimpleHeader(Context ctx) {
        this(ctx, null);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public SimpleHeader(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        LayoutInflater.from(ctx).inflate(R.layout.ele_common_simple_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mIvRight = (ImageView) findViewById(R.id.iv_header_right);
        mLayoutRight = findViewById(R.id.layout_header_right);
    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public View getRightView() {
        return mLayoutRight;
    }

    public void bindLeftView(String text, OnClickListener listener) {
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(listener);
    }

    /** The left button goes back: the activity hosting the header handles it as the back key. */
    public void bindDefaultLeftView() {
        bindLeftView(null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public void bindBackAction(final Activity activity) {
        bindLeftView(null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /** Icon 0 or empty text hides that part; the whole right area takes the click. */
    public void bindRightView(int drawableRes, String text, OnClickListener listener) {
        mLayoutRight.setVisibility(VISIBLE);
        if (drawableRes == 0) {
            mIvRight.setVisibility(GONE);
        } else {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(drawableRes);
        }
        if (TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(GONE);
        } else {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(text);
        }
        mLayoutRight.setOnClickListener(listener);
    }

    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(int id) {
        mTvCenter.setText(id);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
