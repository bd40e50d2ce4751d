package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatusImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Hands a user's online state to the online-status business.
 */
@Keep
public class OnQueryUserOnlineInfoListenerImpl implements OnQueryUserOnlineInfoListener {

    public OnQueryUserOnlineInfoListenerImpl() {
    }

    @Override
    public void onResponse(@NonNull IMOnlineInfo onlineInfo) {
        QueryOnlineStatus business = Instance.get(CoreBusinessManager.class).getBusiness(QueryOnlineStatus.class);
        if (business instanceof QueryOnlineStatusImpl) {
            ((QueryOnlineStatusImpl) business).onResponse(onlineInfo);
        }
    }
}
