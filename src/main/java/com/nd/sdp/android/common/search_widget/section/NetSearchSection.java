package com.nd.sdp.android.common.search_widget.section;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.util.List;

/**
 * The "search the keyword in ..." row: shown while the user types for providers that only search
 * on the server; clicking it searches them.
 */
public class NetSearchSection extends Section {

    private final List<String> mProviderIds;

    private final List<String> mProviderNames;

    private final String mKeyword;

    private OnNetSearchItemClickListener mOnNetSearchItemClickListener;

    public NetSearchSection(List<String> providerIds, List<String> providerNames, String keyword, int headerLayoutRes) {
        super(headerLayoutRes);
        mProviderIds = providerIds;
        mProviderNames = providerNames;
        mKeyword = keyword;
    }

    public void setOnNetSearchItemClickListener(OnNetSearchItemClickListener listener) {
        mOnNetSearchItemClickListener = listener;
    }

    /** The row is the header itself. */
    @Override
    public int getContentItemsTotal() {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        TextView text = (TextView) holder.itemView.findViewById(R.id.search_widget_tv_net_search);
        text.setText(text.getContext().getString(R.string.search_widget_net_search, mKeyword,
                TextUtils.join(", ", mProviderNames)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNetSearchItemClickListener != null) {
                    mOnNetSearchItemClickListener.onNetSearchClicked(v, mProviderIds);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("the net search section has no items");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public interface OnNetSearchItemClickListener {
        void onNetSearchClicked(View view, List<String> providerIds);
    }
}
