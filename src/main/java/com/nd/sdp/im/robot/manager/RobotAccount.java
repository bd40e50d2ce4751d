package com.nd.sdp.im.robot.manager;

/**
 * A robot account: its user id and the tip shown in a chat with it.
 */
public class RobotAccount {

    private final String uid;
    private final String tipValue;

    public RobotAccount(String uid, String tipValue) {
        this.uid = uid;
        this.tipValue = tipValue;
    }

    public String getUid() {
        return uid;
    }

    public String getTipValue() {
        return tipValue;
    }
}
