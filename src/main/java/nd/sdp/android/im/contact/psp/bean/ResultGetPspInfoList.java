package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The public accounts the service lists as the public-account service sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPspInfoList {
    @JsonProperty("items")
    private List<OfficialAccountDetail> items;

    public List<OfficialAccountDetail> getItems() {
        return items;
    }
}
