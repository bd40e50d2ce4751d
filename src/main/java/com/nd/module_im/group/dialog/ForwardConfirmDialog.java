/*
 * Builds a confirmation dialog for forwarding a message to a user or group, titled with the
 * forward action. The body names the target via a reactive display-name lookup. The constructor
 * starts the lookup and wires the buttons; show() must then be called to display it. Each button
 * reports the choice to the callback and dismisses the dialog, and dismissal ends the lookup
 * subscription.
 */
package com.nd.module_im.group.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;

public class ForwardConfirmDialog {
    private final MaterialDialog.Builder builder;
    private String targetId;
    private EntityGroupType groupType;
    private Context context;
    private Subscription subscription;
    private MaterialDialog dialog;

    public interface ConfirmCallback{
        void onConfirm(boolean confirmed);
    }

    public ForwardConfirmDialog(Context context, Bundle extras,
                                String msgId, String sourceId, EntityGroupType msgType, final ConfirmCallback callback) throws IllegalArgumentException {
        // callback is not checked here; the button handlers call it directly.
        if(context == null || msgId == null || msgType == null){
            throw new IllegalArgumentException();
        }

        // The msgId argument is the id whose display name is looked up and shown.
        targetId = msgId;
        this.context = context;
        groupType = msgType;

        builder = new MaterialDialog.Builder(context);

        // The name lookup starts before show(). If it completes before show, the content is set on
        // the builder. If a later onNext arrives after show, it also updates the dialog already
        // on screen.
        loadDisplayName();
        bindButtons(callback);

        builder.title(R.string.im_chat_forward_msg)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs on every dismissal. Dismissal without a button press does not
                        // reach the callback.
                        if(subscription != null){
                            subscription.unsubscribe();
                        }
                    }
                });
    }

    private void loadDisplayName(){
        // Ends any earlier lookup so only one subscription updates the content.
        if(subscription != null){
            subscription.unsubscribe();
        }

        // Only EntityGroupType.GROUP maps to the group cache; every other type is looked up as a
        // user.
        ContactCacheType type = groupType.equals(EntityGroupType.GROUP) ? ContactCacheType.GROUP : ContactCacheType.USER;

        subscription = ContactCacheManagerProxy.getInstance().getDisplayName(type, targetId)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field on completion or error leaves nothing for the dismiss
                        // listener to unsubscribe.
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscription = null;
                    }

                    @Override
                    public void onNext(CharSequence s) {
                        // An empty or null name falls back to the raw id, so the text never has a
                        // blank target.
                        String displayName = targetId;
                        if (!TextUtils.isEmpty(s)) {
                            displayName = s.toString();
                        }

                        final String content = String.format(
                                context.getResources().getString(R.string.im_chat_confirm_forward_to),
                                displayName);
                        // The builder is always updated, so a dialog shown later starts with the
                        // latest name.
                        builder.content(content);
                        final MaterialDialog shown = dialog;
                        if (shown != null) {
                            // A late name may arrive off the main thread; the view is set there.
                            shown.getView().post(new Runnable() {
                                @Override
                                public void run() {
                                    shown.setContent(content);
                                }
                            });
                        }
                    }
                });
    }

    private void bindButtons(final ConfirmCallback callback){
        builder
                .negativeText(R.string.im_chat_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onConfirm(false);
                        // Dismissing here also fires the dismiss listener, which unsubscribes the
                        // name lookup.
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.im_chat_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onConfirm(true);
                        dialog.dismiss();
                    }
                });
    }

    public MaterialDialog show(){
        // The dialog reference is stored so that names arriving later update the visible dialog.
        dialog = builder.show();
        return dialog;
    }

}
