package com.nd.ele.android.exp.period.vp.online.result;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.DimensUtil;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The answer card of a marked paper on the exam's page: a cell for each question, green when its
 * mark scored, red when it did not, grey when it has no mark; when the paper may be analysed a
 * tap opens its analysis.
 */
public class AnswerCardIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AnswerCardIntermediary.CellHolder> {

    private final Context mContext;
    private final int mSessionStatus;
    private final boolean mCanAnalyse;
    private final String mSessionId;
    private final String mExamName;
    private final int mResultMode;
    private final List<ResultAnswerCardInfo> mData = new ArrayList<>();
    private boolean mIsShowQa;
    private Map<String, String> mQaParam;

    public AnswerCardIntermediary(Context context, int sessionStatus, boolean canAnalyse, String sessionId,
                                  String examName, int resultMode) {
        mContext = context;
        mSessionStatus = sessionStatus;
        mCanAnalyse = canAnalyse;
        mSessionId = sessionId;
        mExamName = examName;
        mResultMode = resultMode;
    }

    public void setIsShowQa(boolean isShowQa) {
        mIsShowQa = isShowQa;
    }

    public void setQaParam(Map<String, String> qaParam) {
        mQaParam = qaParam;
    }

    public void addData(List<ResultAnswerCardInfo> infos) {
        if (infos != null) {
            mData.addAll(infos);
        }
    }

    @Override
    public CellHolder getViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        int size = DimensUtil.dip2px(parent.getContext(), 36);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        return new CellHolder(cell);
    }

    @Override
    public void populateViewHolder(CellHolder holder, int position) {
        final ResultAnswerCardInfo info = mData.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(String.valueOf(info.getNumber()));
        UserQuestionMark mark = info.getMark();
        cell.setBackgroundColor(mark == null ? Color.GRAY : mark.getScore() > 0 ? Color.rgb(0x2e, 0x9e, 0x4f)
                : Color.rgb(0xd9, 0x3a, 0x3a));
        cell.setOnClickListener(!mCanAnalyse ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpFloatBtnConfig.Builder floatBtn = new ExpFloatBtnConfig.Builder().setShowQa(mIsShowQa)
                        .setShowMark(false);
                if (mIsShowQa) {
                    floatBtn.setQaParam(mQaParam);
                }
                StandardAnalyseContainerActivity.launch(mContext, new StandardAnalyseContainerConfig.Builder()
                        .setSessionId(mSessionId)
                        .setDramaDirectorClass(PeriodDramaAnalyseDirector.class)
                        .setFloatBtnConfig(floatBtn.build())
                        .setExamName(mExamName)
                        .setResultMode(mResultMode)
                        .build());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }
}
