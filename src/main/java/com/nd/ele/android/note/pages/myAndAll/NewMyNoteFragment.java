/*
 * Shows the signed-in user's own notes as a paged list under a header with the user's avatar, name
 * and note count, with pull-to-refresh, loading the next page when scrolled to the end, and empty,
 * loading and failure states. The presenter created in afterCreate fetches data, and results come
 * back through the view callbacks: showMyAllNotes, showMyNotesNum, showUserInfo and showNetError.
 * Paging state (current page, no-more-page, refreshing) lives in NoteAdapter and is read and
 * written from both the scroll listener and those callbacks. A config-center result can switch the
 * module off, after which isNoteViable makes the data callbacks do nothing. Event-bus receivers
 * registered in afterCreate and removed in onDestroyView update the list when notes are edited or
 * deleted and announce praise changes for accessibility.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.cfgCenter.ConfigCenterHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNoteContract;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNotePresenter;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.FastClickUtils;
import com.nd.ele.android.note.util.GlideCacheUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * <p> 描述: 笔记我的笔记
 */
public class NewMyNoteFragment extends BaseFragment implements NewMyNoteContract.View, View.OnClickListener, ConfigCenterHelper.Callback {

    @Restore("target_id")
    private String mTargetId;

    @Restore("biz_url")
    private String mBizUrl;

    /**
     * Read once by shouldShowHeader during initViews to show or hide the title header.
     */
    @Restore("is_show_title_bar")
    private boolean mIshowTitle;

    /**
     * Entry source passed to the bury-point and CloudAltas logging calls in afterCreate.
     */
    @Restore("from")
    private String mFrom;

    private NoteAdapter mAdaptor;

    /**
     * Used both as the request size reported by getPageSize and as the end-of-data threshold in
     * showMyAllNotes.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Adapter position of the last visible row, refreshed by onScrolled and again inside
     * checkIfNeedToLoadMore.
     */
    private int lastVisibleItem;//滑动最后可见的item

    private boolean done = false;
    /**
     * Set by deleteNote so the next onResume checks whether a removal left room to load another
     * page.
     */
    private boolean checkNeedToLoadMore = false;

    private NewMyNoteContract.Presenter mPresenter;

    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlUserInfoRoot;
    private ImageView mIvUserAvatar;
    private TextView mTvUserNoteCountLabel;
    /**
     * Kept so showMyNotesNum can rebuild the label with the name when only the count changes.
     */
    private CharSequence mUserName;
    private NoteSimpleHeader mHeader;
    private StateViewManager mStateViewManager;

    private TextView mTvEmptyViewHint;
    /**
     * Cleared by onConfigObtain when the module is switched off; showMyAllNotes, showUserInfo and
     * showNetError then do nothing.
     */
    private boolean isNoteViable = true;

    public static NewMyNoteFragment newInstance(String targetId, String bizUrl, boolean isShowTitle, String from) {
        NewMyNoteFragment fragment = new NewMyNoteFragment();
        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("biz_url", bizUrl);
        args.putBoolean("is_show_title_bar", isShowTitle);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_new_my_note;
    }

    @Override
    public void onDestroyView() {
        // Both receivers registered in afterCreate are removed here, before the views go away, so
        // later note events do not touch destroyed views.
        EventBus.unregisterReceiver(mEventReceiver);
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroyView();
    }

