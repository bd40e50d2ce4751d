/*
 * Plain holder for the uid of a user mentioned with @, used in place of a text span.
 */
package com.nd.module_im.im.widget;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description : 临时用于@的Span替代
 */

public class AtSpan {
    public String uid;

    public AtSpan(String uid){
        this.uid = uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
