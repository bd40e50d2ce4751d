package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingButtonItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 退出群: after the user confirms, the user leaves the group and the settings screen closes.
 */
public class GroupSettingQuitGroupItem extends GroupSettingButtonItem {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingQuitGroupItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mBtnAction.setText(R.string.im_chat_quit_group);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_2", "退出群");
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_hint)
                .content(R.string.im_chat_sure_to_quit_group)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        quitGroup();
                    }
                })
                .positiveColorRes(R.color.im_chat_dialog_confirm_warning_color)
                .show();
    }

    private void quitGroup() {
        showPending(R.string.im_chat_quitting_group);
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    _IMManager.instance.getMyGroups().quitGroupWithException(mGroupId);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        toast(GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_quit_group_failed));
                    }

                    @Override
                    public void onNext(Boolean quit) {
                        mActivity.finish();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "QUIT";
    }
}
