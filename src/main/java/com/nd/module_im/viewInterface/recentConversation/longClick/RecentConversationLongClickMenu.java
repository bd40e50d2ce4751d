/*
 * Shows a list dialog of long-press menu entries for a conversation. Labels are gathered on the IO
 * scheduler and the dialog is built on the main thread. A tapped row calls onClick on the entry at
 * the same index. One static subscription tracks the menu that is loading or showing, so a new
 * show call cancels the previous one.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Keep;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 会话长按事件菜单
 *
 */
@Keep
public class RecentConversationLongClickMenu {

    /**
     * Shared across all calls; unsubscribed on each new show call and when the dialog is
     * dismissed.
     */
    private static Subscription sSubscription;

    public static void show(final Context context, final List<IRecentConversationLongClickMenu> menus) {
        // A null or empty list shows nothing.
        if (menus == null || menus.size() == 0) {
            return;
        }

        // Cancels a menu still loading from an earlier call, so only the latest request can open a
        // dialog.
        if (sSubscription != null && !sSubscription.isUnsubscribed()) {
            sSubscription.unsubscribe();
        }
        sSubscription = Observable.create(new Observable.OnSubscribe<String[]>() {
            @Override
            public void call(Subscriber<? super String[]> subscriber) {
                // Labels keep list order, so dialog row i corresponds to menus.get(i); for
                // example, tapping the third row invokes the third entry's onClick.
                String[] charSequences = new String[menus.size()];
                for (int i = 0, size = menus.size(); i < size; i++) {
                    charSequences[i] = menus.get(i).getLabel(context);
                }
                subscriber.onNext(charSequences);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence[]>() {
                    @Override
                    public void call(CharSequence[] charSequences) {
                        // Runs on the main thread because of observeOn; the context is wrapped in
                        // the IM module theme before the dialog is built.
                        new MaterialDialog.Builder(StyleUtils.getThemeContext(context, R.style.im_chat_IMModuleTheme))
                                .items(charSequences)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog materialDialog, View view, int i,
                                                            CharSequence charSequence) {
                                        menus.get(i).onClick(view);
                                    }
                                })
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Releases the static subscription when the dialog closes.
                                        sSubscription.unsubscribe();
                                    }
                                })
                                .negativeText(R.string.im_chat_cancel)
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from label loading are only printed, and no dialog appears.
                        throwable.printStackTrace();
                    }
                });
    }

}
