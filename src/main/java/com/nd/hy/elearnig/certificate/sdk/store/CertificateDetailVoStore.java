package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import rx.Observable;

/** A certificate's detail for the signed-in user, from the certificate service. */
public class CertificateDetailVoStore {

    public static CertificateDetailVoStore get() {
        return new CertificateDetailVoStore();
    }

    public Observable<CertificateDetailVo> getCertificateDetail(String certificateId) {
        return ClientApi.get().getCertificateDetail(certificateId, UCManagerUtil.getUserId());
    }
}
