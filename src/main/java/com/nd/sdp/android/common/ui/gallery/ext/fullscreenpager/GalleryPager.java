package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

/**
 * The full-screen gallery laid over the activity: its pager (one picture or video a page) and the
 * views added over it; exit (or the back key) takes it away, through the zoom transition back to
 * the tapped thumbnail when there is one.
 */
public class GalleryPager extends FrameLayout {

    private final ViewPager mViewPager;
    private ViewsTransitionAnimator<Integer> mAnimator;

    public GalleryPager(Context context) {
        this(context, null);
    }

    public GalleryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public ViewPager getPager() {
        return mViewPager;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /** A view laid over the pages. */
    public void addExtView(View view, ViewGroup.LayoutParams params) {
        addView(view, params);
    }

    public View addExtView(@LayoutRes int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    void setAnimator(ViewsTransitionAnimator<Integer> animator) {
        mAnimator = animator;
    }

    /** Leaves the gallery. */
    public void exit() {
        if (getParent() == null) {
            return;
        }
        if (mAnimator != null && !mAnimator.isLeaving() && currentPageAnimates()) {
            mAnimator.addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                @Override
                public void onPositionUpdate(float position, boolean isLeaving) {
                    setBackgroundColor(((int) (0xff * position) << 24));
                    if (isLeaving && position == 0f) {
                        removeSelf();
                    }
                }
            });
            mAnimator.exit(true);
        } else {
            removeSelf();
        }
    }

    private boolean currentPageAnimates() {
        return mViewPager.getAdapter() instanceof RecyclePagerAdapter && ((RecyclePagerAdapter) mViewPager.getAdapter())
                .getGestureView(mViewPager.getCurrentItem()) instanceof AnimatorView;
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The view the ext views are laid in (the pager itself), to look them up. */
    public View getExtViewContainer() {
        return this;
    }
}
