package com.nd.hy.elearnig.certificate.sdk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.module.CommonVo;

import java.util.List;

/** The detail page's conditions for getting a certificate: each course or exam and whether it is passed. */
public class ApplyConditionAdapter extends RecyclerView.Adapter<ApplyConditionAdapter.Holder> {

    private final Context mContext;
    private final List<CommonVo> mConditions;

    public ApplyConditionAdapter(Context context, List<CommonVo> conditions) {
        mContext = context;
        mConditions = conditions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommonVo condition = mConditions.get(position);
        holder.text.setText(condition.getTitle() + "  " + mContext.getString(condition.isPassed()
                ? R.string.ele_ctf_condition_passed : R.string.ele_ctf_condition_not_passed));
    }

    @Override
    public int getItemCount() {
        return mConditions == null ? 0 : mConditions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
