package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK's info codes (not served on Maven Central).
 */
public enum InfoCode {
    AutoPlayStart,
    SwitchToSoftwareVideoDecoder,
    CurrentPosition
}
