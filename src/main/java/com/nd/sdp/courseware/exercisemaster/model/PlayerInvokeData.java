package com.nd.sdp.courseware.exercisemaster.model;

/**
 * A call the host makes into the answering page ("playerInvoke"): its type and data.
 */
public class PlayerInvokeData {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
