/*
 * Ranks who controls a loader: NONE 0, USER 1, SYSTEM 2; LoaderImp compares these values
 * numerically.
 */
package com.nd.pluto.apm.loader;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum Role{

    NONE(0),

    USER(1),

    SYSTEM(2);

    private final int value;

    Role(int num) {
        value = num;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue(){
        return value;
    }
}
