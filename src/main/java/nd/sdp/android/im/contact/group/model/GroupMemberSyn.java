/*
 * One entry of a group-member sync result read from JSON: an action code, the revision it carries
 * and the member's data. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.GroupMember;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMemberSyn {
    @JsonProperty("action")
    public int action;
    @JsonProperty("rev")
    public long rev;
    @JsonProperty("info")
    public GroupMember info;

    public GroupMemberSyn() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
