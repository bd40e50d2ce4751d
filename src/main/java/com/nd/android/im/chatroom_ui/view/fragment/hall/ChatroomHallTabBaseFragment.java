/*
 * Shows one category of chat rooms in a two-column grid whose first row and footer span both
 * columns, or an empty view when there is nothing to show. onActivityCreated looks up the
 * empty-view stub, then refreshData creates the subclass presenter on first use and asks it to
 * refresh the category read from the arguments. The presenter answers through dataCallback, which
 * decides between list and empty view. A successful refresh or a non-empty page attaches the
 * scroll listener, which asks for the next page when the list cannot scroll further down. An empty
 * page or a failed page removes that listener again.
 */
package com.nd.android.im.chatroom_ui.view.fragment.hall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.list.ListStates;
import com.nd.android.im.chatroom_ui.presenter.hall.BaseBottomFunction;
import com.nd.android.im.chatroom_ui.view.activity.hall.hall.HallCallback;
import com.nd.android.im.chatroom_ui.view.adapter.hall.ChatroomListAdapter;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemDecoration;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室大厅内容的基类
 */
public abstract class ChatroomHallTabBaseFragment extends CommonBaseFragment {

    /**
     * Inflated in onCreateView; every later findViewById in this class goes through it, so nothing
     * may run before onCreateView.
     */
    protected View rootView;
    protected ViewStub emptyViewStub;
    /**
     * Stays null until the stub is first inflated; a ViewStub can be inflated only once, so the
     * inflated group is kept here and reused.
     */
    protected ViewGroup emptyView;
    /**
     * The recycler view and adapter stay null until initRecyclerView runs on the first refresh
     * result, which is why several readers check the adapter for null.
     */
    protected RecyclerView recyclerView;
    protected ChatroomListAdapter adapter;

    protected HallCallback hallListener;
    protected ChatRoomType roomType;
    protected ChatRoomCategory category;
    /**
     * Created on first use in refreshData and used afterwards by the scroll listener, hasMore and
     * onDestroy.
     */
    protected BaseBottomFunction presenter;

    public ChatroomHallTabBaseFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry "chatroom_category", as newInstance in the subclass sets it;
        // without arguments this line throws.
        final Bundle args = getArguments();

        category = (ChatRoomCategory) args.getSerializable("chatroom_category");
        rootView = inflater.inflate(R.layout.chatroom_hall_tab_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The stub lookup must come before loadData, because with no network the failure callback
        // runs at once and showEmptyView inflates the stub.
        initEmptyViewStub();
        loadData();
        afterViewsCreated();
    }

    protected void initEmptyViewStub() {
        emptyViewStub = (ViewStub) rootView.findViewById(R.id.vs_empty_data);
    }

    private void initRecyclerView() {
        // The guard lets both branches of onRefreshSuccess call this on every refresh while
        // building the list only once.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_chatroom_list);

            final Context context = getContext();
            adapter = new ChatroomListAdapter(context);

            // 自定义footer和header在居中
            final GridLayoutManager.SpanSizeLookup spanLookup = new GridLayoutManager.SpanSizeLookup() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public int getSpanSize(int position) {
                    // 首位或者footer，皆整行
                    return (0 == position || adapter.isFooterPosition(position)) ? 2 : 1;
                }
            };

