/*
 * Holds only the id of a leaf, fixed at construction and read back through getId.
 */
package com.nd.sdp.nduc.selector.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DisableLeaf {

    private long mId;

    public DisableLeaf(long id) {
        mId = id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getId() {
        return mId;
    }
}
