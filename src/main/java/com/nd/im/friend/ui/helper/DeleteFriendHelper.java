/*
 * Deletes friends in two steps from the UI. deleteFriendById loads the contact name, the app's
 * friend-request config and the locally stored friend on the IO scheduler. showDeleteConfirm then
 * builds a confirmation whose wording depends on that config and on the friend's intimacy flags.
 * Confirming calls deleteFriend, which removes the friend on the network scheduler behind a
 * cancelable progress dialog and reports through DeleteFriendListener. Both async steps return to
 * the main thread, hold the Activity weakly, and unsubscribe when their progress dialog is
 * dismissed.
 */
package com.nd.im.friend.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.ui.util.ToastHelper2;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 删除好友
 */
public final class DeleteFriendHelper {
    /**
     * Outcome callbacks. Every call site shown runs on the main thread and skips the call when the
     * listener is null.
     */
    public interface DeleteFriendListener {
        void onDeleteSuccess();

        void onDeleteFailed(Exception ex);

        void onDeleteCancel();
    }

    public DeleteFriendHelper() {

    }

    /**
     * Removes the friend at once, with no confirmation. deleteFriendById reaches this method only
     * after the user presses OK.
     */
    public static void deleteFriend(final Context context, final String userId, final DeleteFriendListener deleteFriendListener) {
        // A null context, or a context that does not resolve to a live Activity, returns without
        // any listener callback.
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancelling this dialog unsubscribes through the listener set at the end of the method,
        // so the subscriber receives nothing afterwards.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).progress(true, 0).cancelable(true).content(R.string
                .im_chat_deleting_friend).show();
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        final Subscription subscription = Observable.create(new Observable.OnSubscribe<DeleteResult>() {
            @Override
            public void call(Subscriber<? super DeleteResult> subscriber) {
                try {
                    // The removeFriend result is stored and checked before success is reported.
                    boolean result = MyFriendsImpl.getInstance().removeFriend(userId);
                    FriendAppPolicy friendAppPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    DeleteResult deleteResult = new DeleteResult();
                    deleteResult.removed = result;
                    deleteResult.requestConfig = friendAppPolicy.getReqeuestConfig();
                    subscriber.onNext(deleteResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // An exception from either SDK call goes to onError, which shows the generic
                    // delete-failed toast rather than the exception message.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteResult>() {
            @Override
            public void onCompleted() {
                // onCompleted follows onNext, so the dialog has normally been dismissed already.
                // This call covers the case where onNext returned early.
                Activity activity = activityWeakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    // The toast uses the fixed failure string, while the listener gets the
                    // original exception. Both are skipped when the Activity has been collected.
                    ToastHelper2.show(activity, R.string.im_chat_delete_friend_faild);
                    if (deleteFriendListener != null) {
                        deleteFriendListener.onDeleteFailed((Exception) e);
                    }

                }
            }

            @Override
            public void onNext(DeleteResult result) {
                handleResult(result);
            }

            // A false result from removeFriend counts as failure. It shows the same toast as an
            // exception, and onDeleteFailed receives a new Exception with a fixed message. Only
            // true leads to the success toast and onDeleteSuccess.
            private void handleResult(DeleteResult result) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                if (!activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.cancel();
                if (!result.removed) {
                    ToastHelper2.show(activity, R.string.im_chat_delete_friend_faild);
                    if (deleteFriendListener != null) {
                        deleteFriendListener.onDeleteFailed(new Exception("remove friend failed"));
                    }
                    return;
                }
                ToastHelper2.show(activity, R.string.im_chat_delete_friend_sucs);
                if (deleteFriendListener != null) {
                    deleteFriendListener.onDeleteSuccess();
                }

            }
        });

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });

    }

    /**
     * A null friend shows a not-found toast and ends, and no listener method is called. The user
     * is never asked to confirm in that case.
     */
    private static void showDeleteConfirm(final Context context, final String userId, String displayName, final DeleteFriendListener deleteFriendListener
            , RequestConfigType requestConfigType, Friend friend) {

        if (friend == null) {
            ToastHelper2.show(context, R.string.IMF_FRIEND_NOT_FOUND);
            return;
        }

        String content;
        // CLOSE_FRIEND_REQUEST uses the plain delete text. Otherwise the two-sided text is used
        // when the friend is an intimacy friend or both follow flags are set, and the one-sided
        // text in all other cases. Example: followed true, beFollowed false, not an intimacy
        // friend gives the one-sided text.
        if (requestConfigType == RequestConfigType.CLOSE_FRIEND_REQUEST) {
            content = String.format(context.getString(R.string.im_chat_sure_delete_friend), displayName);
        } else {
            if (friend.isIntimacyFriend() || (friend.isIntimacyFollowed() & friend.isIntimacyBeFollowed())) {
                // 互相特别关注
                content = context.getString(R.string.im_friend_delete_friend_two_side, displayName);
            } else {
                // 一方特别关注
                content = context.getString(R.string.im_friend_delete_friend_one_side, displayName);
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(R.string
                .im_chat_delete_friend).content(content).positiveText(R.string.im_friend_ok).negativeText(R.string.im_friend_cancel).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // deleteFriend opens its own progress dialog before this confirmation is closed.
                deleteFriend(context, userId, deleteFriendListener);
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // Cancel closes the dialog and reports onDeleteCancel. Nothing is removed.
                dialog.dismiss();
                if (deleteFriendListener != null) {
                    deleteFriendListener.onDeleteCancel();
                }
            }
        });

        builder.show();
    }

    /**
     * Carries the removeFriend outcome and the app's request config from the network thread to the
     * main thread.
     */
    private static class DeleteResult {
        public boolean removed;
        public RequestConfigType requestConfig;
    }

    /**
     * Holds everything showDeleteConfirm needs, gathered off the main thread. A null friend is
     * handled there with a not-found toast.
     */
    private static class DeleteFriendInfo {
        CharSequence name;
        RequestConfigType requestConfig;
        Friend friend;
    }

    /**
     * 确认后删除好友
     *
     * @param context              上下文
     * @param userId               好友ID
     * @param displayName          显示名称
     * @param deleteFriendListener 监听
     */
    public static void deleteFriendById(final Context context, final String userId, String displayName, final DeleteFriendListener deleteFriendListener) {
        // An empty userId, like a null context or a missing live Activity, returns before any
        // dialog appears and without any callback.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).progress(true, 0).cancelable(true).content(R.string
                .im_chat_deleting_friend).show();
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);


        final Subscription subscription = Observable.create(new Observable.OnSubscribe<DeleteFriendInfo>() {
            @Override
            public void call(Subscriber<? super DeleteFriendInfo> subscriber) {
                try {
                    DeleteFriendInfo deleteFriendInfo = new DeleteFriendInfo();
                    // The name shown in the confirmation comes from the contact cache. A throw
                    // here or in either SDK call goes to onError.
                    deleteFriendInfo.name = ContactCacheManager.getInstance().getName(ContactCacheType.USER, userId).second;
                    FriendAppPolicy friendAppPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    deleteFriendInfo.requestConfig = friendAppPolicy.getReqeuestConfig();
                    deleteFriendInfo.friend = MyFriendsImpl.getInstance().getFriendLocal(userId);
                    subscriber.onNext(deleteFriendInfo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteFriendInfo>() {
            @Override
            public void onCompleted() {

            }

            // Unlike deleteFriend, no toast is shown here. The listener gets the error wrapped in
            // a new Exception, and it is called even when the Activity is gone.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity activity = activityWeakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
                if (deleteFriendListener != null) {
                    deleteFriendListener.onDeleteFailed(new Exception(e));
                }
            }

            @Override
            public void onNext(DeleteFriendInfo result) {
                handleResult(result);
            }

            private void handleResult(DeleteFriendInfo deleteFriendInfo) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                if (!activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
                // The confirmation is shown on the still-live Activity taken from the weak
                // reference, not on the original context.
                DeleteFriendHelper.showDeleteConfirm(activity, userId, deleteFriendInfo.name.toString(), deleteFriendListener, deleteFriendInfo.requestConfig
                        , deleteFriendInfo.friend);

            }
        });
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });

    }
}
