package com.nd.schoollife.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.schoollife.ui.common.base.BaseRequestTask;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.community.task.SectionInfoTask;
import com.nd.schoollife.ui.common.util.ForbidOperHelper;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.activity.PostSendActivity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A section's page: its name and introduction (the section info task), its posts newest first (a post opens its detail)
 * and the button that publishes a post, unless the section forbids posting ("post_add").
 */
public class CommunityInfoActivity extends Activity {

    public static final String EXTRA_SECTION_ID = "section_id";

    private static final int PAGE_SIZE = 20;

    /** The section info task's code for a section's details. */
    private static final int TASK_SECTION_INFO = 2;

    private String sectionId;
    private ForumSectionInfo section;
    private final List<ForumPostInfo> posts = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_community_info_activity);
        sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        ListView list = findViewById(android.R.id.list);
        list.setEmptyView(findViewById(android.R.id.empty));
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"content", "replies"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommunityInfoActivity.this, PostDetailActivity.class);
                intent.putExtra(PostDetailActivity.EXTRA_POST_ID, posts.get(position).getId());
                startActivity(intent);
            }
        });
        findViewById(R.id.forum_btn_post_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (section == null || ForbidOperHelper.checkOperForbidden(CommunityInfoActivity.this, section, "post_add")) {
                    return;
                }
                Intent intent = new Intent(CommunityInfoActivity.this, PostSendActivity.class);
                intent.putExtra(EXTRA_SECTION_ID, sectionId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a post published from here shows when the page comes back
        load();
    }

    private void load() {
        new SectionInfoTask(this, TASK_SECTION_INFO, CallStyle.CALL_STYLE_INIT, new BaseRequestTask.ResultCallback() {
            @Override
            public void processOnPostExecute(int taskCode, CallStyle callStyle, Object result) {
                if (isFinishing()) {
                    return;
                }
                if (result instanceof ForumSectionInfo) {
                    showSection((ForumSectionInfo) result);
                    loadPosts();
                } else {
                    ForumCommonUtils.showError(CommunityInfoActivity.this, result, getString(R.string.forum_network_error));
                }
            }
        }).executeTask(sectionId);
    }

    private void showSection(ForumSectionInfo info) {
        section = info;
        setTitle(info.getName());
        ((TextView) findViewById(R.id.forum_tv_section_name)).setText(info.getName());
        ((TextView) findViewById(R.id.forum_tv_section_intro)).setText(info.getIntro());
    }

    private void loadPosts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumPostList list = null;
                try {
                    list = ForumServiceFactory.INSTANCE.getForumPostService().getSectionPostList(sectionId, 0, PAGE_SIZE, true);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                final ForumPostList loadedList = list;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPosts(loadedList);
                    }
                });
            }
        }).start();
    }

    private void showPosts(ForumPostList list) {
        if (isFinishing()) {
            return;
        }
        if (list == null) {
            ToastUtils2.showTip(this, getString(R.string.forum_network_error));
            return;
        }
        posts.clear();
        rows.clear();
        if (list.getItems() != null) {
            for (ForumPostInfo post : list.getItems()) {
                posts.add(post);
                Map<String, String> row = new HashMap<>();
                row.put("content", post.getContent());
                row.put("replies", getString(R.string.forum_post_reply_count, post.getThreadCount()));
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
