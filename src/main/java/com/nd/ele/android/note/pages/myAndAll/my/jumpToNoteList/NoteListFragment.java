/*
 * Shows one note book's notes in a paged list with pull-to-refresh and loading on scroll.
 * afterCreate reads the arguments, builds NoteListPresenter, sets up the views and adapter,
 * registers for note change events and starts the first load. The presenter reads the page index
 * and size back from this view, and results come back through showNotes or showNetError, which
 * clear the loading flags. The adapter's refreshing and no-more-page flags stop scrolling from
 * starting a second request while one is pending. Edit and delete events update rows in place.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.myAndAll.NoteAdapter;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;

public class NoteListFragment extends BaseFragment implements NoteListContract.View {

    @Restore("note_book_id") private String mNoteBookId;
    @Restore("note_book_name") private String mNoteBookName;
    @Restore("trigger_event_name_prefix") private String mTriggerEventNamePrefix;
    @Restore("biz_url") private String mBizUrl;
    /**
     * Page size sent with every request; a shorter page marks the end of the list.
     */
    private final int PAGE_SIZE = 10;
    private NoteAdapter mAdaptor;
    private NoteListContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private EuiSwipeRefreshLayout mSwipeRefreshLayout;
    private NoteStateView mNoteStateView;
    private NoteSimpleHeader mHeader;

    /**
     * Writes the four values under the same keys that afterCreate reads back.
     */
    public static NoteListFragment newInstance(String noteBookId, String noteBookName, String triggerEventNamePrefix, String bizUrl)
    {
        NoteListFragment noteListFragment = new NoteListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("note_book_id", noteBookId);
        bundle.putString("note_book_name", noteBookName);
        bundle.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        bundle.putString("biz_url", bizUrl);

        noteListFragment.setArguments(bundle);

        return noteListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_note_list;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in afterCreate, so events stop reaching this fragment once
        // its view is destroyed.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    /**
     * 事件更新
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventId, Object arg1) {

            // Ignores events whose payload is not a NoteEvent, and any that arrive while the
            // adapter does not exist.
            if (mAdaptor == null || arg1 == null || !(arg1 instanceof NoteEvent)) {
                return;
            }

            NoteEvent event = (NoteEvent) arg1;

            if ("ele_note_cmp.edit_note".equals(event.getType())) {
                mAdaptor.notifyItemChanged(event.getNote());
            } else if ("ele_note_cmp.del_note".equals(event.getType())) {
                // After a removal the list may no longer fill the screen, so the empty state is
                // checked again. After 500 ms the next page is requested if the last row is then
                // visible.
                mAdaptor.notifyItemRemoved(event.getNote());
                showRecyclerViewOrStateView();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkIfNeedToLoadMore();
                    }
                }, 500);
            }
        }
    };

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Reads the four values straight from the arguments written by newInstance; with no
        // arguments the fields keep their current values.
        if (getArguments() != null) {
            mNoteBookId = getArguments().getString("note_book_id", null);
            mNoteBookName = getArguments().getString("note_book_name", null);
            mTriggerEventNamePrefix = getArguments().getString("trigger_event_name_prefix", null);
            mBizUrl = getArguments().getString("biz_url", null);
        }

        // The presenter is built before initViews because the adapter is given it there.
        mPresenter = new NoteListPresenter(getContext(),
                this,
                transformSchedulers(),
                getDataLayer().getNoteService(),
                getDataLayer().getGateWayService(),
                mNoteBookId);

        initViews();
        setListener();

        // Registration comes after initViews, so events find the adapter. The spinner is set
        // before start so that the first load shows progress.
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE");
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.start();
    }

    private void setListener() {
        mHeader.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initViews() {

        mHeader = (NoteSimpleHeader) findView(R.id.header);
        // Falls back to the generic header title when no book name was passed.
        mHeader.getCenterView().setText(TextUtils.isEmpty(mNoteBookName) ? getResources().getString(R.string.ele_note_header_title) : mNoteBookName);

        mSwipeRefreshLayout = (EuiSwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateView = (NoteStateView) findView(R.id.note_state_view);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdaptor = new NoteAdapter(this);
        mAdaptor.setTriggerEventNamePrefix(mTriggerEventNamePrefix);
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);
        mRecyclerView.setAdapter(mAdaptor);

        mSwipeRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));

        // Pull-to-refresh resets the page to 0 before start, so fetchNotes asks for the first page
        // and the presenter replaces the list instead of appending to it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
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
    }

    /**
     * Index of the last visible row, updated on every scroll and read again in
     * checkIfNeedToLoadMore.
     */
    private int lastVisibleItem;

    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
        // 判断是否需要自动加载下一页，条件： !正在刷新 && 不是最后一页 && 最后可见item是最后一个item
        if ((lastVisibleItem + 1 == mAdaptor.getItemCount() || mAdaptor.getItemCount() <= lastVisibleItem)
                && !mAdaptor.isNoMorePage() && !mAdaptor.isRefreshing()) {
            // With 10 rows and a last visible index of 9, 9 + 1 equals 10, so the next page is
            // requested. The second test also fires when removals drop the count to or below the
            // stored index. Setting the adapter's refreshing flag here blocks further requests
            // until showNotes or showNetError clears it.
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            mPresenter.fetchNotes();
        }
    }

    @Override
    public int getPageIndex() {
        // The page counter is kept in the adapter, and refresh resets it to 0.
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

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
    public void showNetError(Throwable t) {
        // Clears both loading flags so that a later scroll or pull can retry. Then shows the empty
        // state if nothing is loaded and toasts the error message.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
        ToastUtils.display(getContext(), t.getMessage());
    }

    @Override
    public void showNotes(PageResult<NoteVo> pageResult, boolean replaceOrAdd) {
        int notesNum = CommonUtil.getPageResultLength(pageResult);

        mAdaptor.addPage();
        // The list is marked finished when this page holds fewer than PAGE_SIZE notes, for example
        // 7 of 10, or when the adapter's getPageResultCount equals PAGE_SIZE.
        mAdaptor.setNoMorePage(notesNum < PAGE_SIZE || (mAdaptor.getPageResultCount() == PAGE_SIZE));

        if (replaceOrAdd) {
            mAdaptor.replaceData(pageResult);
        } else {
            mAdaptor.addData(pageResult);
        }
        mAdaptor.notifyDataSetChanged();
        // The spinner is hidden after 500 ms, but the adapter's refreshing flag is cleared at once
        // so the next load-more check is not blocked.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);
        showRecyclerViewOrStateView();
    }

    private void showRecyclerViewOrStateView() {

        // An empty adapter swaps the list for the empty-state view; INVISIBLE is used rather than
        // GONE, so both views keep their layout space.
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
    public void setViewStatusCompleted() {
        // Called by the presenter both when a page request completes and when it fails.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
