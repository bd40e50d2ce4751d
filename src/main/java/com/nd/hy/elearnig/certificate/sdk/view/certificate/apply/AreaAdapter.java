package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;

import java.util.List;

/** The regions of one level of the address picker; a tap reports the region and its level. */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder> {

    private final Context mContext;
    private final List<AreaItemInfo> mItems;
    private final int mLevel;
    private final OnItemClickListener mListener;

    public AreaAdapter(Context context, List<AreaItemInfo> items, int level, OnItemClickListener listener) {
        mContext = context;
        mItems = items;
        mLevel = level;
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AreaItemInfo item = mItems.get(position);
        holder.text.setText(item.getValue());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, mLevel, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int level, AreaItemInfo itemInfo);
    }
}
