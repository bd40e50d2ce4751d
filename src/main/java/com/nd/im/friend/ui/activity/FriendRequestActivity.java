package com.nd.im.friend.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.im.friend.ui.contract.FriendRequestPresenter;
import com.nd.im.friend.ui.contract.impl.FriendRequestPresenterImpl;
import com.nd.im.friend.ui.helper.FriendRequestMarker;
import com.nd.im.friend.ui.request.FriendRequestAdapter;

import java.util.List;

/**
 * "New friends": the friend requests I received and sent. Opening the page marks them all read.
 * The rows call back into acceptRequest, addRequest and deleteRequest.
 */
public class FriendRequestActivity extends AppCompatActivity implements FriendRequestPresenter.FriendRequestView {

    public static final int PAGE_SIZE = 20;

    private FriendRequestPresenter mPresenter;
    private FriendRequestAdapter mAdapter;
    private boolean mLoading;
    private boolean mHasMore = true;
    private int mPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendRequestActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_friend_add_note);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView list = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        mAdapter = new FriendRequestAdapter();
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !mLoading && mHasMore
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2) {
                    load(mPage + 1);
                }
            }
        });
        setContentView(list);

        mPresenter = new FriendRequestPresenterImpl(this);
        load(0);
        FriendRequestMarker.INSTANCE.startMarkAllRead();
    }

    private void load(int page) {
        mLoading = true;
        mPresenter.loadRequests(page, PAGE_SIZE);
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
        mPresenter.cancel();
    }

    // ---- called by the rows ----

    public void acceptRequest(FriendRequest request) {
        mPresenter.accept(request);
    }

    public void addRequest(String uri) {
        mPresenter.addFriend2(uri);
    }

    public void deleteRequest(FriendRequest request) {
        mPresenter.ignore(request);
    }

    // ---- FriendRequestView ----

    @Override
    public void showRequests(List<FriendRequest> requests, int page, int pageSize) {
        mLoading = false;
        mPage = page;
        mHasMore = requests != null && requests.size() >= pageSize;
        if (page == 0) {
            mAdapter.setRequests(requests);
        } else {
            mAdapter.addRequests(requests);
        }
    }

    @Override
    public void showException(Exception e) {
        mLoading = false;
        toast(e == null ? null : e.getMessage());
    }

    @Override
    public void showMessage(String message) {
        // addFriend2 reports the uri it sent the request to: show it as sent.
        if (message != null) {
            mAdapter.updateStatus(message, RequestStatus.ADDED);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        mLoading = false;
        toast(throwable == null ? null : throwable.getMessage());
    }

    @Override
    public void showDeleteError(Throwable error) {
        toast(error == null ? null : error.getMessage());
    }

    @Override
    public void showAcceptError(Throwable error) {
        toast(error == null ? null : error.getMessage());
    }

    @Override
    public void onIgnored(FriendRequest request) {
        mAdapter.removeRequest(request.getUri());
    }

    @Override
    public void onAccepted(FriendRequest request) {
        mAdapter.updateRequest(request);
    }

    private void toast(String text) {
        if (text != null && !isFinishing()) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
}
