/*
 * Adapts a plain item list to the header/footer adapter's intermediary interface. View type
 * lookup, holder creation and binding all go to LearningCard, with the same scene string for type
 * and bind, over the list last passed to setDatas.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

public class EleMyStudyExamCenterIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    private Context      mContext;
    /**
     * The same string the fragment passes to applyDataCardConversion.
     */
    private static final String GAME_ID = "Scenes01";
    private List<Object> dataList;

    public EleMyStudyExamCenterIntermediary(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItemData(position), GAME_ID);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningCard.bindViewHolder(getItemData(position), GAME_ID, holder);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        // Before setDatas is called, or after it is given null, the list reports zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void setDatas(List<Object> data) {
        // Keeps the caller's list itself, so later changes to that list show up on the next bind.
        this.dataList = data;
    }

    protected Object getItemData(int position) {
        // Gives null only when there is no list; otherwise position must be below the list size.
        return dataList == null ?null :dataList.get(position);
    }
}
