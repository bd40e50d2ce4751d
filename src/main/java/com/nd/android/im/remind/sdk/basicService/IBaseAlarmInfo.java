/*
 * Read-only view of an alarm's core data: title, business code, sender and receivers with user
 * lookups, cycle flag, remind, create and update times, remind types, text and other content,
 * strategies, ring duration and expiry. AlarmExpireCheck reads the expiry in seconds and treats 0
 * as unset.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.enumConst.RemindType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * 闹钟基础信息接口
 */
public interface IBaseAlarmInfo extends Serializable {
    /**
     * 标题
     * @return
     */
    String getTitle();

    String getBizCode();

    long getSender();

    /**
     * Sender details arrive through an Observable, so callers subscribe to get the IUser.
     */
    Observable<IUser> getSenderInfo();

    long getReceiver();

    /**
     * Receivers here are strings, unlike the single long that getReceiver returns.
     */
    List<String> getReceivers();

    Observable<IUser> getReceiverInfo();

    /**
     * 是否循环
     * @return
     */
    boolean isCyclic();

    /**
     * 提醒时间
     * @return
     */
    Date getRemindTime();

    /**
     * 创建时间
     * @return
     */
    Date getCreateTime();

    /**
     * 更新时间
     * @return
     */
    Date getUpdateTime();

    /**
     * 提醒方式
     * @return
     */
    List<RemindType> getRemindType();

    /**
     * 带文本的内容
     * @return
     */
    List<AlarmContentText> getContentText();

    /**
     * 其它Type的内容
     * @return
     */
    List<BaseAlarmContent> getContentOthers();

    /**
     * 策略
     * @return
     */
    List<BaseRemindStrategy> getStrategies();

    /**
     * 响铃时间
     * @return
     */
    int getReminderDuration();

    /**
     * 超时时间
     * @return
     */
    int getReminderExpired();
}
