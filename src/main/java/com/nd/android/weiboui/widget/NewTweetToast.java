package com.nd.android.weiboui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The "n new microblogs" tip: a toast of one line of text at a place of the screen, made once by
 * its builder and shown again with new text.
 */
public class NewTweetToast {

    private final int mGravity;
    private final int mXOffset;
    private final int mYOffset;
    private final int mDuration;
    private CharSequence mTipText = "";
    private Toast mToast;

    private NewTweetToast(Builder builder) {
        mGravity = builder.gravity;
        mXOffset = builder.xOffset;
        mYOffset = builder.yOffset;
        mDuration = builder.duration;
    }

    public void setTipText(CharSequence text) {
        mTipText = text;
        if (mToast != null) {
            ((TextView) mToast.getView()).setText(text);
        }
    }

    public void show() {
        if (mToast == null) {
            Context context = AppFactory.instance().getApplicationContext();
            TextView tip = new TextView(context);
            tip.setGravity(Gravity.CENTER);
            tip.setBackgroundColor(0xCC333333);
            tip.setTextColor(context.getResources().getColor(android.R.color.white));
            tip.setText(mTipText);
            mToast = new Toast(context);
            mToast.setView(tip);
            mToast.setGravity(mGravity, mXOffset, mYOffset);
            mToast.setDuration(mDuration);
        }
        mToast.show();
    }

    public static class Builder {
        private int gravity = Gravity.TOP;
        private int xOffset;
        private int yOffset;
        private int duration = Toast.LENGTH_SHORT;

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public NewTweetToast build() {
            return new NewTweetToast(this);
        }
    }
}
