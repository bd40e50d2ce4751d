package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for Android-PullToRefresh's (com.handmark) PullToRefreshBase: a vertical layout that
 * holds the refreshable view under a one-line loading header. A refresh (started by
 * {@link #setRefreshing}) shows the header and calls the refresh listener; {@link
 * #onRefreshComplete} hides it again. There is no drag gesture: pulls come from the code only.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /** The states a pull goes through. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;
    private final Labels mHeaderLabels;
    private final Labels mFooterLabels;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderLabels = new Labels(context);
        mFooterLabels = new Labels(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLabels.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLabels.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    /** The labels of the header (start) and/or footer (end) layout. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final Labels start = includeStart ? mHeaderLabels : null;
        final Labels end = includeEnd ? mFooterLabels : null;
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (start != null) start.lastUpdated = label;
                if (end != null) end.lastUpdated = label;
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (start != null) start.pull = label;
                if (end != null) end.pull = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (start != null) start.refreshing = label;
                if (end != null) end.refreshing = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (start != null) start.release = label;
                if (end != null) end.release = label;
            }
        };
    }

    /** Shows the start's loading layout and refreshes, as a pull from the start does. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            startRefresh(Mode.PULL_FROM_START, State.MANUAL_REFRESHING);
        }
    }

    /** A pull from the end (load more), as the end's loading layout shows it. */
    protected final void pullFromEnd() {
        if (!isRefreshing() && mMode.showFooterLoadingLayout()) {
            startRefresh(Mode.PULL_FROM_END, State.REFRESHING);
        }
    }

    private void startRefresh(Mode direction, State state) {
        mState = state;
        Labels labels = direction == Mode.PULL_FROM_END ? mFooterLabels : mHeaderLabels;
        labels.show(labels.refreshing);
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, direction);
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Ends the refresh: the loading layouts hide. */
    public final void onRefreshComplete() {
        mState = State.RESET;
        mHeaderLabels.hide();
        mFooterLabels.hide();
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, State.RESET, mMode);
        }
    }

    private static final class Labels {
        final TextView view;
        CharSequence pull;
        CharSequence refreshing;
        CharSequence release;
        CharSequence lastUpdated;

        Labels(Context context) {
            view = new TextView(context);
            view.setVisibility(GONE);
        }

        void show(CharSequence text) {
            StringBuilder sb = new StringBuilder();
            if (text != null) sb.append(text);
            if (lastUpdated != null) sb.append(sb.length() > 0 ? "\n" : "").append(lastUpdated);
            view.setText(sb);
            view.setVisibility(VISIBLE);
        }

        void hide() {
            view.setVisibility(GONE);
        }
    }
}
