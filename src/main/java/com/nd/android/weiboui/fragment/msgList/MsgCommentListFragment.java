/*
 * Shows the comments that reply to the current user in a pull-to-refresh list, ten per page. A
 * refresh fetches with Long.MAX_VALUE as the max id, and reaching the last row fetches the next
 * page keyed by the last comment's id. Both go through LoadCommentsTask, which fetches in the
 * background, hands the list to applyComments on the UI thread, then posts a follow-up query whose
 * result comes back through onResult to refresh the comment users. The shared loadingState field
 * keeps one load kind running at a time and lets late results be dropped. Tapping a row opens a
 * reply popup.
 */
package com.nd.android.weiboui.fragment.msgList;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weiboui.ReplyActionListener;
import com.nd.android.weiboui.adapter.CommentListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.dialog.CommentReplyPopup;
import com.nd.android.weiboui.fragment.PullToRefreshListFragment;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.List;

public class MsgCommentListFragment extends PullToRefreshListFragment implements PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ObjectQueryAsyncTask.QueryCallback {
	
	private CommentListAdapter commentAdapter;
	
	private View footerView;
	private TextView footerText;
	private PullToRefreshListView listView;
	
	/**
	 * Set true when a page comes back empty and false when a page has items; while true,
	 * onLastItemVisible stops paging until a refresh brings items again.
	 */
	private boolean hasNoMoreData = false;//是否没有更多的数据而不必再取
	private TextView emptyView;

	@RbacUpdate(componentIds = "com.nd.social.weibo")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		commentAdapter = new CommentListAdapter(getActivity());
		
		// 设置footerView的属性及内容
		footerView = inflater.inflate(R.layout.weibo_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.text_footer);
		
