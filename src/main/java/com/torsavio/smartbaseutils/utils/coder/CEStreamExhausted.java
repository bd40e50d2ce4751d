/*
 * Checked IOException subtype with no message or cause, so callers can tell it apart only by its
 * type.
 */
package com.torsavio.smartbaseutils.utils.coder;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

/**
 * 解码器流程异常
 */
public class CEStreamExhausted extends IOException {

    public CEStreamExhausted () {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
