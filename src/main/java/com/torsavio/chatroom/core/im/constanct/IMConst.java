/*
 * Holds IM constants; the private constructor keeps the class from being instantiated.
 */
package com.torsavio.chatroom.core.im.constanct;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class IMConst {

    private IMConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final String PARAM_TYPE = "type";

}
