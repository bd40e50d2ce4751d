package com.nd.android.im.remindview.remindItem.durationItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;

/** How long a repeating remind runs: its text, its end time and whether a remind has it. */
public interface IDurationItem {

    boolean isDefault();

    void setOnDurationSelectListener(OnDurationSelectListener pListener);

    /** Picks this duration (tells the listener). */
    void select();

    boolean validForData(RemindSettingBean pBean);

    String getContent(Context pContext);

    /** The end time (ms), 0 for no end. */
    long getEndTime();
}
