package com.nd.android.im.remindview.remindItem;

import android.support.annotation.NonNull;

import com.nd.android.im.remindview.bean.RemindSettingBean;

/**
 * A row of the remind editor: shows a remind's value and, on bind, writes the chosen value back
 * into the remind.
 */
public interface IRemindSettingItem {

    void setData(@NonNull RemindSettingBean pBean);

    /** Writes the row's value into the remind; false when it cannot be used. */
    boolean bindParam();

    void setEditable(boolean pEditable);

    void onDestroy();
}
