package com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items with a "load more" footer: while more may come, the footer
 * (its more layout) asks the listener for the next page when it is shown; after a failed page it
 * shows the error layout (told to the error listener once shown; a click on it asks it too); after the last page it is gone.
 * Subclasses create and bind the items' holders ({@link #OnCreateViewHolder}, {@link #OnBindViewHolder})
 * and may count their items from a list of their own ({@link #getCount()}).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private static final int TYPE_MORE = -100;
    private static final int TYPE_ERROR = -101;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_STOP = 3;

    protected final Context mContext;
    protected final List<T> mObjects = new ArrayList<>();

    private int mMoreLayout;
    private int mErrorLayout;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnErrorListener mOnErrorListener;
    private int mStatus = STATUS_INITIAL;
    private boolean mLoading;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract RecyclerView.ViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void OnBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The items shown above the footer. */
    public int getCount() {
        return mObjects.size();
    }

    public int getViewType(int position) {
        return 0;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreLayout = layoutRes;
        mOnLoadMoreListener = listener;
    }

    public void setError(int layoutRes, OnErrorListener listener) {
        mErrorLayout = layoutRes;
        mOnErrorListener = listener;
    }

    /** Items were handed in: when none came there is no more, else the footer may load more. */
    public void notifyEventDelegateCount(int count) {
        mLoading = false;
        mStatus = count > 0 ? STATUS_MORE : STATUS_STOP;
        notifyDataSetChanged();
    }

    /** The items are about to be handed in anew. */
    public void notifyEventDelegateClear() {
        mLoading = false;
        mStatus = STATUS_INITIAL;
    }

    /** No more pages: the footer goes. */
    public void stopMore() {
        mLoading = false;
        mStatus = STATUS_STOP;
        notifyDataSetChanged();
    }

    /** The page failed: the footer shows the error layout. */
    public void pauseMore() {
        mLoading = false;
        mStatus = STATUS_ERROR;
        notifyDataSetChanged();
    }

    /** Loading may go on: the footer shows the more layout again. */
    public void resumeMore() {
        mLoading = false;
        mStatus = STATUS_MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    /** For a grid: the footer takes the whole row, an item one cell. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= getCount() ? maxCount : 1;
            }
        };
    }

    private int footerType() {
        if (getCount() == 0) {
            return 0;
        }
        if (mStatus == STATUS_MORE && mMoreLayout != 0) {
            return TYPE_MORE;
        }
        if (mStatus == STATUS_ERROR && mErrorLayout != 0) {
            return TYPE_ERROR;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        return getCount() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position >= getCount() ? footerType() : getViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_MORE && viewType != TYPE_ERROR) {
            return OnCreateViewHolder(parent, viewType);
        }
        View footer = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_MORE ? mMoreLayout : mErrorLayout, parent, false);
        if (footer.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) footer.getLayoutParams()).setFullSpan(true);
        }
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MORE) {
            if (!mLoading && mOnLoadMoreListener != null) {
                mLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
        } else if (type == TYPE_ERROR) {
            if (mOnErrorListener != null) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnErrorListener.onErrorShow();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnErrorListener.onErrorClick();
                    }
                });
            }
        } else {
            OnBindViewHolder(holder, position);
        }
    }
}
