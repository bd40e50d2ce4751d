/*
 * Shows a paged, pull-to-refresh list of users related to one user, fetched in the background,
 * with type 0 selecting the following list and any other value the fans list. refresh and
 * onLastItemVisible start a UserListTask, whose onPostExecute replaces or appends to userList and
 * then notifies the UserAdapter, which reads that same list. loadState and hasMore decide which
 * requests may start and whether a result is applied. In select mode a tap returns the user's uid
 * to the calling activity; otherwise it opens that user's home page.
 */
package com.nd.android.weiboui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserInfo;
import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class RelationshipFragment extends Fragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private long userId;
	private int type;

	private PullToRefreshListView listView;
	private UserAdapter adapter;
	private View footerView;

	private View loadView;
	private View noDataView;

	/**
	 * Shared by the adapter and the task; it changes only in onPostExecute on the main thread,
	 * each time followed by notifyDataSetChanged.
	 */
	private ArrayList<MicroblogFriendshipUserInfo> userList = new ArrayList<MicroblogFriendshipUserInfo>();

	private UserListTask currentTask;

	private boolean selectMode = false;
	/**
	 * 0 when idle, 1 while a refresh is in flight, 2 while a next page loads; a result is applied
	 * only if the state still matches the branch that handles it.
	 */
	private int loadState = 0;
	/**
	 * Cleared when a page comes back empty; while false, reaching the end starts no request until
	 * a refresh returns a non-empty page.
	 */
	private boolean hasMore = true;

	public RelationshipFragment() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * onCreateView reads the arguments without a null check, so the fragment has to be built
	 * through this method.
	 */
	public static RelationshipFragment newInstance(long uid, int type,
			boolean isSelectMode) {
		RelationshipFragment fragment = new RelationshipFragment();
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putInt("type", type);
		args.putBoolean("IS_SELECT_MODE", isSelectMode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle data = getArguments();
		userId = data.getLong("uid");
		type = data.getInt("type");
		selectMode = data.getBoolean("IS_SELECT_MODE");

		View root = inflater.inflate(R.layout.weibo_fragment_relationship, null);

		loadView = root.findViewById(R.id.load);
		noDataView = root.findViewById(R.id.noData);

		// footerView is shown while a next page loads and hidden when that task finishes.
		footerView = inflater.inflate(R.layout.weibo_list_footer, null);
		listView = (PullToRefreshListView) root.findViewById(R.id.list_view);
		adapter = new UserAdapter();

		listView.getRefreshableView().addFooterView(footerView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);

		// Each new view starts a refresh; refresh skips only when a refresh is already in flight.
		refresh();

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (currentTask != null
				&& currentTask.getStatus() == AsyncTask.Status.RUNNING) {
			currentTask.cancel(true);
		}
		currentTask = null;
	}

	/**
	 * Shows the no-data view for an empty list and hides the loading view either way, so it is
	 * called when a refresh settles, not after a page append.
	 */
	private void updateEmptyView() {
		if (userList == null || userList.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}
		loadView.setVisibility(View.GONE);
	}

	/**
	 * getItemId always returns 0, so rows cannot be told apart by id; onItemClick looks the user
	 * up by position instead.
	 */
	private class UserAdapter extends BaseAdapter {

		private LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public UserAdapter() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public int getCount() {
			return userList.size();
		}

		/**
		 * Returns null rather than throwing for an index outside userList.
		 */
		public MicroblogFriendshipUserInfo getUser(int i) {
			if (i >= 0 && i < userList.size())
				return userList.get(i);
			else
				return null;
		}

		@Override
		public Object getItem(int position) {
			return getUser(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows keep their inflated views; avatar, name and count are rebound below,
			// so no data from a previous user remains.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.weibo_list_item_relationship, null);
			}

			MicroblogFriendshipUserInfo user = getUser(position);

			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.avatar);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView followerCount = (TextView) convertView
					.findViewById(R.id.follwer_count);

			ContentServiceAvatarManager.displayAvatar(user.getUid(), avatar);
			UserAdapterHelper.displayUser(user.getUid(), name);

			// Example: 42 fans shows "42" followed by the weibo_follower string.
			followerCount.setText(String.valueOf(user.getFansNum())
					+ getResources().getString(R.string.weibo_follower));

			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The list's adapter also covers the added footer, whose item is null, so a tap there
		// returns without doing anything.
		MicroblogFriendshipUserInfo user = (MicroblogFriendshipUserInfo) adapterView
				.getAdapter().getItem(position);
		if (user == null)
			return;
		if (selectMode) {
			// The uid goes back as a string extra under "uid" with RESULT_OK, and the activity
			// closes.
			Intent rIntent = new Intent();
			rIntent.putExtra("uid", String.valueOf(user.getUid()));
			getActivity().setResult(Activity.RESULT_OK, rIntent);
			getActivity().finish();
		} else {
			WeiboActivityUtils.toMicroblogHomePageActivity(getActivity(),
					user.getUid());
		}

	}

	/**
	 * Fetches one page below the cursor maxId: Long.MAX_VALUE for a refresh, the last shown user's
	 * fid for the next page.
	 */
	private class UserListTask extends WbAsyncTask<Void, Void, List<MicroblogFriendshipUserInfo>> {
		boolean pullToRefresh = false;

		public UserListTask(long maxId) {
			super(getActivity(), maxId);
			// The refresh-or-append choice is fixed when the task is built, so onPostExecute
			// handles the result in the branch it was started for.
			pullToRefresh = isPullToRefresh();
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<MicroblogFriendshipUserInfo> doInBackground(
				Void... params) {
			// Returns null when the network is down, when the call throws DaoException (kept in
			// mDaoException for the error toast) or when the service returns no result; an empty
			// list means no more users.
			List<MicroblogFriendshipUserInfo> list = null;
			if (NetworkUtils2.isNetworkAvailable(getActivity())) {
				try {
					MicroblogFriendshipUserList result = null;
					long org_id = GlobalSetting.getVirtualOrgId();
					long org_v_id = GlobalSetting.getVirtualVOrgId();
					// Both calls pass the virtual org ids and the page size held by WbAsyncTask.
					if (type == 0) {
						result = MicroblogManager.INSTANCE
								.getMicroblogFriendshipService().getFollowingList2(userId,
										mMaxId, mPageSize, org_id, org_v_id);
					} else {
						result = MicroblogManager.INSTANCE
								.getMicroblogFriendshipService().getFansList2(userId,
										mMaxId, mPageSize, org_id, org_v_id);
					}
					if (result != null) {
						list = result.getItems();
					}
				} catch (DaoException e) {
					mDaoException = e;
					e.printStackTrace();
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<MicroblogFriendshipUserInfo> result) {
			super.onPostExecute(result);

			if (pullToRefresh) {
				listView.onRefreshComplete();
				if (result == null) {
					// A failed refresh toasts only while the network is up, so an offline refresh
					// shows just the empty view.
					if (NetworkUtils2.isNetworkAvailable(getActivity())) {
						ToastUtils.display(
								mContext,
								ErrMsgHelper.getDaoExceptionErrMsg(mContext,
										mDaoException));
					}
					loadState = 0;
					updateEmptyView();
				} else {
					// A refresh result is applied only while loadState is still 1; otherwise it is
					// dropped.
					if (loadState == 1) {
						// Example: a refresh returning 20 users replaces the list and sets
						// hasMore; an empty result clears the list, shows the no-data view and
						// stops paging.
						userList.clear();
						userList.addAll(result);
						adapter.notifyDataSetChanged();

						if (result.size() == 0) {
							hasMore = false;
						} else {
							hasMore = true;
						}
						updateEmptyView();

						String label = DateUtils.formatDateTime(
								getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						listView.getLoadingLayoutProxy(true, false)
								.setLastUpdatedLabel(label);
						loadState = 0;
					}
				}
			} else {
				footerView.setVisibility(View.GONE);
				// Unlike a refresh, a failed next page always toasts, and loadState returns to 0
				// so reaching the end again can retry.
				if (result == null) {
					ToastUtils.display(
							mContext,
							ErrMsgHelper.getDaoExceptionErrMsg(mContext,
									mDaoException));
					if (loadState == 2) {
						loadState = 0;
					}
				} else {
					if (loadState == 2) {
						userList.addAll(result);
						adapter.notifyDataSetChanged();
						// A non-empty page leaves hasMore as it was (true, since paging only
						// starts then); an empty one stops further paging.
						if (result.size() == 0) {
							hasMore = false;
						}
						loadState = 0;
					}
				}

			}
			// Timing since mBeginTime is logged for every result, under a label chosen by type.
			OptimizeUtil.log(type == 0 ? "关注列表" : "粉丝列表", mBeginTime);
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	/**
	 * Skips only while a refresh is running; any unfinished task, including a next-page load, is
	 * cancelled so its result cannot land on the refreshed list.
	 */
	private void refresh() {
		if (loadState != 1) {
			loadState = 1;
			if (currentTask != null
					&& currentTask.getStatus() != AsyncTask.Status.FINISHED) {
				currentTask.cancel(true);
			}
			currentTask = new UserListTask(Long.MAX_VALUE);
			WbAsyncTask.executeOnExecutor(currentTask, new Void[0]);
		}
	}

	@Override
	public void onLastItemVisible() {
		// Paging needs more data, no load in flight and at least one user to take the cursor from;
		// e.g. with 20 users loaded, the 20th user's fid becomes maxId.
		if (hasMore && loadState == 0 && !userList.isEmpty()) {
			loadState = 2;
			MicroblogFriendshipUserInfo ev = userList.get(userList.size() - 1);
			if (ev != null) {
				footerView.setVisibility(View.VISIBLE);
				currentTask = new UserListTask(ev.getFid());
				WbAsyncTask.executeOnExecutor(currentTask, new Void[0]);
			}
		}

	}
}