		// The header view holds the empty-state text, so it scrolls with the list instead of
		// replacing it.
		View view = inflater.inflate(R.layout.weibo_msg_list_header, null);
		emptyView = (TextView) view.findViewById(R.id.no_file);
		// Starts as the loading text; applyComments hides it or switches it to the no-data text
		// once the first result arrives.
		emptyView.setText(getActivity().getResources().getString(R.string.weibo_loading));
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.VISIBLE);
				
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setBackgroundResource(R.drawable.weibo_main_tile_background);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setSelector(android.R.color.transparent);
		listView.getRefreshableView().addHeaderView(view);
		listView.getRefreshableView().addFooterView(footerView);
		setListAdapter(commentAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		
		Bundle bundle = getArguments();
		// The first load starts here, when the view is built; isRefresh is derived from the unread
		// count, e.g. 3 gives true and 0 or no arguments give false.
		int unreadCount = 0;
		if (bundle != null) {
			unreadCount = bundle.getInt("unreadcount");
		}
		
		boolean isRefresh = unreadCount > 0;
		refreshComments(isRefresh);

		return listView;
	}
	
	@Override
	public void onResult(ObjectQueryAsyncTask task) {
		// The follow-up query can finish after the fragment has left its activity, so the adapter
		// is only touched while the activity is alive.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		
		MicroblogExtProxy.refreshCommentUsers(commentAdapter, task, TextSizeUtil.getCommentTextSize(getActivity()));
	}
	
	/**
	 * Stores the count under the same "unreadcount" key that onCreatePullToRefreshListView reads
	 * back.
	 */
	public static MsgCommentListFragment newInstance(int unreadCount) {
		MsgCommentListFragment commentFragment = new MsgCommentListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("unreadcount", unreadCount);
		commentFragment.setArguments(bundle);
		return commentFragment;
	}
	
	/**
	 * Passes this fragment as the QueryCallback, so the follow-up task posted in loadComments
	 * reports to onResult.
	 */
	private AsyncRequestHandler postTask = new AsyncRequestHandler(this);
	@Override
	public void onLastItemVisible() {
		if(hasNoMoreData) {
			return;
		}
		
		if (commentAdapter == null) {
			return;
		}		
		
		//下拉刷新或加载更多任务执行时都不再加载更多
		if (loadingState != 0) {
			return;
		}
		
		loadingState = 2;
		
		MicroblogCommentExt lastComment = commentAdapter.getLastComment();
		if (lastComment != null) {
			footerView.setVisibility(View.VISIBLE);
			// The last shown comment's id becomes the max id, so the service is asked for the page
			// that follows the current items.
			loadMoreTask = new LoadCommentsTask(lastComment.getCmtId());
			WbAsyncTask.executeOnExecutor(loadMoreTask, new Void[0]);
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshComments(true);
	}
	
	private LoadCommentsTask loadMoreTask = null;
	
	//0：空闲，1：下拉刷新进行中，2：加载更多进行中
	private int loadingState = 0;
	
	/**
	 * A refresh pre-empts paging: it takes state 1, hides the footer and cancels a running
	 * load-more task, but it returns at once if a refresh is already running.
	 */
	public void refreshComments(boolean isForceRefresh) {
		//下拉刷新进行中时不再开始下拉刷新
		if (loadingState == 1) {
			return;
		}
		
		loadingState = 1;
		
		footerText.setText(R.string.weibo_foot_loading);
		footerView.setVisibility(View.GONE);
		
		if (loadMoreTask != null && loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadMoreTask.cancel(true);
		}
		
		// A refresh always starts from the newest comments by using the largest possible max id.
		LoadCommentsTask refreshTaskTemp = new LoadCommentsTask(Long.MAX_VALUE);
		WbAsyncTask.executeOnExecutor(refreshTaskTemp, new Void[0]);
	}
	
	private class LoadCommentsTask extends WbAsyncTask {
		public LoadCommentsTask(long maxId) {
			super(getActivity(), maxId);
			// Ten comments per request, for refresh and load more alike.
			mPageSize = 10;
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			return loadComments((Void[]) params);
		}
		
		@Override
		protected void onProgressUpdate(Object[] values) {
			// publishProgress delivers here on the UI thread; the array carries a single list,
			// which may be null.
			applyComments((List[]) values);
		}
		
		protected void applyComments(List<MicroblogCommentExt>... values) {
			//刷新或加载更多的数据返回后处理
			List<MicroblogCommentExt> comments = values[0];
			
			// A result is applied only when its kind matches the current state, so a load-more
			// result that arrives after a refresh has taken state 1 is ignored.
			if (isPullToRefresh() && loadingState == 1) {
				if (listView != null) {
					listView.onRefreshComplete();
				}
				
				// Null means the fetch failed or returned nothing; the toast uses the stored
				// DaoException and the items already shown are kept.
				if (comments == null) {
					ToastUtils.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
					emptyView.setVisibility(View.GONE);
				} else if (comments.size() == 0) {	
					commentAdapter.clearComments();
					commentAdapter.notifyDataSetChanged();
					hasNoMoreData = true;
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText(R.string.weibo_no_data_now);
				} else {
					hasNoMoreData = false;
					commentAdapter.setComments(comments);
					commentAdapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
				}
				
				loadingState = 0;
			} else if (!isPullToRefresh() && loadingState == 2) {
				footerView.setVisibility(View.GONE);
				
				if (comments == null) {
					ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
				} else if (comments.size() <= 0) {	
					hasNoMoreData = true;
				} else {
					hasNoMoreData = false;
					commentAdapter.addComments(comments);
					commentAdapter.notifyDataSetChanged();
				}
				
				loadingState = 0;
			}
			
			OptimizeUtil.log("我的微博的评论列表", mBeginTime);
		}
		
		protected Void loadComments(Void... params) {		
			List<MicroblogCommentExt> comments = null;			
			MicroblogExtOption option = MicroblogExtOption.createDefault();
			try {	
				MicroblogCommentExtList commentsWithCount = MicroblogManager.INSTANCE.getMicroblogCommentService()
						.getReplyMeCommentList2(mMaxId, mPageSize, option);
				// If the service returns null, comments stays null and applyComments takes its
				// error path.
				if (commentsWithCount != null) {
					comments = commentsWithCount.getItems();
					ConvertTweetListUtils.convertReplyTopicList(comments, true, 
							TextSizeUtil.getCommentTextSize(getActivity()), 
							option, null);
				}
			} catch (DaoException e) {
				// The exception is kept in mDaoException so applyComments can turn it into the
				// error toast.
				e.printStackTrace();
				mDaoException = e;
			}
			
			if (comments != null) {
				// Each item's microblog is preprocessed before the list is published to the UI.
				for (MicroblogCommentExt item : comments) {
					SecretUnlockManager.prehandleMicroblogData(item.getMicroblogInfoExt());
				}
			}
				
			// The list is published before the follow-up query is posted, so rows appear first and
			// user data is filled in later by onResult.
			publishProgress(new List[]{comments});
							
			//异步补充附加数据，完成后在 onResult 中刷新列表
			if (comments != null) {
				UiBusinessHelper.postAsyncTask(postTask, null, option);
			}
			
			return null;
		}
		
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions include the header and footer rows; their getItem returns null because they
		// were added without data, so those taps do nothing.
		final MicroblogCommentExt info = (MicroblogCommentExt) l.getAdapter().getItem(position);
		if(info != null) {
			showReplyDialog(info);
		}
	}
	
	private void showReplyDialog(final MicroblogCommentExt replyInfo) {
		if (replyInfo == null) {
			return;
		}

		MicroblogInfoExt microblogInfo = null;
		if (replyInfo.getMicroblogInfoExt() != null) {
			microblogInfo = replyInfo.getMicroblogInfoExt();
		}
		
		// The popup is shown only for a comment whose microblog is in normal state, has a positive
		// mid and whose content is not empty.
		if (microblogInfo == null
				|| !UiBusinessHelper.checkIsNormalState(microblogInfo)
				|| microblogInfo.getMid() <= 0
				|| TextUtils.isEmpty(replyInfo.getContent())) {
			return;
		}

		if (getActivity() == null || getActivity().isFinishing())
			return;

		// The second argument is true when the comment has object info, that is, when it answers
		// another comment.
		CommentReplyPopup messageCenterReplyDialog = new CommentReplyPopup(
				getActivity(), replyInfo.getObjectInfoExt() != null, CommentMenuManager.isCommentMenuConfig());

		messageCenterReplyDialog.setCallBack(new ReplyActionListener() {
			
			@Override
			public void onSeeReplyDetail() {
				if (replyInfo.getObjectInfoExt() != null) {
					WeiboActivityUtils.toCommentDetailActivity(getContext(), replyInfo.getObjectInfoExt(), true, replyInfo.getId());
				}
			}
			
			@Override
			public void onSeeOriginMicro() {
				openTopicDetail(replyInfo);
			}
			
			@Override
			public void onReply() {
				replyToComment(replyInfo);
			}
		});
		
		messageCenterReplyDialog.show();
	}
	
	private void replyToComment(MicroblogCommentExt replyInfo) {
		StringBuilder sbContent = new StringBuilder();		
		// The prefilled text is the reply head string followed by " @" and the commenter's
		// nickname.
		sbContent.append(getResources().getString(R.string.weibo_reply_comment_head_no_at) + " @" + replyInfo.getUser().getNickname());
		
		boolean isCommentThird = false;
		String replyId = replyInfo.getId();
		long replyUid = replyInfo.getUid();
		// With object info present the reply targets that object's id and uid and is flagged as a
		// third-level comment; otherwise it targets the comment itself.
		if (replyInfo.getObjectInfoExt() != null) {
			replyId = replyInfo.getObjectInfoExt().getId();
			replyUid = replyInfo.getObjectInfoExt().getUid();
			isCommentThird = true;
		}
		
		WeiboActivityUtils.toMicroblogCommentActivity(getActivity(), replyInfo.getMicroblogInfoExt(), 
				replyId, sbContent.toString(), replyUid, replyInfo.getUser().getNickname(), isCommentThird);
	}

	private void openTopicDetail(MicroblogCommentExt replyInfo) {
		MicroblogInfoExt microblogInfo = null;
		if (replyInfo != null && replyInfo.getMicroblogInfoExt() != null) {
			microblogInfo = replyInfo.getMicroblogInfoExt();
		}
		
		// microblogInfo stays null when the comment carries no microblog, and is passed on as
		// null.
		WeiboActivityUtils.toMicroblogDetailActivityNeedRewardData(getActivity(), microblogInfo, false, false);
	}
	
}
