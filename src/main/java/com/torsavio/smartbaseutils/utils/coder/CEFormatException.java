/*
 * Checked IOException subtype built from a message string, so callers can catch this format error
 * apart from other IOExceptions.
 */
package com.torsavio.smartbaseutils.utils.coder;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

/**
 * 解码器格式错误
 */
public class CEFormatException extends IOException {

    public CEFormatException (String message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
