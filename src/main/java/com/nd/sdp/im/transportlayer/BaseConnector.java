/*
 * Connection-setup helpers that turn a server host name or IP string into candidate addresses and
 * then into a socket address.
 */
package com.nd.sdp.im.transportlayer;

import android.text.TextUtils;

import com.nd.android.smartcan.network.dns.DnsOptimizer;
import com.nd.android.smartcan.network.util.IpUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class BaseConnector {

    /**
     * 获取服务器IP地址对象列表
     * @param serverAddr 服务器地址（域名或IP）
     * @return IP地址对象列表
     */
    protected InetAddress[] getServerIPAddrList(String serverAddr){

        // Stays null for an empty address or an unresolvable literal, so callers must null-check
        // the result.
        InetAddress[] inetAddrs = null;
        if (!TextUtils.isEmpty(serverAddr)) {
            if (IpUtils.isIpFormat(serverAddr)) {
                try {
                    // An IP literal is parsed without a DNS lookup, giving a one-element array.
                    inetAddrs = new InetAddress[]{InetAddress.getByName(serverAddr)};
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            } else {
                // Host names go through DnsOptimizer, which can return several candidate
                // addresses.
                inetAddrs = DnsOptimizer.getBetterHostByName(serverAddr) ;
            }
        }
        return inetAddrs;
    }

    protected InetSocketAddress getSocketAddress(InetAddress remoteAddr, int port){
        return new InetSocketAddress(remoteAddr, port);
    }
}
