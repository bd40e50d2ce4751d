/*
 * Checked exception pairing a message with a numeric code: an HTTP status, or 9999 for I/O and
 * serialization failures.
 */
package com.torsavio.smartbaseutils.net;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 异常
 */
public class MarsNetException extends Exception {

    private int mCode;

    public MarsNetException(int code, String message){
        super(message);
        mCode = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCode(){
        return mCode;
    }
}
