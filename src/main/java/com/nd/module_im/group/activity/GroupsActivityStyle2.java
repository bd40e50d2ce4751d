package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.group.views.MyGroupsView;

import nd.sdp.android.im.sdk.group.Group;

/**
 * The contact page's "Groups" entry: the groups the user is in; a group opens its chat.
 */
public class GroupsActivityStyle2 extends BaseIMCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_groups_style2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.im_chat_groups);
        MyGroupsView groupsView = (MyGroupsView) findViewById(R.id.my_groups_view);
        groupsView.setOnGroupItemClickListener(new MyGroupsView.GroupItemClickListener() {
            @Override
            public void onItemClick(View v, Group group) {
                if (group != null) {
                    ChatActivityJumpUtils.getInstance().goChatActivity(GroupsActivityStyle2.this, String.valueOf(group.getGid()), "", "", true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
