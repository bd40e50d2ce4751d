package com.nd.module_im.appFactoryComponent;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds only a static block whose branch never runs, because Boolean.FALSE unboxes to false.
 */
class IMComponent$7 {
    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