            // The span count of 2 must match the 2 returned by getSpanSize, or full-width rows
            // would not fill the row.
            final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            ((GridLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanLookup);
            // The decoration gets the same lookup, so its spacing can treat full-width rows
            // differently from half-width cells.
            recyclerView.addItemDecoration(new ChatroomListItemDecoration(spanLookup, getResources().getDimensionPixelSize(R.dimen.chatroom_list_item_space)));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    protected void afterViewsCreated() {
    }

    private void setListState(ListStates.LoadState state) {
        adapter.setFooterState(state);
        // Switches on the state the adapter reports back, not on the argument, so the adapter's
        // stored state decides.
        switch (adapter.getFooterState()) {
        case NORMAL:
            // NORMAL follows each refresh and each non-empty page, so the listener is removed
            // first to keep it attached only once.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            break;
        case NO_MORE:
            recyclerView.removeOnScrollListener(scrollListener);
            break;
        // Other states, such as LOADING, leave the listener as it is.
        default:
            break;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically with direction 1 is false once the bottom is reached, which is
            // when the next page is requested.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                if (!NetworkUtils.isNetworkAvaiable(getContext())) {
                    // Only a toast is shown here; the footer state is unchanged, so the next
                    // scroll at the bottom checks the network again.
                    ToastUtils.display(getContext(), R.string.chatroom_network_invalid);
                } else {
                    // The footer shows LOADING until onLoadMoreSuccess or onLoadMoreFailed sets
                    // the next state.
                    adapter.setFooterState(ListStates.LoadState.LOADING);
                    presenter.loadMore(category);
                }
            }
        }
    };

    protected void loadData() {
        refreshData();
    }

    public void setHallListener(HallCallback chatRoomHallListener) {
        this.hallListener = chatRoomHallListener;
    }

    /**
     * 创建对应tab的Presenter
     */
    protected abstract BaseBottomFunction createPresenter();

    /**
     * 刷新大厅列表
     */
    public synchronized void refreshData() {
        // The method is synchronized, so concurrent callers cannot create two presenters.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (!NetworkUtils.isNetworkAvaiable(getContext())) {
            // With no network the presenter is not called; the failure path runs directly with a
            // null throwable, which ends the hall's refresh indicator and shows the empty view.
            dataCallback.onRefreshFailed(null);
        } else {
            if (hallListener != null) {
                // Paired with doRefreshFinish, which both the success and the failure callbacks
                // call.
                hallListener.startRefresh();
            }
            presenter.refresh(category);
        }
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = (ViewGroup) emptyViewStub.inflate();
        }

        // The recycler view is still null if no refresh has succeeded yet.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示聊天室列表
     *
     * @param category 频道
     * @param items    聊天室列表
     */
    private void showRoomList(ChatRoomCategory category, List<IChatRoom> items) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Builds the list the first time items arrive; later calls reuse it.
        initRecyclerView();
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(category, items);
    }

    public int getItemCount() {
        // The count comes from the adapter and is 0 while the adapter has not been built.
        return dataCallback == null ? 0 : dataCallback.getItemCount();
    }

    public boolean hasMore() {
        return presenter != null && presenter.hasMore();
    }

    protected BaseBottomFunction.Callback dataCallback = new BaseBottomFunction.Callback() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onRefreshSuccess(final ChatRoomCategory category, final List<IChatRoom> items) {
            // On an empty result the list is still built and given the empty items, so later
            // counts come from the adapter and read 0 rather than reflecting stale rows.
            if (ArrayUtils.isEmpty(items)) {
                initRecyclerView();
                showEmptyView();
                ChatroomHallTabBaseFragment.this.adapter.setItems(category, items);
            } else {
                showRoomList(category, items);
            }

            if (hallListener != null) {
                hallListener.doRefreshFinish();
            }

            // Both branches end in NORMAL, which attaches the scroll listener for the next page.
            setListState(ListStates.LoadState.NORMAL);
        }

        @Override
        public void onLoadMoreSuccess(final ChatRoomCategory category, final List<IChatRoom> items) {
            // Items are appended before the state is chosen; an empty page appends nothing and
            // switches the footer to NO_MORE, which stops paging.
            ChatroomHallTabBaseFragment.this.adapter.addItems(category, items);

            // hasMore处理
            if (ArrayUtils.isEmpty(items)) {
                setListState(ListStates.LoadState.NO_MORE);
            } else {
                setListState(ListStates.LoadState.NORMAL);
            }
        }

        @Override
        public void onRefreshFailed(final Throwable e) {
            if (hallListener != null) {
                hallListener.doRefreshFinish();
            }

            // The list is hidden on failure even if it was showing earlier results.
            showEmptyView();
        }

        @Override
        public void onLoadMoreFailed(final ChatRoomCategory category, final Throwable e) {
            // A failed page is handled like the end of the list: the scroll listener is removed
            // until a later refresh sets NORMAL again.
            setListState(ListStates.LoadState.NO_MORE);
        }

        @Override
        public int getItemCount() {
            return getItems().size();
        }

        @Override
        public List<IChatRoom> getItems() {
            // Returns a new empty list while the adapter does not exist yet.
            return adapter == null ? new ArrayList<IChatRoom>() : adapter.getItems();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.release();
        }

        if (presenter != null) {
            presenter.release();
        }

        // With the listener cleared, callbacks arriving after destruction skip the hall
        // notifications because of their null checks.
        hallListener = null;
    }
}
