package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.CsSessionVo;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** An upload session for the applicant's photo; the answer comes on the main thread. */
public class GetPhotoSessionStore {

    public static GetPhotoSessionStore get() {
        return new GetPhotoSessionStore();
    }

    public Observable<CsSessionVo> GetPhotoSessionStore() {
        return ClientApi.get().getPhotoSession().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
