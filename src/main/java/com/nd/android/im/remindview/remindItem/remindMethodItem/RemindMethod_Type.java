package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;

import java.util.Collections;

/** The remind goes out as one server type: a text message or a call. */
public class RemindMethod_Type implements IRemindMethod {

    private final String mType;
    private final int mTitle;

    public RemindMethod_Type(String pType, int pTitle) {
        mType = pType;
        mTitle = pTitle;
    }

    @Override
    public int getTitle() {
        return mTitle;
    }

    @Override
    public boolean setParam(RemindSettingBean pBean, Context pContext) {
        pBean.setRemindType(Collections.singletonList(mType));
        return true;
    }
}
