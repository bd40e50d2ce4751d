package com.nd.sdp.im.transportlayer.enumConst;

/**
 * Error texts the server sends when authentication fails; matched without regard to case.
 */
public enum LoginErrorMsg {
    UC_AUTH_INVALID_TIMESTAMP("UC/AUTH_INVALID_TIMESTAMP"),
    UC_AUTH_TOKEN_EXPIRED("UC/AUTH_TOKEN_EXPIRED"),
    UC_AUTH_INVALID_TOKEN("UC/AUTH_INVALID_TOKEN"),
    UC_AUTH_UNAVAILABLE_TOKEN("UC/AUTH_UNAVAILABLE_TOKEN"),
    AUTHDATA_ERROR("IMCORE/AUTHDATA_ERROR"),
    ENCRYPT_UNSUPPORTED("IMCORE/ENCRYPT_UNSUPPORTED");

    private final String desc;

    LoginErrorMsg(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
