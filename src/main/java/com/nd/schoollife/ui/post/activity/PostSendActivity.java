package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.schoollife.ui.community.activity.CommunityInfoActivity;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Publishes a text post in a section; the page closes once the forum service has it.
 */
public class PostSendActivity extends Activity {

    /** The most characters a post or a reply may have. */
    static final int MAX_WORDS = 5000;

    private String sectionId;
    private View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_post_send_activity);
        setTitle(R.string.forum_post_send_title);
        sectionId = getIntent().getStringExtra(CommunityInfoActivity.EXTRA_SECTION_ID);
        sendButton = findViewById(R.id.btn_common_comment_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = checkContent(PostSendActivity.this,
                        ((EditText) findViewById(R.id.forum_et_post_content)).getText().toString());
                if (content != null) {
                    send(content);
                }
            }
        });
    }

    /**
     * The text to send, or null after telling the user why not: longer than {@link #MAX_WORDS},
     * or empty (white space only counts as empty).
     */
    static String checkContent(Context context, String content) {
        if (content.length() > MAX_WORDS) {
            ToastUtils2.showTip(context, String.format(context.getString(R.string.forum_post_content_max), MAX_WORDS));
            return null;
        }
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils2.showTip(context, context.getString(R.string.forum_post_content_not_null));
            return null;
        }
        return content;
    }

    private void send(final String content) {
        sendButton.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumPostInfo result = null;
                try {
                    ForumPostParam param = new ForumPostParam();
                    param.setForumId(sectionId);
                    param.setContent(content);
                    param.setImageList("");
                    param.setTitle(getString(R.string.forum_default_post_title));
                    param.setAddition("{}");
                    result = ForumServiceFactory.INSTANCE.getForumPostService().createPost(param);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                final ForumPostInfo posted = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (posted == null) {
                            sendButton.setEnabled(true);
                            ToastUtils2.showTip(PostSendActivity.this, getString(R.string.forum_post_send_fail));
                        } else {
                            finish();
                        }
                    }
                });
            }
        }).start();
    }
}
