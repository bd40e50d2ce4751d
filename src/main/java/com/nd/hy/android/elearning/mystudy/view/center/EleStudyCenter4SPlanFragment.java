package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The study centre of a study plan (the plan's context): the user's study units of the plan as
 * learning cards, page by page, pulled down to load again.
 */
public class EleStudyCenter4SPlanFragment extends EBaseRecylerViewFragment<Object> {

    private static final String ARG_CONTEXT_ID = "contextId";

    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvList;

    public static EleStudyCenter4SPlanFragment newInstance(String contextId) {
        EleStudyCenter4SPlanFragment fragment = new EleStudyCenter4SPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTEXT_ID, contextId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrlContainer = findViewCall(R.id.ele_study_learning_swipe);
        mRvList = findViewCall(R.id.ele_study_list);
        mSrlContainer.setOnRefreshListener(this);
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build(), mRvList, null);
        getListData(true);
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        return PagerResultUserStudyUnitVoStore.get()
                .getUserStudyList(getArguments().getString(ARG_CONTEXT_ID), pageSize, pageIndex)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true))
                .map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
                    @Override
                    public List<Object> call(PagerResultUserStudyUnitVo page) {
                        return page == null ? null : page.getItems();
                    }
                });
    }

    @Override
    public int getRequestPage() {
        return data.size() / mPageSize;
    }

    @Override
    public void doActionData(boolean isFirst, List<Object> data) {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isFirst, List<Object> data) {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), true);
    }
}
