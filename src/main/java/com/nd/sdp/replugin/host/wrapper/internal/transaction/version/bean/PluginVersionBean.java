package com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean;

/**
 * One plugin's update answer of the version service (read by PluginVersionUtil, whose fields it
 * gets when that class is written).
 */
public class PluginVersionBean {
}
