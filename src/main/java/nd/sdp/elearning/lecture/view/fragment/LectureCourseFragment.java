/*
 * Shows a lecture's courses in a two-column grid that loads ten at a time, with pull-to-refresh,
 * load-more and a state overlay for loading, content and failure. A LectureCourseListPresenter
 * fetches each page and answers through setModel or error. The shared pageNo field decides whether
 * a result replaces the list (page 0) or is appended to it. onCreateView, onRefresh, the retry
 * button and onLoadMoreRequested each set pageNo before calling the presenter, and error steps a
 * failed load-more back so the same page is asked for again. A positive total is posted on the
 * event bus for other views.
 */
package nd.sdp.elearning.lecture.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.android.commons.bus.EventBus;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.presenter.LectureCourseListPresenter;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.adapter.LectureCourseAdapter;
import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

public class LectureCourseFragment extends LectureBaseFragment implements IView<PageCommonBean<ResourceBean>>, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for the lecture id in the arguments bundle; newInstance writes it and onCreate reads it
     * back for every presenter request.
     */
    private static final String ARG_LECTURE_ID = "param1";

    private String lectureId;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LectureCourseAdapter lectureCourseAdapter;
    private LectureCourseListPresenter mPresenter;
    private StateViewManager stateViewManager;

    /**
     * Zero-based index of the last page requested; setModel reads it to tell a first page, which
     * replaces the list, from a later page, which is appended.
     */
    int pageNo = 0;
    int pageSize = 10;

    public LectureCourseFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static LectureCourseFragment newInstance(@NonNull String lectureId) {
        LectureCourseFragment fragment = new LectureCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LECTURE_ID, lectureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lectureId = getArguments().getString(ARG_LECTURE_ID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paging is reset and page 0 is requested as the view is built; the loading state shown at
        // the end stays until setModel or error replaces it.
        mPresenter = new LectureCourseListPresenter();
        mPresenter.attach(this);
        pageNo = 0;
        mPresenter.start(pageNo, pageSize, lectureId);

        View contentView = inflater.inflate(R.layout.lecture_fragment_course, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.sr_course);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color14);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_course);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        lectureCourseAdapter = new LectureCourseAdapter(new ArrayList<ResourceBean>());
        lectureCourseAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(lectureCourseAdapter);


        // Retry shows the loading state again and reloads from page 0 through onRefresh.
        stateViewManager = StateViewManager.with(contentView).retry(new RetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {
                stateViewManager.showLoading();
                onRefresh();
            }
        }).build();
        stateViewManager.showLoading();
        // The state manager's container wraps contentView, so the container, not contentView,
        // becomes the fragment's root view.
        return stateViewManager.getContainer();
    }


    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this once openLoadMore is on; pageNo advances before the request so
        // setModel appends the result instead of replacing the list.
        if (mPresenter != null) {
            pageNo++;
            mPresenter.start(pageNo, pageSize, lectureId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setModel(PageCommonBean<ResourceBean> object) {
        mSwipeRefreshLayout.setRefreshing(false);
        stateViewManager.showContent();

        //课程数＞0  通知课程数
        int count = object.getTotal();
        if (count > 0) {
            EventBus.postEvent("eventbus_lecture_course_count", count);
        }

        //第一页：设置空页面并填充数据
        if (pageNo == 0) {
            // The empty view with the no-course text is rebuilt on each first-page result; the
            // list's parent is passed only for layout parameters, since attachToRoot is false.
            View view = getActivity().getLayoutInflater().inflate(R.layout.lecture_fragment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            TextView emptyTv = (TextView) view.findViewById(R.id.tv_empty);
            emptyTv.setText(R.string.lecture_fragment_no_course);
            lectureCourseAdapter.setEmptyView(view);
            lectureCourseAdapter.setNewData(object.getItems());

            //总数超过一页时开启加载更多
            if (count > pageSize) {
                lectureCourseAdapter.openLoadMore(pageSize, true);
            }
        } else {
            // With a total of 25: page 0 shows 10 and opens load-more, page 1 brings the list to
            // 20 and load-more stays on, page 2 brings it to 25 and 25 <= 25 turns it off.
            lectureCourseAdapter.notifyDataChangedAfterLoadMore(object.getItems(), true);
            //已加载全部数据，关闭加载更多
            if (count <= lectureCourseAdapter.getData().size()) {
                lectureCourseAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }
    }

    @Override
    public void error(Throwable throwable) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more steps pageNo back so the next request asks for the same page again;
        // page 0 stays at 0.
        if (pageNo > 0) {
            pageNo--;
        }
        showMessage(throwable.getMessage());
        // The failure screen replaces the list only when nothing is shown, so a failed load-more
        // keeps the items already loaded.
        if (lectureCourseAdapter == null || lectureCourseAdapter.getData().isEmpty()) {
            stateViewManager.showLoadFail();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and retry restart at page 0, so the next setModel replaces the list
        // instead of appending to it.
        pageNo = 0;
        if (mPresenter != null) {
            mPresenter.start(pageNo, pageSize, lectureId);
        }
    }
}
