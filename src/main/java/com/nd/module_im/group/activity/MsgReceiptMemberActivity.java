package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.GroupPagerAdapter;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.views.MsgReadMemberView;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.conversation.ReceiptDetailInfo;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Who of those a group message names (@ a member, or @ all) has read it and who has not, from the
 * message's receipt detail; a pull on either list reads it again.
 */
public class MsgReceiptMemberActivity extends BaseIMCompatActivity implements MsgReadMemberView.RefreshCallback {
    private static final String KEY_CONVERSATION_ID = "conversation_id";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_AT_UIDS = "at_uids";
    private static final String KEY_GID = "gid";

    private String mConversationId;
    private long mMsgId;
    private String[] mAtUids;
    private long mGid;
    private MsgReadMemberView mUnreadView;
    private MsgReadMemberView mReadView;
    private TabLayout mTabLayout;
    private Subscription mSubscription;

    public static void start(Context context, String conversationId, long msgId, String[] atUids, String gid) {
        Intent intent = new Intent(context, MsgReceiptMemberActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_MSG_ID, msgId);
        intent.putExtra(KEY_AT_UIDS, atUids);
        intent.putExtra(KEY_GID, gid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_msg_receipt_member);
        Intent intent = getIntent();
        mConversationId = intent.getStringExtra(KEY_CONVERSATION_ID);
        mMsgId = intent.getLongExtra(KEY_MSG_ID, 0);
        mAtUids = intent.getStringArrayExtra(KEY_AT_UIDS);
        try {
            mGid = Long.parseLong(intent.getStringExtra(KEY_GID));
        } catch (NumberFormatException e) {
            mGid = 0;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.im_chat_msg_receipt_title);

        mUnreadView = new MsgReadMemberView(this);
        mReadView = new MsgReadMemberView(this);
        mUnreadView.setCallback(this);
        mReadView.setCallback(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_receipt);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager.setAdapter(new GroupPagerAdapter(this, new String[]{getString(R.string.im_chat_msg_receipt_unread, 0),
                getString(R.string.im_chat_msg_receipt_read, 0)}, mUnreadView, mReadView));
        mTabLayout.setupWithViewPager(viewPager);
        fresh();
    }

    @Override
    public void fresh() {
        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        if (!(conversation instanceof IConversation_GRP)) {
            mUnreadView.stopRefreshing();
            mReadView.stopRefreshing();
            return;
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = ((IConversation_GRP) conversation).getReceiptDetailObservable(mMsgId)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReceiptDetailInfo>>() {
                    @Override
                    public void call(List<ReceiptDetailInfo> receipts) {
                        showReceipts(receipts);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mUnreadView.stopRefreshing();
                        mReadView.stopRefreshing();
                        ToastUtils.display(MsgReceiptMemberActivity.this,
                                GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_msg_receipt_failed));
                    }
                });
    }

    private void showReceipts(List<ReceiptDetailInfo> receipts) {
        // @ all: everyone in the receipt; else only the members the message names
        List<String> named = mAtUids == null || Arrays.asList(mAtUids).contains("all") ? null : Arrays.asList(mAtUids);
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        if (receipts != null) {
            for (ReceiptDetailInfo receipt : receipts) {
                if (named != null && !named.contains(receipt.getUid())) {
                    continue;
                }
                (receipt.isRead() ? read : unread).add(receipt.getUid());
            }
        }
        mUnreadView.unregisterObserver();
        mReadView.unregisterObserver();
        mUnreadView.showMembers(unread, mGid);
        mReadView.showMembers(read, mGid);
        TabLayout.Tab unreadTab = mTabLayout.getTabAt(0);
        TabLayout.Tab readTab = mTabLayout.getTabAt(1);
        if (unreadTab != null) {
            unreadTab.setText(getString(R.string.im_chat_msg_receipt_unread, unread.size()));
        }
        if (readTab != null) {
            readTab.setText(getString(R.string.im_chat_msg_receipt_read, read.size()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mUnreadView.unregisterObserver();
        mReadView.unregisterObserver();
    }
}
