/*
 * One page of the user's related broadcasts, holding the items and a count. The presenter calls
 * size() on items to decide whether more pages exist. The presenter then picks between refresh and
 * load-more by the request offset.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetMyLiveResp extends MarsNetEntity implements Serializable {
    /**
     * Left null if the response has no items key, because Jackson only sets keys that are present.
     */
    @JsonProperty(value = "items")
    private List<VideoLiveBroadcast> items;

    public List<VideoLiveBroadcast> getItems() {
        return items;
    }

    public void setItems(List<VideoLiveBroadcast> items) {
        this.items = items;
    }

    /**
     * Stays 0 when the key is absent.
     */
    @JsonProperty(value = "count")
    private long count;

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

}
