/*
 * Group sync info result that reads the group_rev key into a public long. The value is left at 0
 * when the response lacks that key.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取群组的同步信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSynRev {
    @JsonProperty("group_rev")
    public long groupRev;

    public ResultGroupSynRev() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
