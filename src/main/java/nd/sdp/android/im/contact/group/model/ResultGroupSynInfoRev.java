/*
 * Reads a single revision number from the member_rev key into a public long, which stays 0 when
 * the key is absent.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSynInfoRev {
    @JsonProperty("member_rev")
    public long memberRev;

    public ResultGroupSynInfoRev() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
