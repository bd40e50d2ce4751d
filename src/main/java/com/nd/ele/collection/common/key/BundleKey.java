/*
 * Holds the bundle id of the collection component, the same text used as the host in
 * CmpConstants.PageHost.COLLECTION.
 */
package com.nd.ele.collection.common.key;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BundleKey {



    /**
     * bundle 的id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.e101-collection";

    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
