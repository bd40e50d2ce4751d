package com.nd.android.weiboui.fragment.msgList;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.fragment.PullToRefreshListFragment;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The microblogs that mention the user (the message box's "@ me" microblogs): newest mention
 * first, ten a page, the next page below the last mention.
 */
public class MsgTopicInfoAtListFragment extends PullToRefreshListFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private static final int PAGE_SIZE = 10;

    private MicroblogListAdapter mAdapter;
    private PullToRefreshListView mListView;
    private TextView mEmptyText;
    private int mUnreadCount;
    private boolean mLoading;
    private boolean mNoMoreData;
    private long mLastIrtId = Long.MAX_VALUE;

    /** The mentions not read yet. */
    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        mAdapter = new MicroblogListAdapter(getActivity(), ViewConfig.createMsgAtMeListConfig());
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

    private class LoadTask extends AsyncTask<Void, Void, List<MicroblogInfoExt>> {
        private final boolean mRefresh;
        private DaoException mError;
        private int mMentions;
        private long mLast;

        LoadTask(boolean refresh) {
            mRefresh = refresh;
        }

        @Override
        protected List<MicroblogInfoExt> doInBackground(Void... params) {
            try {
                CmtIrtInterActionList mentions = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                        .getAtMeObjectList("MICROBLOG", Collections.singletonList("OBJECT"),
                                mRefresh ? Long.MAX_VALUE : mLastIrtId, PAGE_SIZE, false,
                                GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                List<String> ids = new ArrayList<>();
                if (mentions != null && mentions.getItems() != null) {
                    for (CmtIrtInterAction mention : mentions.getItems()) {
                        ids.add(mention.getObjectId());
                        mLast = mention.getIrtId();
                    }
                }
                mMentions = ids.size();
                List<MicroblogInfoExt> result = new ArrayList<>();
                if (ids.isEmpty()) {
                    return result;
                }
                MicroblogExtOption option = MicroblogExtOption.createDefault();
                MicroblogInfoExtList microblogs = MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogList(
                        ids, option, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                // in the order of the mentions
                for (String id : ids) {
                    for (MicroblogInfoExt microblog : microblogs == null || microblogs.getItems() == null
                            ? new ArrayList<MicroblogInfoExt>() : microblogs.getItems()) {
                        if (id.equals(microblog.getId())) {
                            result.add(microblog);
                            break;
                        }
                    }
                }
                ConvertTweetListUtils.convertTopicList(result, true, TextSizeUtil.getMicroblogTextSize(getActivity()));
                return result;
            } catch (DaoException e) {
                mError = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MicroblogInfoExt> microblogs) {
            mLoading = false;
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mListView.onRefreshComplete();
            if (microblogs == null) {
                ToastUtils.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(getActivity(), mError));
                mEmptyText.setVisibility(View.GONE);
                return;
            }
            mNoMoreData = mMentions < PAGE_SIZE;
            if (mMentions > 0) {
                mLastIrtId = mLast;
            }
            if (mRefresh) {
                mAdapter.setMicroblogData(microblogs);
            } else {
                mAdapter.addMicroblogList(microblogs);
            }
            mAdapter.notifyDataSetChanged();
            mEmptyText.setText(R.string.weibo_no_data_now);
            mEmptyText.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
