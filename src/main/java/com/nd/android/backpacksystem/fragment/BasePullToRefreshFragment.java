/*
 * Provides a base fragment with pull-to-refresh loading for a subclass's list. The subclass first
 * calls initPullToRefreshListView to wire the list and the no-data text view. Pulling down,
 * pulling up or calling onRefresh each start a FetchDataTask. The task checks the network, calls
 * the subclass's fetchData on a background thread and then, on the UI thread, applies the outcome
 * through notifyListDataChanged and the no-data view. An OnRefreshListener receives before, during
 * and after callbacks; it is a no-op by default and is replaced by the host activity when the
 * activity implements the interface.
 */
package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.BaseSkinPageFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.listener.OnPullEventListenerImpl;
import com.nd.app.factory.goodquestion.R;

public abstract class BasePullToRefreshFragment extends BaseSkinPageFragment {
	private PullToRefreshAdapterViewBase pullToRefreshListView;
	private TextView tvNoDataView;
	/**
	 * Not read in this class; ItemLogFragment sets it from its arguments and calls onRefresh when
	 * it is true.
	 */
	protected boolean mLoadDataAfterInit = false;
	/**
	 * The no-op default lets the task call the listener without null checks.
	 */
	protected OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshing(LoadType loadType) {
		}

		@Override
		public void onBeforeRefresh(LoadType loadType) {

		}

		@Override
		public void onAfterRefresh(LoadType loadType) {
		}
	};

	protected abstract TaskResult fetchData( Context context, boolean pullUp);

	protected abstract void notifyListDataChanged();

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();

		// An activity listener overwrites whatever listener a subclass assigned before this point.
		if (activity instanceof OnRefreshListener) {
			onRefreshListener = (OnRefreshListener) activity;
		}
	}

	protected void initPullToRefreshListView( final Context context, View rootView, PullToRefreshAdapterViewBase refreshListView) {
		pullToRefreshListView = refreshListView;
		tvNoDataView = (TextView) rootView.findViewById(R.id.bp_tv_nodata);
		// BOTH enables the pull-down and pull-up gestures, so both callbacks below can fire.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnPullEventListener(new OnPullEventListenerImpl(tvNoDataView));
		// The arguments false, true select only the end loading layout, so only the pull-up label
		// is changed.
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.bp_pull_up_to_load_more));

		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh( PullToRefreshBase<GridView> refreshView) {
				new FetchDataTask(context, LoadType.PULL_DOWN).execute();
			}

			@Override
			public void onPullUpToRefresh( PullToRefreshBase<GridView> refreshView) {
				new FetchDataTask(context, LoadType.PULL_UP).execute();
			}
		});
	}

	/**
	 * NORMAL loads without a pull gesture, so no pull indicator needs completing afterwards, and
	 * fetchData receives pullUp false.
	 */
	public void onRefresh( Context context) {
		new FetchDataTask(context, LoadType.NORMAL).execute();
	}

	private class FetchDataTask extends AsyncTask<Boolean, Void, TaskResult> {

		private Context context;

		private LoadType loadType;

		public FetchDataTask( Context context, LoadType loadType) {
			this.context = context;
			this.loadType = loadType;
		}

		@Override
		protected void onPreExecute() {
			// When offline, the pull indicator is stopped so it does not spin forever.
			// cancel(true) makes AsyncTask skip onPostExecute, so onBeforeRefresh and
			// onAfterRefresh are both skipped for this task.
			if (!CommUtil.judgeNetWorkStatus(context)) {
				Toast.makeText(context, getString(R.string.bp_network_error_to_set_network), Toast.LENGTH_SHORT).show();
				if (loadType == LoadType.PULL_DOWN || loadType == LoadType.PULL_UP) {
					pullToRefreshListView.onRefreshComplete();
				}
				cancel(true);
			} else {
				onRefreshListener.onBeforeRefresh(loadType);
			}
		}

		@Override
		protected TaskResult doInBackground( Boolean... params) {
			// Runs on the background thread, so listener implementations must not touch views
			// here.
			onRefreshListener.onRefreshing(loadType);
			// Only PULL_UP passes true; PULL_DOWN and NORMAL both pass false.
			return fetchData(context,  loadType == LoadType.PULL_UP);
		}

		@Override
		protected void onPostExecute( final TaskResult result) {
			// The fragment may be detached by the time the task finishes; getString and view
			// updates then must not run.
			if (isAdded()) {
				onRefreshListener.onAfterRefresh(loadType);
				if (loadType == LoadType.PULL_DOWN || loadType == LoadType.PULL_UP) {
					pullToRefreshListView.onRefreshComplete();
				}
				// An EMPTY result on pull-up only shows a "no more" toast and keeps the current
				// list. For PULL_DOWN or NORMAL it goes through applyResult, which shows the
				// no-data view.
				if (result.getStatus() == TaskResult.Status.EMPTY) {
					if (loadType == LoadType.PULL_UP) {
						Toast.makeText(context, getString(R.string.bp_nomore_data), Toast.LENGTH_SHORT).show();
						return;
					} else {
						applyResult(result);
					}
				} else if (result.getStatus() == TaskResult.Status.OK) {
					applyResult(result);
				} else if (result.getStatus() == TaskResult.Status.ERROR) {
					if (!TextUtils.isEmpty(result.getMessage())) {
						Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

		/**
		 * The list is notified at once, while the no-data view is updated 220 ms later with
		 * isAdded checked again. OK hides the view; any other status reaching here (EMPTY) shows
		 * it.
		 */
		private void applyResult( final TaskResult result) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isAdded() && tvNoDataView != null) {
						tvNoDataView.setVisibility(result.getStatus() == TaskResult.Status.OK ? View.GONE : View.VISIBLE);
					}
				}
			}, 220);
			notifyListDataChanged();
		}
	}

	public enum LoadType {

		PULL_DOWN,

		PULL_UP,

		NORMAL;
	}

	public interface OnRefreshListener {

		public void onRefreshing( LoadType loadType);

		public void onBeforeRefresh( LoadType loadType);

		public void onAfterRefresh( LoadType loadType);

	}
}
