package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.android.weiboui.adapter.MsgAtMePagerAdapter;
import com.nd.android.weiboui.fragment.msgList.MsgCommentListFragment;
import com.nd.android.weiboui.fragment.msgList.MsgPraiseListFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The message box: the comments the user received, the microblogs and comments that mention the
 * user ("@ me", two pages), and the praises of the user's microblogs and comments, one tab each
 * (opened by its page, the box has no unread counts to hand to the lists).
 */
public class MicroblogMsgCenterActivity extends WeiboBaseActivity {

    private static final int TAB_COMMENT = 0;
    private static final int TAB_AT_ME = 1;
    private static final int TAB_PRAISE = 2;
    private static final String TAG_COMMENT = "msg_center_comment";
    private static final String TAG_PRAISE = "msg_center_praise";

    private Fragment mCommentFragment;
    private Fragment mPraiseFragment;
    private View mAtMe;
    private ViewPager mAtMePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_msg_center);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_message_box);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAtMe = findViewById(R.id.llAtMe);
        mAtMePager = (ViewPager) findViewById(R.id.vpAtMe);
        mCommentFragment = getSupportFragmentManager().findFragmentByTag(TAG_COMMENT);
        mPraiseFragment = getSupportFragmentManager().findFragmentByTag(TAG_PRAISE);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_comment), false);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_at_me), false);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_praise), false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.getTabAt(TAB_COMMENT).select();
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCommentFragment != null) {
            transaction.hide(mCommentFragment);
        }
        if (mPraiseFragment != null) {
            transaction.hide(mPraiseFragment);
        }
        mAtMe.setVisibility(position == TAB_AT_ME ? View.VISIBLE : View.GONE);
        findViewById(R.id.flContainer).setVisibility(position == TAB_AT_ME ? View.GONE : View.VISIBLE);
        if (position == TAB_COMMENT) {
            if (mCommentFragment == null) {
                mCommentFragment = MsgCommentListFragment.newInstance(0);
                transaction.add(R.id.flContainer, mCommentFragment, TAG_COMMENT);
            }
            transaction.show(mCommentFragment);
        } else if (position == TAB_PRAISE) {
            if (mPraiseFragment == null) {
                mPraiseFragment = MsgPraiseListFragment.newInstance(0);
                transaction.add(R.id.flContainer, mPraiseFragment, TAG_PRAISE);
            }
            transaction.show(mPraiseFragment);
        } else if (mAtMePager.getAdapter() == null) {
            mAtMePager.setAdapter(new MsgAtMePagerAdapter(getSupportFragmentManager(), this, new CmtIrtUnreadCounter()));
            TabLayout atTabs = (TabLayout) findViewById(R.id.atTabLayout);
            atTabs.setupWithViewPager(mAtMePager);
            atTabs.getTabAt(0).setText(R.string.weibo_at_me_microblog);
            atTabs.getTabAt(1).setText(R.string.weibo_at_me_comment);
        }
        transaction.commit();
    }
}
