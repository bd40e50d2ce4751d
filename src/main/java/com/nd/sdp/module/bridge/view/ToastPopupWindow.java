package com.nd.sdp.module.bridge.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A module page's toast-style message box: its text placed at the sides it names (centred
 * otherwise), going away by itself after a while when asked.
 */
public class ToastPopupWindow extends PopupWindow {

    private final TextView mTitle;
    private boolean mAutoDismiss;
    private long mAutoDismissTime;
    private boolean mCenterInParent;
    private boolean mLeft;
    private boolean mRight;
    private boolean mTop;
    private boolean mBottom;

    public ToastPopupWindow(Activity activity) {
        super(new TextView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitle = (TextView) getContentView();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
    }

    public void setAutoDismissTime(long autoDismissTime) {
        mAutoDismissTime = autoDismissTime;
    }

    public void setCenterInParent(boolean centerInParent) {
        mCenterInParent = centerInParent;
    }

    public void setLayoutAlignParentLeft(boolean left) {
        mLeft = left;
    }

    public void setLayoutAlignParentRight(boolean right) {
        mRight = right;
    }

    public void setLayoutAlignParentTop(boolean top) {
        mTop = top;
    }

    public void setLayoutAlignParentBottom(boolean bottom) {
        mBottom = bottom;
    }

    public void showAtScreen(Activity activity) {
        int horizontal = mLeft ? Gravity.LEFT : mRight ? Gravity.RIGHT : mCenterInParent ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_HORIZONTAL;
        int vertical = mTop ? Gravity.TOP : mBottom ? Gravity.BOTTOM : mCenterInParent ? Gravity.CENTER_VERTICAL : Gravity.CENTER_VERTICAL;
        showAtLocation(activity.getWindow().getDecorView(), horizontal | vertical, 0, 0);
        if (mAutoDismiss) {
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, mAutoDismissTime);
        }
    }
}
