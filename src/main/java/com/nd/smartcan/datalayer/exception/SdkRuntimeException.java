/*
 * An unchecked exception carrying only a message, so it can be thrown without a throws clause. The
 * constructor passes the message on to RuntimeException.
 */
package com.nd.smartcan.datalayer.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 运行时的异常，主要用于运行时的编码错误，告警信息
 */
public class SdkRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -5180433861797658894L;
    public SdkRuntimeException(String message){
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
