/*
 * Declares the lookup contract that the network proxy uses to turn a server address into its IP
 * addresses.
 */
package com.nd.sdp.android.proxylayer.networkProxy;

import com.nd.sdp.android.proxylayer.Sortable;

import java.net.InetAddress;

/**
 * 网络接口代理
 */
public interface INetworkProxy extends Sortable {
    public InetAddress[] getServerIPAddrList(String pServerAddress);
}
