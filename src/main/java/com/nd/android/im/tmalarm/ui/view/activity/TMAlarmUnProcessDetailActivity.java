package com.nd.android.im.tmalarm.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequest;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmUnProcessDetailPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.impl.TMAlarmUnProcessDetailPresenter;
import com.nd.app.factory.goodquestion.R;

/**
 * A request of another user to send the user reminds, read from the server: what he wants to
 * remind, who asks, and the user's answer so far.
 */
public class TMAlarmUnProcessDetailActivity extends BaseActivity implements ITMAlarmUnProcessDetailPresenter.IView {

    private static final String KEY_REQUEST_ID = "request_id";

    private TMAlarmUnProcessDetailPresenter mPresenter;

    public static void start(Context context, String requestId) {
        Intent intent = new Intent(context, TMAlarmUnProcessDetailActivity.class);
        intent.putExtra(KEY_REQUEST_ID, requestId);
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
        toolbar.setTitle(R.string.alarm_request_detail);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPresenter = new TMAlarmUnProcessDetailPresenter(this);
        mPresenter.getUnProcess(TMAlarmBusiness.getInstance().getRemindRequestList(),
                getIntent().getStringExtra(KEY_REQUEST_ID));
    }

    @Override
    public void loadUnProcessSuccess(IRemindRequest request) {
        RemindRequestBean data = request.getData();
        if (!TextUtils.isEmpty(data.getTitle())) {
            ((Toolbar) findViewById(R.id.toolbar)).setTitle(data.getTitle());
        }
        ((TextView) findViewById(R.id.tv_alarm_content)).setText(
                data.getContentText() == null || data.getContentText().isEmpty() ? "" : data.getContentText().get(0).getContent());
        ((TextView) findViewById(R.id.tv_alarm_sender)).setText(
                getString(R.string.im_remind_item_creator, String.valueOf(data.getSender())));
        RemindAuthStatus status = RemindAuthStatus.getType(request.getAuthStatus());
        ((TextView) findViewById(R.id.tv_alarm_status)).setText(status == RemindAuthStatus.Authorized
                ? R.string.alarm_request_status_authorized : status == RemindAuthStatus.Refused
                ? R.string.alarm_request_status_refused : R.string.alarm_request_status_unauthorized);
    }

    @Override
    public void loadUnProcessFailed() {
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
    }
}
