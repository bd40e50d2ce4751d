package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Sends an application for a certificate; the answer comes on the main thread. */
public class ApplyCertificateStore {

    public static ApplyCertificateStore get() {
        return new ApplyCertificateStore();
    }

    public Observable<String> applyCertificate(UsercertificatepostVo post) {
        return ClientApi.get().applyCertificate(post).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
