/*
 * Drives the add-friend flows from the UI. Each public entry first checks that the context
 * resolves to a live Activity. It then either shows a confirmation or input dialog, or shows a
 * cancelable progress dialog while friend-SDK calls run on a background scheduler and their
 * results come back on the main thread. startAddFriend reads the app-wide and per-user request
 * policies and routes to a validation-request screen, a remark screen, or addFriendWithoutNote.
 * Both dialog methods end in addFriend, which sends the request and reports through
 * OnAddFriendListener. Each background flow holds the Activity only through a WeakReference, and
 * dismissing its progress dialog unsubscribes the pending work.
 */
package com.nd.im.friend.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.ui.activity.AddFriendWithRemarkActivity;
import com.nd.im.friend.ui.activity.SendFriendRequestActivity;
import com.nd.im.friend.ui.util.ToastHelper2;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 加好友管理
 */
@Keep
public class AddFriendManager {
    public AddFriendManager() {
    }

    /**
     * 加好友监听
     */
    @Keep
    public interface OnAddFriendListener {
        /**
         * 加好友成功回调
         */
        void onSuccess();

        /**
         * 加好友失败回调
         */
        void onFaild(Exception e);

        /**
         * 取消添加
         */
        void onCancel();
    }

    /**
     * 添加人员
     *
     * @param context           上下文
     * @param userId            需要添加的用户id
     * @param requestMsg        请求消息
     * @param addFriendListener 监听
     */
    public static void addFriend(final Context context, final String userId, String requestMsg, final OnAddFriendListener addFriendListener) {
        // A null context ends the call silently, and no listener method fires on this guard or the
        // next one.
        if (context == null) {
            return;
        }
        // The context may be a wrapper. When it does not resolve to an Activity, or that Activity
        // is finishing, nothing is shown, because the progress dialog needs a live window.
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The user can cancel this dialog. Its dismiss listener, set at the end of the method,
        // unsubscribes, so the subscriber below receives no later result.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).progress(true, 0).cancelable(true).content(R.string
                .im_chat_add_friend_wait).show();
        // Only a weak reference reaches the async callbacks, so a pending request does not keep a
        // closed Activity alive. Every callback checks for null before touching the UI.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);


