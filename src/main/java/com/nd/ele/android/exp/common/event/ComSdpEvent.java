/*
 * Names the enroll component's event identifiers and the map keys sent with them. Each value
 * equals its constant's name, except KEY_ELENROLL_TYPE, whose value is "type".
 */
package com.nd.ele.android.exp.common.event;

public interface ComSdpEvent {
    interface Enroll {
        String ELENROLL_GET_ENROLL_BTN = "ELENROLL_GET_ENROLL_BTN";
        String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";
        String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
        String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
        String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";

        String KEY_ELENROLL_TYPE = "type";
    }
}
