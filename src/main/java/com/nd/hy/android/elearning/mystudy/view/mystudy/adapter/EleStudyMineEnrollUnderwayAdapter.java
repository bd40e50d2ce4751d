package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.Registration;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's registrations under way; a long press on one asks to cancel it.
 */
public class EleStudyMineEnrollUnderwayAdapter extends RecyclerView.Adapter<NewViewHolder> {

    private final List<Registration> mData = new ArrayList<>();
    private final IOnLongClick mOnLongClick;

    public EleStudyMineEnrollUnderwayAdapter(IOnLongClick onLongClick) {
        mOnLongClick = onLongClick;
    }

    public void setData(List<Registration> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_mystudy_item_study_mine_obligations_new, parent, false));
    }

    @Override
    public void onBindViewHolder(NewViewHolder holder, int position) {
        holder.populateView(mData.get(position));
        holder.setiOnLongClick(mOnLongClick);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Told of a long press on a registration (its unit). */
    public interface IOnLongClick {
        void onLongClick(String unitId);
    }
}
