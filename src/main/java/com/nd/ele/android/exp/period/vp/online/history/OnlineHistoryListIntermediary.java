/*
 * Adapts a flat, mixed list of history rows to a RecyclerView header/footer adapter, where each
 * element's runtime class picks its row type. SessionInfo objects become session header rows,
 * UserExamSession objects become attempt rows, and any other element is treated as a String id for
 * a "more" row. The adapter asks getItemViewType, then getViewHolder to inflate the matching
 * layout, then populateViewHolder, which hands off to the holder's onPopulateView; that method
 * reads the shared mData list by position. Clicks on attempt and "more" rows go to the OnItemClick
 * listener given at construction, and the config's pass model decides whether attempts show
 * accuracy or score.
 */
package com.nd.ele.android.exp.period.vp.online.history;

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
import com.nd.ele.android.exp.period.vp.online.history.model.SessionInfo;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

class OnlineHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<OnlineHistoryListIntermediary.BaseViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in getViewHolder; they only need to
     * differ from each other.
     */
    private static final int TYPE_SESSION = 0x1;
    private static final int TYPE_EXAM = 0x2;
    private static final int TYPE_MORE = 0x3;

    /**
     * Shared by all view holders, which read it by adapter position; rows sit here in display
     * order as SessionInfo, UserExamSession and String elements.
     */
    private List<Object> mData = new ArrayList<>();
    private OnItemClick mOnItemClick;
    /**
     * Read once from the config at construction; showScore compares it with 1 and 2 to choose
     * accuracy or score display and whether to colour the result.
     */
    private int mPassModel;
    private OnlineHistoryListActivity.Config mOnlineHistoryListConfig;

    OnlineHistoryListIntermediary(OnlineHistoryListActivity.Config onlineHistoryListConfig, OnItemClick listener) {
        mPassModel = onlineHistoryListConfig.getPassModel();
        mOnItemClick = listener;
        mOnlineHistoryListConfig = onlineHistoryListConfig;
    }

    /**
     * Replaces the list reference itself, so later clearData and addData calls mutate whatever
     * list the caller passed in.
     */
    void setData(List<Object> data) {
        this.mData = data;
    }

    List<Object> getData() {
        return mData;
    }

    /**
     * Empties the current list in place rather than replacing it.
     */
    void clearData() {
        mData.clear();
    }

    /**
     * Appends a page after the existing rows, keeping their order.
     */
    void addData(List<Object> data) {
        mData.addAll(data);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == TYPE_SESSION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ele_exp_ped_item_period_session, parent, false);
            viewHolder = new SessionViewHolder(view);

        } else if (viewType == TYPE_EXAM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ele_exp_ped_item_period_history, parent, false);
            viewHolder = new ExamViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ele_exp_ped_item_period_history_more, parent, false);
            viewHolder = new MoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void populateViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.onPopulateView(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getData().get(position);
        if (obj instanceof SessionInfo) {
            return TYPE_SESSION;
        } else if (obj instanceof UserExamSession) {
            return TYPE_EXAM;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public Object getItem(int i) {
        return getData() == null ? null : getData().get(i);
    }

    /**
     * Common base, so getViewHolder can return one type and populateViewHolder can hand off
     * binding without knowing the row kind.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 绑定信息
         * @param position 列表位置
         */
        public abstract void onPopulateView(int position);

    }

    private class SessionViewHolder extends BaseViewHolder {

        private TextView mTvFieldTime;
        private TextView mTvPassStatus;

        public SessionViewHolder(View view) {
            super(view);
            mTvFieldTime = (TextView) view.findViewById(R.id.tv_filed_time);
            mTvPassStatus = (TextView) view.findViewById(R.id.tv_pass_status);
        }

        /**
         * Joins start and end into one time-range string. isPassed is a nullable Boolean: null
         * hides the badge, while true or false shows pass or fail text with the matching colour.
         */
        @Override
        public void onPopulateView(int position) {

            SessionInfo sessionInfo = (SessionInfo) getData().get(position);
            mTvFieldTime.setText(AppContextUtil.getString(R.string.ele_exp_ped_time_to_time,
                    TimeUtils.dateToYMDhhmmString(sessionInfo.getStartTime()),
                    TimeUtils.dateToYMDhhmmString(sessionInfo.getEndTime())));
            if (sessionInfo.isPassed() == null) {
                mTvPassStatus.setVisibility(View.GONE);
            } else {
                mTvPassStatus.setVisibility(View.VISIBLE);
                mTvPassStatus.setText(sessionInfo.isPassed() ? R.string.ele_exp_ped_pass : R.string.ele_exp_ped_not_pass);
                mTvPassStatus.setBackgroundColor(AppContextUtil.getColor(
                        sessionInfo.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }
        }

    }

    class ExamViewHolder extends BaseViewHolder {

        private RelativeLayout mMainContainer;

        private TextView mTvCostTime;
        private TextView mTvSubmitTime;
        private TextView mTvAccuracyTitle;

        private TextView mTvResult;
        private TextView mTvResultUnit;

        ExamViewHolder(View itemView) {
            super(itemView);

            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
            mTvCostTime = (TextView) itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = (TextView) itemView.findViewById(R.id.tv_accuracy_title);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) itemView.findViewById(R.id.tv_result_unit);
        }

        /**
         * Reads the shared list at this position. The click listener is created anew on every
         * bind, so it captures the UserExamSession now shown in this recycled holder rather than
         * an earlier one.
         */
        @Override
        public void onPopulateView(int position) {
            final UserExamSession examSession = (UserExamSession) getData().get(position);

            if (examSession != null) {
                showScore(examSession, examSession.getUserPaperMark());
                mTvCostTime.setText(String.format(AppContextUtil.getString(R.string.ele_exp_ped_history_cost_time),
                        DateUtils.formatRemainTime(AppContextUtil.getContext(), examSession.getFixCostTime())));

                // The visible submit time gets a disabled-session note appended when the owning
                // session is not enabled (a flag set by the presenter's convertToList). The spoken
                // description uses the bare date with the start-time label instead.
                String submitTime = TimeUtils.isoToDateString(examSession.getCreateTime());
                if (!examSession.isPeriodExamSessionEnable()) {
                    submitTime = submitTime + AppContextUtil.getString(R.string.ele_exp_ped_exam_disable);
                }
                mTvSubmitTime.setText(submitTime);
                mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_core_start_time)
                        + TimeUtils.isoToDateString(examSession.getCreateTime()));

                mMainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null) {
                            mOnItemClick.onClick(examSession);
                        }
                    }
                });
            }
        }

        /**
         * Chooses one of four displays in priority order: awaiting autonomous mark, final result
         * when status is 2, awaiting mark when status is 1, otherwise result and unit hidden. The
         * autonomous check comes first, so an attempt under subjective strategy 2 with no
         * subjective score yet shows the waiting text even if its status is 2.
         */
        private void showScore(UserExamSession examSession, UserPaperMark userPaperMark) {
            boolean isAutonoumousMark = false;
            if (userPaperMark != null) {
                MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
                if (markStrategy != null) {
                    isAutonoumousMark = markStrategy.getSubjectiveMarkStrategy() == 2;
                }
            }

            if (isAutonoumousMark && examSession.getSubjectiveScore() == null) {
                mTvAccuracyTitle.setVisibility(View.GONE);
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.VISIBLE);
                mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_autonomous_mark);

            } else if (examSession.getStatus() == 2) {
                String result, resultUnit;
                //通过模式为1或2时显示正确率，其余显示分数
                if (mPassModel == 1 || mPassModel == 2) {
                    mTvAccuracyTitle.setVisibility(View.VISIBLE);
                    result = String.valueOf(examSession.getAccuracy());
                    resultUnit = "%";

                    // In accuracy mode the whole "N%" is read from the result view, and the unit
                    // view is taken out of accessibility so the percent sign is not announced
                    // twice; in score mode the unit's description is cleared instead.
                    mTvResult.setContentDescription(result + "%");
                    AccessibilityUtils.setNoAccessibility(mTvResultUnit);
                } else {
                    mTvAccuracyTitle.setVisibility(View.GONE);
                    result = NumberUtil.decimalFormatScore(examSession.getScore(), 1);
                    resultUnit = AppContextUtil.getString(R.string.ele_exp_ped_score_unit);
                    mTvResult.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + result);
                    mTvResultUnit.setContentDescription(null);
                }

                mTvResult.setVisibility(View.VISIBLE);
                mTvResultUnit.setVisibility(View.VISIBLE);

                mTvResult.setText(result);
                mTvResultUnit.setText(resultUnit);
                // With pass model 2 the text colour is left as it was; otherwise a passed attempt
                // gets the pass colour and any other the fail colour, the same pair the session
                // badge uses.
                if (mPassModel != 2) {
                    mTvResult.setTextColor(AppContextUtil.getColor(
                            examSession.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
                }

            } else if (examSession.getStatus() == 1) {
                mTvAccuracyTitle.setVisibility(View.GONE);
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.VISIBLE);
                mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
                mTvResultUnit.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score)
                        + AppContextUtil.getString(R.string.ele_exp_ped_status_wait_for_mark));
            } else {
                // Other statuses hide both result views; the accuracy title keeps whatever
                // visibility it already had.
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.GONE);
            }
        }
    }

    private class MoreViewHolder extends BaseViewHolder {

        private TextView mTvMore;

        public MoreViewHolder(View view) {
            super(view);
            mTvMore = (TextView) view.findViewById(R.id.tv_more);
        }

        @Override
        public void onPopulateView(int position) {
            final String periodicExamSessionId = (String) getData().get(position);

            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.goHistoryFieldPage(periodicExamSessionId);
                    }
                }
            });
        }
    }

    /**
     * onClick receives the session of an attempt row, and goHistoryFieldPage receives the id
     * carried by a "more" row.
     */
    public interface OnItemClick {
        void onClick(UserExamSession examSession);

        void goHistoryFieldPage(String periodicExamSessionId);
    }
}
