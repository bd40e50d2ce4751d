/*
 * Shows the list of praises on the user's posts as a pull-to-refresh list, loading 10 items per
 * request through a praise data source on a background task. A pull-down or the initial load
 * replaces the list, and reaching the last row appends another page. The integer loadState is
 * shared by the UI callbacks and the task's result handler: it blocks overlapping loads, and it
 * lets a result be applied only while the mode that started it is still active. A local broadcast
 * removes deleted posts, and query callbacks merge counter and favorite data into the loaded
 * posts.
 */
package com.nd.android.weiboui.fragment.msgList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weiboui.adapter.PraiseListAdapter;
import com.nd.android.weiboui.UserLoadListener;
import com.nd.android.weiboui.AsyncGetUserOptions;
import com.nd.android.weiboui.ListResultCallback;
import com.nd.android.weiboui.PraiseDataSourceImpl;
import com.nd.android.weiboui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.fragment.PullToRefreshListFragment;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import utils.ContentUtils;

public class MsgPraiseListFragment extends PullToRefreshListFragment implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>,
		ObjectQueryAsyncTask.QueryCallback {

	private PraiseListAdapter praiseAdapter;

	private PullToRefreshListView listView;
	private View footerView;
	private TextView footerText;
	private TextView emptyText;

	private LoadPraiseTask loadTask;

	private AsyncRequestHandler taskHandler = new AsyncRequestHandler(this);

	private UserLoadListener dataSource = new PraiseDataSourceImpl();

	private boolean noMoreData = false;
	// 0为默认,1为下拉加载,2为翻页加载
	private int loadState = 0;
	private boolean fromCache = false;

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		// The header holds emptyText, which shows loading, no-data or nothing. The footer shows
		// the "load more" text and is visible only while a page load is running.
		praiseAdapter = new PraiseListAdapter(getActivity());
		footerView = inflater.inflate(R.layout.weibo_msg_praise_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.text_footer);
		View header = inflater.inflate(R.layout.weibo_msg_list_header, null);
		emptyText = (TextView) header.findViewById(R.id.no_file);
		emptyText.setText(getActivity().getString(R.string.weibo_loading));
		emptyText.setVisibility(View.VISIBLE);

		listView = new PullToRefreshListView(getActivity());
		listView.setShowDividers(0);
		listView.setBackgroundResource(R.color.color23);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setSelector(android.R.color.transparent);
		listView.getRefreshableView().setBackgroundResource(R.drawable.weibo_main_tile_background);
		listView.getRefreshableView().addHeaderView(header);
		listView.getRefreshableView().addFooterView(footerView);
		setListAdapter(praiseAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);

		// Starts the first load while the view is built, so emptyText and footerView must already
		// exist; loadData reads the footer.
		int unreadCount = 0;
		Bundle bundle = getArguments();
		if (bundle != null) {
			unreadCount = bundle.getInt("unreadcount");
		}
		boolean isRefresh = unreadCount > 0 ? true : false;
		loadData(isRefresh);
		return listView;
	}

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only action type 3 is handled. It removes the adapter rows whose topic matches the
			// broadcast tweet id, and an empty id is ignored.
			int actionType = intent.getIntExtra("broadcast_action_type", 0);
			switch (actionType) {
			case 3:
				String tid = intent.getStringExtra("tweet_id");
				if (!TextUtils.isEmpty(tid)) {
					praiseAdapter.removeByTopicId(tid);
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The receiver is registered here and unregistered in onDestroy, so it stays active for
		// the fragment's whole lifetime, not only while a view exists.
		LocalBroadcastManager.getInstance(getActivity())
				.registerReceiver(refreshReceiver, new IntentFilter("com.nd.android.weibo.refresh_microblog"));
		super.onCreate(savedInstanceState);
		// Gives the data source the fragment's taskHandler, which was built with this fragment, as
		// the handler for the requests it makes.
		AsyncGetUserOptions config = new AsyncGetUserOptions.Builder().build();
		config.setUserHandler(taskHandler);
		dataSource.onConfigured(config);
	}

	public static MsgPraiseListFragment newInstance(int unreadCount) {
		MsgPraiseListFragment commentFragment = new MsgPraiseListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("unreadcount", unreadCount);
		commentFragment.setArguments(bundle);
		return commentFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onResult(ObjectQueryAsyncTask task) {
		// Results can come back after the activity has finished, so they are dropped then.
		if (getActivity() == null || getActivity().isFinishing() || task == null) {
			return;
		}
		// Type 1 carries counters and type 2 carries favorite state. Both are written into the
		// posts already in the adapter, so nothing happens when the list is empty or no row has a
		// post.
		switch (task.params.type) {
		case 1:
			if (praiseAdapter != null && praiseAdapter.getCount() > 0) {
				List<MicroblogInfoExt> infoExts = getMicroblogInfoList();
				if (!infoExts.isEmpty()) {
					MicroblogExtProxy.fillObjectCounters(task.counterList, infoExts);
					praiseAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 2:
			if (praiseAdapter != null && praiseAdapter.getCount() > 0) {
				List<MicroblogInfoExt> infoExts = getMicroblogInfoList();
				if (!infoExts.isEmpty()) {
					MicroblogExtProxy.fillFavoriteInfos(task.favoriteMap, infoExts);
					praiseAdapter.notifyDataSetChanged();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(true);
	}
	
	public void loadData(boolean isForceRefresh){
		// A pull refresh already in progress is not started again. A running page load (state 2)
		// is cancelled and replaced, because the new task takes over loadState.
		if (loadState == 1) {
			return;
		}

		loadState = 1;
		noMoreData = false;
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		footerText.setText(R.string.weibo_msg_praise_load_more);
		footerView.setVisibility(View.GONE);
		// Always starts a pull-refresh task, which replaces the list contents when its results
		// arrive.
		loadTask = new LoadPraiseTask(true, Long.MAX_VALUE);
		WbAsyncTask.executeOnExecutor(loadTask, new Void[0]);
	}
	
	@Override
	public void onLastItemVisible() {
		// Paging starts only when idle (state 0) and the previous result was not empty or an
		// error. Setting state 2 first keeps repeated last-item events from starting duplicate
		// page loads.
		if (!noMoreData && praiseAdapter != null && loadState == 0) {
			loadState = 2;
			CmtIrtInterCurUserObjectExt lastItem = praiseAdapter.getLastItem();
			if (lastItem != null) {
				footerView.setVisibility(View.VISIBLE);
				loadTask = new LoadPraiseTask(false, Long.MAX_VALUE);
				WbAsyncTask.executeOnExecutor(loadTask, new Void[0]);
			}
		}
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// The position counts the header row, so the item is read from the list's own adapter,
		// which accounts for that offset. The header row yields null, which the check below skips.
		CmtIrtInterCurUserObjectExt praise = (CmtIrtInterCurUserObjectExt) parent.getAdapter().getItem(position);
		if (praise != null && praise.getmMicroblogInfoExt() != null) {
			WeiboActivityUtils.toMicroblogDetailActivity(getActivity(), praise.getmMicroblogInfoExt(), false, true);
		}
	}

	/**
	 * Collects the posts attached to the loaded praises and skips entries without one. Both
	 * onResult branches fill these objects in place.
	 */
	private List<MicroblogInfoExt> getMicroblogInfoList() {
		List<CmtIrtInterCurUserObjectExt> list = praiseAdapter.getItems();
		List<MicroblogInfoExt> infoExts = new ArrayList<MicroblogInfoExt>();
		for (CmtIrtInterCurUserObjectExt ext : list) {
			if (ext.getmMicroblogInfoExt() != null) {
				infoExts.add(ext.getmMicroblogInfoExt());
			}
		}
		return infoExts;
	}

	private class LoadPraiseTask extends WbAsyncTask {

		private boolean isPullRefresh;

		/**
		 * Holds one cache flag per published delivery, in publish order, so that handleResult on
		 * the UI thread can match each list it receives with where that list came from.
		 */
		private final ConcurrentLinkedQueue<Boolean> cacheFlags = new ConcurrentLinkedQueue<Boolean>();

		public LoadPraiseTask(boolean isPullRefresh, long maxId) {
			super(MsgPraiseListFragment.this.getActivity(), maxId);

			this.isPullRefresh = isPullRefresh;
			this.mPageSize = 10;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The generic task entry points only forward to typed methods: work runs in
			// loadInBackground, and each published list is handled on the UI thread by
			// handleResult.
			return loadInBackground((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			finishLoad((Void) result);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onProgressUpdate(Object[] values) {
			handleResult((List[]) values);
		}

		protected Void loadInBackground(Void... params) {
			dataSource.onResult(isPullRefresh,
					new ListResultCallback<CmtIrtInterCurUserObjectExt>() {

						@Override
						public void onLoaded(List<CmtIrtInterCurUserObjectExt> list, boolean fromCache, DaoException e) {
							// Text is parsed here, on the background thread, so that the adapter
							// receives ready-made display content. A null list skips parsing but
							// is still published, so the UI can report the error.
							if (list != null) {
								resolveInfoContent(list);
								for (CmtIrtInterCurUserObjectExt ext : list) {
									SecretUnlockManager.prehandleMicroblogData(ext.getmMicroblogInfoExt());
								}
							}
							mDaoException = e;
							// This callback can deliver more than once, first from cache and then
							// from the network, so each flag is queued in order for
							// handleResult to apply on the UI thread.
							cacheFlags.add(fromCache);
							publishProgress(new List[]{list});
						}
						
						/**
						 * 表情解析
						 * @param list
						 * */
						private void resolveInfoContent(List<CmtIrtInterCurUserObjectExt> list) {
							// Each post body is reduced to its at-content and rendered with
							// smileys at the comment text size. The attached comments are then
							// converted together and given the same treatment.
							if (list != null && list.size() > 0) {
								int textSize = TextSizeUtil.getCommentTextSize(MsgPraiseListFragment.this.getContext());
								List<MicroblogCommentExt> microblogCommentExts = new ArrayList<MicroblogCommentExt>();
								for (CmtIrtInterCurUserObjectExt cmtIrtInterCurUserObjectExt : list) {
									MicroblogInfoExt microblogInfoExt = cmtIrtInterCurUserObjectExt.getmMicroblogInfoExt();
									if (microblogInfoExt != null) {
										cmtIrtInterCurUserObjectExt.getmMicroblogInfoExt().setContentSS(
												ContentUtils.resolveSmileyUrl(MsgPraiseListFragment.this.getContext(),
														ContentUtils.getOnlyAtContent(microblogInfoExt.getContent()), textSize,
														textSize));
									}
									
									if (cmtIrtInterCurUserObjectExt.getmMicroblogComment() != null) {
										microblogCommentExts.add(cmtIrtInterCurUserObjectExt.getmMicroblogComment());
									}
								}
								
								ConvertTweetListUtils.convertReplyTopicList(microblogCommentExts, true, textSize, null);
								resolveCommentContent(microblogCommentExts);
							}
						}
						
						// Renders smiley content for each comment and, when present, for the
						// object the comment belongs to.
						private void resolveCommentContent(List<MicroblogCommentExt> list){
							if (list != null && list.size() > 0) {
								int textSize = TextSizeUtil.getCommentTextSize(MsgPraiseListFragment.this.getContext());
								for (MicroblogCommentExt microblogComment : list) {
									microblogComment.setOnlyAtSmileyResolvedContent(ContentUtils.resolveSmileyUrl
											(MsgPraiseListFragment.this.getContext(), ContentUtils.getOnlyAtContent(microblogComment.getContent()), textSize, textSize));
									
									if (microblogComment.getObjectInfoExt() != null) {
										microblogComment.getObjectInfoExt().setOnlyAtSmileyResolvedContent(ContentUtils.resolveSmileyUrl
												(MsgPraiseListFragment.this.getContext(), ContentUtils.getOnlyAtContent(microblogComment.getObjectInfoExt().getContent())
														, textSize, textSize));
									}
								}
							}
						}
					});
			return null;
		};

		protected void finishLoad(Void aVoid) {
			super.onPostExecute(aVoid);
		}

		@SuppressWarnings("unchecked")
		protected void handleResult(List<CmtIrtInterCurUserObjectExt>... params) {
			super.onProgressUpdate(params);
			List<CmtIrtInterCurUserObjectExt> result = params[0];
			// If the queue is empty, fromCache keeps the value from the previous delivery.
			Boolean cacheFlag = cacheFlags.poll();
			if (cacheFlag != null) {
				fromCache = cacheFlag;
			}
			// Handles a pull refresh only while no newer load has replaced it, so late results
			// from a cancelled or superseded task are ignored.
			if (isPullRefresh && loadState == 1) {
				if (listView != null && !fromCache) {
					listView.onRefreshComplete();
				}
				
				// A null list together with an exception means the request failed: a toast is
				// shown and the placeholder text is hidden. A null or empty network result clears
				// the list and shows the no-data text. An empty cache result falls through to the
				// last branch and replaces the list with nothing, but keeps the placeholder.
				if (result == null && mDaoException != null) {
					ToastUtils.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
					emptyText.setVisibility(View.GONE);
				}else if((result == null || result.size() == 0) && !fromCache){
					praiseAdapter.setItems(result);
					praiseAdapter.notifyDataSetChanged();
					emptyText.setVisibility(View.VISIBLE);
					emptyText.setText(R.string.weibo_no_data_now);
				}else if(result != null){
					praiseAdapter.setItems(result);
					praiseAdapter.notifyDataSetChanged();
					if(!fromCache){
						emptyText.setVisibility(View.GONE);
					}
				}
				
				// A cache delivery leaves the state at 1 so that the network delivery that follows
				// is still accepted. For example, cache data first shows rows at state 1, then
				// network data stops the refresh indicator and sets state 0.
				if(!fromCache){
					loadState = 0;
				}
			} else if (!isPullRefresh && loadState == 2) {
				// The page branch appends rather than replaces, and always returns to idle, even
				// after an error.
				footerView.setVisibility(View.GONE);
				if (result == null && mDaoException != null) {
					ToastUtils.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
				}else if(result != null){
					praiseAdapter.appendItems(result);
					praiseAdapter.notifyDataSetChanged();
				}
				loadState = 0;
			}
			
			// An empty page stops further paging until the next result that has items, or until a
			// pull refresh, which clears noMoreData. A failure with no list also stops paging.
			if(result != null){
				if (result.size() == 0) {
					noMoreData = true;
				} else {
					noMoreData = false;
				}
			}else if(mDaoException != null){
				noMoreData = true;
			}

			OptimizeUtil.log("赞我的微博的用户列表", mBeginTime);
		}
	}


}