    /**
     * The order matters: the presenter must exist before initViews hands it to the adapter, and
     * initViews must assign mRecyclerView and mHeader before initStateViewManager wraps the list
     * and setListener uses the header.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        GlideCacheUtil.clearCache();
        super.afterCreate(savedInstanceState);

        mPresenter = new NewMyNotePresenter(getContext(), this, transformSchedulers(),
                getDataLayer().getGateWayService(), getDataLayer().getNoteService());

        initViews();
        initStateViewManager();
        // onConfigObtain uses mStateViewManager and mAdaptor, so the config request comes after
        // both are built.
        ConfigCenterHelper.INSTANCE().getConfig(this);
        setListener();

        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
        EventBus.registerAnnotatedReceiver(this);//注册被指定注释的接收方法

        //请求数据
        mPresenter.start();
        BuryPointUtils.myNote(getContext(), mFrom);
        CloudAltasManager.homepageEnteringLoad(mFrom);
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * The empty view's hint is first formatted with an empty name and later filled in by
     * setUserName. Its go-study link routes through onClick. Ink displays get their own loading
     * layout, and the list starts in the loading state until the first result or failure arrives.
     */
    private void initStateViewManager() {

        EmptyView emptyView = new EmptyView(getActivity(), R.layout.include_ele_note_empty_view);
        ImageView emptyLabel = (ImageView) emptyView.getView().findViewById(R.id.iv_empty_view_logo);
        emptyLabel.setImageResource(R.drawable.ele_note_icon_no_data);
        mTvEmptyViewHint = (TextView) emptyView.getView().findViewById(R.id.tv_empty_view_hint);
        mTvEmptyViewHint.setText(String.format(getString(R.string.ele_note_empty_data), ""));
        TextView tvGoStudy = (TextView) emptyView.getView().findViewById(R.id.tv_go_study);
        tvGoStudy.setVisibility(View.VISIBLE);
        tvGoStudy.setOnClickListener(this);
        StateViewManager.Builder builder = StateViewManager.with(mRecyclerView);
        Context context = getContext();
        // Falls back to the application context when the fragment has no context yet, so the
        // ink-display check still runs.
        if (context == null) {
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        if (CommonUtil.isInkDisplay(context)) {
            builder.loading(R.layout.ele_note_dialog_loading_ink);
        }
        mStateViewManager = builder.empty(emptyView).retry(mRetryListener).build();
        mStateViewManager.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before posting, so one deletion triggers one check. The check runs
        // 500 ms later on the RecyclerView's queue rather than at once during resume.
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检测是否需要加载下一页
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) (findView(R.id.eui_srl));
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mRlUserInfoRoot = (RelativeLayout) findView(R.id.rl_user_info_root);
        mTvUserNoteCountLabel = (TextView) findView(R.id.tv_user_note_count_label);
        mIvUserAvatar = (ImageView) findView(R.id.iv_avatar);

        mAdaptor = new NoteAdapter(this);
        mAdaptor.setTriggerEventNamePrefix("all_course_my_note_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setAdapter(mAdaptor);
        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Clears the image cache and resets the adapter to page 0, then restarts the presenter
            // with refresh=true. When the cache DAO is enabled, the restart waits until the clear
            // observable emits, so the fetch runs after the cached note data is cleared.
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
                    // The Runnable runs once for each value the clear observable emits, whatever
                    // the Boolean is; if nothing is emitted, the refresh never starts.
                    CacheDaoClearManager.clearCacheDaoForMyStudyMyNote().subscribe(new Action1<Boolean>() {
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
            private boolean canCancelFocus;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more is checked only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIfNeedToLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position during scrolling; any other layout manager
                // leaves the previous value.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }

            }
        });

        mHeader = (NoteSimpleHeader) findView(R.id.header);
        shouldShowHeader();
    }

    private void shouldShowHeader() {
        if (mIshowTitle) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Loads more only when the last adapter row is visible and the adapter still expects pages.
     * For example, with 10 rows and lastVisibleItem 9, 9 + 1 == 10 passes, while lastVisibleItem 8
     * returns. The refreshing flag is set on both the spinner and the adapter before
     * fetchMyAllNotes(false), so later idle events do nothing until showMyAllNotes or showNetError
     * clears it.
     */
    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        if (lastVisibleItem + 1 == mAdaptor.getItemCount()) {
            // No more data
            if (mAdaptor.isNoMorePage())
                return;
        } else {
            return;
        }
        if (!mAdaptor.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            mPresenter.fetchMyAllNotes(false);
        }
    }

    @Override
    public void showNetError(boolean isPullDownRefresh, Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);

