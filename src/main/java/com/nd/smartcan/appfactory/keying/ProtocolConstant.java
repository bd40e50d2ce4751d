package com.nd.smartcan.appfactory.keying;

/**
 * Constants of the app factory protocols.
 */
public final class ProtocolConstant {

    private ProtocolConstant() {
    }

    /**
     * The server environment the app runs against; the "env" value of app.json picks one through
     * {@code ProtocolUtils.getEnvByKey}.
     */
    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, PRESSUER_TEST, INTEGRATION, FORMAL, FORMAL_B, AWS, PARTY_HOME, UNKNOWN
    }

    /**
     * Page protocols; the name is the key under which the protocol is registered.
     */
    public enum TYPE_PROTOCOL {
        cmp, http, react, local
    }

    /**
     * Whether a badge shows a message.
     */
    public enum TYPE_BADGET {
        HAVE_MSG, NOT_MSG
    }
}
