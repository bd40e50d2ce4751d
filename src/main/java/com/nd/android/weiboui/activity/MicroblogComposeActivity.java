package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;

/**
 * Writing a microblog: its text (prefilled with "content" when given) goes to the scope the page
 * was opened with ("microblogScope"; else the public scope, with the "my school" scope when the
 * square has one); sending hands it to the post service and closes the page. Opened with a
 * microblog ("topicinfo"), it forwards that microblog with the text.
 */
public class MicroblogComposeActivity extends WeiboBaseActivity {

    /** The tags of the secret (hidden until unlocked) switches of the attachments. */
    public static final String TAG_SECRET_CHECKBOX = "tag_secret_checkbox";
    public static final String TAG_SECRET_LOCK = "tag_secret_lock";
    public static final String SECRET_LOCK_TAG = "secret_lock_tag";

    private static final int MENU_SEND = 1;

    private EditText mContent;
    private MicroblogScope mScope;
    private String mBizContextId;
    private MicroblogInfoExt mForwarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mForwarded = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        getSupportActionBar().setTitle(mForwarded != null ? R.string.weibo_transmit : R.string.weibo_compose);
        mContent = (EditText) findViewById(R.id.et_content);
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            mContent.setText(content);
        }
        mScope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        mBizContextId = getIntent().getStringExtra("bizContextId");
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

    /** Hands the microblog to the post service; an empty text is not sent. */
    void send() {
        String content = mContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.display(this, R.string.weibo_empty_content);
            return;
        }
        MicroblogScope scope = mScope != null ? mScope : MicroblogScopeHelper.getPublicScope();
        PostParam param = new PostParam();
        param.setPostType(mForwarded != null ? 1 : 0);
        param.setContent(content);
        param.setScope(scope);
        param.setBizContextId(mBizContextId == null ? "" : mBizContextId);
        param.setLocalCreateAt(System.currentTimeMillis());
        ArrayList<MicroblogScope> scopes = new ArrayList<>();
        scopes.add(scope);
        MicroblogScopeHelper.addMySchoolScope(this, scopes, scope.isCircleScope());
        if (mForwarded != null) {
            param.setMicroblogId(mForwarded.getId());
            param.setMicroblogUserId(mForwarded.getUid());
            param.setIsNeedForwardBroadcast(getIntent().getBooleanExtra("isNeedForwardBroadcast", false));
        }
        WeiboActivityUtils.startPostService(getApplicationContext(), param, scopes);
        finish();
    }
}
