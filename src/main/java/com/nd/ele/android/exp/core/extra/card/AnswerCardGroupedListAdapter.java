/*
 * Feeds one answer-card tab to a grouped RecyclerView, where each AnswerCardInfo is a group with a
 * title header, one numbered cell per quiz index, and no footer. Binding a cell looks up its quiz
 * index, derives its flattened position, and asks getAnswerResult for a result code built from the
 * user's answer and the problem type. That code picks the cell's background level, its text color
 * and whether it can be clicked. The cell tag holds the value the fragment later posts as the
 * position to jump to.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.html.HtmlTagUtils;
import com.nd.hy.ele.common.widget.group.recyclerview.adapter.GroupedRecyclerViewAdapter;
import com.nd.hy.ele.common.widget.group.recyclerview.viewholder.BaseViewHolder;
import com.nd.hy.ele.common.widget.util.RtlUtil;

import java.util.List;

public class AnswerCardGroupedListAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private View.OnClickListener mItemClickListener;

    private List<AnswerCardInfo> mAnswerCardInfos;

    private ProblemContext mProblemContext;
    private int mCurrentPosition;
    private boolean mPagingEnabled;

    public AnswerCardGroupedListAdapter(Context context, ProblemContext problemContext, int currentPosition, List<AnswerCardInfo> answerCardInfos,
                                        View.OnClickListener itemClickListener, boolean pagingEnabled) {
        super(context);
        mContext = context;
        mAnswerCardInfos = answerCardInfos;
        mItemClickListener = itemClickListener;
        mProblemContext = problemContext;
        mCurrentPosition = currentPosition;
        mPagingEnabled = pagingEnabled;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list gives no groups; getChildrenCount assumes the list is present.
     */
    @Override public int getGroupCount() {
        return mAnswerCardInfos == null ? 0 : mAnswerCardInfos.size();
    }

    @Override public int getChildrenCount(int groupPosition) {
        List<Integer> children = mAnswerCardInfos.get(groupPosition).getQuizIndexes();
        return children == null ? 0 : children.size();
    }

    /**
     * Every group has a header and none has a footer, so the footer layout is never used.
     */
    @Override public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override public int getHeaderLayout(int groupPosition) {
        return R.layout.ele_exp_core_item_answer_card_title;
    }

    @Override public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override public int getChildLayout(int childPosition) {
        return R.layout.ele_exp_core_item_answer_card_num;
    }

    @Override public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
        String title = mAnswerCardInfos.get(groupPosition).getTitle();
        TextView tvItemTitle = (TextView) baseViewHolder.get(R.id.tv_answer_card_item_title);

        // An empty title clears the text because holders are reused across groups; HTML line feeds
        // are cleaned before the title is parsed.
        if (!TextUtils.isEmpty(title)) {
            Spanned titleSpanned = Html.fromHtml(HtmlTagUtils.cleanHtmlLineFeed(title));
            tvItemTitle.setText(titleSpanned);
        } else {
            tvItemTitle.setText("");
        }
        // Right alignment is set only for right-to-left layouts.
        if (RtlUtil.isRtl()) {
            tvItemTitle.setGravity(Gravity.RIGHT);
        }
    }

    @Override public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {

    }

    @Override public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        TextView mTvItem = (TextView) baseViewHolder.get(R.id.tv_answer_card_item);
        ImageView mIvMark = (ImageView) baseViewHolder.get(R.id.iv_answer_card_mark);
        int quizIndex = getQuizIndex(groupPosition, childPosition);
        int pageIndex = getViewPageIndex(groupPosition, childPosition);
        // A -1 index leaves the recycled cell as it was.
        if (quizIndex != -1) {
            // Cells show one-based numbers, so quiz index 0 is shown as 1.
            mTvItem.setText(String.valueOf(quizIndex + 1));
            final boolean isResponseType = isResponseType();
            // The same value chosen here is compared with mCurrentPosition below, so the highlight
            // and the jump target agree.
            mTvItem.setTag(isResponseType ? quizIndex : pageIndex);
            final int userAnswerResult = getAnswerResult(quizIndex);

            // 背景level由答题结果和是否当前题决定
            int bgLevel = 0;
            final boolean isCurrentPosition = mCurrentPosition == (isResponseType ? quizIndex : pageIndex);
            // Each result code has a pair of levels, one for the current cell and one for the
            // rest. Code 4 always uses 8, and any other code keeps level 0.
            switch (userAnswerResult) {
                case 16:
                    bgLevel = isCurrentPosition ? 2 : 3;
                    break;
                case 1:
                    bgLevel = isCurrentPosition ? 4 : 5;
                    break;
                case 0:
                    bgLevel = isCurrentPosition ? 0 : 1;
                    break;
                case 2:
                    bgLevel = isCurrentPosition ? 6 : 7;
                    break;
                case 4:
                    bgLevel = 8;
                    break;
                case 17:
                    bgLevel = isCurrentPosition ? 9 : 10;
                    break;
            }
            // Code 4 cells are locked: the click listener is removed, so the fragment never
            // receives a jump for them.
            if (userAnswerResult == 4) {
                mTvItem.setOnClickListener(null);
            } else {
                mTvItem.setOnClickListener(mItemClickListener);
            }
            mTvItem.getBackground().setLevel(bgLevel);
            // Codes 0 and 17 use the undone color, and all others use the shared color.
            mTvItem.setTextColor(mContext.getResources().getColor(userAnswerResult == 0 || userAnswerResult == 17 ? R.color.ele_exp_core_card_undo_frame : R.color.ele_exp_color7));

            Answer userAnswer = mProblemContext.getUserAnswerByIndex(quizIndex);
            // Visibility is set both ways because holders are reused.
            if (userAnswer != null && userAnswer.isMark()) {
                mIvMark.setVisibility(View.VISIBLE);
            } else {
                mIvMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通过Index获取其题目下标
     *
     */
    private int getQuizIndex(int groupPosition, int childPosition) {
        // Returns -1 only when the list, the group or its index list is null; an out-of-range
        // position throws instead.
        if (mAnswerCardInfos != null) {
            AnswerCardInfo answerCardInfo = mAnswerCardInfos.get(groupPosition);
            if (answerCardInfo != null) {
                List<Integer> quizIndexes = answerCardInfo.getQuizIndexes();
                if (quizIndexes != null) {
                    return quizIndexes.get(childPosition);
                }
            }
        }
        return -1;
    }

    /**
     * 通过Index获取viewPage的下标
     *
     */
    private int getViewPageIndex(int groupPosition, int childPosition) {
        // Adds the child counts of all earlier groups. With groups of 3 and 4 cells, group 1 child
        // 2 gives 3 + 2 = 5.
        int result = childPosition;
        for (int i = 0; i < groupPosition; i++) {
            result += getChildrenCount(i);
        }
        return result;
    }

    private boolean isResponseType() {
        int problemType = mProblemContext.getProblemType();
        // Problem types 1, 3, 4 and 5 tag and highlight by quiz index; all other types use the
        // flattened position.
        return problemType == 1
                || problemType == 3
                || problemType == 4
                || problemType == 5;
    }

    /**
     * 获取答题结果
     *
     */
    private int getAnswerResult(int position) {
        int userAnswerResult = 0;
        Answer userAnswer = mProblemContext.getUserAnswer(position);
        // For response quizzes, a drag-rule dispense locks the cell with code 4. For type 3
        // without paging, every quiz after the first is locked unless the previous quiz shows its
        // result, and an unlocked one stays at 0 even when answered. In other cases an answer
        // result of 1 or 2 becomes 16.
        if (mProblemContext.isResponseType(position)) {
            if (mProblemContext.isDragRuleResponseType() && UserAnswerHelper.isDragRuleDispense(position)) {
                userAnswerResult = 4;
            } else if (mProblemContext.getProblemType() == 3
                    && !mPagingEnabled) {
                if (position != 0) {
                    Quiz quiz = mProblemContext.getQuiz(position - 1);
                    if (quiz == null || !quiz.isShowResult()) {
                        userAnswerResult = 4;
                    }
                }
            } else if (userAnswer != null) {
                userAnswerResult = userAnswer.getResult();
                if (userAnswerResult == 1 || userAnswerResult == 2) {
                    userAnswerResult = 16;
                }
            }
        } else {
            // Other quizzes map by type: 18 always gives 0; 19 gives 1 if done, else 2; 20 gives
            // 16 if done, else 0. Any other type uses the answer result, with 0, including no
            // answer, turned into 2.
            switch (mProblemContext.getProblemType()) {
                case 18:
                    userAnswerResult = 0;
                    break;
                case 19:
                    if (userAnswer != null && userAnswer.isDone()) {
                        userAnswerResult = 1;
                    } else {
                        userAnswerResult = 2;
                    }
                    break;
                case 20:
                    if (userAnswer != null && userAnswer.isDone()) {
                        userAnswerResult = 16;
                    }
                    break;
                default:
                    if (userAnswer != null) {
                        userAnswerResult = userAnswer.getResult();
                    }
                    if (userAnswerResult == 0) {
                        userAnswerResult = 2;
                    }
                    break;
            }
        }
        return userAnswerResult;
    }

}