        // The work is subscribed on the network scheduler and observed on the main thread.
        // Subscription starts immediately, and the result is kept so that the dismiss listener can
        // cancel it.
        final Subscription subscription = Observable.create(new Observable.OnSubscribe<AddFriendResult>() {
            @Override
            public void call(Subscriber<? super AddFriendResult> subscriber) {
                try {
                    // requestMsg is passed through unchanged. addFriendWithoutNote sends the empty
                    // string, and addFriendWithNote sends whatever text the user typed.
                    FriendRequest friendRequest = new FriendRequest(userId, 0L, requestMsg, -1);
                    boolean result = MyFriendsImpl.getInstance().addFriend(friendRequest);
                    FriendAppPolicy friendAppPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    RequestPolicy requestPolicy = null;
                    // The per-user policy is fetched only when the app opens friend requests.
                    // Otherwise requestPolicy stays null, which handleResult treats as not needing
                    // validation.
                    if (friendAppPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST) {
                        requestPolicy = MyFriendsImpl.getInstance().getFriendRequestPolicy(userId);

                    }
                    AddFriendResult addFriendResult = new AddFriendResult();
                    addFriendResult.added = result;
                    addFriendResult.requestConfig = friendAppPolicy.getReqeuestConfig();
                    addFriendResult.requestPolicy = requestPolicy;
                    subscriber.onNext(addFriendResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception from the SDK calls or the policy reads is routed to onError
                    // instead of escaping on the scheduler thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddFriendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The exception message is shown as a toast and the listener gets onFaild. If the
                // Activity has already been collected, neither happens, so the caller gets no
                // callback at all.
                e.printStackTrace();
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        // Dismissing also triggers the dismiss listener's unsubscribe, which has
                        // no effect once the stream has already ended with this error.
                        loadingDialog.dismiss();
                    }
                    ToastHelper2.show(activity, e.getMessage());
                    if (addFriendListener != null) {
                        addFriendListener.onFaild((Exception) e);
                    }
                }
            }

            @Override
            public void onNext(AddFriendResult result) {
                handleResult(result);
            }

            // Picks the success text. When requests are open and the per-user policy is
            // ALL_VALIDATE, the request waits for the other user to confirm. Every other
            // combination uses the plain success text, including a null policy or
            // CLOSE_FRIEND_REQUEST with any policy.
            private void handleResult(AddFriendResult result) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                if (!activity.isFinishing()) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                boolean openAdd = result.requestConfig == RequestConfigType.OPEN_FRIEND_REQUEST;
                if (openAdd && result.requestPolicy != null && result.requestPolicy.getRequestPolicyType() == RequestPolicyType.ALL_VALIDATE) {
                    ToastHelper2.show(activity, R.string.im_chat_add_friend_sucs_wait_for_confirm);
                } else {
                    ToastHelper2.show(activity, R.string.im_chat_add_friend_sucs);
                }
                // onSuccess fires both when the friend was added at once and when only a pending
                // request was sent.
                if (addFriendListener != null) {
                    addFriendListener.onSuccess();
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
     * 弹框输入备注，确认后发起加好友
     *
     * @param context           上下文
     * @param userId            需要添加的用户id
     * @param requestMsg        请求消息
     * @param addFriendListener 监听
     */
    public static void addFriendWithNote(final Context context, final String userId, String requestMsg, final OnAddFriendListener addFriendListener) {
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The hint comes from resources, and the input field starts empty.
        String textHint = context.getString(R.string.im_friend_note_hint);

        // The input callback does nothing. The typed text is read straight from the input field
        // when OK is pressed.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.im_friend_add_note)
                .inputType(android.text.InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .contentColor(Color.BLACK)
                .input(textHint, "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {

                    }
                })
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        String name;
                        // When the dialog has no input field, the note falls back to the empty
                        // string, so addFriend never receives a null message from here.
                        if (dialog.getInputEditText() != null) {
                            name = dialog.getInputEditText().getText().toString();
                        } else {
                            name = "";
                        }
                        // addFriend opens its own progress dialog before this input dialog is
                        // dismissed on the next line.
                        addFriend(context, userId, name, addFriendListener);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Cancel only closes the dialog and reports onCancel. No request is sent.
                        dialog.dismiss();
                        if (addFriendListener != null) {
                            addFriendListener.onCancel();
                        }
                    }
                });
        builder.show();
    }

    /**
     * 直接发起加好友，没有备注名
     *
     * @param context           上下文
     * @param userId            需要添加的用户id
     * @param displayName       显示名称
     * @param addFriendListener 监听
     */
    public static void addFriendWithoutNote(final Context context, final String userId, String displayName, final OnAddFriendListener addFriendListener) {
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // displayName fills the placeholder in the confirmation text.
        String content = String.format(context.getString(R.string.im_chat_sure_add_friend), displayName);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.im_chat_add_friend)
                .content(content)
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Confirming sends the request with an empty message, then closes this
                        // dialog.
                        addFriend(context, userId, "", addFriendListener);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        if (addFriendListener != null) {
                            addFriendListener.onCancel();
                        }
                    }
                });
        builder.show();
    }

    /**
     * Hands the network results to the main thread. requestPolicy is null unless friend requests
     * are open.
     */
    private static class AddFriendResult {
        public boolean added;
        public RequestConfigType requestConfig;
        public RequestPolicy requestPolicy;
    }

    /**
     * Gathered off the main thread by startAddFriend. It holds the name for the confirmation
     * dialog and the two policies that decide which route is taken.
     */
    private static class StartAddInfo {
        String displayName;
        FriendAppPolicy appPolicy;
        RequestPolicy requestPolicy;

        /**
         * True only when the app opens friend requests and the per-user policy is ALL_VALIDATE. A
         * null per-user policy gives false. appPolicy must already be set, because it is
         * dereferenced first.
         */
        public boolean requiresValidation() {
            return appPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST
                    && requestPolicy != null
                    && requestPolicy.getRequestPolicyType() == RequestPolicyType.ALL_VALIDATE;
        }
    }

    /**
     * 根据应用配置开始添加好友
     *
     * @param context           上下文
     * @param userId            好友ID
     * @param displayName       显示名称
     * @param addFriendListener 监听
     */
    public static void startAddFriend(final Context context, final String userId, final String displayName, final OnAddFriendListener addFriendListener) {
        // Unlike addFriend, this method also rejects an empty userId here, before any UI appears.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // Compares the target with the signed-in user's numeric uid written as a decimal
            // string. A match shows a toast and stops. If reading the current user throws, the
            // error is only logged and the flow continues as though the ids differ.
            if (userId.equals(Long.toString(UCManager.getInstance().getCurrentUser().getUser().getUid()))) {
                // uid，禁止添加自己
                Toast.makeText(context, R.string.im_chat_friend_canot_add_self, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context).progress(true, 0).cancelable(true).content(R.string
                .im_chat_add_friend_wait).show();
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);


        // Runs on the IO scheduler. It resolves a display name, then reads the app policy, and
        // reads the per-user policy only when requests are open.
        final Subscription subscription = Observable.create(new Observable.OnSubscribe<StartAddInfo>() {
            @Override
            public void call(Subscriber<? super StartAddInfo> subscriber) {
                try {
                    StartAddInfo startAddInfo = new StartAddInfo();
                    startAddInfo.displayName = displayName;
                    // A non-empty caller name is kept. Otherwise the contact cache name is used,
                    // and if that lookup throws for any reason, the userId itself becomes the
                    // name.
                    if (TextUtils.isEmpty(displayName)) {
                        try {
                            startAddInfo.displayName = ContactCacheManager.getInstance().getName(ContactCacheType.USER, userId).second.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            startAddInfo.displayName = userId;
                        }
                    }


                    // Failures in the policy reads reach onError, which shows the exception
                    // message and reports onFaild.
                    startAddInfo.appPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    if (startAddInfo.appPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST) {
                        startAddInfo.requestPolicy = MyFriendsImpl.getInstance().getFriendRequestPolicy(userId);

                    }
                    subscriber.onNext(startAddInfo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StartAddInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    ToastHelper2.show(activity, e.getMessage());
                    if (addFriendListener != null) {
                        addFriendListener.onFaild((Exception) e);
                    }
                }
            }

            @Override
            public void onNext(StartAddInfo result) {
                handleResult(result);
            }

            private void handleResult(StartAddInfo startAddInfo) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                if (!activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
                // Three routes are possible. A required validation opens
                // SendFriendRequestActivity. Open requests with a remark provider open
                // AddFriendWithRemarkActivity. Any other case, for example CLOSE_FRIEND_REQUEST,
                // asks for confirmation through addFriendWithoutNote. Only that last route passes
                // the listener on, so the two Activity routes trigger no listener callback here.
                if (startAddInfo.requiresValidation()) {
                    SendFriendRequestActivity.Companion.start(activity, userId);
                } else if (startAddInfo.appPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST
                        && RemarkNameHelper.INSTANCE.hasKvProvider()) {
                    AddFriendWithRemarkActivity.Companion.start(activity, userId);
                } else {
                    AddFriendManager.addFriendWithoutNote(activity, userId, startAddInfo.displayName, addFriendListener);
                }
            }
        });

        // Cancelling the progress dialog while the policies load unsubscribes, so none of the
        // three routes is taken.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();

            }
        });

    }

}
