package com.nd.sdp.uc.nduc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择单位：列出机构下的单位，以 RESULT_OK 返回 "org"（{@link Org}）。
 */
public class NdUcChooseOrgActivity extends AppCompatActivity {

    private static final String TAG = NdUcChooseOrgActivity.class.getSimpleName();

    private final List<Org> mOrgs = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_please_select_org);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("org", mOrgs.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
        loadOrgs();
    }

    private void loadOrgs() {
        mSubscription = Observable.create(new Observable.OnSubscribe<List<? extends Org>>() {
            @Override
            public void call(Subscriber<? super List<? extends Org>> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIOrgManager().getOrgInfosWithinInstitution(null));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Org>>() {
                    @Override
                    public void call(List<? extends Org> orgs) {
                        mOrgs.clear();
                        mAdapter.clear();
                        if (orgs != null) {
                            for (Org org : orgs) {
                                mOrgs.add(org);
                                mAdapter.add(org.getOrgName());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "load orgs failed: " + throwable.getMessage());
                        Toast.makeText(NdUcChooseOrgActivity.this, R.string.nduc_request_fail_unknown_reason,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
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
