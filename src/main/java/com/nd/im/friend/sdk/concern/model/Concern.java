package com.nd.im.friend.sdk.concern.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import java.io.Serializable;

/**
 * A user the logged-in user specially follows ("concern"), stored in the "concern" table. The
 * ring path and the shake flag are local settings for that user's messages and are not sent to
 * the server.
 */
@Table(name = Concern.TABLE_NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Concern implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "concern";
    public static final int SHAKE_OFF = 0;
    public static final int SHAKE_ON = 1;

    @Id(column = "uri")
    @NoAutoIncrement
    @JsonProperty("uri")
    private String uri;

    @Column(column = "add_time")
    @JsonProperty("add_time")
    private long addTime;

    @Column(column = "ring_path")
    @JsonIgnore
    private String ringPath;

    @Column(column = "shake")
    @JsonIgnore
    private int shake = SHAKE_ON;

    public Concern() {
    }

    public Concern(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getRingPath() {
        return ringPath;
    }

    public void setRingPath(String ringPath) {
        this.ringPath = ringPath;
    }

    public int getShake() {
        return shake;
    }

    public void setShake(int shake) {
        this.shake = shake;
    }

    @Override
    public String toString() {
        return "Concern{uri=" + uri + ", ring=" + ringPath + ", shake=" + shake + '}';
    }
}
