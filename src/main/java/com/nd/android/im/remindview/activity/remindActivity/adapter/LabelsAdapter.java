/*
 * Feeds a fixed list of label strings to a RecyclerView, inflating one label row per item and
 * passing each row its adapter position as the selection index.
 */
package com.nd.android.im.remindview.activity.remindActivity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

public class LabelsAdapter extends RecyclerView.Adapter<LabelHolder> {

    /**
     * Private copy of the labels, so later changes to the caller's list do not change the item
     * count.
     */
    private List<String> mLabels = new ArrayList<>();

    public LabelsAdapter(List<String> pLabels) {
        // A null list leaves the adapter empty rather than failing.
        if (pLabels == null) {
            return;
        }

        mLabels.addAll(pLabels);
    }
    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.im_remind_label_item, parent, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        String label = mLabels.get(position);
        // The position doubles as the label's identity for selection, so indexes must stay stable
        // while a selection is held.
        holder.setData(label, position);
    }

    @Override
    public int getItemCount() {
        return mLabels.size();
    }
}
