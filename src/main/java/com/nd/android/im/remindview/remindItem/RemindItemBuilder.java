package com.nd.android.im.remindview.remindItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;

import java.io.Serializable;

/**
 * Says which rows the remind page shows for a remind of a business (content, creator, remind
 * time, repeat cycle, remind method, the reminded users picked from the contacts or a group) and
 * the remind they show; handed to the remind page (ModifyRemindActivity.start) and the new remind
 * page (NewRemindActivity.start), or built into the editor's rows ({@link #build}).
 */
public class RemindItemBuilder implements Serializable {

    private final String mBizCode;
    private boolean mShowContent;
    private boolean mShowCreator;
    private boolean mShowRemindTime;
    private boolean mShowRemindCycle;
    private boolean mShowRemindMethod;
    private boolean mShowReminderFromContact;
    private String mGroupId;
    private boolean mEditable;
    private RemindSettingBean mBean;

    public RemindItemBuilder(String pBizCode) {
        mBizCode = pBizCode;
    }

    public RemindItemBuilder showContent() {
        mShowContent = true;
        return this;
    }

    public RemindItemBuilder showCreator() {
        mShowCreator = true;
        return this;
    }

    public RemindItemBuilder showRemindTime() {
        mShowRemindTime = true;
        return this;
    }

    public RemindItemBuilder showRemindCycle() {
        mShowRemindCycle = true;
        return this;
    }

    public RemindItemBuilder showRemindMethod() {
        mShowRemindMethod = true;
        return this;
    }

    public RemindItemBuilder showReminderFromContact() {
        mShowReminderFromContact = true;
        return this;
    }

    /** The reminded users are picked from the group's members. */
    public RemindItemBuilder showReminderFromGroup(String pGroupId) {
        mGroupId = pGroupId;
        return this;
    }

    /** The rows can be changed. */
    public RemindItemBuilder editable() {
        mEditable = true;
        return this;
    }

    /** The editor's rows for a new remind of the builder's business (or the remind set by from). */
    public RemindItemSettingGroup build(Context pContext) {
        return new RemindItemSettingGroup(pContext, this);
    }

    /** The remind the rows show; its business code is the builder's when it has none. */
    public RemindItemBuilder from(RemindSettingBean pBean) {
        mBean = pBean;
        if (mBean != null && mBean.getBizCode() == null) {
            mBean.setBizCode(mBizCode);
        }
        return this;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public RemindSettingBean getBean() {
        return mBean;
    }

    public boolean isShowContent() {
        return mShowContent;
    }

    public boolean isShowCreator() {
        return mShowCreator;
    }

    public boolean isShowRemindTime() {
        return mShowRemindTime;
    }

    public boolean isShowRemindCycle() {
        return mShowRemindCycle;
    }

    public boolean isShowRemindMethod() {
        return mShowRemindMethod;
    }

    public boolean isShowReminderFromContact() {
        return mShowReminderFromContact;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public boolean isEditable() {
        return mEditable;
    }
}
