/*
 * Unchecked exception that carries only a detail message, handed straight to RuntimeException.
 */
package com.nd.android.react.wrapper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ReactWrapperRuntimeException extends RuntimeException {

    public ReactWrapperRuntimeException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
