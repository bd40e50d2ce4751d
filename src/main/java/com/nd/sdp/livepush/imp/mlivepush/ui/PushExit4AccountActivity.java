/*
 * Shows a one-screen report for a finished broadcast. startThisActivity puts the bid and sid into
 * the intent, initDataUponLoadXML reads them back, and initComponent binds the value TextViews and
 * then fetches the report through GetLiveBroadcastReportDao, filling the views on the main thread.
 * A failed request fills every value with zero instead, and the confirm button closes the screen.
 * The request's Subscription is kept so onDestroy can cancel it.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.mlivepush.dao.GetLiveBroadcastReportDao;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.BroadcastReportResp;
import com.nd.sdp.livepush.imp.base.BaseFragmentActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 停止推流,展示账户信息的页面
 */

public class PushExit4AccountActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Extra keys shared by startThisActivity and initDataUponLoadXML; renaming one side alone
     * leaves bid or sid null.
     */
    public static final String INTENT_KEY_BID = "INTENT_KEY_BID";
    public static final String INTENT_KEY_SID = "INTENT_KEY_SID";
    private    final float   wan  = 10000.0f;

    private LinearLayout llDuration;
    private TextView     tvDuration;
    private LinearLayout llPopularity;
    private TextView     tvPopularity;
    private LinearLayout llFollowHeart;
    private TextView     tvFollowHeart;
    private LinearLayout llShare;
    private TextView     tvShare;
    private LinearLayout llGift;
    private TextView     tvGift;

    /**
     * Both stay null when the matching extra is missing and are then passed to the dao as they
     * are.
     */
    private String bid;
    private String sid;

    /**
     * Held so onDestroy can cancel the report request if the screen closes first.
     */
    private Subscription subscription;

    public PushExit4AccountActivity() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // Extras are read before delegating to the base setup.
        if (getIntent().hasExtra(INTENT_KEY_BID)) {
            bid = getIntent().getExtras().getString(INTENT_KEY_BID);
        }
        if (getIntent().hasExtra(INTENT_KEY_SID)) {
            sid = getIntent().getExtras().getString(INTENT_KEY_SID);
        }
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_push_exit_account;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        llDuration = (LinearLayout) findViewById(R.id.ll_duration);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        llPopularity = (LinearLayout) findViewById(R.id.ll_popularity);
        tvPopularity = (TextView) findViewById(R.id.tv_popularity);
        llFollowHeart = (LinearLayout) findViewById(R.id.ll_follow_heart);
        tvFollowHeart = (TextView) findViewById(R.id.tv_follow_heart);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        tvShare = (TextView) findViewById(R.id.tv_share);
        llGift = (LinearLayout) findViewById(R.id.ll_gift);
        tvGift = (TextView) findViewById(R.id.tv_gift);

        // The request starts only after every TextView is bound, since both of its callbacks write
        // into them.
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        getServerData();
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    /**
     * From a non-Activity context such as a service, Android needs FLAG_ACTIVITY_NEW_TASK to start
     * an activity.
     */
    public static void startThisActivity(Context context, String bid, String sid) {
        Intent intent = new Intent(context, PushExit4AccountActivity.class);
        intent.putExtra(INTENT_KEY_BID, bid);
        intent.putExtra(INTENT_KEY_SID, sid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void getServerData() {
        GetLiveBroadcastReportDao dao = new GetLiveBroadcastReportDao(bid, sid);
        // The request runs on the io scheduler and results come back on the main thread, where the
        // views are updated.
        subscription = dao.getObservable(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BroadcastReportResp>() {
                    @Override
                    public void call(BroadcastReportResp resp) {

                        // A null response or a null report leaves the layout's own text in place.
                        if (resp != null && resp.getBroadcast_report() != null) {
                            tvDuration.setText(TimeUtils.second2String(resp.getBroadcast_report().getDuration_time()));
                            tvPopularity.setText(String.valueOf(resp.getBroadcast_report().getMax_num()));
                            tvFollowHeart.setText(String.valueOf(resp.getBroadcast_report().getAdd_watch()));
                            tvShare.setText(String.valueOf(resp.getBroadcast_report().getShare_num()));
                            // Income is cast to int, which drops the fraction: 12.9 shows as 12
                            // followed by the money label.
                            tvGift.setText((int) resp.getBroadcast_report().getIncome() + getString(R.string.sl_push_gift_money));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error shows an all-zero report rather than an error message.
                        tvDuration.setText("00:00");
                        tvPopularity.setText("0");
                        tvFollowHeart.setText("0");
                        tvShare.setText("0");
                        tvGift.setText("0" + getString(R.string.sl_push_gift_money));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late response from writing into the views
        // of a destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the confirm button has this listener, so other ids do nothing.
        switch (viewId) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }
}
