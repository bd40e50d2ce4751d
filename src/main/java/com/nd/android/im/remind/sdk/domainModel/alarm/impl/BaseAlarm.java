package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.support.annotation.NonNull;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.enumConst.RemindType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * An alarm over the server's alarm data ({@link AlarmBean}).
 */
public class BaseAlarm implements IAlarm {

    protected final AlarmBean mData;

    public BaseAlarm(@NonNull AlarmBean pData) {
        mData = pData;
    }

    /**
     * @return the alarm's data as the server sent it
     */
    public AlarmBean getData() {
        return mData;
    }

    @Override
    public String getAlarmID() {
        return mData.getAlarmID();
    }

    @Override
    public String getRemindID() {
        return mData.getRemindID();
    }

    @Override
    public String getStatus() {
        return mData.getStatus();
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public long getSender() {
        return mData.getSender();
    }

    @Override
    public Observable<IUser> getSenderInfo() {
        return userInfo(getSender());
    }

    @Override
    public long getReceiver() {
        return mData.getReceiver();
    }

    @Override
    public List<String> getReceivers() {
        return mData.getReceivers();
    }

    @Override
    public Observable<IUser> getReceiverInfo() {
        return userInfo(getReceiver());
    }

    private static Observable<IUser> userInfo(final long pUid) {
        return Observable.fromCallable(new Callable<IUser>() {
            @Override
            public IUser call() throws Exception {
                return OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getUser(pUid, false);
            }
        });
    }

    /**
     * @return true when the first time strategy repeats
     */
    @Override
    public boolean isCyclic() {
        List<BaseRemindStrategy> strategies = getStrategies();
        if (strategies != null) {
            for (BaseRemindStrategy strategy : strategies) {
                if (strategy instanceof RemindStrategyTime) {
                    return ((RemindStrategyTime) strategy).getIsCyclic() == 1;
                }
            }
        }
        return false;
    }

    @Override
    public Date getRemindTime() {
        return new Date(mData.getRemindTime());
    }

    @Override
    public Date getCreateTime() {
        return new Date(mData.getCreateTime());
    }

    @Override
    public Date getUpdateTime() {
        return new Date(mData.getUpdateTime());
    }

    /**
     * @return the reminding ways the server names that this app knows
     */
    @Override
    public List<RemindType> getRemindType() {
        List<RemindType> types = new ArrayList<>();
        List<String> values = mData.getRemindType();
        if (values != null) {
            for (String value : values) {
                RemindType type = RemindType.getType(value);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    @Override
    public List<AlarmContentText> getContentText() {
        return mData.getContentText();
    }

    @Override
    public List<BaseAlarmContent> getContentOthers() {
        return mData.getContentOthers();
    }

    @Override
    public List<BaseRemindStrategy> getStrategies() {
        return mData.getStrategies();
    }

    @Override
    public int getReminderDuration() {
        RemindExtBean ext = mData.getRemindExtBean();
        return ext == null ? 0 : ext.getReminderDuration();
    }

    @Override
    public int getReminderExpired() {
        RemindExtBean ext = mData.getRemindExtBean();
        return ext == null ? 0 : ext.getReminderExpired();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mData + "}";
    }
}
