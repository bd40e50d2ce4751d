/*
 * Shows a gift-box log list as a pull-to-refresh list built on BasePullToRefreshFragment.
 * newInstance records in the arguments whether to load at once. onActivityCreated reports the
 * fragment to an OnFragmentListener, then builds the adapter and wires the list, and refreshes if
 * asked. fetchData asks BackpackServiceHelper for gift-box data. notifyListDataChanged then copies
 * the log list from the BackpackSystemData singleton into the adapter.
 */
package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.backpacksystem.adapter.ItemLogListAdapter;
import com.nd.android.backpacksystem.data.BpContants;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 礼盒记录列表
 */
@SuppressWarnings("deprecation")
public class ItemLogFragment extends BasePullToRefreshFragment {
	public static final String FRAGMENT_KEY = ItemLogFragment.class.getSimpleName();

	protected PullToRefreshListView mPullRefreshListView;

	protected ItemLogListAdapter mAdapter;

	protected View mRootView;

	private OnFragmentListener mOnFragmentListener;

	/**
	 * Instances should come from here: onCreateView reads the arguments this method sets.
	 */
	public static ItemLogFragment newInstance( boolean shouldLoadData) {
		ItemLogFragment fragment = new ItemLogFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(BpContants.KEY_IS_LOADING_DATA, shouldLoadData);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The listener lives only in a field, not in the arguments. A fragment that Android re-creates
	 * therefore has none and falls back to the activity check in onActivityCreated.
	 */
	public static ItemLogFragment newInstance( OnFragmentListener listener, boolean shouldLoadData) {
		ItemLogFragment fragment = newInstance(shouldLoadData);
		fragment.mOnFragmentListener = listener;
		return fragment;
	}

	@Override
	protected TaskResult fetchData( Context context, boolean pullUp) {
		BackpackServiceHelper helper = new BackpackServiceHelper();
		// Sends two type strings, "1" and "8" (ELECTRONIC_TICKET), and passes through whether this
		// is a pull-up load.
		return helper.loadingGiftBoxData(context, new String[]{String.valueOf(1), String.valueOf(BpContants.ITEM_GROUP.ELECTRONIC_TICKET)}, pullUp);
	}

	@Override
	protected void notifyListDataChanged() {
		// Takes the list from the shared singleton, not from the TaskResult. The null check covers
		// calls made before onActivityCreated creates the adapter.
		List<ItemLog> newData = BackpackSystemData.INSTANCE.getItemLogList();
		if (mAdapter != null) {
			mAdapter.setData(newData);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
		Logger.d(BpContants.LOG_TAG, "ItemLogFragment onCreateView");
		mRootView = inflater.inflate(R.layout.bp_fragment_itemlog, container, false);
		mLoadDataAfterInit = getArguments().getBoolean(BpContants.KEY_IS_LOADING_DATA, false);
		return mRootView;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.d(BpContants.LOG_TAG, "ItemLogFragment onActivityCreated");
		// An explicitly supplied listener takes priority over the activity.
		if (mOnFragmentListener != null) {
			mOnFragmentListener.onAttach(FRAGMENT_KEY, this);
		} else {
		FragmentActivity context = getActivity();
		if (context instanceof OnFragmentListener) {
			((OnFragmentListener) context).onAttach(FRAGMENT_KEY, this);
		}
		}
		// The adapter must exist before the initial refresh, because notifyListDataChanged only
		// updates it when it is non-null.
		mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.bp_ptr_listview);
		mAdapter = new ItemLogListAdapter(getContext());
		initPullToRefreshListView(getContext(), mRootView, mPullRefreshListView);
		mPullRefreshListView.setAdapter(mAdapter);
		// Runs last so the list, adapter and no-data view are all wired before any result arrives.
		if (mLoadDataAfterInit) {
			onRefresh(getContext());
		}
	}

}
