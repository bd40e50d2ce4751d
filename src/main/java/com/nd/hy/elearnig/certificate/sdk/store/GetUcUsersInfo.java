package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The user's application data (name, identity card, photo, receiver), read off the main thread. */
public class GetUcUsersInfo {

    public static GetUcUsersInfo get() {
        return new GetUcUsersInfo();
    }

    public Observable<UserInfoVo> GetUcUsersInfoStore(String userId) {
        return ClientApi.get().getUserInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
