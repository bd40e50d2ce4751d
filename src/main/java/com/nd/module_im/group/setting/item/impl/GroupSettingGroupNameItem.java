/*
 * Shows the group name in a settings row and lets the user edit it in an input dialog. A click
 * opens the dialog, which autoDismiss(false) keeps open when its buttons are pressed. The dialog
 * stays tracked in mDialog until it closes. Confirming sends the new name as a modification
 * request on the network scheduler. The result returns on the main thread, where the pending
 * indicator and the dialog are closed on both success and failure, and a failure also shows a
 * toast.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设置群名称
 */
@Keep
public class GroupSettingGroupNameItem extends GroupSettingTextItem {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Non-null only while the dialog is open. The request callbacks use it to close the dialog,
     * and skip that if the user has already closed it.
     */
    private MaterialDialog mDialog = null;

    public GroupSettingGroupNameItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getAction() {
        return "NAME";
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_name);
        // gname is read as a String, so another type in the map throws ClassCastException. A
        // missing key gives null, and setText shows empty text for it.
        String gName = (String) mDetail.get("gname");
        mTvText.setText(gName);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群名称");
        // The input is prefilled with the current name. Passing false as allowEmptyInput keeps the
        // positive button disabled while the field is empty, and inputRange below limits the name
        // to 64 characters.
        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_groupname)
                .input(mContext.getString(R.string.im_chat_groupname), mTvText.getText(), false, new MaterialDialog.InputCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // The text is read from the edit field on the positive click instead of here,
                    // so this callback does nothing.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // autoDismiss is off, so the dialog stays open until modifyName's
                        // callbacks close it.
                        String name = dialog.getInputEditText().getText().toString();
                        modifyName(name);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // autoDismiss(false) also stops the cancel button from closing the dialog,
                        // so it is dismissed here.
                        dialog.dismiss();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires however the dialog closes, including the dismiss calls in
                        // modifyName's callbacks, so mDialog never points at a closed dialog.
                        mDialog = null;
                    }
                })
                .inputRange(0, 64)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .autoDismiss(false)
                .show();
    }

    // 修改讨论组名称
    private void modifyName(String name) {
        // The name is sent as typed, without trimming, under the field key gname.
        showPending(R.string.im_chat_modifying_group_name);
        mCompositeSubscription.add(MyGroups.getInstance()
                .getModificationObservable(mGroupId, "gname", name)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                // UI线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();

                        // The dialog closes on failure too, so retrying means opening a new dialog
                        // and typing the name again.
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }

                        String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_modify_group_name_error);
                        toast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        dismissPending();
                        // The success path only closes the dialog and the indicator. onNext
                        // ignores the returned map.
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> group) {
                        // 这里不做处理
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unsubscribes a pending rename so its callbacks no longer reach this row or its dialog.
        mCompositeSubscription.clear();
    }
}
