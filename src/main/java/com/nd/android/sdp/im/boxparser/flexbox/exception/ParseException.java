/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.nd.android.sdp.im.boxparser.flexbox.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ParseException extends Exception{

    public ParseException(String message){
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
