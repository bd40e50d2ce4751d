/*
 * Two transfer kinds, DOWNLOAD and UPLOAD, each holding a lowercase name returned by getType.
 */
package com.nd.smartcan.content.obj;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum TaskType {
    DOWNLOAD("download"), UPLOAD("upload");

    private String type;

    private TaskType(String type) {
        this.type = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getType() {
        return this.type;
    }
}
