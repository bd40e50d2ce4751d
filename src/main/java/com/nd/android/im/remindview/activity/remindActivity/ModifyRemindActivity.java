package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.app.factory.goodquestion.R;

/**
 * The page of one remind (opened from the remind dialog's details and the remind detail page):
 * the rows its builder asks for (content, creator, remind time, repeat, remind method, reminded
 * users) with the remind's values.
 */
public class ModifyRemindActivity extends BaseActivity {

    private static final String KEY_BUILDER = "remind_item_builder";

    public static void start(Context context, RemindItemBuilder builder) {
        Intent intent = new Intent(context, ModifyRemindActivity.class);
        intent.putExtra(KEY_BUILDER, builder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_modify);
        RemindItemBuilder builder = (RemindItemBuilder) getIntent().getSerializableExtra(KEY_BUILDER);
        if (builder == null || builder.getBean() == null) {
            finish();
            return;
        }
        RemindSettingBean bean = builder.getBean();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.im_remind_detail) : bean.getTitle());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        showRow(R.id.tv_remind_content, builder.isShowContent(), bean.getContent());
        showRow(R.id.tv_remind_creator, builder.isShowCreator(),
                getString(R.string.im_remind_item_creator, bean.getCreator()));
        showRow(R.id.tv_remind_time, builder.isShowRemindTime(),
                getString(R.string.im_remind_alarm_item_alarm_time, TimeUtils.getDisplayTimeString(bean.getRemindTime())));
        showRow(R.id.tv_remind_cycle, builder.isShowRemindCycle() && !TextUtils.isEmpty(bean.getCycleItem().getCornString()),
                getString(R.string.im_remind_tag_repeat));
        showRow(R.id.tv_remind_method, builder.isShowRemindMethod(),
                getString(R.string.im_remind_item_method, TextUtils.join(", ", bean.getRemindType())));
        showRow(R.id.tv_remind_receivers, builder.isShowReminderFromContact(),
                getString(R.string.im_remind_item_receivers, TextUtils.join(", ", bean.getReceivers())));
    }

    private void showRow(int id, boolean show, String text) {
        TextView row = (TextView) findViewById(id);
        row.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
        row.setText(text);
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
