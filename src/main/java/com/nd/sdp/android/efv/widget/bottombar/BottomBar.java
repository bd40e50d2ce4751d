package com.nd.sdp.android.efv.widget.bottombar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The course page's bottom bar: three places side by side, each holding a button fragment: the
 * left one (the button of the selected tab), the enroll button and the right one (status or study
 * button).
 */
public class BottomBar extends LinearLayout {

    private final FrameLayout mLeft;
    private final FrameLayout mEnroll;
    private final FrameLayout mRight;
    private FragmentManager mFragmentManager;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLeft = place(context);
        mEnroll = place(context);
        mRight = place(context);
    }

    private FrameLayout place(Context context) {
        FrameLayout place = new FrameLayout(context);
        place.setId(View.generateViewId());
        addView(place, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return place;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** Shows a tab's button in the left place; none hides the place. */
    public void showBtn(Fragment fragment) {
        if (fragment == null) {
            hideLeftBtnView();
            return;
        }
        if (mFragmentManager.findFragmentById(mLeft.getId()) != fragment) {
            mFragmentManager.beginTransaction().replace(mLeft.getId(), fragment).commitAllowingStateLoss();
        }
        mLeft.setVisibility(VISIBLE);
    }

    public void hideLeftBtnView() {
        mLeft.setVisibility(GONE);
    }

    public int getEnrollViewChildCount() {
        return mEnroll.getChildCount();
    }

    public void addEnrollBtnView(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(mEnroll.getId(), fragment).commitAllowingStateLoss();
        showEnrollBtnView();
    }

    public void showEnrollBtnView() {
        mEnroll.setVisibility(VISIBLE);
    }

    public void hideEnrollBtnView() {
        mEnroll.setVisibility(GONE);
    }

    public Fragment getRightFragment() {
        return mFragmentManager == null ? null : mFragmentManager.findFragmentById(mRight.getId());
    }

    public void addRightBtnView(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(mRight.getId(), fragment).commitAllowingStateLoss();
    }

    public void showRightBtnView() {
        mRight.setVisibility(VISIBLE);
    }

    public void hideRightBtnView() {
        mRight.setVisibility(GONE);
    }
}
