package com.nd.android.im.tmalarm.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmDetailPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmRecvAutoFinishPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.impl.TMAlarmDetailPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.impl.TMAlarmRecvAutoFinishPresenter;
import com.nd.app.factory.goodquestion.R;

/**
 * An alarm of the alarm component's business, read from the server: its text, sender, time and
 * state. A ringing alarm the user received is finished once he has seen it.
 */
public class TMAlarmDetailActivity extends BaseActivity implements ITMAlarmDetailPresenter.IView,
        ITMAlarmRecvAutoFinishPresenter.IView {

    private static final String KEY_ALARM_ID = "alarm_id";

    private TMAlarmDetailPresenter mPresenter;
    private TMAlarmRecvAutoFinishPresenter mFinishPresenter;

    public static void start(Context context, String alarmId) {
        Intent intent = new Intent(context, TMAlarmDetailActivity.class);
        intent.putExtra(KEY_ALARM_ID, alarmId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_alarm_activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.im_remind_detail);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String alarmId = getIntent().getStringExtra(KEY_ALARM_ID);
        mPresenter = new TMAlarmDetailPresenter(this);
        mFinishPresenter = new TMAlarmRecvAutoFinishPresenter(this);
        mPresenter.getAlarm(TMAlarmBusiness.getInstance(), alarmId);
        IReceiveAlarm received = RemindServiceFactory.getInstance().getAlarmStorageService().getByAlarmID(alarmId);
        if (received instanceof IRecvRunningAlarm) {
            mFinishPresenter.autoFinish(TMAlarmBusiness.getInstance().getReceivedAlarmList(), (IRecvRunningAlarm) received);
        }
    }

    @Override
    public void loadAlarmSuccess(BaseAlarm alarm) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(alarm.getTitle());
        ((TextView) findViewById(R.id.tv_alarm_content)).setText(
                alarm.getContentText() == null || alarm.getContentText().isEmpty() ? "" : alarm.getContentText().get(0).getContent());
        ((TextView) findViewById(R.id.tv_alarm_sender)).setText(
                getString(R.string.im_remind_item_creator, String.valueOf(alarm.getSender())));
        ((TextView) findViewById(R.id.tv_alarm_time)).setText(getString(R.string.im_remind_alarm_item_alarm_time,
                TimeUtils.getDisplayTimeString(alarm.getRemindTime().getTime())));
        showStatus(alarm);
    }

    @Override
    public void loadAlarmFailed() {
    }

    @Override
    public void onAutoFinishSuccess(IRecvFinishedAlarm finished) {
        showStatus(finished);
    }

    @Override
    public void onAutoFinishFailed() {
    }

    private void showStatus(IAlarm alarm) {
        ((TextView) findViewById(R.id.tv_alarm_status)).setText(
                AlarmStatus.Running.getValue().equalsIgnoreCase(alarm.getStatus())
                        ? R.string.alarm_detail_status_running : R.string.alarm_detail_status_finished);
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
            mFinishPresenter.destroy();
        }
    }
}
