/*
 * Supplies rows to RecyclerViewHeaderFooterAdapter: it holds the UserExamSession list, inflates
 * and fills one row layout per item, and forwards row taps to OnItemClick. Each row shows time
 * used, submit time with a disabled suffix when the period session is off, and a result block
 * chosen in showScore by marking state, attempt status and the pass model copied from Config at
 * construction.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

class OnlineHistoryFieldListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<OnlineHistoryFieldListIntermediary.SimpleViewHolder> {

    /**
     * Changed in place by clearData and addData; setData swaps the reference, and getItemCount and
     * getItem treat null as empty.
     */
    private List<UserExamSession> mData;
    private int mPassModel;
    private OnItemClick mOnItemClick;
    private OnlineHistoryFieldListActivity.Config mOnlineHistoryListConfig;

    OnlineHistoryFieldListIntermediary(OnlineHistoryFieldListActivity.Config onlineHistoryListConfig, OnItemClick listener) {
        mData = new ArrayList<>();
        // Read once here, so a later change to the Config does not affect rows.
        mPassModel = onlineHistoryListConfig.getPassModel();
        mOnItemClick = listener;
        mOnlineHistoryListConfig = onlineHistoryListConfig;
    }

    void setData(List<UserExamSession> data) {
        this.mData = data;
    }

    List<UserExamSession> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    /**
     * Appends to the end; the activity checks for a null list before calling.
     */
    void addData(List<UserExamSession> data) {
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_exp_ped_item_period_history, viewGroup, false));
    }

    /**
     * getItem returns null only when the list reference is null, and then the row is left as it
     * was.
     */
    @Override
    public void populateViewHolder(SimpleViewHolder viewHolder, int position) {
        final UserExamSession collectionInfo = getItem(position);
        if (collectionInfo != null) {
            populateView(viewHolder, collectionInfo);
        }
    }

    private void populateView(final SimpleViewHolder viewHolder, final UserExamSession examSession) {

        if (examSession != null) {
            showScore(viewHolder, examSession, examSession.getUserPaperMark());
            viewHolder.mTvCostTime.setText(String.format(AppContextUtil.getString(R.string.ele_exp_ped_history_cost_time), DateUtils.formatRemainTime(AppContextUtil.getContext(), examSession.getFixCostTime())));
            String submitTime = TimeUtils.isoToDateString(examSession.getCreateTime());
            // The disabled suffix goes only into the shown text; the content description uses the
            // start-time label plus the plain time.
            if (!examSession.isPeriodExamSessionEnable()) {
                submitTime += AppContextUtil.getString(R.string.ele_exp_ped_exam_disable);
            }
            viewHolder.mTvSubmitTime.setText(submitTime);
            viewHolder.mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_core_start_time) + TimeUtils.isoToDateString(examSession.getCreateTime()));
            // A new listener is set on every bind so that a recycled row reports the session it
            // now shows.
            viewHolder.mMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.onClick(examSession);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses the same holder and layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public UserExamSession getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    /**
     * The branches are tested in order: waiting for autonomous marking, status 2, status 1, then
     * anything else. Each branch sets view visibility itself because holders are reused between
     * rows.
     */
    private void showScore(SimpleViewHolder viewHolder, UserExamSession examSession, UserPaperMark userPaperMark) {
        boolean isAutonoumousMark = false;
        if ( userPaperMark != null ) {
            MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
            if ( markStrategy != null ) {
                /**
                 * True 自主阅卷
                 */
                isAutonoumousMark = (markStrategy.getSubjectiveMarkStrategy() == 2);
            }
        }
        if (isAutonoumousMark && (examSession.getSubjectiveScore() == null)) {
            viewHolder.mTvAccuracyTitle.setVisibility(View.GONE);
            viewHolder.mTvResult.setVisibility(View.GONE);
            viewHolder.mTvResultUnit.setVisibility(View.VISIBLE);
            viewHolder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_autonomous_mark);
        } else if (examSession.getStatus() == 2) {
            // Show score or accuracy
            String result;
            String resultUnit;
            // Pass models 1 and 2 show accuracy, so 85 shows as "85" with a "%" unit; any other
            // model shows the score formatted to one decimal place with the score unit.
            if (mPassModel == 1 || mPassModel == 2) {
                viewHolder.mTvAccuracyTitle.setVisibility(View.VISIBLE);
                // 显示正确率
                result = String.valueOf(examSession.getAccuracy());
                resultUnit = "%";
                viewHolder.mTvResult.setContentDescription(result + "%");
                AccessibilityUtils.setNoAccessibility(viewHolder.mTvResultUnit);
            } else {
                viewHolder.mTvAccuracyTitle.setVisibility(View.GONE);
                // 显示分数
                result = NumberUtil.decimalFormatScore(examSession.getScore(), 1);
                resultUnit = AppContextUtil.getString(R.string.ele_exp_ped_score_unit);
                viewHolder.mTvResult.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + result);
                viewHolder.mTvResultUnit.setContentDescription(null);

            }

            viewHolder.mTvResult.setVisibility(View.VISIBLE);
            viewHolder.mTvResultUnit.setVisibility(View.VISIBLE);
            viewHolder.mTvResult.setText(result);
            viewHolder.mTvResultUnit.setText(resultUnit);
            // The result is colored by pass or fail, except under pass model 2, where the text
            // color is not set.
            if (mPassModel != 2) {
                viewHolder.mTvResult.setTextColor(AppContextUtil.getColor(examSession.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }
        } else if (examSession.getStatus() == 1) {
            viewHolder.mTvAccuracyTitle.setVisibility(View.GONE);
            viewHolder.mTvResult.setVisibility(View.GONE);
            viewHolder.mTvResultUnit.setVisibility(View.VISIBLE);
            viewHolder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
            viewHolder.mTvResultUnit.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + AppContextUtil.getString(R.string.ele_exp_ped_status_wait_for_mark));
        } else {
            viewHolder.mTvResult.setVisibility(View.GONE);
            viewHolder.mTvResultUnit.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the row's views, looked up by id once per inflated layout.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainContainer;

        private TextView mTvCostTime;
        private TextView mTvSubmitTime;
        private TextView mTvAccuracyTitle;
        private TextView mTvResult;
        private TextView mTvResultUnit;

        SimpleViewHolder(View itemView) {
            super(itemView);

            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
            mTvCostTime = (TextView) itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = (TextView) itemView.findViewById(R.id.tv_accuracy_title);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) itemView.findViewById(R.id.tv_result_unit);
        }
    }

    public interface OnItemClick {
        void onClick(UserExamSession examSession);
    }
}
