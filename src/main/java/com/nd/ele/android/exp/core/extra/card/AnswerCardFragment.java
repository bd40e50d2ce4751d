/*
 * Shows the answer card, a tabbed pager whose pages are grids of question numbers grouped under
 * titles, letting the user jump to a question or submit the paper. afterCreate reads the shared
 * ProblemContext and a card list from ExpCacheManager, chosen by problem type. initTabData then
 * builds the tabs: one tab for some types, otherwise All, Done, Undone and Marked tabs split from
 * the user's answers. The pager adapter builds each page's grid on demand from
 * mAnswerCardTabInfos. A cell click posts a position change and then a close event, and the submit
 * button posts a manual submit.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.widget.CustomViewPager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.group.recyclerview.layoutmanger.GroupedGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardFragment extends BaseCoreFragment {

    private static final String PAGING_ENABLED = "paging_enabled";
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    public static final String TAG = "AnswerCardFragment";

    /**
     * Restored under the same key newInstance writes, and handed to each grid adapter, which
     * compares it with a cell's quiz index or flattened position to highlight the current
     * question.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    /**
     * Passed through to the grid adapter, where for problem type 3 it decides whether later
     * questions can be locked.
     */
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;

    /**
     * When true, showSubmit returns false whatever the problem type, so neither the submit button
     * nor the tip is shown.
     */
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;

    /**
     * Source groups for the card; after afterCreate runs with a context this is never null, since
     * a missing cached list is replaced by an empty one.
     */
    private List<AnswerCardInfo> mAnswerCardInfoList;
    private List<AnswerCardTabInfo> mAnswerCardTabInfos;

    private CustomViewPager mViewPager;

    private ProblemContext mProblemContext;

    private Button mTvSubmit;
    private TextView mTvTip;
    private TabLayout mTlIndicator;

    public static AnswerCardFragment newInstance(int currentPosition, boolean dismissSubmitPaperBtn, boolean pagingEnabled) {
        return FragmentBuilder.create(new AnswerCardFragment())
                .putInt("quiz_current_position", currentPosition)
                .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                .putBoolean(PAGING_ENABLED, pagingEnabled).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without a cached problem context nothing is set up, so the view stays empty.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        if (mProblemContext != null) {
            initView();
            // Type 16 reads the cached error list and type 20 the done list; every other type
            // reads the full card list.
            if (mProblemContext.getProblemType() == 16) {
                mAnswerCardInfoList = ExpCacheManager.getInstance().getErrorAnswerCardInfoList();
            } else if (mProblemContext.getProblemType() == 20) {
                mAnswerCardInfoList = ExpCacheManager.getInstance().getDoneAnswerCardInfoList();
            } else {
                mAnswerCardInfoList = ExpCacheManager.getInstance().getAnswerCardInfoList();
            }

            // An empty list lets tab building run when the cache has nothing.
            if (mAnswerCardInfoList == null) {
                mAnswerCardInfoList = new ArrayList<>();
            }
            initTabData();
        }
    }

    private void initView() {
        mTlIndicator = findView(R.id.tl_answer_card_indicator);
        mViewPager = findView(R.id.vp_answer_card);
        mViewPager.setCloseViewPagerAnim(ExamSdpConfig.INSTANCE.isCloseViewPagerAnim());
        // The tip is only looked up inside this branch, so mTvTip stays null unless the submit
        // button is shown for a drag-rule type.
        if (showSubmit()) {
            if (mProblemContext.isDragRuleResponseType()) {
                mTvTip = (TextView) mRootView.findViewById(R.id.tv_tip);
                mTvTip.setVisibility(View.VISIBLE);
            }
            mTvSubmit = (Button) mRootView.findViewById(R.id.tv_submit);
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSubmitClick();
                }
            });
            mTvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Submit is offered unless the caller dismissed it, and then only for normal response,
     * drag-rule response or problem type 3.
     */
    private boolean showSubmit() {
        return !mDismissSubmitPaperBtn && (mProblemContext.isNormalResponseType()
        || mProblemContext.getProblemType() == 3
        || mProblemContext.isDragRuleResponseType());
    }

    /**
     * Also runs on the refresh event, so it can run again after creation; each pass replaces
     * mAnswerCardTabInfos and sets a new pager adapter. Types 17 to 20 get one tab with the whole
     * list, type 16 gets one tab titled for errors, and all others get the four-tab split.
     */
    @ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER_CARD")
    private void initTabData() {
        ExpLog.d(TAG, "initTabData");
        // 这些题型只显示一个标签页
        if (mProblemContext.getProblemType() == 17 ||
                mProblemContext.getProblemType() == 18 ||
                mProblemContext.getProblemType() == 19 ||
                mProblemContext.getProblemType() == 20) {
            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_all);
        } else if (mProblemContext.getProblemType() == 16) {
            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_error);
        } else {
            initProblemTabData();
        }

        if (mAnswerCardTabInfos.size() == 1) {
            mTlIndicator.setVisibility(View.GONE);
        }

        setupViewPager();
    }

    private void initAnalyseAllTabData(int analyseAllTitle) {
        AnswerCardTabInfo cardTabInfo = new AnswerCardTabInfo(getString(analyseAllTitle), mAnswerCardInfoList);
        mAnswerCardTabInfos = new ArrayList<>();
        mAnswerCardTabInfos.add(cardTabInfo);
    }

    /**
     * Builds four tabs in fixed order: All, Done, Undone, Marked. Each source group is split by
     * its quiz indexes using the user's answers and keeps its title, and a group is left out of
     * any tab where it has no entries. Example: group A with indexes 0, 1 and 2, where 0 is done
     * and marked, 1 is answered but not done, and 2 has no answer, gives Done A[0], Undone A[1, 2]
     * and Marked A[0].
     */
    private void initProblemTabData() {
        mAnswerCardTabInfos = new ArrayList<>();
        AnswerCardTabInfo allTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_all), mAnswerCardInfoList);
        mAnswerCardTabInfos.add(allTabInfo);

        List<AnswerCardInfo> doneInfos = null;
        List<AnswerCardInfo> undoInfos = null;
        List<AnswerCardInfo> markInfos = null;
        for (AnswerCardInfo info : mAnswerCardInfoList) {
            List<Integer> dones = new ArrayList<>();
            List<Integer> undos = new ArrayList<>();
            List<Integer> marks = new ArrayList<>();
            List<Integer> indexs = info.getQuizIndexes();
            for (int quizIndex : indexs) {
                Answer userAnswer = mProblemContext.getUserAnswerByIndex(quizIndex);
                if (userAnswer != null) {
                    if (userAnswer.isDone()) {
                        dones.add(quizIndex);
                    } else {
                        undos.add(quizIndex);
                    }

                    // Marking is checked apart from done state, so a quiz can appear in the Marked
                    // tab as well as in Done or Undone.
                    if (userAnswer.isMark()) {
                        marks.add(quizIndex);
                    }
                } else {
                    // A quiz with no answer object counts as undone.
                    undos.add(quizIndex);
                }
            }

            if (dones.size() > 0) {
                AnswerCardInfo doneAnswerCardInfo = new AnswerCardInfo();
                doneAnswerCardInfo.setTitle(info.getTitle());
                doneAnswerCardInfo.setQuizIndexes(dones);
                if (doneInfos == null) {
                    doneInfos = new ArrayList<>();
                }
                doneInfos.add(doneAnswerCardInfo);
            }

            if (undos.size() > 0) {
                AnswerCardInfo undoAnswerCardInfo = new AnswerCardInfo();
                undoAnswerCardInfo.setTitle(info.getTitle());
                undoAnswerCardInfo.setQuizIndexes(undos);
                if (undoInfos == null) {
                    undoInfos = new ArrayList<>();
                }
                undoInfos.add(undoAnswerCardInfo);
            }

            if (marks.size() > 0) {
                AnswerCardInfo markAnswerCardInfo = new AnswerCardInfo();
                markAnswerCardInfo.setTitle(info.getTitle());
                markAnswerCardInfo.setQuizIndexes(marks);
                if (markInfos == null) {
                    markInfos = new ArrayList<>();
                }
                markInfos.add(markAnswerCardInfo);
            }
        }

        // A tab with no matching quizzes still gets an empty list, so this path always yields four
        // tabs.
        AnswerCardTabInfo doneTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_done),
                doneInfos == null ? new ArrayList<AnswerCardInfo>() : doneInfos);
        mAnswerCardTabInfos.add(doneTabInfo);

        AnswerCardTabInfo undoTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_undo),
                undoInfos == null ? new ArrayList<AnswerCardInfo>() : undoInfos);
        mAnswerCardTabInfos.add(undoTabInfo);

        AnswerCardTabInfo markTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_marked),
                markInfos == null ? new ArrayList<AnswerCardInfo>() : markInfos);
        mAnswerCardTabInfos.add(markTabInfo);
    }

    private void setupViewPager() {

        mViewPager.setAdapter(new AnswerCardPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab labels come from the adapter's getPageTitle, so the adapter has to be set first.
        mTlIndicator.setupWithViewPager(mViewPager);
    }

    private void setupGrid(RecyclerView rvAnswerCard, List<AnswerCardInfo> answerCardInfos) {
        // With no quizzes the RecyclerView gets neither adapter nor layout manager, and the page
        // stays blank.
        if (mProblemContext.getCurrentQuizCount() > 0) {
            AnswerCardGroupedListAdapter answerCardAdapter = getAnswerCardPinnedAdapter(answerCardInfos);

            GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(), 5, answerCardAdapter);
            rvAnswerCard.setLayoutManager(gridLayoutManager);
            rvAnswerCard.setAdapter(answerCardAdapter);

        }
    }

    /**
     * Each page gets its own adapter, and all of them share the same current position, paging flag
     * and click handler.
     */
    private AnswerCardGroupedListAdapter getAnswerCardPinnedAdapter(List<AnswerCardInfo> answerCardInfos) {
        return new AnswerCardGroupedListAdapter(getContext(), mProblemContext, mCurrentPosition, answerCardInfos,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(v);
                    }
                }, mPagingEnabled);
    }

    private void handleItemClick(View v) {

        // The adapter sets this tag at bind time: the quiz index for response types, otherwise the
        // cell's flattened position across groups. The position event is posted before the close
        // event.
        int position = (int) v.getTag();
        ExpExtraEventProvider.postChangePosition(position);
        //通知Activity关闭此Fragment
        EventBus.postEvent("ele.exp.core.CLOSE_ANSWER_CARD_DIALOG");
    }

    private void handleSubmitClick() {
        // Submitting is left to whatever handles the manual submit event.
        ExpExtraEventProvider.postManualSubmit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts to the AI manager only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AIManager.getInstance().postEvent(1);
        }
    }

    /**
     * Pages are built fresh in instantiateItem and removed in destroyItem. instantiateItem returns
     * the page view itself, which is why isViewFromObject compares by identity.
     */
    private class AnswerCardPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return mAnswerCardTabInfos.get(position).getTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, as PagerAdapter
            // expects.
            View v = mInflater.inflate(R.layout.ele_exp_core_listview_answer_card, null);
            RecyclerView rvAnswerCard = (RecyclerView) v.findViewById(R.id.rv_answer_card);
            setupGrid(rvAnswerCard, mAnswerCardTabInfos.get(position).getAnswerCardInfoList());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mAnswerCardTabInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
