package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * Shows the user's study units of a my-study list as learning cards of the page's scene (the
 * new-style cards or the list rows).
 */
public class EleStudyMineLearningIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    private final Context mContext;
    private final boolean isNewUi;
    private List<Object> dataList;

    public EleStudyMineLearningIntermediary(Context context, boolean isNewUi) {
        this.mContext = context;
        this.isNewUi = isNewUi;
    }

    @Override
    public void setDatas(List<Object> datas) {
        this.dataList = datas;
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningCard.bindViewHolder(getItem(position), CommonUtils.getScenesCode(isNewUi), holder);
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItem(position), CommonUtils.getScenesCode(isNewUi));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
