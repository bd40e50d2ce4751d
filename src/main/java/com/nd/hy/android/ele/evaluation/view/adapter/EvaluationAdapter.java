/*
 * Shows a list of strings in a RecyclerView, one row per string, with each row's text view filled
 * from its string. The constructor copies the given list, so later changes to the caller's list do
 * not reach the adapter. onCreateViewHolder inflates a row and wraps it in a QaViewHolder, and
 * onBindViewHolder sets the row text. An optional listener receives the row view and its adapter
 * position on tap.
 */
package com.nd.hy.android.ele.evaluation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.QaViewHolder> {
    private List<String> mDatas;

    public EvaluationAdapter(List<String> datas) {
        // Because the list is copied, the caller's list must not be null; the ArrayList copy
        // constructor throws on null.
        this.mDatas = new ArrayList<>(datas);
    }

    class QaViewHolder extends RecyclerView.ViewHolder {
        private TextView tvObjectName;

        public QaViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
            // The listener is read once, when each holder is built, so it has to be set before
            // rows are created; rows made before that never report clicks.
            if (null != onItemClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }

        private void findView(View view) {
            tvObjectName = (TextView) view.findViewById(R.id.tv_object_name);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EvaluationAdapter.QaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = AppContextUtil.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.ele_evaluation_list_item_module, parent, false);
        return new QaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EvaluationAdapter.QaViewHolder holder, int position) {
        holder.tvObjectName.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }
}
