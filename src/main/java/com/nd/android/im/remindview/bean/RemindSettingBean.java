/*
 * Mutable, serializable model of one remind as edited in the UI. It is filled from an IAlarm or an
 * IRemind and turned into a CreateRemindParam. The repeat rule lives in linked fields: mCycleItem
 * picks the pattern and mIsCustom must match that item's custom flag, while translateToRemindParam
 * rebuilds mCronString from mCycleItem and mRemindTime. The translateFrom and setData paths work
 * out the status from the first strategy and mark the remind FINISHED when TimeUtils.isExpired
 * reports it expired; setData also does so when nextFireTime is 0. isEditable and isMyCreate
 * compare mCreator with the logged-in user's ID as a string.
 */
package com.nd.android.im.remindview.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IRemindBusinessWithExtension;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemFactory;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.utils.StringUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒基础构建Bean
 */

public class RemindSettingBean implements Serializable {

    private String mRemindId;//提醒ID, 创建时为空
    private String mAlarmId;//闹钟ID, 创建时为空
    private String mTitle;//标题
    private String mContent;//提醒内容
    private long mRemindTime;//提醒时间, 系统时间的毫秒时间数
    private long mEndTime;//结束时间, 系统时间的毫秒时间数, 当重复提醒时使用
    private boolean mIsCustom;//是否是自定义的重复提醒,isCyclic为true的情况下生效
    /**
     * Defaults to the logged-in user, read once when the bean is constructed and turned into a
     * string by concatenation.
     */
    private String mCreator = "" + UCManager.getInstance().getCurrentUserId();//提醒创建者ID
    private String mCronString;//重复标志
    private String mExtension;//额外信息
    /**
     * Getters hand out copies of this list and of mRemindType, so callers can change them only
     * through the setters and appendRemindType.
     */
    private final List<String> mReceivers = new ArrayList<>();//接受该消息的用户ID
    private final List<String> mRemindType = new ArrayList<>();//提醒类型
    private String mBizCode;
    /**
     * Holds a status value string; isFinished compares it with RemindStatus.FINISHED and
     * isEditable with AlarmStatus.Created.
     */
    private String mStatus;
    private int mDuration;
    private int mExpired;
    /**
     * Contents other than the main text; translateToRemindParam appends them after the text
     * content.
     */
    private final List<BaseAlarmContent> mAlarmContents = new ArrayList<>();
    private ICycleItem mCycleItem = CycleItemFactory.getCycleItem("");

    public RemindSettingBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getExpired() {
        return mExpired;
    }

    public void setExpired(int expired) {
        mExpired = expired;
    }

    public String getRemindId() {
        return mRemindId;
    }

    public void setRemindId(String pRemindId) {
        this.mRemindId = pRemindId;
    }

    public String getAlarmId() {
        return mAlarmId;
    }

    public void setAlarmId(String pAlarmId) {
        this.mAlarmId = pAlarmId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String pContent) {
        this.mContent = pContent;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String pCreator) {
        this.mCreator = pCreator;
    }

    public long getRemindTime() {
        return mRemindTime;
    }

    public void setRemindTime(long pRemindTime) {
        this.mRemindTime = pRemindTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long pEndTime) {
        this.mEndTime = pEndTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String pTitle) {
        this.mTitle = pTitle;
    }

    public boolean isCustom() {
        return mIsCustom;
    }

    public void setCustom(boolean pCustom) {
        mIsCustom = pCustom;
    }

    /**
     * Stores the cron text and picks the first factory cycle item that accepts it and whose custom
     * flag equals the current mIsCustom, so mIsCustom must be set first. If no item matches, the
     * previous mCycleItem is kept. translateToRemindParam later overwrites the stored text through
     * initCronString.
     */
    public void setCronString(String pCronString) {
        mCronString = pCronString;
        List<ICycleItem> cycleItems = CycleItemFactory.getCycleItems();
        for (ICycleItem cycleItem : cycleItems) {
            if (cycleItem.isValidForCronString(pCronString) && cycleItem.isCustom() == mIsCustom) {
                mCycleItem = cycleItem;
                break;
            }
        }
    }

    @NonNull
    public ICycleItem getCycleItem() {
        return mCycleItem;
    }

