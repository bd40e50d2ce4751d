package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

import java.util.List;

/**
 * Hands the user's login list to the multi-login business.
 */
@Keep
public class OnQuerySelfLoginDetailListenerImpl implements OnQuerySelfLoginDetailListener {

    public OnQuerySelfLoginDetailListenerImpl() {
    }

    @Override
    public void onResponse(@NonNull List<LoginDetailItem> loginDetailItemList) {
        MultiLogin multiLogin = Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class);
        if (multiLogin instanceof MultiLoginImpl) {
            ((MultiLoginImpl) multiLogin).onResponse(loginDetailItemList);
        }
    }
}
