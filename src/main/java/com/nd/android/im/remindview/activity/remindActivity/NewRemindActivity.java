package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.remindItem.RemindItemSettingGroup;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The new remind page (opened from the chat message's remind menu): the editor's rows its builder
 * asks for; save creates the remind in its business's created reminds (the remind service).
 */
public class NewRemindActivity extends BaseActivity {

    private static final String KEY_BUILDER = "remind_item_builder";

    private RemindItemSettingGroup mSettingGroup;

    private Subscription mCreateSubscription;

    public static void start(Context context, RemindItemBuilder builder) {
        Intent intent = new Intent(context, NewRemindActivity.class);
        intent.putExtra(KEY_BUILDER, builder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_new);
        RemindItemBuilder builder = (RemindItemBuilder) getIntent().getSerializableExtra(KEY_BUILDER);
        if (builder == null) {
            finish();
            return;
        }
        mSettingGroup = builder.build(this);
        RemindSettingBean bean = mSettingGroup.getRemind();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.im_remind_new) : bean.getTitle());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((ViewGroup) findViewById(R.id.llSettingGroup)).addView(mSettingGroup);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (!mSettingGroup.bindParam()) {
            return;
        }
        RemindSettingBean bean = mSettingGroup.getRemind();
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(bean.getBizCode());
        if (!(business instanceof RemindBusiness)) {
            ToastUtils.toast(this, R.string.im_remind_create_failed);
            return;
        }
        final View save = findViewById(R.id.btnSave);
        save.setEnabled(false);
        mCreateSubscription = ((RemindBusiness) business).getCreatedRemindList().createRemind(bean.translateToRemindParam())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ICreatedRemind>() {
                    @Override
                    public void onNext(ICreatedRemind pRemind) {
                        ToastUtils.toast(NewRemindActivity.this, R.string.alarm_toast_create_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        save.setEnabled(true);
                        ToastUtils.toast(NewRemindActivity.this, R.string.im_remind_create_failed);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mCreateSubscription != null) {
            mCreateSubscription.unsubscribe();
        }
        if (mSettingGroup != null) {
            mSettingGroup.onDestroy();
        }
        super.onDestroy();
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
}
