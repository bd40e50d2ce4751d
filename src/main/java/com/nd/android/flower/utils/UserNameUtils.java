/*
 * Helpers over UserAdapterHelper for flower screens: a birthday check, a single display name with
 * uid fallback, and loadUserNames, which emits display names for a list of uids on the io
 * scheduler.
 */
package com.nd.android.flower.utils;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 鲜花工具类
 */
public class UserNameUtils {

    /**
     * 判断用户是否过生日
     *
     * @param pBirthSting 生日
     * @return boolean
     */
    public static boolean isBirthdayToday(String pBirthSting) {
        // Delegates with the second argument fixed to false.
        return UserAdapterHelper.isBirthdayToday(pBirthSting, false);
    }

    /**
     * 根据Uid获取用户昵称，取不到时使用uid
     *
     * @param uids uid数组
     * @return 名称列表
     */
    public static Observable<List<String>> loadUserNames(final List<Long> uids) {
        // Emits exactly one list and then completes; the lookup starts on subscribe and runs on
        // Schedulers.io().
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> nameList = new ArrayList<>();
                List<UserInfo> userInfos = UserAdapterHelper.getUsers(uids);

                // A null lookup result is treated as empty, so every uid then falls back to its
                // numeric string.
                if (userInfos == null) {
                    userInfos = new ArrayList<>();
                }

                // Output keeps input order with one entry per uid, duplicates included; for
                // example uids [5, 7] where only 7 is found give ["5", display name of 7].
                for (long uid : uids) {
                    boolean hasAddName = false;
                    for (UserInfo userInfo : userInfos) {
                        if (userInfo != null && userInfo.getUid() == uid) {
                            nameList.add(userInfo.getDisplayName());
                            hasAddName = true;
                            break;
                        }
                    }

                    if (!hasAddName) {
                        nameList.add(String.valueOf(uid));
                    }
                }
                subscriber.onNext(nameList);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io());
    }

    public static String getDisplayNameOrUid(UserInfo userInfo, long uid) {
        return userInfo != null ? UserAdapterHelper.getDisplayName(userInfo) : String.valueOf(uid);
    }


}
