/*
 * The screen that lists reminder businesses. onCreate wires a RecyclerView and adapter, then asks
 * the presenter to load. The presenter calls back loadAlarmBusinessListDataSuccess, which hands
 * the list to the adapter. The toolbar menu has two settings items. The first shows until the user
 * opens settings from this screen, after which the "set" item replaces it. That state is stored
 * per user in AlarmSpConfig and cached in static fields keyed by the user id.
 */
package com.nd.android.im.remind.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.im.remind.sdk.basicService.config.AlarmSpConfig;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业务入口列表页
 */
public class AlarmBusinessListActivity extends BaseActivity implements IAlarmBusinessListPresenter.IView {
    /**
     * AlarmSpConfig key whose value becomes true once the user opens settings from this screen.
     */
    private static final String ALARM_SETTING = "ALARM_SETTING";
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private AlarmBusinessListAdapter mAdapter;
    private IAlarmBusinessListPresenter mPresenter;
    /**
     * Static, so it outlives this activity: null means the stored flag has not been read yet in
     * this process for sSettingUid; true means settings was opened, and the stored flag is then
     * not read again until the current user changes.
     */
    private static Boolean mIsSettingClicked = null;
    /**
     * The user id the static flag belongs to. onCreateOptionsMenu compares it with the current
     * user and clears the flag when they differ.
     */
    private static long sSettingUid;
    private AlarmSpConfig mSpConfig;
    /**
     * Subscription for the stored-flag read, cancelled in onDestroy.
     */
    private Subscription mSubscription;
    private MenuItem mMenuItem;
    private MenuItem mMenuItemSet;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as an application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AlarmBusinessListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_list);
        initView();
        initData();
    }

    private void initView() {
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_business);

        mToolbar.setTitle(R.string.remind_title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The up arrow is shown only when this activity is not embedded in a parent activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(getParent() == null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
    }

    private void initData() {
        mAdapter = new AlarmBusinessListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new AlarmBusinessListPresenter(this);
        // Asynchronous; the result arrives on the main thread through
        // loadAlarmBusinessListDataSuccess or loadAlarmBusinessListDataFailed.
        mPresenter.getAlarmBusinessListData();
    }


    @Override
    public void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> businessList) {
        mAdapter.setDataList(businessList);
        // A full refresh rebinds every row, so each row starts a new count fetch through setData.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadAlarmBusinessListDataFailed() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_setting, menu);
        mMenuItem = menu.findItem(R.id.im_remind_menu_setting);
        mMenuItemSet= menu.findItem(R.id.im_remind_menu_setting_set);


        /**
         *  是否第一次打开设置界面
         */
        long uid = UCManager.getInstance().getCurrentUserId();
        mSpConfig = AlarmSpConfig.getInstance(this, uid);
        // On a user switch the cached flag is cleared so the new user's stored value is read.
        // Example: user A opened settings (flag true), then user B signs in; the uid differs, the
        // flag becomes null and B's own stored value decides.
        if (uid != sSettingUid) {
            mIsSettingClicked = null;
            sSettingUid = uid;
        }
        if (mIsSettingClicked == null){
            // mSpConfig is assigned above for the current user. The save in
            // onOptionsItemSelected uses mSpConfig and relies on that assignment having happened.
            checkSettingStatus();
        }else if(mIsSettingClicked){
            // The flag is already true in this process, so the items are switched without reading
            // storage again.
            showSet();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 显示已设置
     */
    private void showSet() {
        // Guarded because onResume can run before the menu exists.
        if(mMenuItem != null){
            mMenuItem.setVisible(false);
            mMenuItemSet.setVisible(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the settings page, the flag set in onOptionsItemSelected switches the
        // menu items here.
        if (mIsSettingClicked != null && mIsSettingClicked){
            showSet();
        }
        if (mAdapter != null){
            // Rebinding on resume makes each row re-fetch its unfinished count, for example after
            // returning from another page.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if(item.getItemId() == R.id.im_remind_menu_setting||item.getItemId() == R.id.im_remind_menu_setting_set){
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.im/setting");

            // The static flag is set before the save, so the menu switches on return even if the
            // background write has not yet finished.
            mIsSettingClicked = true;

            // The flag is written on the io scheduler so storage access stays off the main thread,
            // and no result is awaited.
            RxJavaUtils.safeSubscribe(
                    Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(Subscriber<? super Void> pSubscriber) {
                            mSpConfig.saveBoolean(ALARM_SETTING,true);
                            pSubscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the stored flag on the IO scheduler and handles it on the main thread. Only true
     * switches the menu items. The static flag is not set here, so it stays null and the stored
     * value is read again each time the menu is created.
     */
    private void checkSettingStatus() {
        long uid = UCManager.getInstance().getCurrentUserId();
        mSpConfig = AlarmSpConfig.getInstance(this, uid);

        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                boolean alarmSetting = mSpConfig.getBoolean(ALARM_SETTING);

                pSubscriber.onNext(alarmSetting);

                pSubscriber.onCompleted();

            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());

        mSubscription = observable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean pBoolean) {

                if (pBoolean){
                    showSet();
                }

            }
        });
    }
}
