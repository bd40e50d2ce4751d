/*
 * A switch that shows and sets the do-not-disturb state of one conversation. setConversation
 * stores the id, sets the switch from the current state, and then attaches the user-toggle
 * listener and a status observer. A user toggle sends a request on a network scheduler and shows a
 * progress dialog. On the main thread, the result either confirms the new state or reverts the
 * switch. Changes pushed by the observer are applied with mOperateBySystem set, so they do not
 * start a new request. removeObserver detaches both the listener and the observer.
 */
package com.nd.module_im.im.widget.friendDetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.helper.Tools;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设置免打扰按钮
 */
public class SwitchCompatNoDisturb extends SwitchCompat {

    private static final String TAG = "SwitchCompatNoDisturb";
    private ProgressDialog mProgressDialog;
    private String mConversationId;
    /**
     * While this is true, checkedChangeListener returns at once. It wraps every programmatic
     * setChecked that must not trigger a request.
     */
    private boolean mOperateBySystem = false; //是否系统操作

    /**
     * Here `checked` is the state after the user's toggle. Every path either reverts the switch or
     * leaves it waiting behind a dialog with the switch disabled.
     */
    private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean checked) {
            Log.d(TAG, "onCheckedChanged: ");
            if (mOperateBySystem) {
                return; //如果是系统操作，则不走这个流程
            }

            // Without a network the toggle is undone at once and no dialog or request is made.
            if (!Tools.isNetworkAvailable(getContext())) {
                CommonUtils.displayToast(getContext(), R.string.im_chat_network_unavailable);
                buttonView.setChecked(!checked);
                return;
            }

            // A request is already in progress while the dialog shows, so this toggle sends
            // nothing.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }

            String title = getContext().getString(R.string.im_chat_friend_detail_set_no_disturb);
            String message = getContext().getString(R.string.im_chat_friend_detail_setting_no_disturb);
            mProgressDialog = ActivityUtil.showProgressDialog(StyleUtils.contextThemeWrapperToActivity(getContext()), mProgressDialog, title, message);
            buttonView.setEnabled(false);
            // Example: the user turns the switch on, so checked is true. beforeSetting is false,
            // the request asks for true, and invertSetBeforeRequest is true, the state to keep on
            // success.
            final boolean beforeSetting = !checked;
            final boolean invertSetBeforeRequest = !beforeSetting;

            // setNoDisturb runs on the network scheduler. Its boolean result and any error are
            // delivered on the main thread.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    boolean result = NoDisturbManager.INSTANCE.setNoDisturb(mConversationId, !beforeSetting);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // On success the switch already shows the requested state, so
                            // setChecked confirms it. The event text records the direction of the
                            // change. On a false result the switch is set back to beforeSetting.
                            if (aBoolean) {
                                setChecked(invertSetBeforeRequest);
                                if (isChecked()) {
                                    EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—关到开");
                                } else
                                    EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—开到关");
                            } else {
                                ToastUtils.display(getContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                                setChecked(beforeSetting);
                            }

                            ActivityUtil.DismissDialog(mProgressDialog, StyleUtils.contextThemeWrapperToActivity(getContext()));
                            setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the switch goes back to its previous state, the dialog is
                            // dismissed and the switch is enabled again.
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            ToastUtils.display(getContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                            mOperateBySystem = true;
                            setChecked(beforeSetting);
                            mOperateBySystem = false;
                            ActivityUtil.DismissDialog(mProgressDialog, StyleUtils.contextThemeWrapperToActivity(getContext()));
                            setEnabled(true);
                        }
                    });
        }
    };

    /**
     * Only reacts to changes for the current conversation. Updates for other ids, or a null id,
     * are ignored.
     */
    private INoDisturbObserver noDisturbObserver = new INoDisturbObserver() {
        @Override
        public void onNoDisturbStatusChanged(String conversationId, boolean noDisturb) {
            if (conversationId == null || !conversationId.equals(mConversationId)) {
                return;
            }

            // Sets the flag around setChecked so that a pushed status does not start a request
            // back to the server.
            mOperateBySystem = true;
            setChecked(noDisturb);
            mOperateBySystem = false;
        }
    };

    public SwitchCompatNoDisturb(Context context) {
        super(context);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call registers the listener and the observer with NoDisturbManager.
     */
    private void initEvent() {
        setOnCheckedChangeListener(checkedChangeListener);

        NoDisturbManager.INSTANCE.addNoDisturbObserver(noDisturbObserver);
    }

    /**
     * The switch is set from the stored state before initEvent attaches the listener, so the
     * initial value does not start a request.
     */
    public void setConversation(String conversationId) {
        mConversationId = conversationId;
        setChecked(NoDisturbManager.INSTANCE.isNoDisturb(conversationId));

        initEvent();
    }

    /**
     * Counterpart to setConversation. It detaches the toggle listener and unregisters the status
     * observer from NoDisturbManager.
     */
    public void removeObserver() {
        setOnCheckedChangeListener(null);

        NoDisturbManager.INSTANCE.removeNoDisturbObserver(noDisturbObserver);
    }

}
