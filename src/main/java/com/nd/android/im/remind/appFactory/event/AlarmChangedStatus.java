/*
 * Status values an alarm change can carry; each string form matches its constant name, for example
 * FINISHED gives "FINISHED".
 */
package com.nd.android.im.remind.appFactory.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 提醒状态
 *
 */
public enum AlarmChangedStatus {
    CREATED("CREATED"),
    FINISHED("FINISHED"),
    ROLLBACK("ROLLBACK"),
    DELETE("DELETE"),
    UPDATE("UPDATE");

    private String mValue = "";
    private AlarmChangedStatus(String pValue) {
        mValue = pValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }
}
