package com.nd.module_im.im.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list adapter with a fixed number of header rows before and footer rows after the rows of a
 * content adapter. A header or footer row's view type is its kind's value * 1000 plus its
 * position among the headers (footers); a content row's is the item kind's value * 1000 plus the
 * content adapter's type. Changes of the content adapter show at their shifted positions.
 */
public abstract class RecyclerViewAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mContentAdapter;
    private final int mHeaderCount;
    private final int mFooterCount;

    public RecyclerViewAdapter(RecyclerView.Adapter contentAdapter, int headerCount, int footerCount) {
        mContentAdapter = contentAdapter;
        mHeaderCount = headerCount;
        mFooterCount = footerCount;
        mContentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderCount, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderCount, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderCount, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderCount, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getHeaderCount() {
        return mHeaderCount;
    }

    public int getFooterCount() {
        return mFooterCount;
    }

    public RecyclerView.Adapter getContentAdapter() {
        return mContentAdapter;
    }

    @Override
    public int getItemCount() {
        return mHeaderCount + mContentAdapter.getItemCount() + mFooterCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentCount = mContentAdapter.getItemCount();
        if (position < mHeaderCount) {
            return ItemViewType.HEADER.getValue() * 1000 + position;
        }
        if (position < mHeaderCount + contentCount) {
            return ItemViewType.ITEM.getValue() * 1000 + mContentAdapter.getItemViewType(position - mHeaderCount);
        }
        return ItemViewType.FOOTER.getValue() * 1000 + (position - mHeaderCount - contentCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (ItemViewType.of(viewType)) {
            case HEADER:
                return onCreateHeaderViewHolder(inflater, parent, viewType % 1000);
            case FOOTER:
                return onCreateFooterViewHolder(inflater, parent, viewType % 1000);
            default:
                return mContentAdapter.onCreateViewHolder(parent, viewType % 1000);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int contentCount = mContentAdapter.getItemCount();
        if (position < mHeaderCount) {
            onBindHeaderViewHolder(holder, position);
        } else if (position < mHeaderCount + contentCount) {
            mContentAdapter.onBindViewHolder(holder, position - mHeaderCount);
        } else {
            onBindFooterViewHolder(holder, position - mHeaderCount - contentCount);
        }
    }
}
