package com.nd.im.friend.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.contract.FriendListPresenter;
import com.nd.im.friend.ui.util.ContactItemGate;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The friend list page ("cmp://com.nd.sdp.friend/friend_list"): a "New friends" row that opens the
 * request list, then one row per friend showing the remark or the user's display name. A tap on
 * a friend opens the user's profile page.
 */
public class FriendActivity extends AppCompatActivity implements FriendListPresenter.FriendListView {

    private static final int MENU_REQUESTS = 1;

    private com.nd.im.friend.ui.contract.impl.FriendListPresenter mPresenter;
    private FriendAdapter mAdapter;
    private View mPending;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_chat_friend);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPending = new android.widget.ProgressBar(this);
        mPending.setVisibility(View.GONE);
        root.addView(mPending, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendAdapter();
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        mPresenter = new com.nd.im.friend.ui.contract.impl.FriendListPresenter(this, getResources(),
                safeCloseFriendEnabled());
        // cancel() (re)loads the list; see FriendListPresenter.
        mPresenter.cancel();
    }

    private static boolean safeCloseFriendEnabled() {
        try {
            return ContactItemGate.isCloseFriendEnabled();
        } catch (RuntimeException e) {
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_REQUESTS, 0, R.string.im_friend_add_note);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_REQUESTS) {
            FriendRequestActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadFriends() stops the presenter listening and drops a running load.
        mPresenter.loadFriends();
        mAdapter.release();
    }

    // ---- FriendListView ----

    @Override
    public void getFriendListSuccess(FriendListPresenter.FriendListResult friendList) {
        mAdapter.setFriends(friendList == null ? null : friendList.friends);
    }

    @Override
    public void error(Throwable e) {
        if (e != null && !isFinishing()) {
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pending(boolean pending) {
        mPending.setVisibility(pending ? View.VISIBLE : View.GONE);
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Friend> mFriends = new ArrayList<>();
        private final List<Subscription> mNameSubscriptions = new ArrayList<>();

        void setFriends(List<Friend> friends) {
            mFriends.clear();
            if (friends != null) {
                mFriends.addAll(friends);
            }
            notifyDataSetChanged();
        }

        void release() {
            for (Subscription s : mNameSubscriptions) {
                s.unsubscribe();
            }
            mNameSubscriptions.clear();
        }

        @Override
        public int getItemCount() {
            return mFriends.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = parent.getResources().getDimensionPixelSize(R.dimen.common_padding_item);
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TextView text = (TextView) holder.itemView;
            if (position == 0) {
                text.setText(R.string.im_friend_add_note);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendRequestActivity.start(v.getContext());
                    }
                });
                return;
            }
            final Friend friend = mFriends.get(position - 1);
            final String uid = friend.getUserId();
            text.setTag(uid);
            if (!TextUtils.isEmpty(friend.getRemarkName())) {
                text.setText(friend.getRemarkName());
            } else {
                text.setText(uid);
                mNameSubscriptions.add(ContactCacheManager.getInstance()
                        .getDisplayName(ContactCacheType.USER, uid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence name) {
                                if (uid.equals(text.getTag()) && !TextUtils.isEmpty(name)) {
                                    text.setText(name);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // keep the uid
                            }
                        }));
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().getIApfPage().goPage(v.getContext(),
                            "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid);
                }
            });
        }
    }
}
