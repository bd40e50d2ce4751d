/*
 * Describes one progress entry with two int fields, two long fields and a type. Each field is
 * tagged for both Jackson and Gson with the same key, so either library reads and writes the same
 * JSON shape.
 */
package com.nd.sdp.android.ele.progress.report.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class VideoProgress {

    @JsonProperty("ps")
    @SerializedName("ps")
    private int ps;
    @JsonProperty("pe")
    @SerializedName("pe")
    private int pe;
    /**
     * ts and te are long rather than int, so they can hold values past the int limit of
     * 2147483647.
     */
    @JsonProperty("ts")
    @SerializedName("ts")
    private long ts;
    @JsonProperty("te")
    @SerializedName("te")
    private long te;
    @JsonProperty("type")
    @SerializedName("type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public int getPe() {
        return pe;
    }

    public void setPe(int pe) {
        this.pe = pe;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getTe() {
        return te;
    }

    public void setTe(long te) {
        this.te = te;
    }

}
