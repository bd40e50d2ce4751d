package com.nd.module_im.psp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The public accounts the user follows (the contact page's "public accounts" entry): a row each,
 * avatar and name; a row opens the account's chat.
 */
public class PspListActivity extends BaseIMCompatActivity {

    private final List<OfficialAccountDetail> mAccounts = new ArrayList<>();
    private final RecyclerView.Adapter<RowHolder> mAdapter = new RecyclerView.Adapter<RowHolder>() {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_psp_item_psp_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.bind(mAccounts.get(position));
        }

        @Override
        public int getItemCount() {
            return mAccounts.size();
        }
    };
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_psp_activity_psp_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.im_psp_psp_name);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_psp_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mSubscription = MyOfficialAccounts.INSTANCE.getAllPspObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OfficialAccountDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<OfficialAccountDetail> accounts) {
                        mAccounts.clear();
                        if (accounts != null) {
                            mAccounts.addAll(accounts);
                        }
                        mAdapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvAvatar;
        private final TextView mTvName;

        RowHolder(View itemView) {
            super(itemView);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_psp_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_psp_name);
        }

        void bind(final OfficialAccountDetail account) {
            AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER, String.valueOf(account.getUri()),
                    mIvAvatar, true);
            mTvName.setText(account.getPsp_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(PspListActivity.this,
                            String.valueOf(account.getUri()), account.getConv_id(), account.getPsp_name(),
                            ChatFragment_Psp.class);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
