/*
 * Shows a paged, sortable list of every user's notes for one target, either as a tab or as a
 * standalone page, acting as the view side of AllNoteContract while AllNotePresenter does the
 * fetching. afterCreate builds the presenter, views, state view and listeners, then registers for
 * note-change events; the first load runs there if the tab is already selected, or later in
 * onTabSelected, and the done flag keeps that first load to one run. Pull-to-refresh, retry and a
 * new sort choice reset the adapter's page to 0 before fetching, while scrolling to the last row
 * fetches the next page. Edit and delete events update rows in place and record note ids, which
 * goBack hands back as a comma-joined result when isForResult is set.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.Operation;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.SortItem;
import com.nd.ele.android.note.pages.myAndAll.NoteAdapter;
import com.nd.ele.android.note.pages.search.NoteSearchActivity;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.util.uc.UcManagerUtil;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.SortPopupWindow;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

public class AllNoteFragment extends AbsNoteTabFragment implements AllNoteContract.View {


    /**
     * Passed to NoteAdapter in initViews to decide whether rows show the target name; unlike the
     * string fields, afterCreate does not read it from the arguments.
     */
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;
    /**
     * Sent to the presenter through getPageSize and compared with each page's length in
     * showAllNotes to decide whether more pages exist.
     */
    private final int PAGE_SIZE = 10;
    private StateViewManager mStateViewManager;
    private AllNoteContract.Presenter mPresenter;
    /**
     * Set by onTabSelected, or in initViews when opened from the course page; afterCreate only
     * starts loading when it is true.
     */
    private boolean tabSelected = false;
    /**
     * Guards the first load so start runs once, whichever of afterCreate or onTabSelected gets
     * there first with a presenter in place.
     */
    private boolean done = false;
    private RecyclerView mRecyclerView;
    private NoteAdapter mAdaptor;
    /**
     * Adapter position of the last visible row; when it equals getItemCount() - 1 the list is
     * scrolled to its end.
     */
    private int lastVisibleItem;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvNoteTotalNum;
    private ImageView mIvAvatar1;
    private ImageView mIvAvatar2;
    private ImageView mIvAvatar3;
    private RelativeLayout mRlUserInfoRoot;

    private TextView mTvFilter;

    // 笔记被移除后置位，onResume 时检查是否需要加载下一页
    private boolean checkNeedToLoadMore = false;
    private SortPopupWindow mSortPopupWindow;
    //根据类型来展示不同的排序方式
    private int mSortType = 0;
    private NoteSimpleHeader mHeader;
    /**
     * Total shown in the header; showTotalNum sets it and delete events lower it without going
     * below zero.
     */
    private int mNoteCount;
    @Restore("target_id")
    private String mTargetId;
    @Restore("from_where")
    private String mFromWhere;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;
    @Restore("course_all_note_title")
    private String mCourseAllNoteTitle;
    @Restore("is_for_result")
    private boolean isForResult;
    /**
     * Keyed by note id, so editing or deleting the same note several times records it only once;
     * read by getOperateNoteIds.
     */
    private Map<String, Operation> mOperateNoteMap = new HashMap<>();

    public static AllNoteFragment newInstance(String targetId,String fromWhere, String bizUrl, String apiVersion,
                                              String courseName,boolean isForResult,boolean isInnerShowTargetName) {
        AllNoteFragment fragment = new AllNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("from_where", fromWhere);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("APIVersion", apiVersion);
        bundle.putString("course_all_note_title", courseName);
        bundle.putBoolean("is_for_result",isForResult);
        bundle.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the course title and both boolean entries out of the bundle, so the header keeps its
     * layout title.
     */
    public static AllNoteFragment newInstance(String targetId,String fromWhere, String bizUrl, String apiVersion) {
        AllNoteFragment fragment = new AllNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("from_where", fromWhere);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("APIVersion", apiVersion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_all_note;
    }

    /**
     * Called after the adapter has been told to remove the note, so it returns true when no
     * remaining row has the same author, or the list is empty. For example, deleting the only note
     * by user 42 leaves no row with id 42, giving true. Ids are compared as strings via
     * String.valueOf, so equal values match whatever their numeric type.
     */
    private boolean needReloadUserAvatar(NoteVo note) {
        if (note == null || mAdaptor == null) {
            return false;
        }
        List<NoteVo> data = mAdaptor.getNoteDataList();
        if (data == null || data.isEmpty()) {
            return true;
        }

        int length = data.size();
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(String.valueOf(note.getUserId()),
                    String.valueOf(data.get(i).getUserId()))) {
                return false;
            }
        }
        return true;
    }

    private boolean mNeedReloadUserAvatar;

    /**
     * Avatar reload is deferred from the event handler to resume; clearing the flag means several
     * removals while away cost one fetch.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mNeedReloadUserAvatar) {
            // 重新加载头像
            mPresenter.fetchNoteUserListVo();
            mNeedReloadUserAvatar = false;
        }
    }

    /**
     * Handles note-change events. An edit refreshes its row and records the id. A delete or a
     * fourth report removes the row, switches to the empty state if nothing is left, and sets
     * checkNeedToLoadMore so onResume can pull the next page. Only a true delete lowers the total
     * count.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String holdType, Object obj) {
            if (mAdaptor != null && obj != null) {

                if (obj instanceof NoteEvent) {

                    NoteEvent event = (NoteEvent) obj;
                    if ("ele_note_cmp.edit_note".equals(event.getType())) {
                        mAdaptor.notifyItemChanged(event.getNote());
                        String id = event.getNote().getId();
                        mOperateNoteMap.put(id,new Operation(id));

                    } else if ("ele_note_cmp.del_note".equals(event.getType()) ||
                            "ele_note_cmp.my_note_reported_4_times".equals(event.getType())) {
                        mAdaptor.notifyItemRemoved(event.getNote());
                        showRecyclerViewOrStateView();

                        checkNeedToLoadMore = true;
                        String id = event.getNote().getId();
                        mOperateNoteMap.put(id,new Operation(id));
                        if ("ele_note_cmp.del_note".equals(event.getType())) {
                            // Pre-decrement: a count of 5 shows 4, while 0 stays 0 instead of
                            // going negative.
                            showTotalNum(mNoteCount > 0 ? --mNoteCount : 0);
                        }
                        mNeedReloadUserAvatar = needReloadUserAvatar(event.getNote());

                    }
                }
            }
        }
    };

    /**
     * Unregistered before super so no event reaches views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 进页面清一下cache

        GlideCacheUtil.clearCache();

        super.afterCreate(savedInstanceState);

        BuryPointUtils.allNote(getContext());
        CloudAltasManager.homepageAllAotesClickandload();

        // Argument values overwrite any restored values for these five strings whenever arguments
        // exist.
        if (getArguments() != null) {
            mTargetId = getArguments().getString("target_id", null);
            mFromWhere = getArguments().getString("from_where", null);
            mBizUrl = getArguments().getString("biz_url", null);
            mApiVersion = getArguments().getString("APIVersion", null);
            mCourseAllNoteTitle = getArguments().getString("course_all_note_title", null);
        }

        if (mApiVersion == null) {
            mApiVersion = "v1"; //默认版本 v1
        }

        // Must be built before initViews, which hands it to the adapter through setPresenter; a
        // later order would give the adapter a null presenter.
        mPresenter = new AllNotePresenter(getContext(),
                this,
                this.transformSchedulers(),
                getDataLayer().getGateWayService(),
                getDataLayer().getNoteService(),
                mTargetId,
                mApiVersion);

        initViews();
        // Needs mRecyclerView, so it must follow initViews.
        initStateViewManager();
        setListener();
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");

        // onTabSelected may have run before the presenter existed and only set the flag; initViews
        // may also have forced it, so loading starts here in both cases.
        if (tabSelected) {
            done = true;
            mPresenter.start();
        }

    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopWindows();
            }
        });
    }

    /**
     * The popup is created once on first tap and reused; its callback stays bound to this
     * fragment's fields.
     */
    private void showSortPopWindows() {
        if (mSortPopupWindow == null) {
            mSortPopupWindow = new SortPopupWindow(getContext());
            mSortPopupWindow.initPop(new SortPopupWindow.PopMenuListener() {
                @Override
                public void onClick(int pos, SortItem sortItem) {
                    mTvFilter.setText(sortItem.getItemName());
                    // A new sort restarts from page 0 so the next result is fetched for the new
                    // order from the top.
                    mSortType = sortItem.getType();
                    mAdaptor.setCurrentPage(0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.fetchAllNotes(false, sortItem.getType());
                }
            }, getSortItem());
        }
        mSortPopupWindow.showPopupWindow(mTvFilter);

    }

    /**
     * Retry shows the loading view, resets to page 0 and reloads. Sort type 1 (hottest) goes
     * through fetchAllNotes with that type, any other through start(true). When the cache DAO is
     * enabled the reload waits until clearing for this target finishes, and runs whatever Boolean
     * it emits.
     */
    private RetryListener mRetryListener = new RetryListener() {
        @Override
        public void onRetry() {
            GlideCacheUtil.clearCache();
            mStateViewManager.showLoading();
            mAdaptor.setCurrentPage(0);
            final Runnable runnable = () -> {
                if(mSortType == 1){
                    mPresenter.fetchAllNotes(true,1);
                }else {
                    mPresenter.start(true);
                }

            };
            if (CacheDaoClearManager.isCacheDaoEnable()) {
                CacheDaoClearManager.clearCacheDaoByNoteListRefresh(mTargetId).subscribe(new Action1<Boolean>() {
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



    /**
     * Falls back to the application context when the fragment has none, so the ink-display check
     * still gets a context; ink displays use their own loading layout.
     */
    private void initStateViewManager() {
        StateViewManager.Builder builder = com.nd.sdp.android.ele.state.view.StateViewManager.with(mRecyclerView);
        Context context = getContext();
        if(context == null){
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        if (CommonUtil.isInkDisplay(context)) {
            builder.loading(R.layout.ele_note_dialog_loading_ink);
        }

        mStateViewManager = builder
                .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data), getString(R.string.ele_note_no_data_now), "")
                .retry(mRetryListener)
                .build();
        // The loading view stays until showAllNotes, showNetError or an event switches it.
        mStateViewManager.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so one removal causes one check; the check runs 500 ms later on the
        // RecyclerView's queue and reads positions from the list as laid out then.
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            // noinspection Convert2Lambda
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mAdaptor = new NoteAdapter(this);
        mAdaptor.setTriggerEventNamePrefix("all_note_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setInnerShowTargetName(isInnerShowTargetName);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setFromAllNote(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);
        mRlUserInfoRoot = (RelativeLayout) findView(R.id.rl_user_info_root);
        mIvAvatar1 = (ImageView) findView(R.id.iv_avatar1);
        mIvAvatar2 = (ImageView) findView(R.id.iv_avatar2);
        mIvAvatar3 = (ImageView) findView(R.id.iv_avatar3);
        mTvNoteTotalNum = (TextView) findView(R.id.tv_my_note_num);
        mTvFilter = (TextView) findView(R.id.tv_filter);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        // Same reload as retry, including the cache DAO wait and the sort-type split, but without
        // switching to the loading view.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GlideCacheUtil.clearCache();
                mAdaptor.setCurrentPage(0);
                final Runnable runnable = () -> {
                    if(mSortType == 1){
                        mPresenter.fetchAllNotes(true,1);
                    }else {
                        mPresenter.start(true);
                    }
                };
                if (CacheDaoClearManager.isCacheDaoEnable()) {
                    CacheDaoClearManager.clearCacheDaoByNoteListRefresh(mTargetId).subscribe(new Action1<Boolean>() {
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

        // onScrolled keeps lastVisibleItem current; the paging check runs only when scrolling
        // settles to idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }
        });

        mHeader = (NoteSimpleHeader) findView(R.id.nsh_all_note_header);
        if(!TextUtils.isEmpty(mCourseAllNoteTitle)){
            mHeader.getCenterView().setText(mCourseAllNoteTitle);
        }
        // Opened from the course page, the header is shown and tabSelected is forced, so
        // afterCreate loads without waiting for onTabSelected.
        if("from_course_to_show_activity".equals(mFromWhere)){
            mHeader.setVisibility(View.VISIBLE);
            tabSelected = true;
        }
        // Search opens for the same target, business URL and API version as this list.
        mHeader.bindRightView(R.drawable.general_top_icon_search_android, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteSearchActivity.launch(v.getContext(),mTargetId,mBizUrl, mApiVersion);
            }
        });
    }

    private void checkIfNeedToLoadMore() {
        // 请求下一页数据
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }

        // Fetches only when the last row is visible, the adapter has not flagged the end, and no
        // load is running. For example, with 10 items and last visible position 9, 9 + 1 == 10
        // starts a fetch. Setting the adapter's refreshing flag stops repeated idle scrolls from
        // sending duplicate requests; showAllNotes and showNetError clear it.
        if (lastVisibleItem + 1 == mAdaptor.getItemCount() && !mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            mPresenter.fetchAllNotes(false, mSortType);
        }
    }

    @Override
    public void showNetError(boolean isPullDownRefresh, Throwable t) {
        // Both spinners stop first so a failed load never leaves refreshing set, which would block
        // later paging.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);

        // A pull-down failure always shows the failure state; a paging failure shows it only when
        // the list has no items or no note data, otherwise rows already shown stay and only the
        // toast appears.
        if (isPullDownRefresh) {
            mRlUserInfoRoot.setVisibility(View.GONE);
            mStateViewManager.showLoadFail();
        } else {
            if (mAdaptor.getItemCount() == 0) {
                mRlUserInfoRoot.setVisibility(View.GONE);
                mStateViewManager.showLoadFail();
            } else if (mAdaptor.getDataSize() == 0) {
                mRlUserInfoRoot.setVisibility(View.GONE);
                mStateViewManager.showLoadFail();
            }
        }
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showAllNotes(final PageResult<NoteVo> data, final boolean replaceOrAdd) {
        // The adapter's page is advanced before the data is applied; the end flag is set when
        // fewer than PAGE_SIZE notes arrived (7 of 10, for example) or when the adapter's page
        // result count equals PAGE_SIZE.
        final int notesNum = CommonUtil.getPageResultLength(data);

        mAdaptor.addPage();
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);

        // true replaces the list, as after a refresh, sort or first load; false appends the page.
        if (replaceOrAdd) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.notifyDataSetChanged();

        // The spinner hides 500 ms later, but the adapter flag clears at once so the next scroll
        // can page.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    @Override
    public int getPageIndex() {
        // Returns 0 before views exist, matching the page a fresh load starts from.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showTotalNum(int num) {
        mNoteCount = num;
        // A zero total hides the whole user info row, avatars included.
        if(num == 0){
            mRlUserInfoRoot.setVisibility(View.GONE);
        }else{
            mRlUserInfoRoot.setVisibility(View.VISIBLE);
        }
        mTvNoteTotalNum.setText(String.valueOf(num));
    }

    @Override
    public void showUsersAvatar(NoteUserListVo avatarList) {
        // An empty or null list returns early, leaving any avatars already shown unchanged.
        if (avatarList == null || avatarList.getUserIdList() == null || avatarList.getUserIdList().size() == 0) {
            return;
        }
        List<String> userIdList = avatarList.getUserIdList();
        resetAvatarImageViewVisibility(userIdList);
        for (int i = 0; i < userIdList.size(); i++) {
            loadUserAvatar(userIdList.get(i), i);
        }
    }

    /**
     * 根据头像的数量重置ImageView的的可见性
     *
     * @param userIdList 头像list
     */
    private void resetAvatarImageViewVisibility(List<String> userIdList) {
        if (userIdList == null || userIdList.isEmpty()) {
            mIvAvatar1.setVisibility(View.GONE);
            mIvAvatar2.setVisibility(View.GONE);
            mIvAvatar3.setVisibility(View.GONE);
        } else {
            // Only hides slots: with two ids slot 3 is hidden, and loadUserAvatar then makes slots
            // 1 and 2 visible.
            int length = userIdList.size();
            if (length == 1) {
                mIvAvatar2.setVisibility(View.GONE);
                mIvAvatar3.setVisibility(View.GONE);
            } else if (length == 2) {
                mIvAvatar3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only positions 0 to 2 have views, so a fourth id or later is skipped. A non-empty userId
     * must be numeric text, since Long.parseLong throws NumberFormatException otherwise.
     */
    private void loadUserAvatar(final String userId, int pos) {
        if (!TextUtils.isEmpty(userId)) {
            String myUrl = UcManagerUtil.getAvatarWithUid(Long.parseLong(userId));
            ImageView iv = null;
            if (pos == 0) {
                mIvAvatar1.setVisibility(View.VISIBLE);
                iv = mIvAvatar1;
            } else if (pos == 1) {
                mIvAvatar2.setVisibility(View.VISIBLE);
                iv = mIvAvatar2;
            } else if (pos == 2) {
                mIvAvatar3.setVisibility(View.VISIBLE);
                iv = mIvAvatar3;
            }
            if (iv != null) {
                loadUserAvatarWithGlide(myUrl, iv);
            }
        }
    }

    /**
     * 使用glide 加载用户头像
     *
     * @param myUrl 图片链接
     * @param iv    显示头像的imageView
     */

    private void loadUserAvatarWithGlide(String myUrl, ImageView iv) {
        if (TextUtils.isEmpty(myUrl) || iv == null) {
            return;
        }
        // The image is cropped to a circle, with the default round avatar shown while it loads.
        Glide.with(getContext())
                .load(FixedEbpUrl.from(myUrl))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.common_ui_avatar_ic_circle_default)
                .into(iv);
    }




    /**
     * This view takes no action on praise, cancel-praise or excerpt results.
     */
    @Override
    public void showPraise(String noteId) {

    }

    @Override
    public void showCancelPraise(String noteId) {

    }

    @Override
    public void showExcerpt(String noteId) {

    }

    @Override
    public String getTitle(Context context) {
        // Returns an empty title when there is no context.
        return (context != null) ? context.getResources().getString(R.string.ele_note_tab_all_note) : "";
    }

    @Override
    public void onTabSelected() {
        // May arrive before afterCreate, when mPresenter is null; then only the flag is set and
        // afterCreate does the load.
        tabSelected = true;
        if (mPresenter != null && !done) {
            done = true;
            mAdaptor.clearData();
            mSwipeRefreshLayout.setRefreshing(true);
            // Sort type 1 keeps the hottest order through fetchAllNotes; any other type uses
            // start.
            if(mSortType == 1){
                mPresenter.fetchAllNotes(false,1);
            }else{
                mPresenter.start();
            }
        }
    }

    /**
     * RecyclerView或者empty列表
     */
    public void showRecyclerViewOrStateView() {
        // Shows the empty state if the adapter has no items or no note data; only a list with
        // notes shows the content and the user info row.
        if (mAdaptor.getItemCount() == 0) {
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
        } else if (mAdaptor.getDataSize() == 0) {
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
        } else {
            mStateViewManager.showContent();
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlUserInfoRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        // Lets the presenter stop the pull-to-refresh spinner without changing the list.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Positions 0 and 1 map to sort types 0 (newest) and 1 (hottest); type 1 is what refresh,
     * retry and tab selection check for.
     */
    private List<SortItem> getSortItem() {
        List<SortItem> sortItemList = new ArrayList<>();
        sortItemList.add(new SortItem(getString(R.string.ele_note_newest), 0));
        sortItemList.add(new SortItem(getString(R.string.ele_note_hottest), 1));
        return sortItemList;
    }

    /**
     * 获取被删除，修改的笔记id,多个id 会转换成字符串用，来隔开
     * @return 笔记id{,id}
     */
    public String getOperateNoteIds(){
        // Returns null when nothing was recorded. Ids are joined in the HashMap's iteration order,
        // not the order they happened; notes a and b give "a,b" or "b,a".
        String result = null;
        if(mOperateNoteMap != null && !mOperateNoteMap.isEmpty()){
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String,Operation>> set = mOperateNoteMap.entrySet();
            int i = 0;
            for( Map.Entry<String,Operation> entry :set ){
                if(!TextUtils.isEmpty(entry.getKey())){
                    if(i == set.size() - 1){
                        sb.append(entry.getKey());
                    }else {
                        sb.append(entry.getKey()).append(",");
                    }
                }
                i++;
            }
            result = sb.toString();
        }
        return result;
    }

    public void goBack() {
        if (getActivity() != null) {
            // With isForResult set, the changed ids go back under note_id with RESULT_OK, null if
            // none; the activity finishes either way.
            if(isForResult){
                Intent intent = new Intent();
                intent.putExtra("note_id",getOperateNoteIds());
                getActivity().setResult(Activity.RESULT_OK,intent);
            }

            getActivity().finish();

        }
    }
}
