package com.nd.android.im.remindview.remindItem;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.events.AlarmChangeEvents;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.remindItem.remindMethodItem.CycleSelectListenerProxy;
import com.nd.android.im.remindview.remindItem.remindMethodItem.IRemindMethod;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethodFactory;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethod_App;
import com.nd.android.im.remindview.utils.RemindExecutor;
import com.nd.android.im.remindview.utils.VipComponentUtils;
import com.nd.android.im.remindview.view.RemindMethodItemView;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;
import com.nd.android.im.remindview.view.radio.CustomRadioGroupView;
import com.nd.android.im.remindview.view.radio.OnRadioCheckedListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Settings row for how a reminder is delivered: a radio group of methods, plus an app-reminder
 * section for vibrate, bell, duration and expiry that only applies when the app method is checked.
 */
public class RemindSettingItem_Method extends RelativeLayout implements IRemindSettingItem, OnCycleSelectListener {
    public static final int APP_SETTING_REQUEST = 20;

    private CustomRadioGroupView<IRemindMethod> mRadioGroup;
    private RemindSettingBean mData;
    private Subscription mRefreshSubscription;

    /**
     * Checked in getDefaultValue during setData, so the four-argument constructor sets it after
     * initView has already used the default true.
     */
    private boolean isNeedAppRemindSetting = true;
    private List<String> mAllRemindTypes;
    private TextView mTvAppRemindSetLabel;
    private TextView mTvAppRemindSetContent;
    private View mViewAppRemindSetting;
    private TextView mTvCyclicNotice;
    private boolean isVibrate;
    private boolean isBell;

    /**
     * 0 means unset; setData replaces 0 with 15 for duration and 900 for expiry, the same
     * fallbacks load() uses.
     */
    private int mReminderDuration = 0;
    private int mReminderExpired = 0;

    public RemindSettingItem_Method(Context context) {
        super(context);
        initView();
    }

