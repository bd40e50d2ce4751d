/*
 * Names each kind of monitoring module. Each constant carries a string key that differs from the
 * constant name for several entries.
 */
package com.nd.apm;

import android.support.annotation.Keep;

@Keep
public enum  QCType {

    NONE("none"),

    CRASH("crash"),

    /**
     * 卡顿
     */
    BLOCK("lag"),

    /**
     * 启动耗时
     */
    LOADCOST("boot-time"),

    /**
     * 内存泄露
     */
    MEMORYLEAK("mem-leak"),

    /**
     * 数据库
     */
    DATABASE("database"),

    /**
     * 网络监控
     */
    NETWORK("net");

    /**
     * Each constant stores its key, for example BLOCK keeps "lag" and LOADCOST keeps "boot-time".
     */
    QCType(String value) {
        this.value = value;
    }

    private final String value;

    /**
     * Use this key rather than name(), because "lag", "boot-time", "mem-leak" and "net" do not
     * match BLOCK, LOADCOST, MEMORYLEAK and NETWORK.
     */
    public String getValue() {
        return value;
    }
}
