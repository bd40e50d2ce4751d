package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.intermediary.CourseUserListIntermediary;
import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.hy.android.course.model.converter.CourseUserConverter;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.platform.course.core.service.store.CourseUserDisplayStore;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

/** The learners of a course, twenty a page, as the course's learner list shows them. */
public class CourseUserFragment extends BaseCourseFragment {

    private static final String KEY_COURSE_ID = "course_id";

    private String mCourseId;
    private RefreshAndLoadMoreUtil<CourseUserDisplay, List<CourseUserVM>> mRefreshAndLoadMoreUtil;
    private StateViewManager mStateViewManager;

    public static CourseUserFragment newInstance(String courseId) {
        CourseUserFragment fragment = new CourseUserFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_COURSE_ID, courseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_user;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mCourseId = getArguments() == null ? null : getArguments().getString(KEY_COURSE_ID);
        FragmentActivity context = getActivity();
        SimpleHeader header = findViewCall(R.id.simple_header);
        header.bindBackAction(context);
        header.setCenterText(R.string.course_user_list_title);
        SwipeRefreshLayout refreshLayout = findViewCall(R.id.srl_course_user);
        RecyclerView recyclerView = findViewCall(R.id.rv_course_user);
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseUserDisplay, List<CourseUserVM>>(context, recyclerView,
                new LinearLayoutManager(context), new CourseUserListIntermediary(context), 20) {

            @Override
            public List getItems(List<CourseUserVM> courseUserVMs) {
                return courseUserVMs;
            }

            @Override
            public int getTotal(CourseUserDisplay courseUserDisplay) {
                return courseUserDisplay.getTotal();
            }

            @Override
            public Observable<CourseUserDisplay> getQueyObservable() {
                return CourseUserDisplayStore.get(mCourseId).query();
            }

            @Override
            public Observable<CourseUserDisplay> getRequestObservable(int offset, int limit) {
                return CourseUserDisplayStore.get(mCourseId).network(offset, limit);
            }

            @Override
            public List<CourseUserVM> mapObservableT(CourseUserDisplay courseUserDisplay) {
                return new CourseUserConverter().convertToList(courseUserDisplay);
            }
        };
        mStateViewManager = StateViewManager.in(findViewCall(R.id.fl_common_state)).showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        mRefreshAndLoadMoreUtil.requestRefresh();
                    }
                }).build();
        mStateViewManager.showLoading();
        mRefreshAndLoadMoreUtil.setRefreshView(refreshLayout);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
        mRefreshAndLoadMoreUtil.query();
        mRefreshAndLoadMoreUtil.requestRefresh();
    }
}
