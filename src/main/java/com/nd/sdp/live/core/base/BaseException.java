/*
 * Checked exception that carries only a detail message, handed unchanged to the Exception
 * constructor.
 */
package com.nd.sdp.live.core.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BaseException extends Exception {
    public BaseException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
