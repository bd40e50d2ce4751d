/*
 * Wraps the core connection service and adds SDK-level user state around start and stop. Starting
 * needs a current user. It records the uid parsed from the user URI, starts the core connection,
 * and if agent users are not yet synced, starts their setup on a background scheduler. Stopping
 * clears the message dispatcher, the Instance cache and the stored uid before it stops the core
 * connection. The connection status comes from the core service, mapped through
 * IMConnectionStatusConst.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.constDefine.IMConnectionStatusConst;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;

public class ConnectServiceImpl implements ConnectService {

    public ConnectServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void startIM() {
        ChatLog.d("ConnectServiceImpl","startIM: ");

        IUser user = UCProxy.getCurrentUser();

        // With no current user, nothing happens: neither the uid nor the core connection is
        // touched.
        if (user != null) {
            IMSDKGlobalVariable.setUid(StringUtils.getLong(user.getUri()));
            IMCore.instance.getConnectService().startIM();
            TransportLogUtils.UploadLogW("trans","startIM");

            if (!AgentUserManager.isIsSynOk()) {
                // Agent setup runs on the background scheduler, so startIM does not wait for it;
                // the Observable emits nothing and only completes.
                RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        AgentUserManager.initAgentUser();
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()));
            }
        }
    }

    @Override
    public void stopIM() {
        ChatLog.d("ConnectServiceImpl","stopIM: ");

        MessageDispatcher.instance.clear();
        TransportLogUtils.UploadLogW("trans","stopIM:" + true);

        Instance.clear();
        // 重置当前用户 uid
        IMSDKGlobalVariable.setUid(0);
        // The core connection is stopped last, after the local dispatcher, cache and uid are
        // reset.
        IMCore.instance.getConnectService().stopIM();
    }

    @Override
    public int getConnectionStatus() {
        return IMConnectionStatusConst.translateStatus(IMCore.instance.getConnectService().getConnectionStatus());
    }
}
