package com.nd.android.im.remindview.activity.remindList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.activity.remindList.presenter.IRemindDataPresenter;
import com.nd.android.im.remindview.activity.remindList.presenter.ReceivedRemindPresenter;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminds of one business that the user received, running ones first, then the finished
 * ones; a remind opens its page.
 */
public class RemindListActivity extends BaseActivity implements IRemindDataPresenter.IRemindView {

    private static final String KEY_BIZ = "biz_code";

    private final List<IRemind> mReminds = new ArrayList<>();
    private IRemindDataPresenter mPresenter;
    private RecyclerView mList;
    private String mBizCode;

    public static void start(Context context, String bizCode) {
        Intent intent = new Intent(context, RemindListActivity.class);
        intent.putExtra(KEY_BIZ, bizCode);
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
        toolbar.setTitle(R.string.remind_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mList = (RecyclerView) findViewById(R.id.rv_remind);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(new RemindAdapter());

        mBizCode = getIntent().getStringExtra(KEY_BIZ);
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(mBizCode);
        if (!(business instanceof IRemindBussiness)) {
            finish();
            return;
        }
        mPresenter = new ReceivedRemindPresenter(this, this);
        mPresenter.getListData(((IRemindBussiness) business).getReceivedRemindList(), 0);
    }

    @Override
    public void loadCreateListDataSuccess(List<IRemind> pRunning, List<IRemind> pFinished, int pOffset) {
        if (pOffset == 0) {
            mReminds.clear();
        }
        mReminds.addAll(pRunning);
        mReminds.addAll(pFinished);
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadListDataFailed() {
    }

    @Override
    public void onDeleteResult(List<String> pReminds, boolean pSuccess) {
    }

    @Override
    public Context getContext() {
        return this;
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
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void showRemind(IRemind remind) {
        RemindSettingBean bean = RemindSettingBean.translateFrom(remind);
        RemindItemBuilder builder = new RemindItemBuilder(mBizCode)
                .showContent()
                .showCreator()
                .showRemindTime()
                .showRemindCycle()
                .showRemindMethod()
                .from(bean);
        if (bean.isMyCreate()) {
            builder.showReminderFromContact();
        }
        ModifyRemindActivity.start(this, builder);
    }

    private class RemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = getLayoutInflater().inflate(R.layout.im_remind_list_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IRemind remind = mReminds.get(position);
            RemindSettingBean bean = RemindSettingBean.translateFrom(remind);
            ((TextView) holder.itemView.findViewById(R.id.tv_remind_content)).setText(bean.getContent());
            ((TextView) holder.itemView.findViewById(R.id.tv_remind_time)).setText(
                    getString(R.string.im_remind_alarm_item_alarm_time, TimeUtils.getDisplayTimeString(bean.getRemindTime())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemind(remind);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mReminds.size();
        }
    }
}
