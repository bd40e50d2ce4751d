/*
 * Response listing group requests. Jackson reads items as GroupRequest objects and total as an
 * int, and unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupRequestList {
    /**
     * These fields are package-private, yet the JsonProperty annotations still let Jackson fill
     * them. Code in the same package can also reach them without going through the accessors.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupRequest.class)
    List<GroupRequest> groupRequests;

    @JsonProperty("total")
    int total;

    public ResultGroupRequestList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupRequest> getGroupRequests() {
        return groupRequests;
    }

    public void setGroupRequests(List<GroupRequest> requests) {
        this.groupRequests = requests;
    }
}
