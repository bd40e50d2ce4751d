/*
 * Shows the list of gifts received for one bid in a full-width dialog, anchored to the bottom,
 * that takes three fifths of the screen height. It supports pull-to-refresh and paging.
 * onViewCreated reads the bid, builds a LiveGiftReceiveListPresenter with this fragment as its
 * view and starts a refresh at offset 0. The presenter answers through setLiveGiftReceiveList,
 * which replaces the data and attaches the load-more listener, and through addLiveGiftReceiveList,
 * which appends a page. notifyNoMore marks the end and detaches the listener, and requestListError
 * ends the spinner with a message.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.sdp.livepush.core.mlivepush.presenter.ILiveGiftReceiveListContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveGiftReceiveListPresenter;
import com.nd.sdp.livepush.imp.base.EndOnScrollListener;
import com.nd.sdp.livepush.imp.base.PullRefreshAdapter;
import com.nd.sdp.livepush.imp.base.PullRefreshDialogFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.adapter.GiftReceiveListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftReceiveDialogFragment extends PullRefreshDialogFragment implements ILiveGiftReceiveListContract.View {

	/**
	 * Argument key holding the bid that scopes the gift list.
	 */
	private static final String KEY_BID = "KEY_BID";

	private ILiveGiftReceiveListContract.Presenter presenter;

	private String bid;
	private GridLayoutManager mGridLayoutManager;
	private LinearLayout layout_empty;

	public static GiftReceiveDialogFragment newInstance(String bid) {
		GiftReceiveDialogFragment f = new GiftReceiveDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_BID, bid);
		f.setArguments(args);
		return f;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.sl_mpush_fragment_gift_receive_list;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.LivePush_Dialog_FullScreen);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Cancelling by back press or outside touch is allowed; the window is then bottom-aligned
		// at full width.
		final Dialog dialog = new Dialog(getActivity(), R.style.LivePush_Dialog_FullScreen);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		final Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Integer division runs first: a 1920 px screen gives 1920 / 5 = 384, times 3 = 1152 px,
		// and 1921 px gives the same.
		lp.height = ScreenUtils.getScreenHeight(getActivity()) / 5 * 3;
		window.setAttributes(lp);

		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without the argument, bid stays null and is passed to the presenter as null.
		if (getArguments() != null && getArguments().containsKey(KEY_BID)) {
			bid = getArguments().getString(KEY_BID);
		}
		layout_empty = (LinearLayout) view.findViewById(R.id.layout_empty);
		// The presenter has to exist before onRefresh, which calls it straight away.
		presenter = new LiveGiftReceiveListPresenter(bid, this);
		onRefresh();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public int getRecycleViewId() {
		return R.id.rcList;
	}

	@Override
	public int getSwipeRefreshLayoutId() {
		return R.id.srList;
	}

	@Override
	public PullRefreshAdapter getAdapter() {
		List<LiveGiftReceiveItems> list = new ArrayList<>();
		// The adapter starts empty and is filled by setLiveGiftReceiveList.
		return new GiftReceiveListAdapter(getActivity(), list);
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		// A span count of 1 makes a single-column list; the manager is kept so the load-more
		// listener can use it.
		mGridLayoutManager = new GridLayoutManager(getContext(), 1);
		return mGridLayoutManager;
	}

	@Override
	public void initEndOnScrollListener() {
		// This uses mGridLayoutManager, so getLayoutManager must have run first or the listener
		// gets null.
		mEndOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
				// The next page's offset is the number of rows already loaded, for example 20
				// after one page of 20.
				int currentSize = adapter.getDataSize();
				presenter.requestGiftReceiveList(currentSize);
			}
		};
	}

	@Override
	public void onRefresh() {
		// Offset 0 asks for the first page; the reply comes back through setLiveGiftReceiveList.
		presenter.requestGiftReceiveList(0);
		mSwipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void requestListError() {
		RemindUtils.instance.showMessage(getActivity(), "request fail!");
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void addLiveGiftReceiveList(List<LiveGiftReceiveItems> items) {
		adapter.addData(items);
		mSwipeRefreshLayout.setRefreshing(false);
		// Resetting lets the scroll listener fire again for the next page.
		mEndOnScrollListener.resetState();
	}

	@Override
	public void notifyNoMore() {
		if (adapter != null) {
			adapter.setHasMoreData(false);
			adapter.notifyDataSetChanged();
		}
		// Removing the listener stops further load-more requests until setLiveGiftReceiveList
		// attaches it again.
		mRecycleView.removeOnScrollListener(mEndOnScrollListener);
	}

	@Override
	public void setLiveGiftReceiveList(List<LiveGiftReceiveItems> list) {
		mSwipeRefreshLayout.setRefreshing(false);
		adapter.setData(list);
		mEndOnScrollListener.resetState();
		// The listener is attached again on each full reload, which undoes the removal in
		// notifyNoMore.
		mRecycleView.addOnScrollListener(mEndOnScrollListener);
		// A null or empty list shows the empty layout instead of rows.
		if (list != null && list.size() > 0) {
			layout_empty.setVisibility(View.GONE);
		} else {
			layout_empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void destroy() {

	}
}
