/*
 * Supplies item logic to the header/footer RecyclerView adapter for a mixed list of objects. View
 * type, holder creation and binding are all delegated to LearningCard, and typing and binding both
 * pass the same scene key, "Scenes10".
 */
package com.nd.hy.ele.android.search.view.simple;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapterIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    private List<Object> mDataList = new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return LearningCard.createViewHolder(viewGroup, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LearningCard.bindViewHolder(mDataList.get(position), "Scenes10", viewHolder);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same scene key as binding, so each item's view type matches a holder that can
        // bind it.
        return LearningCard.getViewTypeByUnit(mDataList.get(position), "Scenes10");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void setDatas(List<Object> datas) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in counts and bindings; a null list makes getItemCount throw.
        mDataList = datas;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }
}
