/*
 * Shows the "my notes" tab: a header with the user's name and note count above a paged list of
 * notebooks, with pull-to-refresh and load-more on scroll. Loading starts once, on tab selection
 * or on resume after the presenter exists, and the done flag guards against a second start. A note
 * add or delete bus event clears the list and resets done, so the next resume or tab selection
 * reloads it. The presenter reads paging through getPageIndex and getPageSize and calls back into
 * the show methods, which update the adapter, header, refresh indicator and empty state.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.pages.myAndAll.BookAdapter;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;

/**
 * 我的笔记Fragment
 */
public class MyNoteFragment extends AbsNoteTabFragment implements MyNoteContract.View {

    @Restore("target_id")
    private String mTargetId;

    @Restore("biz_url")
    private String mBizUrl;

    /**
     * The last non-negative note count received; it is shown in the header together with
     * mUserName.
     */
    private int mNotesNum;
    private RecyclerView mRecyclerView;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private BookAdapter mAdaptor;
    private NoteStateView mNoteStateView;
    /**
     * Items per page; also the threshold used to decide that a page was the last one.
     */
    private final int PAGE_SIZE = 10;
    private TextView mTvUserInfo;
    private MyNoteContract.Presenter mPresenter;
    private String mUserName = "";
    /**
     * Adapter position of the last visible row, updated while scrolling and checked when scrolling
     * stops.
     */
    private int lastVisibleItem;

    /**
     * Set once onTabSelected runs, so afterCreate can start loading if the tab was selected before
     * the presenter existed.
     */
    private boolean tabSelected = false;
    /**
     * True once a load has started; it keeps onResume, onTabSelected and afterCreate from starting
     * a second one.
     */
    private boolean done = false;

    public static MyNoteFragment newInstance(String targetId, String bizUrl) {
        MyNoteFragment f = new MyNoteFragment();
        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("biz_url", bizUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_my_note;
    }

    private EventReceiver mEventReceiver = new EventReceiver() {

        @Override
        public void onEvent(String s, Object o) {
            // Only add and delete events reset the list; other event types, such as edits, leave
            // it as it is. Clearing the adapter and resetting done makes the next onResume or tab
            // selection load from scratch.
            if (mAdaptor != null && null != o && o instanceof NoteEvent) {
                NoteEvent noteEvent = (NoteEvent) o;
                if ("ele_note_cmp.add_note".equals(noteEvent.getType())
                        || "ele_note_cmp.del_note".equals(noteEvent.getType())) {
                    done = false;
                    mAdaptor.clearData();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to the screen after an add or delete event has reset done. The
        // presenter check skips the call until afterCreate has built the presenter.
        if (!done && mPresenter != null) {
            done = true;
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in afterCreate, so the receiver stops touching the adapter once
        // the view is gone.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Arguments are copied into the fields here, before initViews, because initViews sets the
        // adapter's biz url from mBizUrl.
        if (getArguments() != null) {
            mTargetId = getArguments().getString("target_id", null);
            mBizUrl = getArguments().getString("biz_url", null);
        }
        initViews();
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
        mPresenter = new MyNotePresenter(this
                , transformSchedulers()
                , getDataLayer().getGateWayService());

        // Handles the tab having been selected before the view existed; otherwise loading waits
        // for onTabSelected or onResume.
        if (tabSelected) {
            done = true;
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.start();
        }
    }

    private void initViews() {
        mTvUserInfo = findView(R.id.tv_user_info);
        mSwipeRefreshLayout = findView(R.id.eui_srl);
        mRecyclerView = findView(R.id.rv);
        mNoteStateView = findView(R.id.note_state_view);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdaptor = new BookAdapter(MyNoteFragment.this);
        mAdaptor.setTriggerEventNamePrefix("my_note_book_biz_view_");
        mAdaptor.setBizUrl(mBizUrl);
        mRecyclerView.setAdapter(mAdaptor);

        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page to 0 makes the next fetch start from the first page. Setting
                // done stops onResume from starting a second load.
                if (mPresenter != null) {
                    done = true;
                    mAdaptor.setCurrentPage(0);
                    mPresenter.start();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling stops with the last row in view, more pages
                // remain and no load is running. For example, with 10 items and last visible
                // position 9, 9 + 1 == 10, which triggers a fetch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1 == mAdaptor.getItemCount()
                        || mAdaptor.getItemCount() <= lastVisibleItem)
                        && !mAdaptor.isNoMorePage()
                        && !mAdaptor.isRefreshing()) {
                    // Marking the adapter as refreshing first blocks further triggers until
                    // showMyNoteBooks or showNetError clears the flag.
                    mAdaptor.setRefreshing(true);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.fetchMyNoteBooks();
                }
            }
        });
    }

    @Override
    public int getPageIndex() {
        return mAdaptor != null ? mAdaptor.getCurrentPage() : 0;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showNetError(Throwable t) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        // The empty view replaces the list only when nothing has loaded yet; existing items stay
        // visible after a failed load.
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }
        // Rewrites the header with the stored name and count, so it stays visible after an error.
        showUserInfo(null);
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showMyNotesNum(int numNum) {
        // Negative counts are ignored, so the last valid count stays on screen.
        if (numNum >= 0) {
            mNotesNum = numNum;
            showUserInfo(null);
        }
    }

    @Override
    public void showUserInfo(UserInfoDisplay data) {
        // A null argument keeps the previously stored name, so count updates and refreshes can
        // redraw the header without new user info.
        if (data != null) {
            mUserName = data.getDisplayName();
        }

        mTvUserInfo.setText(String.format(getString(R.string.ele_note_user_info)
                , mUserName
                , String.valueOf(mNotesNum))
        );

        mTvUserInfo.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMyNoteBooks(PageResult<NoteBookVo> data, boolean isFirstPage) {
        int listCount = CommonUtil.getPageResultLength(data);
        // The adapter's page is advanced on every response, including an empty one.
        mAdaptor.addPage();
        // A short page ends paging: 7 items against a page size of 10 sets no-more-page. A full
        // page of 10 keeps paging open unless the adapter's page-result count equals PAGE_SIZE.
        mAdaptor.setNoMorePage(listCount < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);
        if (isFirstPage) {
            mAdaptor.replaceData(data);
        } else {
            mAdaptor.addData(data);
        }
        mAdaptor.notifyDataSetChanged();
        showUserInfo(null);

        // The swipe indicator is hidden 500 ms later rather than at once. The adapter's loading
        // flag is cleared immediately below, so scrolling can trigger the next page.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);

        mAdaptor.setRefreshing(false);
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.setVisibility(View.VISIBLE);
            mNoteStateView.showEmpty();
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public String getTitle(Context context) {
        return (context != null) ? context.getResources().getString(R.string.ele_note_tab_my_note) : "";
    }

    @Override
    public void onTabSelected() {
        tabSelected = true;
        // Starts loading only on the first selection after creation, or after an add or delete
        // event has reset done; later selections do nothing.
        if (mPresenter != null && !done) {
            done = true;
            mPresenter.start();
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
