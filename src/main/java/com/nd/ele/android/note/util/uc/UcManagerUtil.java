/*
 * Thin wrappers over the UCManager account client and the UcTextViewLoader name loader. They cover
 * the current user's ID and avatar, avatars by user ID, and a user's display name with remark.
 * That name is bound straight into a TextView, fetched synchronously, or fetched on an IO thread
 * and handed back on the main thread through IDisplayUserName. A user counts as logged in when the
 * current user is non-null; otherwise callers get 0 or an empty string.
 */
package com.nd.ele.android.note.util.uc;

import android.content.Context;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UcManagerUtil {

    public UcManagerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getAvatarWithUid(long uid) {
        return UCManager.getInstance().getAvatarWithUid(uid, null, 80);
    }

    private static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static long getUserId() {
        long userId = 0; // 0表示未登录的用户
        if (isUserLogin()) {
            userId = UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return userId;
    }

    public static String getCurrentUserAvatar() {
        String avatar = ""; // 空串表示未登录的用户
        if (isUserLogin()) {
            avatar = UCManager.getInstance().getCurrentUser().
                    getUser().
                    getAvatar("", 80);

        }
        return avatar;
    }

    /**
     * Hands loading and display to UcTextViewLoader, which writes the name with remark into the
     * given TextView.
     */
    public static void setUserNameById(Context context, long userId, TextView tvUserName) {
        UcTextViewLoader.with(context)
                .uid(userId)
                .showRemarkName(true)
                .into(tvUserName);
    }

    /**
     * 同步获取到的用户名称的字符串表示
     *
     * @param userId 用户ID
     * @return 获取到的用户名称, 耗时操作, 禁止在主线程中使用
     */
    public static String getUserNameWithRemarkSync(long userId) {
        // Converts the loader's CharSequence to a String, passing a null result through as null.
        CharSequence userName = getUserNameWithRemarkSyncInternal(userId);
        return userName != null ? userName.toString() : null;
    }

    private static CharSequence getUserNameWithRemarkSyncInternal(long userId) {
        return UcTextViewLoader.withSync()
                .uid(userId).showRemarkName(true).get();
    }

    /**
     * 异步获取用户名称的方法, 可以直接在主线程中使用,内部做了将任务转入子线程的处理
     */
    public static void getUserNameAsync(long userId, IDisplayUserName callback) {
        // The lookup runs on an IO thread and the callback runs on the main thread, so the
        // callback may touch views. Only onNext is emitted; onCompleted is never called.
        Observable.create(new Observable.OnSubscribe<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                CharSequence userName = getUserNameWithRemarkSyncInternal(userId);
                subscriber.onNext(userName);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error from the loader, the user ID itself is shown as text, e.g.
                        // 12345 becomes "12345". With a null callback, both results and errors are
                        // dropped.
                        if (callback != null) {
                            callback.displayUserName(String.valueOf(userId));
                        }
                    }

                    @Override
                    public void onNext(CharSequence showTxt) {
                        if (callback != null) {
                            callback.displayUserName(showTxt);
                        }
                    }
                });
    }

}
