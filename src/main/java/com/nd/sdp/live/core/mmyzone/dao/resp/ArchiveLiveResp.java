/*
 * Response to archiving a broadcast, adding the server-returned broadcast id to the MarsNetEntity
 * fields. The presenter passes this id, not its own argument, to onArchiveSuccess.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ArchiveLiveResp extends MarsNetEntity implements Serializable {

    @JsonProperty(value = "bid")
    private String bid;//广播id

    public String getBid() {
        return bid;
    }
}
