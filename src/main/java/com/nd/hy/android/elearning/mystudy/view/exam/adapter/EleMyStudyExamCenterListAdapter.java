/*
 * A RecyclerView adapter that shows card items followed by one footer row reporting load-more
 * state. Positions below the list size are cards whose type, holder and binding come from
 * LearningCard. The position equal to the list size is the footer, drawn from mBottomState: 0
 * loading, 1 load failed, 2 no more data, 3 hidden. setBottomState rebinds only the footer, and
 * footer clicks are passed to mBottomClick when it is set.
 */
package com.nd.hy.android.elearning.mystudy.view.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.onBottomClickListener;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

public class EleMyStudyExamCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer uses view type 2; onCreateViewHolder and onBindViewHolder test the literal 2,
     * which equals VIEW_TYPE_LOAD_MORE.
     */
    final int VIEW_TYPE_ITEM      = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;
    /**
     * 底部的状态,默认是不显示状态
     */
    private int mBottomState      = 3;
    /**
     * Must be non-null before the adapter is measured, because getItemCount and getItemViewType
     * read its size without a check.
     */
    private List<Object>     dataList;
    private Context          mContext;
    /**
     * Set by the caller; a footer click is ignored while it is null.
     */
    public  onBottomClickListener mBottomClick;

    public EleMyStudyExamCenterListAdapter(Context mContext, List<Object> listData) {
        this.mContext = mContext;
        this.dataList = listData;
    }

    /**
     * 设置底部加载内容的状态
     *
     * @param state
     */
    public void setBottomState(int state) {
        // A repeated state is ignored. Otherwise only the last position, the footer, is rebound:
        // with 10 items the count is 11 and position 10 is notified.
        if (mBottomState != state) {
            mBottomState = state;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 inflates the footer layout; every other type is created by the card library.
        switch (viewType) {
            case 2:
                holder = new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
                break;
            default:
                holder = LearningCard.createViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with rather than recomputing it from position, so
        // the cast to BottomLoadMoreHolder matches the holder actually made.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 2:
                BottomLoadMoreHolder myholder = (BottomLoadMoreHolder) holder;
                myholder.bindView(mBottomState);
                break;
            default:
                LearningCard.bindViewHolder(getItem(position), "Scenes01", holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer and is always present, so an empty list still reports 1 row,
        // the footer alone.
        return dataList.size() + 1;
    }

    protected Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    public int getLoadState() {
        return mBottomState;
    }

    public void setData(List<Object> dataList) {
        // Copies the list so later changes by the caller do not reach the adapter. A null argument
        // throws, and no change notification is sent here, so the caller must notify.
        this.dataList = new ArrayList<>(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the list size is the footer; all lower positions ask the card library
        // for a type.
        return position == dataList.size() ? VIEW_TYPE_LOAD_MORE : LearningCard.getViewTypeByUnit(getItem(position), "Scenes01");
    }

    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar  progressBar;
        TextView     stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            // The whole footer row is clickable, and the listener is read at click time, so it may
            // be set after the holder exists.
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBottomClick != null) {
                        mBottomClick.onBottomMoreClick();
                    }
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        public void bindView(int bottomState) {
            System.out.println("bottomState---" + bottomState);
            // Each case sets the row, the progress bar and the text together, so a recycled footer
            // shows no leftover state from an earlier bind; values outside 0–3 leave the views as
            // they were.
            switch (bottomState) {
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
                case 3:
                    // INVISIBLE rather than GONE keeps the footer's space in the list while hiding
                    // it.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
