package com.nd.android.sdp.im.boxparser.library.exception;

/**
 * Box markup that cannot be rendered (an element of no known kind, a cell box without its row).
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
