package com.nd.android.weiboui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who praised an object ("object_id") of the message box's praise list.
 */
public class PraiseUserListActivity extends WeiboBaseActivity {

    private static final String OBJECT_ID = "object_id";
    private static final int MAX_USERS = 100;

    private ArrayAdapter<String> mAdapter;

    public static void start(Context context, String objectId) {
        Intent intent = new Intent(context, PraiseUserListActivity.class);
        intent.putExtra(OBJECT_ID, objectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_praise);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        ((FrameLayout) findViewById(R.id.flContainer)).addView(list);
        new LoadTask().execute(getIntent().getStringExtra(OBJECT_ID));
    }

    private class LoadTask extends AsyncTask<String, Void, List<String>> {
        private DaoException mError;

        @Override
        protected List<String> doInBackground(String... ids) {
            List<String> names = new ArrayList<>();
            try {
                CmtIrtInterActionList praises = MicroblogManager.INSTANCE.getMicroblogInteractionService()
                        .getPraiseList(ids[0], 0, MAX_USERS, "", null);
                if (praises != null && praises.getItems() != null) {
                    for (CmtIrtInterAction praise : praises.getItems()) {
                        names.add(TextUtils.isEmpty(praise.getDisplayName())
                                ? String.valueOf(praise.getUid()) : praise.getDisplayName());
                    }
                }
            } catch (DaoException e) {
                mError = e;
            }
            return names;
        }

        @Override
        protected void onPostExecute(List<String> names) {
            if (isFinishing()) {
                return;
            }
            if (mError != null) {
                ToastUtils.display(PraiseUserListActivity.this,
                        ErrMsgHelper.getDaoExceptionErrMsg(PraiseUserListActivity.this, mError));
            }
            mAdapter.addAll(names);
        }
    }
}
