/*
 * Shows the delivery history of one remind, whose id arrives as an intent extra. It fetches the
 * records on the network scheduler, sorts them by status rank, and delivers them to the main
 * thread. There they become the master list, and a search box filters it into the adapter. start()
 * checks the context and id before launching, and onDestroy ends the pending fetch.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindHistoryActivity extends BaseActivity {

    public static final String KEY_REMIND_ID = "KEY_REMIND_ID";

    /**
     * Master copy of every fetched record; the adapter only ever holds this list or a filtered
     * subset of it.
     */
    private final List<RemindHistory> mRemindHistories = new ArrayList<>();
    private Subscription mSubscription;

    /**
     * Orders records by the rank of their status: WAITING 0, FAILED 1, REMINDING 2, FINISHED 3. An
     * unrecognised status maps to FAILED, so it ranks 1. For example, statuses FINISHED, WAITING
     * and an unknown one sort as WAITING, unknown, FINISHED.
     */
    private Comparator<RemindHistory> mComparator = new Comparator<RemindHistory>() {
        @Override
        public int compare(RemindHistory o1, RemindHistory o2) {
            RemindRecord left = RemindRecord.getType(o1.getStatus());
            RemindRecord right = RemindRecord.getType(o2.getStatus());
            return left.getValue() - right.getValue();
        }
    };

    private RemindHistoryAdapter mAdapter;

    /**
     * Only afterTextChanged is used; it rebuilds the shown rows from the master list on every
     * edit.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override

        public void afterTextChanged(Editable s) {
            // An empty query restores the full list.
            if (s == null || s.toString().length() == 0) {
                mAdapter.setData(mRemindHistories);
            } else {
                List<RemindHistory> remindHistories = new ArrayList<>();
                for (RemindHistory remindHistory : mRemindHistories) {
                    // A case-sensitive substring match on uid is tried first, then on name. The
                    // else-if adds each record at most once even when both fields match; for query
                    // "li", a record with uid "li01" and name "Lily" is added once.
                    if (remindHistory.getUid() != null && remindHistory.getUid().contains(s.toString())) {
                        remindHistories.add(remindHistory);
                    } else if (remindHistory.getName() != null && remindHistory.getName().contains(s.toString())) {
                        remindHistories.add(remindHistory);
                    }
                }
                mAdapter.setData(remindHistories);
            }
            // The adapter only copies data, so the ListView must be told to redraw here.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_history);
        initView();
        initData();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.lvHistory);
        mAdapter = new RemindHistoryAdapter(this);
        listView.setAdapter(mAdapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.im_remind_view_history);

        EditText searchView = (EditText) findViewById(R.id.etSearch);
        searchView.addTextChangedListener(mWatcher);
    }

    private void initData() {
        // May be null if the activity was not started through start(); the id is passed unchecked
        // to the service.
        final String remindId = getIntent().getStringExtra(KEY_REMIND_ID);
        mSubscription = Observable.create(new Observable.OnSubscribe<List<RemindHistory>>() {
            @Override
            public void call(Subscriber<? super List<RemindHistory>> pSubscriber) {
                IRemindHttpService api = RemindServiceFactory.getInstance().getRemindHttpService();
                try {
                    // The fetch runs on the network scheduler given to subscribeOn, so this
                    // blocking call stays off the UI thread.
                    List<RemindHistory> remindHistory = api.getRemindHistory(remindId);
                    // Sorting happens here, in the background, so the master list is already in
                    // status order when the search filter copies it.
                    Collections.sort(remindHistory, mComparator);
                    pSubscriber.onNext(remindHistory);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pSubscriber.onError(pE);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RemindHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        toast(R.string.im_remind_toast_get_history_faild);
                    }

                    @Override
                    public void onNext(List<RemindHistory> pRemindHistories) {

                        // A null result keeps the previous master list; setData also ignores null,
                        // so the rows stay as they were.
                        if (pRemindHistories != null) {
                            mRemindHistories.clear();
                            mRemindHistories.addAll(pRemindHistories);
                        }
                        mAdapter.setData(pRemindHistories);
                        mAdapter.notifyDataSetChanged();
                        // Re-applies whatever the user typed while the fetch was running, so the
                        // view shows the filtered subset rather than the full list just set.
                        mWatcher.afterTextChanged(((EditText) findViewById(R.id.etSearch)).getText());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the fetch subscription made in initData when the activity is torn down.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    /**
     * Launches the history screen for one remind id.
     */
    public static void start(Context pContext, String pRemindId) {
        boolean notReady = pContext == null;
        if (notReady) {
            return;
        }
        // An empty or null id cannot be looked up, so a toast explains this instead of opening an
        // empty screen.
        if (TextUtils.isEmpty(pRemindId)) {
            ToastUtils.toast(pContext, R.string.im_remind_toast_no_remind_id);
            return;
        }

        Intent intent = new Intent(pContext, RemindHistoryActivity.class);
        intent.putExtra(KEY_REMIND_ID, pRemindId);

        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as an application or service context.
        boolean activity = pContext instanceof Activity;
        if (!activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        pContext.startActivity(intent);
    }
}
