package com.nd.sdp.android.ele.state.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * Switches a content view between content, loading, empty and load-failure pages.
 * <p>
 * {@link #with(View)} wraps the content in a new container that takes its place in the parent;
 * {@link #in(View)} lays the state pages over the children of the given container. Pages not set
 * through the builder are plain built-in ones (a progress bar, an icon with text and a button).
 */
public class StateViewManager {

    /** State pages fill the container from the top. */
    public static final int SHOW_MODE_NORMAL = 0;
    /** State pages are centred in the container. */
    public static final int SHOW_MODE_CENTER = 1;

    private final ViewGroup mContainer;
    private final View mContent;
    private final Builder mBuilder;
    private View mLoadingView;
    private View mEmptyView;
    private View mLoadFailView;
    private View mShown;

    private StateViewManager(Builder builder) {
        mBuilder = builder;
        Context context = builder.mTarget.getContext();
        if (builder.mWrap) {
            mContent = builder.mTarget;
            ViewGroup parent = (ViewGroup) mContent.getParent();
            FrameLayout frame = new FrameLayout(context);
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            if (parent != null) {
                int index = parent.indexOfChild(mContent);
                parent.removeViewAt(index);
                parent.addView(frame, index, lp);
            } else if (lp != null) {
                frame.setLayoutParams(lp);
            }
            frame.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mContainer = frame;
        } else {
            mContent = null;
            mContainer = (ViewGroup) builder.mTarget;
        }
        mLoadingView = builder.mLoading != null ? builder.mLoading.getView() : inflate(context, builder.mLoadingRes);
        mEmptyView = builder.mEmpty != null ? builder.mEmpty.getView() : inflate(context, builder.mEmptyRes);
        mLoadFailView = builder.mLoadFail != null ? builder.mLoadFail.getView() : null;
    }

    public static Builder with(View content) {
        return new Builder(content, true);
    }

    /**
     * Wraps the activity's content view.
     */
    public static Builder with(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        return new Builder(root.getChildAt(0), true);
    }

    /**
     * Wraps the fragment's content view (the first child of its view when that view only holds it).
     */
    public static Builder with(android.support.v4.app.Fragment fragment) {
        View view = fragment.getView();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return new Builder(view, true);
    }

    public static Builder in(View container) {
        return new Builder(container, false);
    }

    /**
     * The view that holds the content and the state pages; with {@link #with(View)} it is the new
     * wrapper, to be returned where the content view was to be returned.
     */
    public ViewGroup getContainer() {
        return mContainer;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout box = box(mContainer.getContext());
            box.addView(new ProgressBar(mContainer.getContext()));
            mLoadingView = box;
        }
        show(mLoadingView);
        ShimmerLayout shimmer = findShimmer(mLoadingView);
        if (shimmer != null && mBuilder.mShowShimmer) {
            shimmer.startShimmerAnimation();
        }
    }

    private static ShimmerLayout findShimmer(View view) {
        if (view instanceof ShimmerLayout) {
            return (ShimmerLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ShimmerLayout found = findShimmer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = message(mBuilder.mEmptyIcon, mBuilder.mEmptyText, mBuilder.mEmptyButton, null);
        }
        show(mEmptyView);
    }

    /**
     * Shows the built-in empty page with the given icon, text and button text (each may be null).
     */
    public void showEmpty(Drawable icon, CharSequence text, String button) {
        show(message(icon, text, button, null));
    }

    public void showLoadFail() {
        if (mLoadFailView == null) {
            Context context = mContainer.getContext();
            mLoadFailView = message(null, context.getString(R.string.esv_fail_unknown_error), null,
                    context.getString(R.string.esv_load_fail_retry));
        }
        show(mLoadFailView);
    }

    /**
     * Shows the built-in failure page with the given icon, text, sub text and retry button text.
     */
    public void showLoadFail(Drawable icon, CharSequence text, String subText, String retry) {
        CharSequence all = TextUtils.isEmpty(subText) ? text : text + "\n" + subText;
        show(message(icon, all, null, retry));
    }

    public void showNetWorkFail() {
        Context context = mContainer.getContext();
        show(message(null, context.getString(R.string.esv_network_fail), null,
                context.getString(R.string.esv_load_fail_retry)));
    }

    private void show(View page) {
        if (mShown != null && mShown != page) {
            mContainer.removeView(mShown);
        }
        mShown = page;
        if (mContent != null) {
            mContent.setVisibility(page == null ? View.VISIBLE : View.INVISIBLE);
        }
        if (page != null && page.getParent() != mContainer) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            int gravity = mBuilder.mShowMode == SHOW_MODE_CENTER ? Gravity.CENTER : Gravity.TOP;
            ViewGroup.LayoutParams lp;
            if (mContainer instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, gravity);
            } else {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mContainer.addView(page, lp);
        }
        if (page != null) {
            page.bringToFront();
        }
    }

    private View message(Drawable icon, CharSequence text, String button, String retry) {
        Context context = mContainer.getContext();
        LinearLayout box = box(context);
        if (icon != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(icon);
            box.addView(image);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(text);
            box.addView(tv);
        }
        if (!TextUtils.isEmpty(button)) {
            TextView tv = new TextView(context);
            tv.setText(button);
            box.addView(tv);
        }
        if (retry != null) {
            Button btn = new Button(context);
            btn.setText(retry);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.mRetry != null) {
                        mBuilder.mRetry.onRetry();
                    }
                }
            });
            box.addView(btn);
        }
        return box;
    }

    private LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(mBuilder.mShowMode == SHOW_MODE_CENTER ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL);
        box.setClickable(true);
        return box;
    }

    private static View inflate(Context context, int layoutRes) {
        return layoutRes == 0 ? null : new StateView(context, layoutRes).getView();
    }

    /**
     * Collects the pages and options, then {@link #build()} makes the manager.
     */
    public static class Builder {
        private final View mTarget;
        private final boolean mWrap;
        private int mLoadingRes;
        private int mEmptyRes;
        private StateView mLoading;
        private StateView mEmpty;
        private StateView mLoadFail;
        private Drawable mEmptyIcon;
        private CharSequence mEmptyText;
        private String mEmptyButton;
        private RetryListener mRetry;
        private int mShowMode = SHOW_MODE_NORMAL;
        private boolean mShowShimmer = true;

        Builder(View target, boolean wrap) {
            mTarget = target;
            mWrap = wrap;
        }

        public Builder loading(int layoutRes) {
            mLoadingRes = layoutRes;
            return this;
        }

        public Builder loading(StateView view) {
            mLoading = view;
            return this;
        }

        public Builder empty(int layoutRes) {
            mEmptyRes = layoutRes;
            return this;
        }

        public Builder empty(StateView view) {
            mEmpty = view;
            return this;
        }

        /**
         * The built-in empty page: icon, text and button text, each may be null.
         */
        public Builder empty(Drawable icon, CharSequence text, String button) {
            mEmptyIcon = icon;
            mEmptyText = text;
            mEmptyButton = button;
            return this;
        }

        public Builder loadFail(StateView view) {
            mLoadFail = view;
            return this;
        }

        public Builder retry(RetryListener listener) {
            mRetry = listener;
            return this;
        }

        public Builder showModel(int mode) {
            mShowMode = mode;
            return this;
        }

        /**
         * Whether a {@link ShimmerLayout} in the loading page animates while it shows.
         */
        public Builder showShimmer(boolean show) {
            mShowShimmer = show;
            return this;
        }

        public StateViewManager build() {
            return new StateViewManager(this);
        }
    }
}
