/*
 * Shows a paged course list with no per-course arguments. RefreshAndLoadMoreUtil pulls stored data
 * from the course query store's query() and pages of 20 from its network(offset, limit). Each
 * response is used as-is, and both the items and the total are read from it. Loading starts once
 * at creation, through query followed by a refresh; unlike the exam screen, resume triggers
 * nothing here. The state view covers the fragment, and a retry shows loading and requests the
 * first page again.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.intermediary.CourseListIntermediary;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.platform.course.core.service.store.CourseQueryStore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

/**
 * 课程列表Fragment
 */
public class CourseListFragment extends BaseCourseFragment {

    private RecyclerView mRvCourseList;
    private CourseListIntermediary mCourseListIntermediary;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private SwipeRefreshLayout mSrlCourseList;
    private StateViewManager mStateViewManager;
    private LinearLayoutManager mRankLayoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initListener();
        setView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        FragmentActivity context = getActivity();
        mSrlCourseList = findViewCall(R.id.ele_srl_course_list);
        mRvCourseList = findViewCall(R.id.ele_rv_course_list);
        mRankLayoutManager = new LinearLayoutManager(context);
        mCourseListIntermediary = new CourseListIntermediary(context);
        mSrlCourseList.setVisibility(View.VISIBLE);
        // The same CourseQuery type serves as both the response type and the mapped type, so
        // mapObservableT returns its input unchanged.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseQuery, CourseQuery>(context, mRvCourseList,
                mRankLayoutManager,
                mCourseListIntermediary, 20) {

            @Override
            public List getItems(CourseQuery courseQuery) {
                return courseQuery.getItems();
            }

            @Override
            public int getTotal(CourseQuery courseQuery) {
                return courseQuery.getTotal();
            }

            @Override
            public Observable<CourseQuery> getQueyObservable() {
                return CourseQueryStore.get().query();
            }

            @Override
            public Observable<CourseQuery> getRequestObservable(int offset, int limit) {
                return CourseQueryStore.get().network(offset, limit);
            }

            @Override
            public CourseQuery mapObservableT(CourseQuery courseQuery) {
                return courseQuery;
            }
        };
        // Built with this fragment rather than a specific frame, so the state views attach through
        // the fragment itself.
        mStateViewManager = StateViewManager.with(this).showModel(StateViewManager.SHOW_MODE_CENTER).retry(
                new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                }).build();
        mStateViewManager.showLoading();
    }

    private void initListener() {
    }

    private void setView() {
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        // No scroll container is passed for the states, unlike the exam screen.
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
        // The stored query is started before the network refresh, both right after the helper is
        // wired to its views.
        mRefreshAndLoadMoreUtil.query();
        mRefreshAndLoadMoreUtil.requestRefresh();
    }
}
