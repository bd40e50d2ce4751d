/*
 * Renders a search-history list in a RecyclerView with three row kinds: a heading, an entry
 * showing its key, and a clear-all row. The getType value of each HistoryData item picks the row
 * kind. The caller supplies the list through setData and the callbacks through
 * setOnHistoryListener. Taps are debounced with FastClickUtils and passed to OnHistoryListener:
 * opening an entry and deleting an entry both send the row's displayed text, while the clear row
 * sends only the view.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.HistoryData;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;

import java.util.List;

public class HistoryAddapter extends RecyclerView.Adapter {
    Context mContext;
    List<HistoryData> mHistoryData;
    /**
     * These constants must match the values HistoryData.getType returns, and any other value falls
     * back to a content row.
     */
    public static final int HEAD_TYPE = 1;
    public static final int CONENT_TYPE = 2;
    public static final int CLEAR_TYPE = 3;
    /**
     * May stay null, in which case every row tap is ignored.
     */
    OnHistoryListener mOnHistoryListener;

    public void setOnHistoryListener(OnHistoryListener pOnHistoryListener) {
        mOnHistoryListener = pOnHistoryListener;
    }

    public HistoryAddapter(Context pContext) {
        mContext = pContext;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * call notifyDataSetChanged itself after changing the data.
     */
    public void setData(List<HistoryData> pHistoryData) {
        mHistoryData = pHistoryData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HEAD_TYPE:
                View history_head = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_history_head, parent, false);
                holder = new HistoryHeadViewHolder(history_head);
                break;
            case CONENT_TYPE:
                View history_conent = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_history_conent, parent, false);
                holder = new HistoryConentViewHolder(history_conent);
                break;
            case CLEAR_TYPE:
                View history_clear = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_history_clear, parent, false);
                holder = new HistoryClearViewHolder(history_clear);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_history_conent, parent, false);
                holder = new HistoryConentViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder pViewHolder, int pI) {
        // Only content rows need per-position binding; the heading gets its bold style in its
        // constructor and the clear row shows fixed content.
        if (pViewHolder instanceof HistoryConentViewHolder) {
            bindLiveData((HistoryConentViewHolder) pViewHolder, pI);
        }
    }

    private void bindLiveData(HistoryHeadViewHolder pHistoryHeadViewHolder, int pI) {
        pHistoryHeadViewHolder.mTvRecent.getPaint().setFakeBoldText(true);
    }

    private void bindLiveData(HistoryConentViewHolder pHistoryConentViewHolder, int pI) {
        // A null list or null item leaves the row's text view unchanged instead of clearing it.
        if (mHistoryData != null && mHistoryData.get(pI) != null) {
            String conent = mHistoryData.get(pI).getKey();
            pHistoryConentViewHolder.mTvConnet.setText(conent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so mHistoryData is non-null
        // here whenever any rows exist.
        return mHistoryData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which also keeps getItemViewType and binding from running.
        return mHistoryData == null ? 0 : mHistoryData.size();
    }

    public class HistoryHeadViewHolder extends RecyclerView.ViewHolder {
        TextView mTvRecent;

        public HistoryHeadViewHolder(View v) {
            super(v);
            mTvRecent = (TextView) v.findViewById(R.id.tv_recent);
            // Bold is applied once when the holder is created, and a recycled holder keeps it.
            mTvRecent.getPaint().setFakeBoldText(true);

        }
    }

    public class HistoryClearViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClear;
        LinearLayout mLlClearRoot;

        public HistoryClearViewHolder(View v) {
            super(v);
            mTvClear = (TextView) v.findViewById(R.id.tv_clear);
            mLlClearRoot = (LinearLayout) v.findViewById(R.id.ll_clear_root);
            // The whole clear row is the tap target, and a tap asks the listener to clear the full
            // history.
            mLlClearRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        if (mOnHistoryListener != null) {
                            mOnHistoryListener.clickclearHistory(v);
                        }
                    }
                }
            });
        }
    }

    public class HistoryConentViewHolder extends RecyclerView.ViewHolder {
        TextView mTvConnet;
        RelativeLayout mLlConentRoot;
        LinearLayout mLlCleadr;

        public HistoryConentViewHolder(View v) {
            super(v);
            mTvConnet = (TextView) v.findViewById(R.id.tv_connet);
            mLlConentRoot = (RelativeLayout) v.findViewById(R.id.ll_conent_root);
            mLlCleadr = (LinearLayout) v.findViewById(R.id.ll_cleadr);
            mLlConentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        if (mOnHistoryListener != null) {
                            // Sends the text shown at tap time, so after recycling the key always
                            // matches the item last bound to this holder.
                            mOnHistoryListener.clickConentHistory(v, mTvConnet.getText().toString());
                        }
                    }
                }
            });
            mLlCleadr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        if (mOnHistoryListener != null) {
                            // Removes a single entry, identified by its displayed text rather than
                            // by position.
                            mOnHistoryListener.clickclearHistoryItem(v, mTvConnet.getText().toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the history data, which does the actual search or
     * deletion and then refreshes this adapter.
     */
    public interface OnHistoryListener {
        void clickConentHistory(View pView, String pKey);

        void clickclearHistoryItem(View pView, String pKey);

        void clickclearHistory(View pView);
    }
}
