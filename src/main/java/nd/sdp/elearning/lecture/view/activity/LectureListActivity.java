package nd.sdp.elearning.lecture.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.LectureListPresenter;
import nd.sdp.elearning.lecture.presenter.viewintf.ILecturerListView;
import nd.sdp.elearning.lecture.view.adapter.LectureAdapter;

/**
 * The lecturer list (page lectureTestPageV2, and "more lecturers" of a lecturer's page): the
 * labels offered as filters are loaded first, then the lecturers a page at a time; a row opens the
 * lecturer's home page.
 */
public class LectureListActivity extends LectureBaseActivity implements ILecturerListView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private LectureAdapter mAdapter;
    private LectureListPresenter mPresenter;
    private final List<LabelBean> mFilterLabels = new ArrayList<>();
    private final List<String> mLabelIds = new ArrayList<>();
    private int mPageNo;
    private boolean mLoadingMore;

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_list;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView() {
        setToolBarTitle(R.string.lecture_list_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_lecture);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyView = getLayoutInflater().inflate(R.layout.lecture_fragment_empty_view, mRecyclerView, false);
        mAdapter = new LectureAdapter(new ArrayList<LecturerBean>());
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter = new LectureListPresenter();
        mPresenter.attach(this);
        mPageNo = 0;
        mPresenter.start(mPageNo, PAGE_SIZE, null, mLabelIds);
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        mLoadingMore = true;
        mPresenter.getLectureList(mPageNo + 1, PAGE_SIZE, null, mLabelIds);
    }

    @Override
    public void setFilterLabels(List<LabelBean> labels) {
        mFilterLabels.clear();
        if (labels != null) {
            mFilterLabels.addAll(labels);
        }
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setModel(PageCommonBean<LecturerBean> model) {
        List<LecturerBean> items = model == null || model.getItems() == null
                ? new ArrayList<LecturerBean>() : model.getItems();
        int total = model == null ? 0 : model.getTotal();
        if (!mLoadingMore) {
            mPageNo = 0;
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.setNewData(items);
            mAdapter.openLoadMore(PAGE_SIZE, items.size() < total);
        } else {
            mLoadingMore = false;
            mPageNo++;
            mAdapter.notifyDataChangedAfterLoadMore(items, mAdapter.getData().size() + items.size() < total);
        }
    }

    @Override
    public void error(Throwable t) {
        mLoadingMore = false;
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataChangedAfterLoadMore(false);
        showMessage(t == null ? null : t.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
