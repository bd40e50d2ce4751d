package com.nd.android.weiboui.fragment.msgList;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weiboui.adapter.CommentListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.fragment.PullToRefreshListFragment;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The comments that mention the user (the message box's "@ me" comments): newest first, ten a
 * page, the next page below the last mention; a comment opens its microblog.
 */
public class MsgCmtAtListFragment extends PullToRefreshListFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private static final int PAGE_SIZE = 10;

    private CommentListAdapter mAdapter;
    private PullToRefreshListView mListView;
    private TextView mEmptyText;
    private int mUnreadCount;
    private boolean mLoading;
    private boolean mNoMoreData;
    private long mLastIrtId = Long.MAX_VALUE;

    /** The mentions not read yet, shown first. */
    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        mAdapter = new CommentListAdapter(getActivity());
        View header = inflater.inflate(R.layout.weibo_msg_list_header, null);
        mEmptyText = (TextView) header.findViewById(R.id.no_file);
        mEmptyText.setText(R.string.weibo_loading);
        mListView = new PullToRefreshListView(getActivity());
        mListView.getRefreshableView().setDivider(null);
        mListView.getRefreshableView().addHeaderView(header);
        setListAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        mListView.setOnLastItemVisibleListener(this);
        load(true);
        return mListView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        load(true);
    }

    @Override
    public void onLastItemVisible() {
        if (!mNoMoreData && mAdapter.getCount() > 0) {
            load(false);
        }
    }

    private void load(boolean refresh) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        new LoadTask(refresh).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Object item = l.getAdapter().getItem(position);
        if (item instanceof MicroblogCommentExt && ((MicroblogCommentExt) item).getMicroblogInfoExt() != null) {
            WeiboActivityUtils.toMicroblogDetailActivity(getActivity(),
                    ((MicroblogCommentExt) item).getMicroblogInfoExt(), false, true);
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, List<MicroblogCommentExt>> {
        private final boolean mRefresh;
        private DaoException mError;

        LoadTask(boolean refresh) {
            mRefresh = refresh;
        }

        @Override
        protected List<MicroblogCommentExt> doInBackground(Void... params) {
            MicroblogExtOption option = MicroblogExtOption.createDefault();
            try {
                MicroblogCommentExtList list = MicroblogManager.INSTANCE.getMicroblogCommentService()
                        .getAtMeCommentList(mRefresh ? Long.MAX_VALUE : mLastIrtId, PAGE_SIZE, option);
                if (list == null || list.getItems() == null) {
                    return null;
                }
                ConvertTweetListUtils.convertReplyTopicList(list.getItems(), true,
                        TextSizeUtil.getCommentTextSize(getActivity()), option, null);
                return list.getItems();
            } catch (DaoException e) {
                mError = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MicroblogCommentExt> comments) {
            mLoading = false;
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mListView.onRefreshComplete();
            if (comments == null) {
                if (mError != null) {
                    ToastUtils.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(getActivity(), mError));
                }
                mEmptyText.setVisibility(View.GONE);
                return;
            }
            mNoMoreData = comments.size() < PAGE_SIZE;
            if (!comments.isEmpty()) {
                mLastIrtId = comments.get(comments.size() - 1).getIrtId();
            }
            if (mRefresh) {
                mAdapter.setComments(comments);
            } else {
                mAdapter.addComments(comments);
            }
            mAdapter.notifyDataSetChanged();
            mEmptyText.setText(R.string.weibo_no_data_now);
            mEmptyText.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
