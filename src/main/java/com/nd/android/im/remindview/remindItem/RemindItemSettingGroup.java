package com.nd.android.im.remindview.remindItem;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemFactory;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemNone;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.remindItem.remindMethodItem.CycleSelectListenerProxy;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The remind editor's rows, as its builder asks for them: content, remind time, repeat cycle and
 * how long it repeats, remind method and the reminded users; {@link #bindParam} writes them into
 * the remind ({@link #getRemind}).
 */
public class RemindItemSettingGroup extends LinearLayout {

    private final RemindSettingBean mBean;
    private final List<IRemindSettingItem> mItems = new ArrayList<>();
    private EditText mEtContent;
    private ReceiverItem mReceiverItem;
    private RemindSettingItem_Duration mDurationItem;

    public RemindItemSettingGroup(Context context, RemindItemBuilder pBuilder) {
        super(context);
        setOrientation(VERTICAL);
        RemindSettingBean bean = pBuilder.getBean();
        if (bean == null) {
            bean = new RemindSettingBean();
            bean.setBizCode(pBuilder.getBizCode());
        }
        mBean = bean;
        // a new remind rings in an hour, on the minute
        if (mBean.getRemindTime() == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            mBean.setRemindTime(calendar.getTimeInMillis());
        }

        if (pBuilder.isShowContent()) {
            mEtContent = new EditText(context);
            mEtContent.setId(R.id.etRemindContent);
            mEtContent.setHint(R.string.im_remind_view_content_hint);
            mEtContent.setText(mBean.getContent());
            addView(mEtContent);
        }
        if (pBuilder.isShowReminderFromContact() || pBuilder.getGroupId() != null) {
            mReceiverItem = new ReceiverItem(context);
            add(mReceiverItem, mReceiverItem.getView());
        }
        if (pBuilder.isShowRemindTime()) {
            TimeItem time = new TimeItem(context);
            add(time, time.getView());
        }
        if (pBuilder.isShowRemindCycle()) {
            CycleItem cycle = new CycleItem(context);
            add(cycle, cycle.getView());
            mDurationItem = new RemindSettingItem_Duration(context);
            add(mDurationItem, mDurationItem.getView());
        }
        if (pBuilder.isShowRemindMethod()) {
            RemindSettingItem_Method method = new RemindSettingItem_Method(context);
            add(method, method);
        }
        for (IRemindSettingItem item : mItems) {
            item.setData(mBean);
            item.setEditable(pBuilder.isEditable());
        }
        if (mEtContent != null) {
            mEtContent.setEnabled(pBuilder.isEditable());
        }
    }

    private void add(IRemindSettingItem pItem, View pView) {
        mItems.add(pItem);
        addView(pView);
    }

    /** Writes the rows into the remind; false when a row cannot be used. */
    public boolean bindParam() {
        if (mEtContent != null) {
            mBean.setContent(mEtContent.getText().toString());
        }
        for (IRemindSettingItem item : mItems) {
            if (!item.bindParam()) {
                return false;
            }
        }
        if (mDurationItem != null) {
            mBean.setEndTime(mDurationItem.getEndTime());
        }
        return true;
    }

    public RemindSettingBean getRemind() {
        return mBean;
    }

    /** The users picked (e.g. from the group's members) become the reminded users. */
    public void onSelectReminderResult(List<String> pResult) {
        mBean.setReceivers(pResult);
        if (mReceiverItem != null) {
            mReceiverItem.setData(mBean);
        }
    }

    public void onDestroy() {
        for (IRemindSettingItem item : mItems) {
            item.onDestroy();
        }
    }

    /** The reminded users: how many. */
    private static class ReceiverItem extends RemindSettingItemBase {

        ReceiverItem(Context pContext) {
            super(pContext);
            mView.setLabel(R.string.im_remind_view_receivers);
        }

        @Override
        public void setData(RemindSettingBean pBean) {
            int count = pBean.getReceivers().size();
            mView.setContent(mView.getResources().getQuantityString(R.plurals.im_remind_view_receiver_count, count, count));
        }

        @Override
        public boolean bindParam() {
            return true;
        }
    }

    /** The remind time: a tap picks the time of day, the next one to come. */
    private class TimeItem extends RemindSettingItemBase implements TimePickerDialog.OnTimeSetListener {

        TimeItem(Context pContext) {
            super(pContext);
            mView.setLabel(R.string.im_remind_view_time);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mBean.getRemindTime());
                    new TimePickerDialog(v.getContext(), TimeItem.this, calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE), true).show();
                }
            });
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            mBean.setRemindTime(calendar.getTimeInMillis());
            setData(mBean);
        }

        @Override
        public void setData(RemindSettingBean pBean) {
            mView.setContent(TimeUtils.getDisplayTimeString(pBean.getRemindTime()));
        }

        @Override
        public boolean bindParam() {
            return true;
        }
    }

    /** The repeat cycle: a tap offers the cycles; the duration row shows only for a repeat. */
    private class CycleItem extends RemindSettingItemBase {

        CycleItem(Context pContext) {
            super(pContext);
            mView.setLabel(R.string.im_remind_view_cycle);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<ICycleItem> items = CycleItemFactory.getCycleItems();
                    new AlertDialog.Builder(v.getContext()).setTitle(R.string.im_remind_view_cycle)
                            .setSingleChoiceItems(R.array.im_remind_cycle_items, items.indexOf(mBean.getCycleItem()),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ICycleItem item = items.get(which);
                                            mBean.setCycleItem(item);
                                            setData(mBean);
                                            mDurationItem.setEnable(!(item instanceof CycleItemNone));
                                            CycleSelectListenerProxy.onCycleSelect(item);
                                        }
                                    }).show();
                }
            });
        }

        @Override
        public void setData(RemindSettingBean pBean) {
            int index = CycleItemFactory.getCycleItems().indexOf(pBean.getCycleItem());
            mView.setContent(mView.getResources().getStringArray(R.array.im_remind_cycle_items)[Math.max(index, 0)]);
        }

        @Override
        public boolean bindParam() {
            return true;
        }
    }
}
