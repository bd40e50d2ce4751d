/*
 * Request body for renaming a member's group nickname in several groups at once. Jackson writes
 * the list under the key "members" and, when reading, builds each entry as a ModifyGroupNickParam.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchModifyGroupNickParam {
    /**
     * Starts as an empty list, so entries can be added straight after construction without a null
     * check.
     */
    @JsonProperty("members")
    @JsonDeserialize(contentAs = ModifyGroupNickParam.class)
    public ArrayList<ModifyGroupNickParam> params = new ArrayList<>();

    public BatchModifyGroupNickParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
