/*
 * Connects a session to a server by trying candidates in turn: first the address that last
 * connected in this instance, then each address resolved from the host name, then an IP and port
 * saved in shared preferences. A success from the resolved list records that address both in
 * memory and in preferences, while a failed saved-address fallback clears both. Each attempt that
 * throws is logged and passed to the notification operator before the next candidate is tried.
 * Successive calls share lastConnectedAddress, so the outcome of one connect decides where the
 * next one starts.
 */
package com.nd.sdp.transport.connection;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.BaseConnector;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.session.Session2;
import com.nd.sdp.net.session.SessionConnector;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 轮询重连
 *
 */
public class RollRetryConnector extends BaseConnector implements SessionConnector{

    /**
     * Address of the most recent successful connect, tried first on the next call; null when there
     * is none or after it has failed.
     */
    private InetAddress lastConnectedAddress = null;

    public RollRetryConnector() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean connect(Context context,Session2 session, String serverHost, int serverPort, int connectTimeout) {

        // Rejects an empty host, a non-positive port or timeout, or a null session without any
        // attempt; connectTimeout is used only in this check.
        if (TextUtils.isEmpty(serverHost) || serverPort <= 0 || connectTimeout <= 0 || session == null) {
            TransportLogUtils.UploadLogE("RollRetryTrantorSessionConnector", "connectToServer failed for null server address");
            return false;
        }

        // The remembered address is paired with the current serverPort, not with any saved port.
        if (lastConnectedAddress != null) {
            TransportLogUtils.UploadLogI("RollRetryTrantorSessionConnector", "connectToServer by last connected ip=" + lastConnectedAddress.getHostAddress() + ",port=" + serverPort);
            InetSocketAddress address = getSocketAddress(lastConnectedAddress, serverPort);
            try {
                // A false return from session.connect falls through to the resolved addresses just
                // as an exception does.
                if (session.connect(context,address)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                TransportLogUtils.UploadLogE("RollRetryTrantorSessionConnector", "connectToServer failed:"+ e.getMessage());
                TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
            }
        }

        // 上一次连接的 ip 连不上的情况
        lastConnectedAddress = null;

        // Resolves the host; a null or empty result skips straight to the saved address.
        InetAddress[] addrs = getServerIPAddrList(serverHost);

        if (addrs == null || addrs.length <= 0) {
            //获取不到ip时，连接上次保存的ip
            return connectWithSavedAddress(context, session);
        } else {
            // Addresses are tried in the order returned and the loop stops at the first success;
            // with three addresses where the second connects, the third is never tried and the
            // second is stored with serverPort.
            for (InetAddress addr : addrs) {
                TransportLogUtils.UploadLogI("RollRetryTrantorSessionConnector", "connectToServer for ip:" + addr.getHostAddress() + ",port=" + serverPort);

                try {
                    InetSocketAddress address = getSocketAddress(addr,serverPort);
                    if (session.connect(context, address)) {
                        lastConnectedAddress = addr;
                        // Persisting the pair lets connectWithSavedAddress use it on a later call
                        // when resolution returns nothing or every resolved address fails.
                        saveAvailableAddress(lastConnectedAddress.getHostAddress(),serverPort);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TransportLogUtils.UploadLogE("RollRetryTrantorSessionConnector", "connectToServer addr=" + addr.getHostAddress() + ", failed:" + e.getMessage());
                    TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
                }
            }
            //上次地址直连的机会
            return connectWithSavedAddress(context, session);
        }
    }




    /**
     * Preferences are reached through the factory's application context, not the Context passed to
     * connect.
     */
    private CoreSharePrefUtils getSharePrefUtils() {
        return CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext());
    }

    /**
     * Succeeds only when a saved IP and positive port exist and the session connects to them; a
     * success sets the in-memory address but leaves preferences as they are.
     */
    private boolean connectWithSavedAddress(Context context,Session2 session){
        String verifyIP = getSharePrefUtils().getVerifyServerIp();
        int verifyPort = getSharePrefUtils().getVerifyServerPort();

        if (!TextUtils.isEmpty(verifyIP) && verifyPort > 0){
            TransportLogUtils.UploadLogI("RollRetryTrantorSessionConnector", "connectWithSavedIPAndPort IP:" + verifyIP + " Port:" + verifyPort);
            InetAddress address;
            try {
                address = InetAddress.getByName(verifyIP);
                InetSocketAddress socketAddress = getSocketAddress(address, verifyPort);
                if(session.connect(context,socketAddress)){
                    lastConnectedAddress = address;
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                TransportLogUtils.UploadLogE("RollRetryTrantorSessionConnector", "connectWithSavedIPAndPort failed:" + e.getMessage());
                TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
            }
            lastConnectedAddress = null;
            // Overwriting with an empty IP and port 0 makes the check above fail on later calls,
            // so this fallback stays disabled until a resolved address connects and is saved
            // again.
            saveAvailableAddress("",0);
            return false;
        }else{
            TransportLogUtils.UploadLogW("RollRetryTrantorSessionConnector", "connectWithSavedIPAndPort TextUtils.isEmpty(verifyIP) || verifyPort <= 0");
            return false;
        }
    }

    /**
     * IP and port are stored as two separate preference entries; passing an empty IP and 0 clears
     * them.
     */
    private void saveAvailableAddress(String IP,int port){
        TransportLogUtils.UploadLogI("RollRetryTrantorSessionConnector","saveAvailableIPAddressToFile IP:"+IP+" Port:"+port);
        getSharePrefUtils().saveVerifyServerIp(IP);
        getSharePrefUtils().saveVerifyServerPort(port);
    }
}
