/*
 * Settings row for strong reminders to one user: a switch turns them on or off, and a container
 * shows the remind method's title and content and opens RemindSettingActivity when tapped. setUid
 * seeds uid and mTypeBean from StrongRemindManager, with CLOCK as the default type; until then, or
 * until a matching broadcast arrives, taps do nothing. Toggling sends an inverted copy of the bean
 * through StrongRemindDao on the IO scheduler and applies the outcome on the main thread. While
 * attached, a local broadcast receiver updates the row when the setting for this uid changes
 * elsewhere.
 */
package com.nd.android.im.remind.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.im.remind.msg.autoremind.StrongRemindManager;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.StrongRemindDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.StrongRemindTypeBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.result.StrongRemindResult;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.view.activity.RemindSettingActivity;
import com.nd.android.im.remindview.remindItem.remindMethodItem.IRemindMethod;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethodFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindP2PSettingView extends LinearLayout {

    private static final String TAG = "RemindP2PSettingView";
    protected String uid;
    protected LocalBroadcastManager mBroadcastManager;

    protected SwitchCompat mSwitchCompat;
    protected TextView mTextNotifyType;
    protected TextView mTextNotificationCount;
    protected RelativeLayout mRlContainer;
    protected ImageView mImageArrow;
    /**
     * Last confirmed setting; check reads it to fill the container, and a failed toggle restores
     * the switch from it.
     */
    protected StrongRemindTypeBean mTypeBean;
    /**
     * Pending toggle request; it is cancelled before a new one starts and when the view detaches.
     */
    protected Subscription mSetSubscription;
    /**
     * The update broadcast carries parallel arrays "uid", "type" and "enable" that are matched by
     * index.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) {
                return;
            }
            String action = intent.getAction();
            if(action == null) {
                return;
            }
            if (action.equals("com.nd.android.im.remind.setting.update")){
                String[] uids = intent.getStringArrayExtra("uid");
                String[] types = intent.getStringArrayExtra("type");
                boolean[] enable = intent.getBooleanArrayExtra("enable");
                // The first index whose uid equals this row's and which has a type and enable
                // entry wins. For uids [a, b], types [x, y], enable [true, false] and uid b, the
                // row becomes type y, disabled.
                for (int i = 0 ; i< uids.length; i++){
                    if(uid.equals(uids[i])){
                        if(types.length > i & enable.length > i){
                            String type = types[i];
                            // A missing or empty type falls back to CLOCK, as in setUid.
                            if(type == null || type.isEmpty()){
                                type = RemindType.CLOCK.getValue();
                            }
                            mTypeBean = new StrongRemindTypeBean().setEnable(enable[i]).setRemindType(type);
                            check(enable[i]);
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * Sets the switch and shows the container only when enabled. The title and content come from
     * the remind method for the bean's type; with no bean the title is cleared.
     */
    protected void check(boolean check) {
        mSwitchCompat.setChecked(check);
        if (check){
            mRlContainer.setVisibility(VISIBLE);
            if(mTypeBean != null){
                IRemindMethod druationMethod = RemindMethodFactory.getInstance().getRemindMethod(mTypeBean.getRemindType());
                mTextNotifyType.setText(druationMethod.getTitle());
                druationMethod.setContent(mTextNotificationCount,false);
            }else{
                mTextNotifyType.setText("");
            }
        }else{
            mRlContainer.setVisibility(GONE);
        }
    }

    public RemindP2PSettingView(Context context) {
        super(context);
        init();
    }

    public RemindP2PSettingView setUid(String uid) {
        this.uid = uid;
        // Reminders count as enabled when the uid is in the manager's remind user list.
        boolean enable = StrongRemindManager.getInstance().getRemindUserList().contains(uid);
        String type = StrongRemindManager.getInstance().getRemindType(uid);
        if(type == null || type.isEmpty()){
            type = RemindType.CLOCK.getValue();
        }
        mTypeBean = new StrongRemindTypeBean().setRemindType(type).setEnable(enable);
        check(enable);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing stops a late result from touching the detached view; unregistering pairs
        // with the registration in onAttachedToWindow.
        if(mSetSubscription != null){
            mSetSubscription.unsubscribe();
        }
        unregisterBRoadcaster();
    }

    protected void init() {
        // The broadcast manager is obtained here so it exists before any attach registers the
        // receiver.
        mBroadcastManager = LocalBroadcastManager.getInstance(this.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_remind_item_p2p_setting, this, true);
        mSwitchCompat = (SwitchCompat) view.findViewById(R.id.sw_remind_enable);
        mTextNotifyType = (TextView) view.findViewById(R.id.tv_notification_type);
        mTextNotificationCount = (TextView) view.findViewById(R.id.tv_notification_count);
        mRlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        mImageArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // All five views share one listener, which dispatches on the view id.
        mSwitchCompat.setOnClickListener(mOnClickListener);
        mTextNotifyType.setOnClickListener(mOnClickListener);
        mTextNotificationCount.setOnClickListener(mOnClickListener);
        mImageArrow.setOnClickListener(mOnClickListener);
        mRlContainer.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBroadcaster();
    }

    protected OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.sw_remind_enable){
                //提醒开关
                if(mTypeBean != null){
                    // Any earlier request is cancelled, so only the latest toggle's result is
                    // applied.
                    if(mSetSubscription != null){
                        mSetSubscription.unsubscribe();
                    }
                    mSetSubscription = Observable.create(new Observable.OnSubscribe<StrongRemindTypeBean>() {
                        @Override
                        public void call(Subscriber<? super StrongRemindTypeBean> subscriber) {
                            try {
                                // The change goes out on a copy, so mTypeBean keeps the previous
                                // state until the server confirms.
                                StrongRemindTypeBean bean = new StrongRemindTypeBean(mTypeBean);
                                bean.setEnable(!bean.isEnable());
                                StrongRemindDao dao = new StrongRemindDao(uid);
                                StrongRemindResult result = dao.put(bean);
                                // A count below 1 means no item changed, and it is reported as an
                                // error.
                                if(result.count < 1 ){
                                    subscriber.onError(new Exception("change 0 items"));
                                    return;
                                }
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            } catch (DaoException e) {
                                e.printStackTrace();
                                // The message is shown in onError, on the main thread.
                                subscriber.onError(e);
                            }
                        }
                    }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<StrongRemindTypeBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Tapping the switch has already flipped it, so it is reset
                                    // from mTypeBean, which still holds the state before the tap.
                                    // Only DaoException messages are shown as a toast; the "change
                                    // 0 items" error is only logged.
                                    check(mTypeBean.isEnable());
                                    if (e instanceof DaoException) {
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                                    }
                                    Logger.w(TAG,e.getMessage());
                                }

                                @Override
                                public void onNext(StrongRemindTypeBean bean) {
                                    // On success the sent copy becomes the confirmed state.
                                    mTypeBean = bean;
                                    check(bean.isEnable());
                                }
                            });
                }
            }else if(id == R.id.tv_notification_type || id == R.id.iv_arrow || id == R.id.tv_notification_count){
                if(mTypeBean != null){
                    // The settings screen receives the bean inside a Bundle under "beans", with
                    // key "type_bean", plus the uid.
                    Intent intent = new Intent(getContext(), RemindSettingActivity.class);
                    Bundle bean = new Bundle();
                    bean.putSerializable("type_bean",mTypeBean);
                    intent.putExtra("beans",bean);
                    intent.putExtra("uid",uid);
                    getContext().startActivity(intent);
                }
            }
        }
    };

    protected void registerBroadcaster() {

        IntentFilter intentFilter = new IntentFilter();
        // This action must match the one checked in mReceiver.
        intentFilter.addAction("com.nd.android.im.remind.setting.update");
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Called from onDetachedFromWindow to pair with registerBroadcaster.
     */
    public void unregisterBRoadcaster() {

        mBroadcastManager.unregisterReceiver(mReceiver);
    }
}
