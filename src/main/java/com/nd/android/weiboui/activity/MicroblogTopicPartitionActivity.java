package com.nd.android.weiboui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.android.weibo.bean.microblog.MicroblogTopic;
import com.nd.android.weibo.bean.microblog.MicroblogTopicList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of the square, as the microblog service lists them; a topic opens its microblogs.
 */
public class MicroblogTopicPartitionActivity extends WeiboBaseActivity {

    private static final int PAGE_SIZE = 20;

    private final List<MicroblogTopic> mTopics = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_topic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> WeiboActivityUtils.toHashTagsListActivity(
                this, mTopics.get(position).getName(), MicroblogScopeHelper.getPublicScope(), ""));
        ((FrameLayout) findViewById(R.id.flContainer)).addView(list);
        new LoadTask().execute();
    }

    private class LoadTask extends AsyncTask<Void, Void, MicroblogTopicList> {
        private DaoException mError;

        @Override
        protected MicroblogTopicList doInBackground(Void... params) {
            try {
                return MicroblogManager.INSTANCE.getMicroBlogService().searchTopicList(0, PAGE_SIZE, false,
                        null, null, null);
            } catch (DaoException e) {
                mError = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(MicroblogTopicList topics) {
            if (isFinishing()) {
                return;
            }
            if (topics == null || topics.getItems() == null) {
                if (mError != null) {
                    ToastUtils.display(MicroblogTopicPartitionActivity.this,
                            ErrMsgHelper.getDaoExceptionErrMsg(MicroblogTopicPartitionActivity.this, mError));
                }
                return;
            }
            for (MicroblogTopic topic : topics.getItems()) {
                mTopics.add(topic);
                mAdapter.add("#" + topic.getName() + "#");
            }
        }
    }
}
