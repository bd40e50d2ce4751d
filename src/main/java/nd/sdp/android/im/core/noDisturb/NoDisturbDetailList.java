/*
 * Wraps the items array of a do-not-disturb list response, reading each element as a
 * NoDisturbDetail and ignoring unknown fields.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbDetailList {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = NoDisturbDetail.class)
    public List<NoDisturbDetail> entities;
}
