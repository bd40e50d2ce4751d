package com.nd.apm.net;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ================================================
 * 功能描述：Mars 自定义的一个Net异常
 * ================================================
 */

@Keep
public class MarsNetException extends Exception {

    /**
     * Holds either an HTTP status code or 9999 for an IO or serialization failure, as set by MarsBaseOKDao.
     */
    private int mCode;

    public MarsNetException( int code, String msg ) {
        super( msg );
        this.mCode = code;
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    public int getCode() {
        return mCode;
    }
}
