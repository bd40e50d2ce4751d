package com.nd.schoollife.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The forum's square: the hot sections (the forum component's hot section list page); a section
 * opens its page.
 */
public class CommunitySquareActivity extends Activity {

    /** Sections asked for at once. */
    private static final int PAGE_SIZE = 20;

    private final List<ForumSectionInfo> sections = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_community_square_activity);
        setTitle(R.string.forum_hot_section_title);
        ListView list = findViewById(android.R.id.list);
        list.setEmptyView(findViewById(android.R.id.empty));
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "intro"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommunitySquareActivity.this, CommunityInfoActivity.class);
                intent.putExtra(CommunityInfoActivity.EXTRA_SECTION_ID, sections.get(position).getId());
                startActivity(intent);
            }
        });
        loadSections();
    }

    private void loadSections() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumSectionList result = null;
                try {
                    result = ForumServiceFactory.INSTANCE.getForumSectionService().getHotSectionList(0, PAGE_SIZE, true);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                final ForumSectionList loaded = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSections(loaded);
                    }
                });
            }
        }).start();
    }

    private void showSections(ForumSectionList loaded) {
        if (isFinishing()) {
            return;
        }
        if (loaded == null) {
            ToastUtils2.showTip(this, getString(R.string.forum_network_error));
            return;
        }
        sections.clear();
        rows.clear();
        if (loaded.getItems() != null) {
            for (ForumSectionInfo section : loaded.getItems()) {
                sections.add(section);
                Map<String, String> row = new HashMap<>();
                row.put("name", section.getName());
                row.put("intro", section.getIntro());
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
