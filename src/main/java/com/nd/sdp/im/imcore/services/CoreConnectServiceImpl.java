/*
 * Runs the IM core's connection lifecycle through one lazily built instance that holds the
 * environment's context. startIM starts and binds the core service, then queues a start operation
 * and an initial-status query. stopIM runs a stop operation directly and clears pending work.
 * Status reads go through the service connection, which also serves as the operator proxy, and
 * push bind/unbind actions run only while that proxy reports Connected.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.imcore.connect.IMCoreOperatorProxy;
import com.nd.sdp.im.imcore.operator.BindPushAction;
import com.nd.sdp.im.imcore.operator.GetInitConnectionStatus;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.operator.StartIM;
import com.nd.sdp.im.imcore.operator.StopIM;
import com.nd.sdp.im.imcore.operator.UnbindPushAction;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.core.CompatCoreService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CoreConnectServiceImpl implements CoreConnectService {
    private Context context;
    protected CoreServiceConnection mServiceConnection;
    private IMCoreOperatorProxy coreOperatorProxy;

    /**
     * Private, so instances come only from InstanceHolder on the first getInstance call. A null
     * environment context throws here, which makes the holder's class initialisation fail.
     */
    private CoreConnectServiceImpl() {
        Context c = EnvironmentProxy.getContext();
        if(c==null){
            throw new IllegalArgumentException("context == null");
        }

        this.context = c;

        this.mServiceConnection = new CoreServiceConnection(this.context);
        // One object acts as both the service connection and the operator proxy, so status queries
        // read from whatever operator the binding has supplied.
        this.coreOperatorProxy = this.mServiceConnection;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CoreConnectServiceImpl getInstance(){
        return CoreConnectServiceImpl.InstanceHolder.instance;
    }

    /**
     * Synchronized so concurrent starts do not interleave. The service is started before it is
     * bound, and the two operations are queued rather than executed, start first.
     */
    @Override
    public synchronized void startIM(){
        TransportLogUtils.UploadLogI("CoreConnectServiceImpl", "startIM");

        CompatCoreService.start(this.context);
        CompatCoreService.bind(this.context, this.mServiceConnection);
        new StartIM(this.context).enqueue();
        new GetInitConnectionStatus(this.context).enqueue();
    }


    /**
     * The stop operation is executed at once rather than queued. After it, the proxy's delayed
     * actions and the operating-message cache are cleared.
     */
    @Override
    public void stopIM() {
        new StopIM(this.context).execute();

        coreOperatorProxy.clearDelayedActions();

        OperatingMessageCache.instance.clear();
    }

    @Override
    public void bindPush(String token, String extra, String type) {
        // Calls made while the status is anything other than Connected are dropped, with no retry
        // or error.
        if (this.getConnectionStatus() == IMConnectionLayerStatus.Connected) {
            new BindPushAction(this.context, token, extra, type).execute();
        }
    }

    @Override
    public void unbindPush(String type) {
        if (this.getConnectionStatus() == IMConnectionLayerStatus.Connected) {
            new UnbindPushAction(this.context, type).execute();
        }
    }

    @Override
    public IMConnectionLayerStatus getConnectionStatus() {
        // Stays Disconnected when the proxy or its core-layer operator is null, or when the remote
        // call throws RemoteException.
        IMConnectionLayerStatus connectionLayerStatus = IMConnectionLayerStatus.Disconnected;
        if (this.coreOperatorProxy != null && this.coreOperatorProxy.getCoreLayerOperator() != null) {
            try {
                connectionLayerStatus = IMConnectionLayerStatus.getType(this.coreOperatorProxy
                        .getCoreLayerOperator()
                        .getConnectionStatus());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return connectionLayerStatus;
    }


    public IMCoreOperatorProxy getCoreOperatorProxy() {
        return coreOperatorProxy;
    }

    /**
     * Holder idiom: the JVM initialises this class on first access, which gives lazy, thread-safe
     * creation of the single instance.
     */
    private static class InstanceHolder{
        private static final CoreConnectServiceImpl instance = new CoreConnectServiceImpl();

        private InstanceHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
