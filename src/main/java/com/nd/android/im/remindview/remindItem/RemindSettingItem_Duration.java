package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemNone;
import com.nd.android.im.remindview.remindItem.durationItem.DurationFactory;
import com.nd.android.im.remindview.remindItem.durationItem.IDurationItem;
import com.nd.android.im.remindview.remindItem.durationItem.OnDurationSelectListener;
import com.nd.android.im.remindview.view.RemindDurationItemView;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

/**
 * Settings row for how long a repeating reminder runs; it offers the items from DurationFactory in
 * a dialog and keeps the chosen one as mCurrent.
 */
public class RemindSettingItem_Duration extends RemindSettingItemBase {

    private List<IDurationItem> mDurationItems;
    private MaterialDialog mDialog;
    private IDurationItem mCurrent;
    private IDurationItem mDefault;

    private RemindSettingBean mBean;
    /**
     * Shared by every duration item, so picking any row closes the dialog and shows that item at
     * once, with no need for the confirm button.
     */
    private OnDurationSelectListener mDurationSelectListener = new OnDurationSelectListener() {
        @Override
        public void onDurationSelected(IDurationItem pItem) {
            if (mDialog != null) mDialog.dismiss();
            setContent(pItem);
        }
    };

    public RemindSettingItem_Duration(final Context pContext) {
        super(pContext);
        mDurationItems = DurationFactory.getDurationItems();

        // If more than one item reports isDefault, the last one wins; if none does, mDefault stays
        // null and setEnable(true) would pass null to setContent.
        for (IDurationItem item : mDurationItems) {
            if (item.isDefault()) mDefault = item;
            item.setOnDurationSelectListener(mDurationSelectListener);
        }

        mView.setLabel(R.string.im_remind_view_cycle_duration);

        // Placeholder text only; mCurrent stays null until setData or a selection, so getEndTime
        // returns 0 until then.
        mView.setContent(pContext.getString(R.string.im_remind_view_cycle_forever));

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its rows are built once on the first click and reused, so later
                // changes to mDurationItems are not reflected.
                if (mDialog == null) {
                    LinearLayout container = new LinearLayout(pContext);
                    container.setOrientation(LinearLayout.VERTICAL);
                    for (IDurationItem item : mDurationItems) {
                        RemindDurationItemView duration = new RemindDurationItemView(pContext);
                        duration.setDuration(item);
                        container.addView(duration);
                    }

                    mDialog = new MaterialDialog.Builder(pContext).title(R.string.im_remind_view_cycle_duration)
                            .customView(container, false)
                            .positiveText(R.string.im_remind_dialog_confirm)
                            .negativeText(R.string.im_remind_dialog_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                }

                mDialog.show();
            }
        });
    }

    @Override
    public void setData(@NonNull RemindSettingBean pBean) {
        mBean = pBean;

        // Every item that matches the bean is applied in turn, so when several match, the last one
        // in list order is what shows.
        for (IDurationItem item : mDurationItems) {
            boolean validForData = item.validForData(mBean);

            if (validForData) {
                setContent(item);
            }
        }

        // A bean with no cycle hides this row and clears the selection, overriding whatever the
        // loop above chose.
        if (pBean.getCycleItem() instanceof CycleItemNone) setEnable(false);
    }

    /**
     * Turning the row off hides it as well as disabling it; turning it back on always resets to
     * the default item, not the previous choice.
     */
    public void setEnable(boolean pEnable) {
        getView().setEnabled(pEnable);
        getView().setVisibility(pEnable ? View.VISIBLE : View.GONE);

        if (!pEnable) {
            mView.setContent("");
            mCurrent = null;
        } else {
            setContent(mDefault);
        }
    }

    private void setContent(IDurationItem pItem) {
        mView.setContent(pItem.getContent(mView.getContext()));
        mCurrent = pItem;
    }

    @Override
    public boolean bindParam() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (IDurationItem item : mDurationItems) {
            item.setOnDurationSelectListener(null);
        }
    }

    /**
     * 0 means no end time, either because the row is disabled or because nothing has been chosen
     * yet.
     */
    public long getEndTime() {
        return mCurrent == null ? 0 : mCurrent.getEndTime();
    }
}
