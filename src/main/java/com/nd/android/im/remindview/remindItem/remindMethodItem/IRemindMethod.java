package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;

/** A way a remind reaches its receivers (in the app, by text message, by call). */
public interface IRemindMethod {

    /** The method's name (a string resource). */
    int getTitle();

    /** Sets the remind's types for this method; false when it cannot be used. */
    boolean setParam(RemindSettingBean pBean, Context pContext);
}
