/*
 * Starts the IM connection. Login credentials come from the UC proxy: auth data, login info and
 * the current user ID as a string. Host and port come from the host-info callback held by IMCore's
 * callback service. Both are passed with a default ClientInfo to the core layer, and failures are
 * logged, not thrown.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p/>
 * start im operator
 */
public class StartIM extends BaseCoreAction {

    /**
     * 构造函数
     *
     * @param context context
     */
    public StartIM(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // Credentials are built inside the try, so a failure while preparing them reaches the
            // Throwable branch. That branch logs it as a preparation failure, not a remote one.
            AuthInfo authInfo = new AuthInfo(UCProxy.genLoginAuthData(mContext), UCProxy.genLoginInfoData(mContext), String.valueOf(UCProxy.getCurrentUserId()));
            mCoreLayerOperator.startIM(getServerInfo(), new ClientInfo(), authInfo);
        } catch (RemoteException e) {//远程调用失败
            TransportLogUtils.E("startIM:doAction fail:core layer start IM failed:" + e.getMessage());
            e.printStackTrace();
        } catch (Throwable e) {
            TransportLogUtils.E("startIM:doAction fail:prepare start IM failed:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private IMServerInfo getServerInfo() {
        // The cast assumes the callback service is a CoreCallbackServiceImpl; a ClassCastException
        // here is caught by doAction's Throwable branch.
        IGetHostInfoCallback getHostInfoCallback = ((CoreCallbackServiceImpl) IMCore.instance.getCallbackService()).getHostInfoCallback();
        return new IMServerInfo(getHostInfoCallback.getHost(), getHostInfoCallback.getPort());
    }
}
