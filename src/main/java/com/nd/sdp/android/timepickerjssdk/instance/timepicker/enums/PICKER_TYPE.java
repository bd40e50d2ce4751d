/*
 * Maps picker-type strings such as "date-range" to enum constants. Each constant stores its
 * string, toString returns that string, and getType does a linear exact-match lookup over
 * values().
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PICKER_TYPE {
    TIME_SINGLE("time-single"),
    TIME_RANGE("time-range"),
    DATE_SINGLE("date-single"),
    DATE_RANGE("date-range"),
    DATE_TIME_SINGLE("date-time-single"),
    DATE_TIME_RANGE("date-time-range");

    private String mTypeFromJs;

    /**
     * Matching is exact and case-sensitive against each constant's string. A null or unknown
     * string, such as "Date-Range", yields null, so callers must handle a missing type.
     */
    public static PICKER_TYPE getType(String format) {
        if (format == null) {
            return null;
        }

        for (PICKER_TYPE type : PICKER_TYPE.values()) {
            if (type.toString().equals(format)) {
                return type;
            }
        }

        return null;
    }

    private PICKER_TYPE(String format) {
        mTypeFromJs = format;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String toString() {
        return mTypeFromJs;
    }

    public boolean equal(PICKER_TYPE type) {
        return mTypeFromJs.equals(type.toString());
    }
}
