/*
 * Links a key to a local file path under a long primary id, as a DBFlow BaseModel. Each setter
 * returns this, so all three values can be set in one chained expression.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ExamAttachmentLocalInfo extends BaseModel {

    /**
     * A primitive long, so an object whose id was never set reports 0.
     */
    private long primaryId;
    private String localPath;
    private String key;

    public ExamAttachmentLocalInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public ExamAttachmentLocalInfo setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ExamAttachmentLocalInfo setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getKey() {
        return key;
    }

    public ExamAttachmentLocalInfo setKey(String key) {
        this.key = key;
        return this;
    }
}
