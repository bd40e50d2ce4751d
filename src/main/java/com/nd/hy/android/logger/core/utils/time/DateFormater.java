/*
 * Holds a pattern string for subclasses, which turn a Date into text through the abstract format
 * method.
 */
package com.nd.hy.android.logger.core.utils.time;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;

public abstract class DateFormater {

    protected String pattern;

    public DateFormater(String pattern) {
        this.pattern = pattern;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract String format(Date date);
}
