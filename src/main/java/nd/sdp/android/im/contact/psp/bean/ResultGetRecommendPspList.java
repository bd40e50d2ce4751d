package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The recommended public accounts, a page of them, as the public-account service sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetRecommendPspList {
    @JsonProperty("items")
    private List<OfficialAccountDetail> items;

    public List<OfficialAccountDetail> getItems() {
        return items;
    }
}
