package com.nd.sdp.live.pay;

/**
 * The events the live component hears from the pay, share and classroom components, and the key
 * that tells which component a pay result is for.
 */
public final class VipConstant {

    /** A VIP payment ended. */
    public static final String VIP_PAY_ENENT_CALLBACK = "vip_pay_event_callback";
    /** Something was shared. */
    public static final String SHARE_SUCCESS_EVENT = "share_success_event";
    /** The student page of a live class loaded. */
    public static final String STUDENT_LOADED = "student_loaded";
    /** The student page of a live class got a message. */
    public static final String STUDENT_RECEIVE_MESSAGE = "student_receive_message";
    /** The student page of a live class closed. */
    public static final String STUDENT_CLOSE = "student_close";
    /** The key of the component a pay result is for. */
    public static final String SOURCE_COMPONENT_ID_KEY = "source_component_id";
    /** This component, as a pay result names it. */
    public static final String SOURCE_COMPONENT_ID_VALUE = "com.nd.sdp.component.videolive";

    private VipConstant() {
    }
}
