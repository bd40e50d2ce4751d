/*
 * Common superclass of the pilot table descriptors; it holds no state of its own.
 */
package com.nd.module_cloudalbum.sdk.table;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TableBase {

    public TableBase(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
