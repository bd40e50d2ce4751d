/*
 * Kinds of push click action; each constant's string value equals its own name and is returned by
 * getValue.
 */
package com.nd.sdp.push.extension;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum  ActionType {
    CMP("CMP"), SCHEME("SCHEME"), INTENT("INTENT"), NULL("NULL");
    ActionType(String value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    String value;

    public String getValue() {
        return value;
    }
}