    public RemindSettingItem_Method(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindSettingItem_Method(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RemindSettingItem_Method(Context context, boolean needAppRemindSetting) {
        super(context);
        initView();
        this.isNeedAppRemindSetting = needAppRemindSetting;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_method, this, true);

        mViewAppRemindSetting = findViewById(R.id.viewAppRemindSetting);
        mViewAppRemindSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                if (activity != null) {
                    // The last argument tells the settings screen whether the reminder has no time
                    // yet, with a remind time of 0 meaning unset; mData must already be set by
                    // setData.
                    AppReminderSettingActivity.start(activity, 100,
                            activity.getString(R.string.im_remind_app_setting), isVibrate, isBell, mReminderDuration,
                            mReminderExpired, mData.getRemindTime() == 0);

                }
            }

        });
        mTvAppRemindSetLabel = (TextView) mViewAppRemindSetting.findViewById(R.id.tvLabel);
        mTvAppRemindSetLabel.setText(R.string.im_remind_app_setting);
        mTvAppRemindSetContent = (TextView) mViewAppRemindSetting.findViewById(R.id.tvContent);

        mRadioGroup = (CustomRadioGroupView<IRemindMethod>) findViewById(R.id.radioGroupPlus);
        mTvCyclicNotice = (TextView) findViewById(R.id.tvCyclicNotice);

        List<IRemindMethod> methods = RemindMethodFactory.getInstance().getRemindMethods();
        for (IRemindMethod method : methods) {
            RemindMethodItemView button = new RemindMethodItemView(getContext());
            button.setItem(method);
            button.setTitle(getContext().getString(method.getTitle()));
            mRadioGroup.addRadio(button);
        }

        mRadioGroup.setCheckedListener(new OnRadioCheckedListener<IRemindMethod>() {
            @Override
            public void onRadioChecked(IRemindMethod o) {
                showAppRemindSetting(o instanceof RemindMethod_App);
            }
        });

        // Registered here but released in different places: the cycle listener in onDestroy, the
        // count listener and EventBus in onDetachedFromWindow.
        CycleSelectListenerProxy.registerListener(this);
        VipComponentUtils.addCountChangedListener(mListener);
        EventBus.getDefault().register(this);
    }

    private void showAppRemindSetting(boolean show) {

        if (isNeedAppRemindSetting && show) {
            mViewAppRemindSetting.setVisibility(VISIBLE);
        } else {
            mViewAppRemindSetting.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VipComponentUtils.removeCountChangedListener(mListener);
        VipComponentUtils.addCountChangedListener(mListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean bindParam() {

//        给指定提醒类型的bean设置数据
        RxJavaUtils.startActionWithExcutor(new Action0() {
            @Override
            public void call() {
                // Saves the current app-reminder choice as this user's default on the network
                // executor, whichever method is checked, so the next new reminder starts from it.
                DefaultRemindSettingBean bean = new DefaultRemindSettingBean(mAllRemindTypes.contains(RemindType.VIBRATION.getValue
                        ()), mAllRemindTypes.contains(RemindType.BELL.getValue()), mReminderDuration, mReminderExpired);
                bean.save();
            }
        }, RemindExecutor.getInstance().getNetThreadExector());

        CustomRadioButtonView<IRemindMethod> button = mRadioGroup.getCheckButton();
        boolean result = true;
        // For the app method the stored bell and vibration flags are added after setParam, and the
        // result is always true; only other methods can fail the bind.
        if (button.getItem() instanceof RemindMethod_App) {
            mData.setDuration(mReminderDuration);
            mData.setExpired(mReminderExpired);
            button.getItem().setParam(mData, getContext());
            if (mAllRemindTypes.contains(RemindType.BELL.getValue())) {
                mData.appendRemindType(RemindType.BELL.getValue());
            }
            if (mAllRemindTypes.contains(RemindType.VIBRATION.getValue())) {
                mData.appendRemindType(RemindType.VIBRATION.getValue());
            }
        } else {
            result = button.getItem().setParam(mData, getContext());
        }

        return result;
    }

    @Override
    public void onDestroy() {
        CycleSelectListenerProxy.unregisterListener(this);
    }

    @Override
    public void setEditable(boolean pEditable) {
        // The cyclic notice is shown only when editing, when more than one remind type exists, and
        // when the method is SMS or phone, or there is no data or remind time yet.
        mTvCyclicNotice.setVisibility(GONE);
        if (pEditable) {
            List<String> types = RemindManager.getInstance().getRemindTypes();
            if (types.size() > 1) {
                String mRemindType = getRemindType();
                if ((RemindType.SMS.getValue().equals(mRemindType) || RemindType.PHONE.getValue().equals(mRemindType) ||
                        null == mData || mData.getRemindTime() == 0)) {
                    mTvCyclicNotice.setVisibility(VISIBLE);
                }
            }
        }
        CustomRadioButtonView<IRemindMethod> checked = mRadioGroup.getCheckButton();
        showAppRemindSetting(checked != null && checked.getItem() instanceof RemindMethod_App);
        // An existing reminder, one with a remind id, never allows its method to change.
        if (null == mData || TextUtils.isEmpty(mData.getRemindId())) {
            mRadioGroup.setEditable(pEditable);
        } else {
            mRadioGroup.setEditable(false);
        }
    }

    public void setAnnotationText(String text) {
        mTvCyclicNotice.setText(text);
    }

    /**
     * Popup decides the text: bell and vibrate together show the combined detail, and either one
     * alone shows its own label. Without popup, the combined detail is always shown.
     */
    private void updateAppRemindSetContent(boolean hasBell, boolean hasShake, boolean hasPopup, boolean hasClock) {
        if (hasPopup) {
            if (hasBell && hasShake) {
                mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);
            } else if (hasBell) {
                mTvAppRemindSetContent.setText(R.string.im_remind_bell);
            } else if (hasShake) {
                mTvAppRemindSetContent.setText(R.string.im_remind_vibrate);
            } else {
                mTvAppRemindSetContent.setText(R.string.im_remind_popup);
            }
        } else if (hasClock) {
            mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);
        } else {
            mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);
        }
    }

    private void updateAppRemindSetContent() {
        if (null == mData) {
            return;
        }
        List<String> remindTypes = mData.getRemindType();
        boolean hasShake, hasBell;
        // This compares against the enum itself, not its string value as setData does, so with
        // string lists this branch may never match and the else branch runs.
        if (null != remindTypes && remindTypes.size() == 1 && remindTypes.contains(RemindType.CLOCK)) {
            hasShake = true;
            hasBell = true;
        } else {
            // Throws if remindTypes is null, since the check above only leads to the else branch.
            hasShake = remindTypes.contains(RemindType.VIBRATION.getValue());
            hasBell = remindTypes.contains(RemindType.BELL.getValue());
        }

        boolean hasClock = remindTypes.contains(RemindType.CLOCK.getValue());
        boolean hasPopup = remindTypes.contains(RemindType.POPUP.getValue());

        updateAppRemindSetContent(hasBell, hasShake, hasPopup, hasClock);

    }

    /**
     * Chooses which method to check: phone wins over SMS, and anything else falls back to popup.
     */
    private String getRemindType() {
        String value = null;
        if (null == mData) {
            value = RemindType.POPUP.getValue();
        } else {
            List<String> remindType = mData.getRemindType();
            if (remindType.contains(RemindType.PHONE.getValue())) {
                value = RemindType.PHONE.getValue();
            } else if (remindType.contains(RemindType.SMS.getValue())) {
                value = RemindType.SMS.getValue();
            } else {
                value = RemindType.POPUP.getValue();
            }
        }
        return value;
    }

    @Override
    public void setData(@NonNull RemindSettingBean pData) {
        // Fills in defaults first, so mData and pData refer to the same possibly changed bean.
        mData = getDefaultValue(pData);
        boolean hasShake, hasRing;
        List<String> remindTypes = mData.getRemindType();
        // A list holding only the clock type counts as both vibrate and bell on.
        if (null != remindTypes && remindTypes.size() == 1 && remindTypes.contains(RemindType.CLOCK.getValue())) {
            hasShake = true;
            hasRing = true;
        } else {
            hasShake = remindTypes.contains(RemindType.VIBRATION.getValue());
            hasRing = mData.getRemindType().contains(RemindType.BELL.getValue());
        }
        isVibrate = hasShake;
        isBell = hasRing;

        // The bean's own list, not a copy, so onEvent's add and remove change the bean's remind
        // types directly.
        mAllRemindTypes = mData.getRemindType();

        String mRemindType = getRemindType();
        mRadioGroup.setCheckedItem(RemindMethodFactory.getInstance().getRemindMethod(mRemindType));

        mRadioGroup.setData(pData);

        if (null != mData && !TextUtils.isEmpty(mData.getRemindId())) {
            setEditable(false);
        }

        updateAppRemindSetContent();

        // Read after getDefaultValue, so a bean that had no types takes the saved defaults instead
        // of 0.
        mReminderDuration = pData.getDuration();
        mReminderExpired = pData.getExpired();

        if (mReminderDuration == 0) {
            mReminderDuration = 15;
        }

        if (mReminderExpired == 0) {
            mReminderExpired = 900;
        }
    }

    public void setNeedAppRemindSetting(boolean needAppRemindSetting) {
        this.isNeedAppRemindSetting = needAppRemindSetting;

        if (isNeedAppRemindSetting) {
            mViewAppRemindSetting.setVisibility(VISIBLE);
        } else {
            mViewAppRemindSetting.setVisibility(GONE);
        }
    }

    /**
     * Only a bean with no remind types is changed: clock is always added, and popup plus the saved
     * vibrate and bell are added only when the app section is shown.
     */
    private RemindSettingBean getDefaultValue(RemindSettingBean bean) {
        if (null == bean.getRemindType() || bean.getRemindType().size() <= 0) {
            DefaultRemindSettingBean defaultRemindSettingBean = new DefaultRemindSettingBean();
            defaultRemindSettingBean.load();
            List<String> remindType = new ArrayList<>();
            remindType.add(RemindType.CLOCK.getValue());
            if (isNeedAppRemindSetting) {
                remindType.add(RemindType.POPUP.getValue());
                if (defaultRemindSettingBean.isVibrate) {
                    remindType.add(RemindType.VIBRATION.getValue());
                }
                if (defaultRemindSettingBean.isBell) {
                    remindType.add(RemindType.BELL.getValue());
                }
            }
            bean.setRemindType(remindType);
            bean.setDuration(defaultRemindSettingBean.duration);
            bean.setExpired(defaultRemindSettingBean.expired);
        }
        return bean;
    }

    @Override
    public void onCycleSelect(ICycleItem pItem) {
        // Only new reminders, with no remind id, switch methods to app-only as the selected cycle
        // requires.
        if (TextUtils.isEmpty(mData.getRemindId())) {
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                RemindMethodItemView child = (RemindMethodItemView) mRadioGroup.getChildAt(i);
                child.appOnly(pItem.allowAppOnly());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VipComponentUtils.removeCountChangedListener(mListener);
        RxJavaUtils.doUnsubscribe(mRefreshSubscription);
        EventBus.getDefault().unregister(this);
    }

    // Per-user default app reminder settings, kept in shared preferences
    private class DefaultRemindSettingBean {
        Context context;
        String uid;

        int duration;

        int expired;

        boolean isVibrate;
        boolean isBell;


        DefaultRemindSettingBean() {
            context = RemindSettingItem_Method.this.getContext();
            uid = "" + UCManager.getInstance().getCurrentUserId();
        }

        DefaultRemindSettingBean(boolean isVibrate, boolean isBell, int duration, int expired) {
            context = RemindSettingItem_Method.this.getContext();
            uid = "" + UCManager.getInstance().getCurrentUserId();
            this.duration = duration;
            this.expired = expired;
            this.isVibrate = isVibrate;
            this.isBell = isBell;
        }

        void save() {
            SharedPreferences sp = context.getSharedPreferences("remind_" + uid, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("vibrate", isVibrate);
            editor.putBoolean("bell", isBell);
            editor.putInt("duration", duration);
            editor.putInt("expired", expired);
            editor.apply();
        }

        void load() {
            SharedPreferences sp = context.getSharedPreferences("remind_" + uid, Context.MODE_PRIVATE);
            isVibrate = sp.getBoolean("vibrate", true);
            isBell = sp.getBoolean("bell", true);
            duration = sp.getInt("duration", 15);
            expired = sp.getInt("expired", 900);
        }
    }

    private VipComponentUtils.onFreeCountChangedListener mListener = new VipComponentUtils.onFreeCountChangedListener
            () {
        @Override
        public void onCountChanged() {
            // Cancels any refresh still in flight before starting a new one, so only the latest
            // count result updates the buttons.
            RxJavaUtils.doUnsubscribe(mRefreshSubscription);
            mRefreshSubscription = RemindManager.getInstance().getFreeRemindCount(true)
                    .subscribe(new SimpleSubscriber<FreeRemindCountBean>() {
                        @Override
                        public void onNext(FreeRemindCountBean pBean) {
                            if (mRadioGroup != null) {
                                List<CustomRadioButtonView<IRemindMethod>> buttons = mRadioGroup.getRadioButtons();
                                for (CustomRadioButtonView<IRemindMethod> button : buttons) {
                                    ((RemindMethodItemView) button).refresh();
                                }
                            }
                        }
                    });
        }
    };

    /**
     * Called by EventBus when the app reminder settings screen reports changes; it keeps bell and
     * vibration in mAllRemindTypes without duplicates, and expects setData to have run first.
     */
    public void onEvent(AlarmChangeEvents events) {

        isVibrate = events.getVibrateEnable();
        isBell = events.getBellEnable();

        mReminderDuration = events.getDuration();
        mReminderExpired = events.getExpired();

        if (isBell) {
            if (!mAllRemindTypes.contains(RemindType.BELL.getValue())) {
                mAllRemindTypes.add(RemindType.BELL.getValue());
            }

        } else {
            mAllRemindTypes.remove(RemindType.BELL.getValue());
        }
        if (isVibrate) {
            if (!mAllRemindTypes.contains(RemindType.VIBRATION.getValue())) {
                mAllRemindTypes.add(RemindType.VIBRATION.getValue());
            }
        } else {
            mAllRemindTypes.remove(RemindType.VIBRATION.getValue());
        }

        // Popup and clock are passed as true, so the text shown depends only on bell and vibrate
        // here.
        updateAppRemindSetContent(isBell, isVibrate, true, true);

    }
}
