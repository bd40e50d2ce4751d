package com.nd.apm;

import android.support.annotation.Keep;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * A custom resolver for hosts.
 */
@Keep
public interface IApmDns {

    /**
     * 通过 host 查找 ip 列表
     * @param hostname hostname 主机名
     * @return ip 列表
     * @throws UnknownHostException 当查找不到时需要抛出异常
     */
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
