package com.nd.smartcan.accountclient.core;

/**
 * What an sms code is sent for; {@link #id} is the user center's op_type.
 */
public enum SMSOpType {
    REGISTER(0),
    RESETPWD(1),
    SMSLOGIN(2),
    UPDATEMOBILE(3),
    VERIFYNEWMOBILE(4),
    RESETPWDBYSECURITY(5);

    /**
     * The op_type sent to the user center.
     */
    public final int id;

    SMSOpType(int id) {
        this.id = id;
    }
}
