package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;

/**
 * Writing a comment on a microblog.("topicinfo"), or a reply to one of its comments ("comment_id",
 * "comment_userId"; the hint "comment_hint"); sending hands it to the post service and closes the
 * page.
 */
public class MicroblogCommentActivity extends WeiboBaseActivity {

    private static final int MENU_SEND = 1;

    private EditText mContent;
    private MicroblogInfoExt mMicroblog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_comment);
        mContent = (EditText) findViewById(R.id.et_content);
        String hint = getIntent().getStringExtra("comment_hint");
        if (hint != null) {
            mContent.setHint(hint);
        }
        mMicroblog = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEND, 0, R.string.weibo_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Hands the comment to the post service; an empty text is not sent. */
    void send() {
        String content = mContent.getText().toString();
        if (mMicroblog == null || TextUtils.isEmpty(content.trim())) {
            ToastUtils.display(this, R.string.weibo_empty_content);
            return;
        }
        PostParam param = new PostParam();
        param.setPostType(2);
        param.setContent(content);
        param.setScope(mMicroblog.createMicroblogScope());
        param.setMicroblogId(mMicroblog.getId());
        param.setMicroblogUserId(mMicroblog.getUid());
        param.setCommentId(getIntent().getStringExtra("comment_id"));
        param.setCommentUserId(getIntent().getLongExtra("comment_userId", 0));
        String bizContextId = getIntent().getStringExtra("bizContextId");
        param.setBizContextId(bizContextId == null ? "" : bizContextId);
        param.setLocalCreateAt(System.currentTimeMillis());
        WeiboActivityUtils.startPostService(getApplicationContext(), param, null);
        setResult(RESULT_OK);
        finish();
    }
}
