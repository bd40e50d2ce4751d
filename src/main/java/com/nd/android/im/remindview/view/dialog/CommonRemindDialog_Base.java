/*
 * Shows one received alarm as a page of an alarm dialog and handles its two buttons. setData fills
 * the page label, title, creator, reminder time and content from the alarm, then hides both date
 * tags; subclasses only pick the layout or override showDetail and setContent. The creator line
 * first shows the raw sender id and is rewritten once an asynchronous sender lookup delivers a
 * display name; setSenderData and detach share that lookup's subscription and cancel it. Both
 * buttons close the page through finish, which unregisters the alarm and, for running received
 * alarms, reports completion in the background.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public abstract class CommonRemindDialog_Base extends AlarmPagerItemView_Base {
    //tag--相关日期标签（全天、定期、过层）
    protected TextView mTv_tag_expired;
    protected TextView mTv_tag_repeat;
    //page--提醒编号
    private TextView mTv_page;
    //creator--创建人
    protected TextView mTv_creator;
    //time--提醒时间
    protected TextView mTv_create_time;

    protected TextView mTvTitle;
    //content--内容
    protected TextView mTv_content;

    //button--查看详情
    protected TextView mBtn_detail;
    //button--收到
    protected TextView mBtn_roger;

    private Subscription mSubscription;
    /**
     * initEvent runs here, after the field initializers, so both click listeners already exist
     * when they are attached; a button whose view is still null is skipped.
     */
    public CommonRemindDialog_Base(Context context) {
        super(context);

        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();

        // Child views cannot take focus, so focus stays on the page container itself.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mTv_tag_expired = (TextView) findViewById(R.id.tv_tag_expired);
        mTv_tag_repeat = (TextView) findViewById(R.id.tv_tag_repeat);
        mTv_page = (TextView) findViewById(R.id.tv_page);
        mTv_creator = (TextView) findViewById(R.id.tv_creator);
        mTv_create_time = (TextView) findViewById(R.id.tv_create_time);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mBtn_detail = (TextView) findViewById(R.id.btn_detail);
        mBtn_roger = (TextView) findViewById(R.id.btn_roger);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    protected void initEvent() {
        if (mBtn_detail != null) {
            mBtn_detail.setOnClickListener(mClickDetail);
        }
        if (mBtn_roger != null) {
            mBtn_roger.setOnClickListener(mClickGet);
        }
    }

    /**
     * Detail button: finish runs first, so the alarm is closed and reported before the detail
     * screen opens; finish does not clear mAlarm, so showDetail can still read it.
     */
    private View.OnClickListener mClickDetail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            showDetail();
        }
    };

    //展示详情
    protected void showDetail() {
        // Without an alarm nothing opens.
        if (mAlarm != null) {
            RemindSettingBean bean = RemindSettingBean.translateFrom(mAlarm);
            RemindItemBuilder builder = new RemindItemBuilder(mAlarm.getBizCode())
                    .showContent()
                    .showCreator()
                    .showRemindTime()
                    .showRemindCycle()
                    .showRemindMethod()
                    .from(bean);
            // The reminder-from-contact row is added only for alarms the current user created.
            if (bean.isMyCreate()) {
                builder.showReminderFromContact();
            }

            ModifyRemindActivity.start(getContext(), builder);
        }
    }

    /**
     * Acknowledge button: only closes the alarm, with no further screen.
     */
    private View.OnClickListener mClickGet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void finish() {
        // Unregistration runs whether or not mAlarm is set; only running received alarms also get
        // the finish request.
        AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), mAlarm);
        if (mAlarm != null && mAlarm instanceof IRecvRunningAlarm) {
            Observable<Boolean> observable = ((IRecvRunningAlarm) mAlarm).finish();
            // The finish request runs on the network scheduler and results come back on the main
            // thread; success needs no action, while failures are printed and uploaded with the
            // alarm's biz code and the fixed code 0x05.
            observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean pBoolean) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ExceptionUtils.uploadError(mAlarm.getBizCode(), 0x05, e.getMessage(), e);
                        }
                    });
        }
    }

    @Override
    public void setData(BaseReceiveAlarm alarm, int count, int position) {
        super.setData(alarm, count, position);
        mAlarm = alarm;
        // The page label is one-based: position 0 of count 3 shows 1/3.
        mTv_page.setText((position + 1) + "/" + count);
        setTitle();
        setSenderData();
        setCreateTime();
        setContent();

        // Both date tags are hidden for every alarm here, so a tag only appears if something shows
        // it after this call.
        mTv_tag_repeat.setVisibility(View.GONE);
        mTv_tag_expired.setVisibility(View.GONE);
    }

    protected void setTitle()
    {
        mTvTitle.setText(mAlarm.getTitle());
    }

    //设置创建人
    private void setSenderData() {
        String format = getResources().getString(R.string.im_remind_item_creator);
        // Placeholder: the numeric sender id fills the creator line until the lookup below
        // supplies a name.
        mTv_creator.setText(String.format(format, String.valueOf(mAlarm.getSender())));
        // Cancels a lookup from an earlier setData so its late result cannot overwrite the creator
        // of the current alarm.
        if (RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }
        mSubscription = mAlarm.getSenderInfo()
                .map(new Func1<IUser, String>() {
                    @Override
                    public String call(IUser iUser) {
                        String name = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(iUser);
                        // Prefers the org user code from the user's extra info and falls back to
                        // the uid when it is absent.
                        Object u = iUser.getExInfo().get("org_user_code");
                        String uCode;
                        if (u != null) {
                            uCode = u.toString();
                        } else {
                            uCode = "" + iUser.getUid();
                        }
                        // Codes longer than 10 characters keep only the first 3 and last 4:
                        // 12345678901 becomes 123****8901, while a 10-character code stays whole.
                        if (uCode.length() > 10)
                            uCode = uCode.substring(0, 3).concat("****").concat(uCode.substring(uCode.length() - 4));
                        return name + "(" + uCode + ")";
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // An empty result leaves the placeholder in place; errors are ignored the
                        // same way.
                        if (!TextUtils.isEmpty(s)) {
                            String format = getResources().getString(R.string.im_remind_item_creator);
                            mTv_creator.setText(String.format(format, s));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //设置提醒时间
    private void setCreateTime() {
        String format = getResources().getString(R.string.im_remind_alarm_item_alarm_time);
        mTv_create_time.setText(String.format(format, TimeUtils.getDisplayTimeString(mAlarm.getRemindTime().getTime())));
    }

    //设置内容
    protected void setContent() {
        // Only the first content item is shown; with no items the
        // previous text stays.
        if (mAlarm.getContentText() != null && mAlarm.getContentText().size() >= 1) {
            CharSequence strContent = mAlarm.getContentText().get(0).getContent();
            if (!TextUtils.isEmpty(strContent)) {
                // Emoji images are sized to the view's current text size, truncated to whole
                // pixels; an empty first item also leaves the old text, and a null decode result
                // clears it.
                int textSize = (int) mTv_content.getTextSize();
                CharSequence emojiString = EmotionManager.getInstance().decode(strContent, textSize, textSize);
                mTv_content.setText(emojiString != null ? emojiString : "");
            }
        }
    }

    @Override
    public void _onDetachedFromWindow() {
        super._onDetachedFromWindow();

        // Stops the sender lookup so it no longer updates a view that has left the window.
        if (RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }
    }
}
