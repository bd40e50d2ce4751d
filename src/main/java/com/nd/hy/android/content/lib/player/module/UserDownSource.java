/*
 * A DBFlow model with a single String key, saved to the UserDownSource table through
 * UserDownSource_Adapter; it is also Serializable so it can be passed whole.
 */
package com.nd.hy.android.content.lib.player.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class UserDownSource extends BaseModel implements Serializable {
    public static final String NAME = "UserDownSource";

    /**
     * It may be null; the adapter then writes SQL NULL and reads NULL back as null.
     */
    private String primaryKey;

    public UserDownSource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
