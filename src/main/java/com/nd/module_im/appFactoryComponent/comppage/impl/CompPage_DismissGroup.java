/*
 * Handles the "dismiss_group" page: doOnAllowGoPage, the entry point overridden from the parent
 * class, looks the group up in the contact cache, asks the user to confirm, then dismisses the
 * group through the IM SDK on the network scheduler. The single mPendingDlg field holds whichever
 * progress dialog is showing, first during the cache lookup and then during the dismissal, and
 * clearDialogPending closes and drops it. Dialogs appear only when the context resolves to an
 * activity that is not finishing. Failures appear as toasts.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

import rx.Subscriber;

/**
 * IM解散群Component
 */
public class CompPage_DismissGroup extends CompPage_QuitUserPreCheck {

    private static final String PAGE_DISMISS_GROUP = "dismiss_group";
    private static final String GID = "groupId";
    /**
     * Dialog from the latest dialogPending call; it stays null when no live activity was available
     * to host it.
     */
    private MaterialDialog mPendingDlg;

    @Override
    public String getPageName() {
        return PAGE_DISMISS_GROUP;
    }

    /**
     * When the context has no live activity, no dialog is created and mPendingDlg keeps its
     * earlier value.
     */
    private void dialogPending(int resId,Context c) {
        Activity activity = StyleUtils.contextWrapperToActivity(c);
        if (activity != null && !activity.isFinishing()) {
            mPendingDlg = new MaterialDialog.Builder(activity)
                .progress(true, 0).cancelable(false)
                .content(getString(resId)).show();
        }
    }
    /**
     * Dropping the reference means the next step starts with no dialog recorded.
     */
    private void clearDialogPending() {
        ImMaterialDialogUtil.dismissDialog(mPendingDlg);
        mPendingDlg = null;
    }

    /**
     * gid is parsed with Long.valueOf, so a non-numeric id throws inside the try and reaches
     * onError. A false result from the SDK is reported as a bare Throwable, so the toast text
     * comes from GroupExceptionUtil with the dismiss-failed string as its default.
     */
    private void dismissGroup(final Context context, final String gid) {
        dialogPending(R.string.im_chat_dismissing_group, context);
        rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    if (_IMManager.instance.getMyGroups().dismissGroup(Long.valueOf(gid))) {
                        subscriber.onNext(true);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                // Called after onError as well as after success; the dialog is cleared on the
                // success path only through onCompleted.
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        clearDialogPending();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        clearDialogPending();
                        String error = GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_dismiss_group_failed);
                        ToastUtils.display(context, error);
                    }

                    // Success needs no extra UI beyond the dialog closing in onCompleted.
                    @Override
                    public void onNext(Boolean bResult) {

                    }
                });
    }


    private void showDismissGroupDialog(final Context context, final String gid) {

        // An activity is required because the dialog needs a window and the activity's resources
        // for its button color.
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        // context可能是application，或者已经destroy
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new MaterialDialog.Builder(activity).title(
                getString(R.string.im_chat_hint))
                .content(getString(R.string.im_chat_sure_to_dismiss_group))
                .positiveText(getString(R.string.im_chat_ok))
                .negativeText(getString(R.string.im_chat_cancel))
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The analytics event is sent before the dismissal request starts;
                        // cancelling only sends its own event.
                        EventAspect.triggerEvent("IM_group_set_2","解散群—确定");
                        dismissGroup(context, gid);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_group_set_2","解散群—取消");
                    }
                }).positiveColor(activity.getResources()
                .getColor(R.color.chat_dialog_positive_color)).show();
    }

    @Override
    @Keep
    public void doOnAllowGoPage(final Context context, PageUri pageUri) {
        // Without a "groupId" parameter nothing is shown and only an error is logged.
        final Map<String, String> param = pageUri.getParam();
        if (param != null && param.containsKey(GID)) {
            final String gid = param.get(GID);
            dialogPending(R.string.im_chat_dealing, context);
            // The confirmation is shown only when the cache emits a value for the group. An error
            // shows a "group detail not found" toast, and a completion with no value just clears
            // the dialog.
            ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP).get(gid)
                    .subscribe(new Subscriber<CacheValue<Object>>() {
                        @Override
                        public void onCompleted() {
                            clearDialogPending();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            clearDialogPending();
                            ToastUtils.display(context, getString(R.string.im_chat_not_found_group_detail));
                        }

                        @Override
                        public void onNext(CacheValue<Object> group) {
                            showDismissGroupDialog(context, gid);
                        }
                    });
        } else {
            Logger.e("CompPage_DismissGroup", "param is null");
        }
    }
}
