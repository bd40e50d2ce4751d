package com.nd.ele.android.exp.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler view adapter with header views before and footer views after the items; the items
 * come from an {@link IRecyclerViewIntermediary}, which makes and fills their view holders.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of headers and footers (with their index added); item types stay below. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    /** Makes and fills the view holders of the items of a list. */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {
        VH getViewHolder(ViewGroup parent, int viewType);

        void populateViewHolder(VH holder, int position);

        int getItemViewType(int position);

        int getItemCount();

        Object getItem(int position);
    }

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final IRecyclerViewIntermediary mIntermediary;

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mIntermediary = intermediary;
    }

    public void addHeader(View header) {
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    public int getIntermediaryItemCount() {
        return mIntermediary.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        int item = position - mHeaders.size();
        if (item < mIntermediary.getItemCount()) {
            return mIntermediary.getItemViewType(item);
        }
        return TYPE_FOOTER + item - mIntermediary.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new FixedViewHolder(mHeaders.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedViewHolder(mFooters.get(viewType - TYPE_FOOTER));
        }
        return mIntermediary.getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int item = position - mHeaders.size();
        if (!(holder instanceof FixedViewHolder) && item >= 0 && item < mIntermediary.getItemCount()) {
            mIntermediary.populateViewHolder(holder, item);
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }
}
