package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.schoollife.ui.common.util.ForbidOperHelper;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * A post: its text and its replies, oldest first, and the box that replies to it unless its
 * section forbids replies ("thread_add").
 */
public class PostDetailActivity extends Activity {

    public static final String EXTRA_POST_ID = "post_id";

    private static final int PAGE_SIZE = 20;

    private String postId;
    ForumPostInfo postDetail;
    private final List<String> replies = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText replyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_post_detail_activity);
        setTitle(R.string.forum_post_detail_title);
        postId = getIntent().getStringExtra(EXTRA_POST_ID);
        ListView list = findViewById(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, replies);
        list.setAdapter(adapter);
        replyText = findViewById(R.id.forum_et_reply_content);
        findViewById(R.id.btn_common_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postDetail == null
                        || ForbidOperHelper.checkOperForbidden(PostDetailActivity.this, postDetail.getForumSection(), "thread_add")) {
                    return;
                }
                String content = PostSendActivity.checkContent(PostDetailActivity.this, replyText.getText().toString());
                if (content != null) {
                    v.setEnabled(false);
                    reply(content);
                }
            }
        });
        load();
    }

    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumPostInfo post = null;
                ForumThreadList threads = null;
                try {
                    post = ForumServiceFactory.INSTANCE.getForumPostService().getPostDetail(postId);
                    threads = ForumServiceFactory.INSTANCE.getForumThreadService().getPostThreadList(postId, 0, PAGE_SIZE, true);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                final ForumPostInfo loadedPost = post;
                final ForumThreadList loadedThreads = threads;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(loadedPost, loadedThreads);
                    }
                });
            }
        }).start();
    }

    private void show(ForumPostInfo post, ForumThreadList threads) {
        if (isFinishing()) {
            return;
        }
        if (post == null || threads == null) {
            ToastUtils2.showTip(this, getString(R.string.forum_network_error));
            return;
        }
        postDetail = post;
        ((TextView) findViewById(R.id.forum_tv_post_content)).setText(post.getContent());
        replies.clear();
        if (threads.getItems() != null) {
            for (ForumThreadInfo thread : threads.getItems()) {
                replies.add(thread.getContent());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void reply(final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumThreadInfo result = null;
                try {
                    ForumThreadParam param = new ForumThreadParam();
                    param.setPostId(postId);
                    param.setContent(content);
                    result = ForumServiceFactory.INSTANCE.getForumThreadService().createThread(param);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                final boolean sent = result != null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.btn_common_comment_send).setEnabled(true);
                        if (sent) {
                            replyText.setText("");
                            load();
                        } else {
                            ToastUtils2.showTip(PostDetailActivity.this, getString(R.string.forum_post_send_fail));
                        }
                    }
                });
            }
        }).start();
    }
}