    /**
     * Keeps mIsCustom in step with the chosen item; null resets to the default item and to
     * non-custom.
     */
    public void setCycleItem(ICycleItem pCycleItem) {
        if (pCycleItem == null) {
            mIsCustom = false;
            mCycleItem = CycleItemFactory.getCycleItem("");
        } else {
            mIsCustom = pCycleItem.isCustom();
            mCycleItem = pCycleItem;
        }
    }

    @NonNull
    public List<String> getReceivers() {
        return new ArrayList<>(mReceivers);
    }

    /**
     * A null list is ignored and the old receivers are kept; any other list replaces them.
     */
    public void setReceivers(List<String> pReceivers) {
        if (pReceivers != null) {
            this.mReceivers.clear();
            this.mReceivers.addAll(pReceivers);
        }
    }

    /**
     * Uses the same rule as setReceivers: null is ignored and any other list replaces the current
     * types.
     */
    public void setRemindType(List<String> pRemindType) {
        if (pRemindType != null) {
            this.mRemindType.clear();
            this.mRemindType.addAll(pRemindType);
        }
    }

    /**
     * Appends with no check for duplicates.
     */
    public void appendRemindType(String type) {
        mRemindType.add(type);
    }

    @NonNull
    public List<String> getRemindType() {
        return new ArrayList<>(mRemindType);
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getCronString() {
        return mCronString;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String pExtension) {
        mExtension = pExtension;
    }

    //将RemindSetting Bean转化为CreateRemindParam
    public CreateRemindParam translateToRemindParam() {
        // Builds the request from the bean's fields. It also writes a default title back into the
        // bean when none is set and regenerates mCronString, so calling it changes the bean. Each
        // call creates a new random bizOrderNo.
        CreateRemindParam param = new CreateRemindParam();
        param.setSender(StringUtils.getLong(mCreator));
        // Only a null title gets the localized default, which is kept in the bean; an empty title
        // is sent as it is.
        if (mTitle == null) {
            mTitle = BusinessConfig.getInstance().getContext().getString(R.string.im_remind_item_notify);
        }
        param.setTitle(mTitle);
        param.setReceivers(mReceivers);
        param.setModalities(mRemindType);
        //设置内容体
        List<BaseAlarmContent> contents = new ArrayList<>();
        // The text content always comes first in the list. Its extension is the stored JSON plus
        // any fields the business registered for mBizCode adds.
        AlarmContentText contentText = new AlarmContentText(mContent);
        try {
            JSONObject baseObject;
            // TextUtils.isEmpty treats null and empty alike, and both start a fresh JSON object.
            if (TextUtils.isEmpty(mExtension)) {
                baseObject = new JSONObject();
            } else {
                baseObject = new JSONObject(mExtension);
            }
            IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(mBizCode);
            // Only businesses that implement IRemindBusinessWithExtension add fields; for others
            // the JSON is just serialized again.
            if (alarmBusiness instanceof IRemindBusinessWithExtension) {
                ((IRemindBusinessWithExtension) alarmBusiness).addExtension(baseObject);
            }
            contentText.setExtension(baseObject.toString());
        } catch (JSONException pE) {
            // When parsing or adding fields throws JSONException, the raw mExtension text is sent
            // instead.
            pE.printStackTrace();
            contentText.setExtension(mExtension);
        }

        contents.add(contentText);
        contents.addAll(mAlarmContents);
        param.setContents(contents);
        // A UUID's four dashes are removed, which leaves a 32-character hex order number.
        param.setBizOrderNo(UUID.randomUUID().toString().replace("-", ""));
        //设置提醒时间以及重复
        RemindStrategyTime strategy = new RemindStrategyTime();
        //自动拼接cron表达式
        initCronString();
        // initCronString must run first so that the expression matches the current cycle item and
        // remind time; isCyclic is 1 exactly when that expression is not empty.
        strategy.setCronExpression(mCronString);
        strategy.setIsCyclic(TextUtils.isEmpty(mCronString) ? 0 : 1);
        strategy.setEndTime(mEndTime);
        strategy.setStartTime(mRemindTime);
        strategy.setCustom(mIsCustom ? 1 : 0);
        List<BaseRemindStrategy> strategies = new ArrayList<>();
        strategies.add(strategy);
        param.setStrategies(strategies);
        param.setBizCode(mBizCode);
        param.setDuration(mDuration);
        param.setExpired(mExpired);
        return param;
    }

    /**
     * Puts the seconds, minutes and hours of mRemindTime, taken in the device's default time zone,
     * in front of the cycle item's pattern. Example: a remind at 08:30:00 with pattern P gives "0
     * 30 8 P". An empty pattern clears the cron string, which makes the remind a one-off.
     */
    private void initCronString() {
        if (TextUtils.isEmpty(mCycleItem.getCornString())) {
            mCronString = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mRemindTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int secondOfDay = calendar.get(Calendar.SECOND);
            mCronString = secondOfDay + " " + min + " " + hour + " " + mCycleItem.getCornString();
        }
    }

    /**
     * Copies an alarm into a new bean. The status starts as CREATED and becomes FINISHED only when
     * the first strategy is a RemindStrategyTime that TimeUtils.isExpired reports as expired; a
     * time strategy further down the list is not looked at. The alarm's own remind time is used
     * unless it is 0, in which case the strategy start time is used.
     */
    public static RemindSettingBean translateFrom(@NonNull IAlarm pAlarm) {
        RemindSettingBean bean = new RemindSettingBean();
        bean.setBizCode(pAlarm.getBizCode());
        bean.setAlarmId(pAlarm.getAlarmID());
        bean.setRemindId(pAlarm.getRemindID());
        bean.setReceivers(pAlarm.getReceivers());
        bean.mStatus = pAlarm.getStatus();
        // Only the first text entry supplies the content and the extension.
        List<AlarmContentText> contentText = pAlarm.getContentText();
        if (contentText != null && contentText.size() > 0) {
            AlarmContentText alarmContentText = contentText.get(0);
            bean.setContent(alarmContentText.getContent());
            bean.setExtension(alarmContentText.getExtension());
        }
        List<BaseAlarmContent> contentOthers = pAlarm.getContentOthers();
        if (contentOthers != null) {
            bean.mAlarmContents.clear();
            bean.mAlarmContents.addAll(contentOthers);
        }
        // The alarm's remind time in milliseconds; if it is 0 and a time strategy exists, the
        // strategy start time is used below.
        long remindTime = pAlarm.getRemindTime().getTime();
        bean.setCreator(pAlarm.getSender() + "");

        List<BaseRemindStrategy> strategies = pAlarm.getStrategies();
        bean.setStatus(RemindStatus.CREATED.getValue());
        if (strategies != null && strategies.size() > 0) {
            BaseRemindStrategy strategy = strategies.get(0);
            if (strategy instanceof RemindStrategyTime) {
                boolean isCyclic = ((RemindStrategyTime) strategy).getIsCyclic() == 1;
                long endTime = ((RemindStrategyTime) strategy).getEndTime();
                long remindTime1 = ((RemindStrategyTime) strategy).getStartTime();
                // mIsCustom is read from the strategy only for cyclic reminds, and it must be set
                // before setCronString, which matches cycle items on it.
                if (isCyclic) {
                    bean.mIsCustom = ((RemindStrategyTime) strategy).getCustom() == 1;
                }
                bean.setStatus(TimeUtils.isExpired(isCyclic, remindTime1, endTime) ? RemindStatus.FINISHED.getValue() : RemindStatus.CREATED.getValue());
                bean.setEndTime(endTime);
                bean.setCronString(((RemindStrategyTime) strategy).getCronExpression());
                remindTime = remindTime == 0 ? remindTime1 : remindTime;
            }
        }
        // Without a time strategy the alarm's remind time is kept, even when it is 0.
        bean.setRemindTime(remindTime);
        appendRemindType(bean, pAlarm);
        bean.setDuration(pAlarm.getReminderDuration());
        bean.setExpired(pAlarm.getReminderExpired());
        return bean;
    }

    /**
     * Turns the alarm's RemindType enums into their string values and replaces any types already
     * in the bean.
     */
    private static void appendRemindType(RemindSettingBean bean, IAlarm pAlarm) {
        List<RemindType> types = pAlarm.getRemindType();
        List<String> remindTypes = new ArrayList<>();
        for (RemindType type : types) {
            remindTypes.add(type.getValue());
        }
        bean.setRemindType(remindTypes);
    }

    /**
     * Copies the ID and business code from the remind, then fills every other field from its
     * RemindBean through setData.
     */
    public static RemindSettingBean translateFrom(@NonNull IRemind pRemind) {
        RemindSettingBean bean = new RemindSettingBean();
        bean.setBizCode(pRemind.getBizCode());
        bean.setRemindId(pRemind.getRemindID());
        RemindBean data = pRemind.getData();
        bean.setData(data);
        return bean;
    }

    /**
     * The remind time is nextFireTime, then the stored remind time if that is 0, then the strategy
     * start time if that is also 0. The status is FINISHED when nextFireTime is 0 or the first
     * time strategy has expired, and CREATED otherwise; the status read from data is replaced by
     * this result. Duration and expiry change only when an extension bean is present.
     */
    public void setData(RemindBean data) {
        setReceivers(data.getReceivers());
        mStatus = data.getStatus();
        List<AlarmContentText> contentText = data.getContentText();
        if (contentText != null && contentText.size() > 0) {
            AlarmContentText alarmContentText = contentText.get(0);
            setContent(alarmContentText.getContent());
            setExtension(alarmContentText.getExtension());
        }
        List<BaseAlarmContent> contentOthers = data.getContentOthers();
        if (contentOthers != null) {
            mAlarmContents.clear();
            mAlarmContents.addAll(contentOthers);
        }
        long remindTime = data.getNextFireTime();
        remindTime = remindTime == 0 ? data.getRemindTime() : remindTime;
        setCreator(data.getSender() + "");
        mRemindType.clear();
        mRemindType.addAll(data.getRemindType());
        List<BaseRemindStrategy> strategies = data.getStrategies();
        String status = RemindStatus.CREATED.getValue();
        if (data.getNextFireTime() == 0) {
            status = RemindStatus.FINISHED.getValue();
        }
        if (strategies != null && strategies.size() > 0) {
            BaseRemindStrategy strategy = strategies.get(0);
            if (strategy instanceof RemindStrategyTime) {
                boolean isCyclic = ((RemindStrategyTime) strategy).getIsCyclic() == 1;
                long endTime = ((RemindStrategyTime) strategy).getEndTime();
                long remindTime1 = ((RemindStrategyTime) strategy).getStartTime();
                if (isCyclic) {
                    mIsCustom = ((RemindStrategyTime) strategy).getCustom() == 1;
                }
                // The expiry check runs only while the status is still CREATED, so nextFireTime 0
                // alone decides FINISHED, even for a cyclic strategy whose end is still ahead.
                if (status.equals(RemindStatus.CREATED.getValue())
                        && TimeUtils.isExpired(isCyclic, remindTime1, endTime)) {
                    status = RemindStatus.FINISHED.getValue();
                }
                setEndTime(endTime);
                setCronString(((RemindStrategyTime) strategy).getCronExpression());
                // Example: nextFireTime 0 and a stored remind time of 0 leave remindTime at 0, so
                // the strategy start time is used.
                remindTime = remindTime == 0 ? remindTime1 : remindTime;
            }
        }
        setStatus(status);
        setRemindTime(remindTime);
        RemindExtBean remindExtBean = data.getRemindExtBean();
        if (remindExtBean != null) {
            setDuration(remindExtBean.getReminderDuration());
            setExpired(remindExtBean.getReminderExpired());
        }
    }

    /**
     * True only when the current user created the remind and mStatus equals AlarmStatus.Created's
     * value.
     */
    public boolean isEditable() {
        return isMyCreate() && AlarmStatus.Created.getValue().equals(mStatus);
    }

    /**
     * A plain string comparison, so mCreator must be in the same form as the concatenated user ID.
     */
    public boolean isMyCreate() {
        String loginId = UCManager.getInstance().getCurrentUserId() + "";
        return loginId.equals(mCreator);
    }

    public boolean isFinished() {
        return RemindStatus.FINISHED.getValue().equals(mStatus);
    }

    /**
     * Returns the live list, so changes made by the caller change the bean.
     */
    public List<BaseAlarmContent> getAlarmContents() {
        return mAlarmContents;
    }

    /**
     * A null list is ignored; any other list replaces the current contents.
     */
    public void setAlarmContents(List<BaseAlarmContent> pContents) {
        if (pContents != null) {
            mAlarmContents.clear();
            mAlarmContents.addAll(pContents);
        }
    }
}
