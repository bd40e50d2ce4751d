/*
 * Holds the module name constant; the constructor's ImAppFix branch never runs.
 */
package com.torsavio.smartbaseutils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class C {
    public static final String MODULE_NAME = "smartbaseutils";

    public C() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
