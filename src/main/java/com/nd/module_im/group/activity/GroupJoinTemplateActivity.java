/*
 * Shows one join-policy template so it can be edited, and hands the result back to the caller.
 * start puts the policy in the intent. initData titles the toolbar with the policy's name and
 * places a GroupJoinFragment for it in the container. The confirm menu item returns the fragment's
 * current policy under GROUP_JOIN_POLICY with RESULT_OK, while back or up ends the screen without
 * setting a result.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.fragment.GroupJoinFragment;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

public class GroupJoinTemplateActivity extends BaseIMCompatActivity {
    /**
     * Key for both the incoming extra and the returned result, so callers read the edited policy
     * under the same name.
     */
    public static final String GROUP_JOIN_POLICY = "group_join_policy";
    private FragmentManager mFragmentManager;
    private Toolbar mToolbar;
    private GroupJoinFragment mGroupJoinFragment;

    public GroupJoinTemplateActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Activity activity, GroupJoinPolicy groupJoinPolicy, int reqCode) {
        Intent intent = new Intent(activity, GroupJoinTemplateActivity.class);
        intent.putExtra(GROUP_JOIN_POLICY, groupJoinPolicy);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * This variant routes the result to the fragment's onActivityResult instead of the activity's.
     */
    public static void start(Fragment fragment, GroupJoinPolicy groupJoinPolicy, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), GroupJoinTemplateActivity.class);
        intent.putExtra(GROUP_JOIN_POLICY, groupJoinPolicy);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_join_template);

        initView();
        initData(savedInstanceState);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void initData(Bundle savedInstanceState) {
        GroupJoinPolicy groupJoinPolicy = (GroupJoinPolicy) getIntent().getSerializableExtra(GROUP_JOIN_POLICY);
        // Without a policy in the intent, the toolbar is never set as the action bar, so no title
        // or up arrow appears.
        if (groupJoinPolicy != null) {
            mToolbar.setTitle(groupJoinPolicy.getName());
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // The fragment is added only on a fresh start. After recreation the manager has already
        // restored it, and adding it again would stack a second one. The lookup recovers the
        // reference that onSelectPolicy needs.
        if (savedInstanceState == null) {
            mGroupJoinFragment = GroupJoinFragment.getInstance(groupJoinPolicy);
            mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinFragment).commit();
        } else {
            mGroupJoinFragment = (GroupJoinFragment) mFragmentManager.findFragmentById(R.id.fl_container);
        }
    }

    private void onSelectPolicy() {
        // If no fragment or policy is available, the tap does nothing and the screen stays open.
        if (mGroupJoinFragment != null && mGroupJoinFragment.getGroupJoinPolicy() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(GROUP_JOIN_POLICY, mGroupJoinFragment.getGroupJoinPolicy());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_create_group, menu);
        // 换肤
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.chat_menu_create) {
            onSelectPolicy();
        } else {
            handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }
}
