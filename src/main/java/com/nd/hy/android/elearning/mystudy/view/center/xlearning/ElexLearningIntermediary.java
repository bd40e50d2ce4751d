/*
 * Feeds a header/footer RecyclerView adapter with learning-card rows, or with a single start-study
 * placeholder row when there is no data. setDatas and getItemCount both recompute mEmptyType from
 * the current list. getItemViewType then returns either the placeholder type or the type that
 * LearningCard derives from the item and the scenes code. getViewHolder and populateViewHolder
 * branch on that same type, so the placeholder is inflated here and never bound, while cards are
 * created and bound by LearningCard.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

public class ElexLearningIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    /**
     * Null when built with the two-argument constructor; getItemData and getItemCount treat null
     * like an empty list.
     */
    private List<Object> dataList;

    private Context mContext;

    /**
     * Chooses the scenes code that CommonUtils passes to LearningCard, both for type lookup and
     * for binding.
     */
    public boolean isNewUi = true;

    public ElexLearningIntermediary(Context mContext, List<Object> dataList, boolean isNewUi) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.isNewUi = isNewUi;
    }

    public ElexLearningIntermediary(Context mContext, boolean isNewUi) {
        this.mContext = mContext;
        this.isNewUi = isNewUi;
    }


    @Override
    public void setDatas(List<Object> objects) {
        // The list is kept as given, not copied; null or size 0 switches to the placeholder type,
        // anything else resets the flag to 0.
        this.dataList = objects;
        if (null == objects || objects.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }


    private static final int REMPTY_VIEW_TYPE = 2000;
    /**
     * Starts in the empty state, so the placeholder shows until a non-empty list arrives.
     */
    int mEmptyType = REMPTY_VIEW_TYPE;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == REMPTY_VIEW_TYPE) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_view_start_study, parent, false);
            viewHolder = new EmptyViewHolder(v);
        } else {
            viewHolder = LearningCard.createViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * 绑定余下的数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no item behind it, so only card holders are bound.
        if (!(holder instanceof EmptyViewHolder)) {
            LearningCard.bindViewHolder(getItemData(position), CommonUtils.getScenesCode(isNewUi), holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three items mEmptyType is 0 and position 2 gets LearningCard's type for
        // dataList.get(2); with an empty list the only position, 0, gets 2000.
        return mEmptyType != REMPTY_VIEW_TYPE ? LearningCard.getViewTypeByUnit(getItemData(position), CommonUtils.getScenesCode(isNewUi)) : REMPTY_VIEW_TYPE;
    }

    protected Object getItemData(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public int getItemCount() {
        if (null == dataList || dataList.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
        // A null or empty list reports 1, the placeholder row; a list of four reports 4.
        return dataList != null && dataList.size() != 0 ? dataList.size() : 1;
    }


    /**
     * Holds the start-study text view of the placeholder layout.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            mTvEmpty = (TextView) itemView.findViewById(R.id.tv_start_study);
            mTvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


}