        if (isNoteViable) {
            if (isPullDownRefresh) {
                mRlUserInfoRoot.setVisibility(View.GONE);
                mStateViewManager.showLoadFail();
            } else if (mAdaptor.getItemCount() == 0) {
                mRlUserInfoRoot.setVisibility(View.GONE);
                mStateViewManager.showLoadFail();
            } else if (mAdaptor.getDataSize() == 0) {
                mRlUserInfoRoot.setVisibility(View.GONE);
                mStateViewManager.showLoadFail();
            }
            ToastUtils.display(getContext(), e.getMessage());
        }
    }

    /**
     * Last count from the presenter; deleteNote lowers it by passing totalNoteNum - 1 back through
     * showMyNotesNum.
     */
    private int totalNoteNum = 0;

    @Override
    public void showMyNotesNum(int count) {
        totalNoteNum = count;
        mTvUserNoteCountLabel.setText(generateLabelWithSpan(mUserName, totalNoteNum));
    }

    @Override
    public void showUserInfo(UserInfoDisplay userInfoDisplay) {
        if (userInfoDisplay == null || !isNoteViable) {
            return;
        }
        loadUserAvatar(userInfoDisplay.getIcon());
        setUserName(userInfoDisplay.getDisplayName());
    }

    /**
     * An empty URL leaves whatever the avatar view already shows; otherwise Glide crops the image
     * to a circle and shows the default circle avatar while it loads.
     */
    private void loadUserAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(getContext())
                    .load(FixedEbpUrl.from(avatarUrl))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.drawable.common_ui_avatar_ic_circle_default)
                    .into(mIvUserAvatar);
        }
    }

    /**
     * An empty name changes nothing; otherwise both the count label and the empty-view hint are
     * rebuilt with it.
     */
    private void setUserName(String displayname) {
        if (!TextUtils.isEmpty(displayname)) {
            mUserName = displayname;
            mTvUserNoteCountLabel.setText(generateLabelWithSpan(displayname, totalNoteNum));
            mTvEmptyViewHint.setText(String.format(getString(R.string.ele_note_empty_data), displayname));
        }
    }

    @NonNull
    private SpannableStringBuilder generateLabelWithSpan(CharSequence username, int notesCount) {
        String usernameLabel = "";
        if (!TextUtils.isEmpty(username)) {
            usernameLabel = String.format(getString(R.string.ele_note_user_name_tip), username);
        }

        if (notesCount < 0) {
            notesCount = 0;
        }
        String otherLabel = getString(R.string.ele_note_piece_notes);
        SpannableStringBuilder ssb = new SpannableStringBuilder(usernameLabel + notesCount + otherLabel);
        Context appContext = getContext();
        if (appContext == null) {
            appContext = getAppContext();
        }
        if (appContext != null) {
            int usernameLabelLen = usernameLabel.length();
            int notesCountLen = (usernameLabel + notesCount).length();
            int colorFix = appContext.getResources().getColor(R.color.color14);
            ssb.setSpan(new ForegroundColorSpan(colorFix), usernameLabelLen, notesCountLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Cached from the config result so showMyAllNotes can reapply it to the adapter after each
     * load.
     */
    private boolean isUserNoteLimit;

    @Override
    public void showMyAllNotes(PageResult<NoteVo> noteVoPageResult, boolean refresh) {
        if (isNoteViable) {
            int length = CommonUtil.getPageResultLength(noteVoPageResult);
            mAdaptor.addPage();
            mAdaptor.setNoMorePage(length < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);
            if (refresh) {
                mAdaptor.replaceData(noteVoPageResult);
            } else {
                mAdaptor.addData(noteVoPageResult);
            }
            mAdaptor.setUserNoteLimit(isUserNoteLimit);
            mAdaptor.notifyDataSetChanged();
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
            mAdaptor.setRefreshing(false);
            mRlUserInfoRoot.setVisibility(View.VISIBLE);
            showRecyclerViewOrStateView();
        }
    }

    @Override
    public int getPageIndex() {
        // Returns page 0 when asked before initViews has created the adapter.
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Either a zero item count or zero data entries shows the empty view; only a list with data
     * shows content.
     */
    public void showRecyclerViewOrStateView() {
        if (mAdaptor.getItemCount() == 0) {
            mStateViewManager.showEmpty();
        } else if (mAdaptor.getDataSize() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Rapid repeat clicks are dropped before dispatch; only the empty view's go-study button
        // is handled.
        if (FastClickUtils.isFastDoubleClick()) return;
        if (id == R.id.tv_go_study) {
            goStartStudy();
        }
    }

    /**
     * 跳转到学习
     */
    private void goStartStudy() {
        // Does nothing, and logs nothing, when no study component is configured.
        String cmp = AppFacCfgUtil.getKeyStudyJumCmp();
        if (!TextUtils.isEmpty(cmp)) {
            AppFactory.instance().goPage(getActivity(), cmp);
            BuryPointUtils.goToStudy(getContext());
            CloudAltasManager.homepageGoElearningClickAndLoad();
        }
    }

    /**
     * Registered on the note-change channel. An edit refreshes that note's row, while a delete or
     * a report of the user's own note four times both remove it the same way.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String event, Object data) {
            if (mAdaptor != null && data != null && data instanceof NoteEvent) {
                NoteEvent noteEvent = (NoteEvent) data;
                if ("ele_note_cmp.edit_note".equals(noteEvent.getType())) {
                    mAdaptor.notifyItemChanged(noteEvent.getNote());
                } else if ("ele_note_cmp.del_note".equals(noteEvent.getType())) {
                    deleteNote(noteEvent);
                } else if ("ele_note_cmp.my_note_reported_4_times".equals(noteEvent.getType())) {
                    deleteNote(noteEvent);
                }
            }
        }


    };

    /**
     * Removes the row, switches to the empty view if nothing is left, and lowers the shown count
     * by one. It also sets checkNeedToLoadMore so the next onResume can fetch another page if the
     * shorter list now ends on screen.
     */
    private void deleteNote(NoteEvent noteEvent) {
        mAdaptor.notifyItemRemoved(noteEvent.getNote());
        showRecyclerViewOrStateView();
        showMyNotesNum(totalNoteNum - 1);
        checkNeedToLoadMore = true;
    }

    /**
     * Maps the two praise-result events to spoken announcements; any other event name does
     * nothing.
     */
    @ReceiveEvents(name = {"event_note_mine_cancel_praise_success", "event_note_mine_praise_success"})
    private void doOrCancelPraise(String event) {
        if (event.equalsIgnoreCase("event_note_mine_cancel_praise_success")) {
            praiseActionAccessibility(true);
        } else if (event.equalsIgnoreCase("event_note_mine_praise_success")) {
            praiseActionAccessibility(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void praiseActionAccessibility(boolean isCancelOrPraise) {
        mRecyclerView.announceForAccessibility(getString(
                isCancelOrPraise ? R.string.ele_note_barrier_help_cancel_praise :
                        R.string.ele_note_barrier_help_praise_success));
    }

    @Override
    public void onConfigObtain(Map<String, Boolean> object) {
        // Both keys are unboxed to primitives, and the viability flag is stored before the UI is
        // changed.
        boolean isNoteViable = object.get("note_viable");//笔记模块是否可见
        boolean isNoteLimitCount = object.get("user_note_limit");//笔记总数是否超过限制值

        this.isNoteViable = isNoteViable;
        showNoteViable(isNoteViable);
        handlerUserNoteLimit(isNoteViable, isNoteLimitCount);
    }

    /**
     * When the module is off, the current state view is reset to content and replaced by a
     * centered empty view with the disabled message; the header is hidden and pull-to-refresh is
     * turned off. When it is on, nothing changes here.
     */
    private void showNoteViable(boolean isEnable) {
        if (!isEnable) {
            mStateViewManager.showContent();
            mStateViewManager = StateViewManager.with(mRecyclerView)
                    .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data), getString(R.string.ele_note_disable), "")
                    .showModel(StateViewManager.SHOW_MODE_CENTER)
                    .retry(mRetryListener)
                    .build();
            mStateViewManager.showEmpty();
            mRlUserInfoRoot.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);
        }

    }

    private void handlerUserNoteLimit(boolean isNoteViable, boolean isNoteLimitCount) {
        // The note-count limit is applied only while the module is visible; the adapter gets it
        // now if it exists, and showMyAllNotes reapplies the cached value after each load.
        if (isNoteViable) {
            isUserNoteLimit = isNoteLimitCount;
            if (mAdaptor != null) {
                mAdaptor.setUserNoteLimit(isNoteLimitCount);
            }
        }
    }

    private RetryListener mRetryListener = new RetryListener() {

        // Does the same restart as pull-to-refresh, with the same optional cache clear and page
        // reset to 0, but shows the full loading view instead of the swipe spinner.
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
                CacheDaoClearManager.clearCacheDaoForMyStudyMyNote().subscribe(new Action1<Boolean>() {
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
