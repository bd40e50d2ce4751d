package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

/**
 * Opens pictures and videos full screen over the activity: the data, the page to open at, the
 * loader (binders, gestures, plugins), a tap that leaves, the zoom transition from the tapped
 * thumbnail, and whether the status bar hides.
 */
public class Gallery<T extends List<? extends GalleryData>> {

    private final Activity mActivity;
    private T mData;
    private int mPosition;
    private Loader mLoader;
    private boolean mTapExit;
    private boolean mImmersive = true;
    private TransitionCreator mTransitionCreator;
    private GestureTransitions<Integer> mTransitions;

    private Gallery(Activity activity) {
        mActivity = activity;
    }

    public static <T extends List<? extends GalleryData>> Gallery<T> with(Activity activity) {
        return new Gallery<>(activity);
    }

    public Gallery<T> data(T data) {
        mData = data;
        return this;
    }

    public Gallery<T> position(int position) {
        mPosition = position;
        return this;
    }

    public Gallery<T> loader(Loader loader) {
        mLoader = loader;
        return this;
    }

    /** A single tap on any page leaves the gallery. */
    public Gallery<T> tapExit() {
        mTapExit = true;
        return this;
    }

    /** Whether the status bar hides while the gallery shows (it does unless told not to). */
    public Gallery<T> immersive(boolean immersive) {
        mImmersive = immersive;
        return this;
    }

    public Gallery<T> tracker(TransitionCreator creator) {
        mTransitionCreator = creator;
        return this;
    }

    /** Zooms from (and back into) this view. */
    public Gallery<T> tracker(View fromView) {
        mTransitions = fromView == null ? null : GestureTransitions.<Integer>from(fromView);
        return this;
    }

    /** Zooms from (and back into) the list's item of each page. */
    public Gallery<T> tracker(RecyclerView recyclerView, SimpleTracker tracker) {
        mTransitions = GestureTransitions.from(recyclerView, tracker);
        return this;
    }

    /** Shows the gallery over the activity; the pager it returns takes views over the pages. */
    public GalleryPager start() {
        final GalleryPager pager = new GalleryPager(mActivity);
        Loader loader = mLoader == null ? Loader.with(mActivity) : mLoader;
        if (mTapExit) {
            loader.gesture(GestureListenerOptions.singleTap(GalleryData.class, new OnTapExitListener()));
        }
        final RecyclePagerAdapter adapter = loader.data(mData).position(mPosition).into(pager.getViewPager());
        if (mImmersive) {
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.requestFocus();

        GestureTransitions<Integer> transitions = mTransitionCreator != null ? mTransitionCreator.getTransitions(pager) : mTransitions;
        if (transitions != null) {
            ViewsTransitionAnimator<Integer> animator = transitions.into(pager.getViewPager(), new SimpleTracker() {
                @Override
                protected View getViewAt(int position) {
                    return adapter.getGestureView(position);
                }
            });
            pager.setAnimator(animator);
            animator.enter(pager.getCurrentItem(), true);
        }
        return pager;
    }
}
