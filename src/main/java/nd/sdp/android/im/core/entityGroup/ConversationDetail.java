/*
 * Jackson-bound conversation record returned by EntityGroupCom.getConversationInfo. Unknown keys
 * are ignored, and the getters expose the group type, the gid and at most the first two members.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationDetail {
    @JsonProperty("convid")
    private String convId = "";
    @JsonProperty("grouptype")
    private int groupType;
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("members")
    private List<String> members;

    public ConversationDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when members is null or empty.
     */
    public String getMember1() {
        return members != null && !members.isEmpty() ? members.get(0) : null;
    }

    /**
     * Returns null unless at least two members are listed; entries past the second are never
     * exposed.
     */
    public String getMember2() {
        return members != null && members.size() >= 2 ? members.get(1) : null;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getGid() {
        return gid;
    }
}
