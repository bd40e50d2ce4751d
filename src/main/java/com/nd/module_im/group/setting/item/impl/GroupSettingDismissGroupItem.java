/*
 * Dismisses the whole group after a confirmation dialog and closes the settings screen on success.
 * The click logs an analytics event and shows a dialog with the confirm button tinted in the
 * warning color. Confirm logs its event and calls dismissGroup; cancel only logs. dismissGroup
 * shows a pending indicator, asks the group manager to dismiss the group on the network scheduler
 * and handles the outcome on the main thread. A failure becomes an error toast, and success
 * finishes the hosting activity.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingButtonItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 解散群
 */
public class GroupSettingDismissGroupItem extends GroupSettingButtonItem {

    /**
     * Holds the dismiss request so destroy can unsubscribe it before the activity goes away.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingDismissGroupItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mBtnAction.setText(R.string.im_chat_dismiss_group);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_2", "解散群");

        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_hint)
                .content(R.string.im_chat_sure_to_dismiss_group)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "解散群—确定");
                        dismissGroup();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "解散群—取消");
                    }
                })
                .positiveColorRes(R.color.im_chat_dialog_confirm_warning_color)
                .show();
    }

    /**
     * Emits true only when the group manager's dismissGroup returns true. A false return becomes a
     * bare Throwable, and a thrown exception is passed on as is, so both reach onError and its
     * toast.
     */
    private void dismissGroup() {
        showPending(R.string.im_chat_dismissing_group);

        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    if (_IMManager.instance.getMyGroups().dismissGroup(mGroupId)) {
                        subscriber.onNext(true);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        // The failure text comes from GroupExceptionUtil, given the error and the
                        // dismiss-failed string resource.
                        String message = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_dismiss_group_failed);
                        toast(message);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Success closes the activity; the pending view is dismissed separately by
                        // onCompleted.
                        mActivity.finish();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops a pending dismiss callback from finishing or toasting on a destroyed screen.
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "DISMISS";
    }
}
