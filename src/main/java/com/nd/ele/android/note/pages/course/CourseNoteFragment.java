/*
 * Shows one course's notes as a paged list inside a tab: the user's own notes once the course has
 * been started, or all notes before that. afterCreate builds a CourseNotePresenter for the target
 * id and API version, then sets up the state view and the NoteAdapter. Only after those steps does
 * it ask ConfigCenterHelper for the config, whose callback decides whether the presenter is
 * started at all. The presenter reports back through the CourseNoteContract.View methods
 * (showNotes, showNetError, showUserInfo and others), which keep mRecyclerView and
 * mNoteStateLayout showing opposite to each other. Pull-down refresh and retry reset the page to
 * 0, can clear the cache DAO first, and reload; scrolling to the end loads the next page. EventBus
 * events registered in afterCreate and unregistered in onDestroyView switch between study states
 * and apply note add, edit and delete to the adapter in place.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.cfgCenter.ConfigCenterHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListBottomBinding;
import com.nd.ele.android.note.model.CourseTabBottomViewModel;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.pages.myAndAll.NoteAdapter;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CourseNoteFragment extends BaseFragment implements CourseNoteContract.View, ConfigCenterHelper.Callback {

    /**
     * Page size passed to the presenter through getPageSize and reused in showNotes: a page
     * holding fewer than 10 notes marks the end of the list.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Set to true only by the seven-argument factory and handed to the adapter once in initViews.
     */
    @Restore("is_inner_start_add_note")
    private boolean isInnerStartAddNote;
    @Restore("context_id")
    private String mContextId;
    @Restore("target_id")
    private String mTargetId;
    /**
     * Picks the list kind: true means my notes (environment 2), false means all notes (environment
     * 1). EVENT_NOTE_COURSE_STUDY can flip it at runtime.
     */
    @Restore("course_study_yet")
    private boolean mHasStudyYet;
    @Restore("biz_url")
    private String mBizUrl;
    /**
     * None of the factories here write "APIVersion". afterCreate reads it from the arguments and
     * falls back to "v1" when it is absent.
     */
    @Restore("APIVersion")
    private String mApiVersion;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Container of the full-page state view. The code always sets it to the opposite visibility of
     * mRecyclerView, so only one of the two shows.
     */
    private NestedScrollView mNoteStateLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mFlBottomAddNote;// 底部添加笔记按钮
    private NoteAdapter mAdaptor;
    private CourseNoteContract.Presenter mPresenter;
    /**
     * Copied into the adapter once in initViews, so setInnerShowTargetName must be called before
     * the fragment is created to have any effect.
     */
    private boolean isInnerShowTargetName;
    /**
     * Comes from the config center and is handed to the adapter on every showNotes call.
     */
    private boolean isUserNoteLimit;
    private CourseTabBottomViewModel courseTabBottomViewModel;
    private IncludeEleNoteCourseTabListBottomBinding bottomBinding;
    /**
     * Never reassigned in this class. It gates the presenter start in handlerUserNoteLimit.
     */
    private boolean tabSelected = true;
    private UserInfoDisplay mUserInfoDisplay;

    private StateViewManager mStateViewManager;
    /**
     * Position of the last visible row, refreshed by onScrolled and again at the top of
     * checkIfNeedToLoadMore.
     */
    private int lastVisibleItem;
    /**
     * Set by a note deletion and consumed once by onResume, which then re-checks whether another
     * page is needed.
     */
    private boolean checkNeedToLoadMore = false;
    @Restore("biz_param")
    private String mBizParam;
    @Restore("biz_view")
    private String mBizView;
    // 页面来自哪里 页面埋点的from字段
    @Restore("from")
    private String mFrom = "unkonwn";
    //笔记 是否显示 内部 学习/写学习笔记 按钮
    @Restore("is_show_interior_add_btn")
    private boolean isShowInteriorAddBtn = true;
    /**
     * Title handed to the adapter through setmCourseAllNoteTitle.
     */
    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle;

    public static CourseNoteFragment newInstance(String targetId, boolean study_yet, String bizUrl, String mCourseAllNoteTitle){
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", study_yet);
        bundle.putString("course_all_note_title", mCourseAllNoteTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param isShowInteriorAddBtn 笔记 是否显示 内部 学习/写学习笔记 按钮
     * */
    public static CourseNoteFragment newInstance(String targetId, boolean study_yet, String bizUrl, String mCourseAllNoteTitle,boolean isShowInteriorAddBtn){
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", study_yet);
        bundle.putString("course_all_note_title", mCourseAllNoteTitle);
        // Differs from the basic factory only by also writing the interior add-button flag.
        bundle.putBoolean("is_show_interior_add_btn", isShowInteriorAddBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for starting note creation from inside the list. It adds the context id, biz param
     * and biz view, and forces both is_show_interior_add_btn and is_inner_start_add_note to true.
     */
    public static CourseNoteFragment newInstance(String targetId, boolean study_yet, String bizUrl, String mCourseAllNoteTitle,
                                                 String mContextId, String mBizParam, String mBizView) {
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", study_yet);
        bundle.putString("course_all_note_title", mCourseAllNoteTitle);
        bundle.putBoolean("is_show_interior_add_btn", true);
        bundle.putString("context_id", mContextId);
        bundle.putString("biz_param", mBizParam);
        bundle.putString("biz_view", mBizView);
        bundle.putBoolean("is_inner_start_add_note", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_course_tab;
    }

    /**
     * Unregisters the event receiver and detaches the presenter before the views go away. This
     * keeps later events and presenter callbacks from touching the destroyed views.
     */
    @Override
    public void onDestroyView() {
        EventBus.unregisterReceiver(mEventReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Order matters here. super.afterCreate runs before initStateViewManager, which calls
     * getView(). The presenter is built before initViews because the adapter receives it. The
     * config request comes after the views exist because its callback starts the presenter, and
     * the presenter's results land in the adapter and state view.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        GlideCacheUtil.clearCache();
        super.afterCreate(savedInstanceState);
        if (getArguments() != null) {
            // These explicit reads take the values straight from the arguments bundle, so a study
            // flag rewritten by the event receiver is picked up again when the fragment is
            // recreated.
            mTargetId = getArguments().getString("target_id", null);
            mHasStudyYet = getArguments().getBoolean("course_study_yet", false);
            mBizUrl = getArguments().getString("biz_url", null);
            mApiVersion = getArguments().getString("APIVersion", null);
            mCourseAllNoteTitle = getArguments().getString("course_all_note_title", null);
        }

        // A missing API version defaults to "v1" before it reaches the presenter and the adapter.
        if (mApiVersion == null) {
            mApiVersion = "v1";
        }
        // Missing ids are only logged, for example "target_id is Empty. biz_url is Empty. " when
        // both are missing. Setup carries on either way.
        if (TextUtils.isEmpty(mTargetId) || TextUtils.isEmpty(mBizUrl)) {
            Log.d("CourseNote", (TextUtils.isEmpty(mTargetId) ? "target_id is Empty. " : "") + (TextUtils.isEmpty(mBizUrl) ? "biz_url is Empty. " : ""));
        }

        mPresenter = new CourseNotePresenter(getContext(), this,
                transformSchedulers(),
                getDataLayer().getGateWayService(),
                getDataLayer().getNoteService(),
                mTargetId,
                mApiVersion);
        // Tells the presenter which list to load. The event receiver calls this again when the
        // study state changes.
        mPresenter.setHasStudyYet(mHasStudyYet);

        initStateViewManager();
        initViews();
        // The list is not loaded here. The first presenter.start happens in onConfigObtain,
        // through handlerUserNoteLimit, and only when notes are enabled.
        ConfigCenterHelper.INSTANCE().getConfig(this);
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE", "ele_note_cmp.EVENT_NOTE_COURSE_STUDY");
    }

    /**
     * Every time the tab becomes visible to the user, it records a page entry with mFrom through
     * both tracking utilities.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BuryPointUtils.myNote(getContext(), mFrom);
            CloudAltasManager.homepageEnteringLoad(mFrom);
        }
    }

    /**
     * Wraps layout_content in a state view whose empty state shows the no-data icon and text and
     * whose retry uses mRetryListener. It starts in loading until the first result or error
     * arrives.
     */
    private void initStateViewManager() {
        mStateViewManager = StateViewManager
                .with(getView().findViewById(R.id.layout_content))
                .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data), getString(R.string.ele_note_no_data_now), "")
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .retry(mRetryListener)
                .build();
        mStateViewManager.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a deletion the list may no longer reach the bottom of the screen. The load-more
        // check is therefore repeated once, posted on the list with a 500 ms delay.
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateLayout = (NestedScrollView) findView(R.id.note_state_layout);
        mFlBottomAddNote = (FrameLayout) findView(R.id.fl_bottom_add_note);
        // Every setting below is copied into the adapter once. Fields changed later must be pushed
        // to the adapter again, as the event receiver does for environment and fromAllNote.
        mAdaptor = new NoteAdapter(this);
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setContextId(mContextId);
        mAdaptor.setBizParam(mBizParam);
        mAdaptor.setBizView(mBizView);
        mAdaptor.setInnerStartAddNote(isInnerStartAddNote);
        mAdaptor.setInnerShowTargetName(isInnerShowTargetName);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setTargetId(mTargetId);
        mAdaptor.setmCourseAllNoteTitle(mCourseAllNoteTitle);
        //myAndAllNote 通过enviroment字段判断显示 已学习笔记 或 未学习笔记
        int environment = mHasStudyYet ? 2 : 1;
        mAdaptor.setEnviroment(environment);
        mAdaptor.setShowInteriorAddNoteBtn(isShowInteriorAddBtn);
        // showNotes sets this prefix again, using the same rule.
        mAdaptor.setTriggerEventNamePrefix(mHasStudyYet ? "my_note_biz_view_" : "all_note_biz_view_");
        mAdaptor.setApiVersion(mApiVersion);
        mAdaptor.setFromAllNote(!mHasStudyYet);
        mAdaptor.setCourseTabNoteList(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(),R.color.navigation_title_second_pressed_color));
        // Pull-down refresh resets the page to 0 and calls start(true). When the cache DAO is
        // enabled, that call waits until the cache clear emits; the emitted Boolean is ignored.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GlideCacheUtil.clearCache();
                mAdaptor.setCurrentPage(0);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.start(true);
                    }
                };
                if (CacheDaoClearManager.isCacheDaoEnable()) {
                    CacheDaoClearManager.clearCacheDaoByCourseNoteListRefresh(mTargetId, mHasStudyYet)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean done) {
                                    runnable.run();
                                }
                            });
                } else {
                    runnable.run();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position while scrolling so the idle-state check can
                // compare it with the item count.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for more data only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }
        });
        addBottomAddNoteView();
        // Retry from a failure row inside the list. It matches mRetryListener except that it shows
        // the adapter's loading row, not the full-page loading view.
        mAdaptor.setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                GlideCacheUtil.clearCache();
                mAdaptor.showLoading();
                mAdaptor.setCurrentPage(0);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.start(true);
                    }
                };
                if (CacheDaoClearManager.isCacheDaoEnable()) {
                    CacheDaoClearManager.clearCacheDaoByCourseNoteListRefresh(mTargetId, mHasStudyYet)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean done) {
                                    runnable.run();
                                }
                            });
                } else {
                    runnable.run();
                }
            }
        });
    }

    private void addBottomAddNoteView() {
        // Inflated with no parent and then added to mFlBottomAddNote. The view model keeps the
        // study flag, and the event receiver updates it when the study state changes.
        bottomBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.include_ele_note_course_tab_list_bottom, null, false);

        courseTabBottomViewModel = new CourseTabBottomViewModel(getContext(), mHasStudyYet);
        bottomBinding.setCourseTabBottom(courseTabBottomViewModel);
        mFlBottomAddNote.addView(bottomBinding.getRoot());
    }

    /**
     * Loads the next page when the last row is visible. Example: the adapter reports 10 items and
     * row 9 is visible, so 9 + 1 == 10 and a load starts. The isNoMorePage and isRefreshing guards
     * stop duplicate requests, and setRefreshing(true) is set before the presenter call so a
     * second idle event is ignored.
     */
    private void checkIfNeedToLoadMore() {
        // 检查是否需要加载更多
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        if (lastVisibleItem + 1 == mAdaptor.getItemCount()) {
            if (!mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
                mAdaptor.setRefreshing(true);
                // false asks the presenter for the next page, not a pull-down reload. mHasStudyYet
                // picks my notes or all notes.
                if (mHasStudyYet) {
                    mPresenter.getMyNotes(false);
                } else {
                    mPresenter.fetchAllNotes(false);
                }
            }
        }
    }

    @Override
    public void setViewStatusCompleted() {
        //隐藏加载X
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetError(boolean isPullDownRefresh, Throwable throwable) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        //下拉刷新 显示*
        if (isPullDownRefresh) {
            mStateViewManager.showLoadFail();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            //加载首页的时候获取第一页的数据没有获取到
        } else {
            // For a failed page load there are three outcomes: no items at all gives the full-page
            // failure; items but no note data (getDataSize 0) gives the adapter's inline failure
            // row; existing notes leave the list unchanged.
            if (mAdaptor.getItemCount() == 0) {
                mStateViewManager.showLoadFail();
                mNoteStateLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else if (mAdaptor.getDataSize() == 0) {
                mAdaptor.showLoadFail();
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoteStateLayout.setVisibility(View.INVISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoteStateLayout.setVisibility(View.INVISIBLE);
            }
        }
        //显示错误提示
        ToastUtils.display(getContext(), throwable.getMessage());
    }

    @Override
    public int getPageIndex() {
        // The current page comes from the adapter. Refresh and retry reset it to 0, and addPage in
        // showNotes advances it.
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * @param data          获取到的当前页笔记数据
     * @param replaceOrAdd 是否是 下拉重置 ， 非下拉则正常分页逻辑
     */
    @Override
    public void showNotes(PageResult<NoteVo> data, boolean replaceOrAdd) {
        // Reapplies the event prefix because mHasStudyYet may have changed since initViews.
        mAdaptor.setTriggerEventNamePrefix(mHasStudyYet ? "my_note_biz_view_" : "all_note_biz_view_");
        int notesNum = CommonUtil.getPageResultLength(data);
        // The page counter moves forward before the data is applied, so the next getPageIndex call
        // asks for the following page.
        mAdaptor.addPage();
        // No more pages when this page is short, for example 7 < 10, or when the adapter's
        // getPageResultCount equals PAGE_SIZE. A full page of 10 with any other count leaves
        // loading enabled.
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);//如果数据不够一页
        // true replaces everything (pull-down or first load), false appends the page to the
        // existing notes.
        if (replaceOrAdd) { //下拉刷新调用
            mAdaptor.replaceData(data);
        } else { //分页加载
            mAdaptor.addData(data);
        }
        mAdaptor.setUserNoteLimit(isUserNoteLimit);
        mAdaptor.notifyDataSetChanged();
        //隐藏加载X
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        // Same three-way layout as in showNetError: the full-page empty view when there are no
        // items, the adapter's empty row when only non-note rows exist, otherwise the list.
        if (mAdaptor.getItemCount() == 0) {
            mStateViewManager.showEmpty();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else if (mAdaptor.getDataSize() == 0) {
            mAdaptor.showEmpty();
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showUserInfo(UserInfoDisplay info) {
        // A null info is ignored and the adapter keeps the previous avatar and name.
        if (info != null) {
            this.mUserInfoDisplay = info;
            mAdaptor.setCurrentUserAvatar(info.getIcon());
            mAdaptor.setCurrentUserDisplayName(info.getDisplayName());
            mAdaptor.notifyDataSetChanged();
        }
    }

    @Override
    public void showTotalNum(int num) {
        // The total count is handed to the adapter and the list is redrawn.
        mAdaptor.setCouseNotStartNoteCount(num);
        mAdaptor.notifyDataSetChanged();
    }

    @Override
    public void showUsersAvatar(NoteUserListVo avatarList) {
        // A null or empty id list returns early, so the adapter keeps any ids it had before.
        if (avatarList == null || avatarList.getUserIdList() == null || avatarList.getUserIdList().size() == 0)
            return;
        List<String> userIds = avatarList.getUserIdList();
        mAdaptor.setNoteListUserId(userIds);
        mAdaptor.notifyDataSetChanged();
    }

    /**
     * Only takes effect if called before afterCreate, since initViews reads the field once.
     */
    public void setInnerShowTargetName(boolean isInnerShowTargetName) {
        this.isInnerShowTargetName = isInnerShowTargetName;
    }

    @Override
    public void onConfigObtain(Map<String, Boolean> resultMap) {
        // 笔记是否禁用
        boolean isNoteViable = resultMap.get("note_viable");
        // 笔记权限
        boolean isUserNoteLimit = resultMap.get("user_note_limit");
        // 显示笔记禁用样式
        showNoteViable(isNoteViable);
        // 权限处理
        handlerUserNoteLimit(isNoteViable, isUserNoteLimit);
    }

    /**
     * 笔记禁用样式 显示
     */
    private void showNoteViable(boolean isNoteViable) {
        // Acts only when notes are disabled: it shows the disabled text in the empty state and
        // turns off pull-down refresh. When enabled it changes nothing, so the loading view stays
        // until the presenter answers. It falls back to the application context when the fragment
        // has none.
        if (isNoteViable == false) {
            Context context = getContext();
            if (context == null) {
                context = getAppContext();
            }
            if (context != null) {
                mStateViewManager.showEmpty(context.getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                        getString(R.string.ele_note_disable), "");
            }
            mSwipeRefreshLayout.setEnabled(false);
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 笔记权限处理
     */
    private void handlerUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {

        // When notes are disabled the presenter is never started, so the list stays hidden behind
        // the disabled state.
        if (isNoteViable == false) {
            return;
        }
        this.isUserNoteLimit = isUserNoteLimit;
        // Stores the permission flag for showNotes and starts the presenter with the no-argument
        // start, unlike the refresh and retry paths, which call start(true).
        if (tabSelected && mPresenter != null) {
            mPresenter.setUserNoteLimit(isUserNoteLimit);
            mPresenter.start();
        }
    }

    /**
     * Receives the two events registered in afterCreate and ignores everything until the adapter
     * exists.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventName, Object result) {
            if (mAdaptor != null) {
                if ("ele_note_cmp.EVENT_NOTE_COURSE_STUDY".equals(eventName)) {
                    //1 未开始学习，2 已开始学习
                    boolean hasStudyYet = result != null ? (boolean) result : true;
                    int enviroment = !hasStudyYet ? 1 : 2;
                    // Acts only when the environment actually changes. It clears the notes,
                    // updates every copy of the flag (adapter, bottom view model, arguments,
                    // presenter) and then reloads.
                    if (enviroment != mAdaptor.getEnviroment()) {

                        mAdaptor.setEnviroment(enviroment);
                        // 删除旧的笔记数据
                        mAdaptor.clearData();
                        //刷新数据
                        mHasStudyYet = hasStudyYet;
                        mAdaptor.setFromAllNote(!mHasStudyYet);
                        courseTabBottomViewModel.setStartStudyYet(mHasStudyYet);
                        // executePendingBindings makes the bottom bar redraw with the new study
                        // flag immediately instead of at the next frame.
                        bottomBinding.setCourseTabBottom(courseTabBottomViewModel);
                        bottomBinding.executePendingBindings();
                        // Writes the new flag back into the arguments so afterCreate reads it if
                        // the fragment is recreated.
                        getArguments().putBoolean("course_study_yet", mHasStudyYet);
                        mPresenter.setHasStudyYet(hasStudyYet);
                        // Shows the spinner only when switching to the all-notes list.
                        if (!mHasStudyYet) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                        mPresenter.start();
                    }
                    //添加笔记、笔记批注、删除笔记 需要更新相应的视图
                } else if ("ele_note_cmp.EVENT_NOTE_CHANGE".equals(eventName) && result instanceof NoteEvent) {
                    NoteEvent event = (NoteEvent) result;
                    // A new note in environment 1 or 2 goes to the top of the list. When it is the
                    // only note, the list replaces the empty state view.
                    if ("ele_note_cmp.add_note".equals(event.getType())) {
                        if (1 == mAdaptor.getEnviroment() || 2 == mAdaptor.getEnviroment()) {
                            NoteVo note = event.getNote();
                            mAdaptor.addNoteAtFirtIndex(note);
                            mAdaptor.notifyDataSetChanged();
                            mAdaptor.notifyItemChanged(0);
                            // 添加后,可见
                            if (mAdaptor.getDataSize() == 1) {
                                if (mRecyclerView != null && mNoteStateLayout != null) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNoteStateLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if ("ele_note_cmp.edit_note".equals(event.getType())) {
                        // An edited note is located and redrawn by the adapter from the note
                        // object.
                        mAdaptor.notifyItemChanged(event.getNote());
                    } else if ("ele_note_cmp.del_note".equals(event.getType())) {
                        // Removes the deleted note and sets checkNeedToLoadMore so onResume can
                        // fetch more rows.
                        mAdaptor.notifyItemRemoved(event.getNote());
                        mAdaptor.notifyItemChanged(0);
                        checkNeedToLoadMore = true;
                        //数据为空时需要填充空的页面
                        if (mAdaptor.getDataSize() == 0) {
                            if (2 == mAdaptor.getEnviroment()) {
                                mAdaptor.showEmpty();
                            } else {
                                mStateViewManager.showEmpty();
                                mNoteStateLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if ("ele_note_cmp.edit_excerpt".equals(event.getType()) && 2 == mAdaptor.getEnviroment()) {
                        if (event.getNote() != null) {
                            NoteVo note = event.getNote();
                            mAdaptor.addNoteAtFirtIndex(note);
                            mAdaptor.notifyDataSetChanged();
                            mAdaptor.notifyItemChanged(0);
                            // 添加后,可见
                            if (mAdaptor.getDataSize() == 1) {
                                if (mRecyclerView != null && mNoteStateLayout != null) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNoteStateLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Retry from the full-page state view. It shows the full-page loading view, resets the page to
     * 0 and reloads with start(true), after the cache DAO clear when that is enabled.
     */
    private RetryListener mRetryListener = new RetryListener() {
        @Override
        public void onRetry() {
            GlideCacheUtil.clearCache();
            mStateViewManager.showLoading();
            mAdaptor.setCurrentPage(0);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mPresenter.start(true);
                }
            };
            if (CacheDaoClearManager.isCacheDaoEnable()) {
                CacheDaoClearManager.clearCacheDaoByCourseNoteListRefresh(mTargetId, mHasStudyYet)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean done) {
                                runnable.run();
                            }
                        });
            } else {
                runnable.run();
            }
        }
    };

}
