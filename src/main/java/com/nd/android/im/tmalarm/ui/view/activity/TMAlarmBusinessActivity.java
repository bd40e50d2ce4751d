package com.nd.android.im.tmalarm.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmBusinessPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmMyCreatePresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.impl.TMAlarmBusinessPresenter;
import com.nd.android.im.tmalarm.ui.view.presenter.impl.TMAlarmMyCreatePresenter;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm component's business page: the alarms the user received, ringing ones first, then
 * the finished ones, then the alarms of the reminds he sent; each opens its detail.
 */
public class TMAlarmBusinessActivity extends BaseActivity implements ITMAlarmBusinessPresenter.IView,
        ITMAlarmMyCreatePresenter.IView {

    private final List<Object> mRows = new ArrayList<>();
    private final List<IRecvRunningAlarm> mRunning = new ArrayList<>();
    private final List<IRecvFinishedAlarm> mFinished = new ArrayList<>();
    private final List<IAlarm> mCreated = new ArrayList<>();
    private RecyclerView mList;
    private TMAlarmBusinessPresenter mRecvPresenter;
    private TMAlarmMyCreatePresenter mCreatePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, TMAlarmBusinessActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.alarm_business_tm_alarm);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mList = (RecyclerView) findViewById(R.id.rv_remind);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(new AlarmAdapter());

        mRecvPresenter = new TMAlarmBusinessPresenter(this);
        mCreatePresenter = new TMAlarmMyCreatePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecvPresenter.getRecvListData(TMAlarmBusiness.getInstance().getReceivedAlarmList());
        mCreatePresenter.getCreateListData(TMAlarmBusiness.getInstance().getCreatedAlarmList());
    }

    @Override
    public void loadRecvListDataSuccess(List<IRecvRunningAlarm> running, List<IRecvFinishedAlarm> finished) {
        mRunning.clear();
        mRunning.addAll(running);
        mFinished.clear();
        mFinished.addAll(finished);
        showRows();
    }

    @Override
    public void loadRecvListDataFailed() {
    }

    @Override
    public void loadCreateListDataSuccess(List<ICreateRunningAlarm> running, List<ICreateFinishedAlarm> finished) {
        mCreated.clear();
        mCreated.addAll(running);
        mCreated.addAll(finished);
        showRows();
    }

    @Override
    public void loadCreateListDataFailed() {
    }

    private void showRows() {
        mRows.clear();
        addSection(R.string.alarm_list_running, mRunning);
        addSection(R.string.alarm_list_finished, mFinished);
        addSection(R.string.alarm_list_created, mCreated);
        mList.getAdapter().notifyDataSetChanged();
    }

    private void addSection(int title, List<? extends IAlarm> alarms) {
        if (!alarms.isEmpty()) {
            mRows.add(title);
            mRows.addAll(alarms);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecvPresenter != null) {
            mRecvPresenter.destroy();
            mCreatePresenter.destroy();
        }
    }

    private class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ALARM = 1;

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof Integer ? TYPE_HEADER : TYPE_ALARM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = viewType == TYPE_HEADER ? new TextView(parent.getContext())
                    : getLayoutInflater().inflate(R.layout.im_remind_list_item, parent, false);
            if (viewType == TYPE_HEADER) {
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof Integer) {
                ((TextView) holder.itemView).setText((Integer) row);
                return;
            }
            final IAlarm alarm = (IAlarm) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_remind_content)).setText(alarm.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_remind_time)).setText(getString(
                    R.string.im_remind_alarm_item_alarm_time, TimeUtils.getDisplayTimeString(alarm.getRemindTime().getTime())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TMAlarmBusiness.getInstance().getViewProvider().showAlarmDetail(getContext(), alarm);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
