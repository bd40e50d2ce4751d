package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Extra figures of a lecturer's course: how many users study it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceExtraBean implements Serializable {

    @JsonProperty("user_count")
    private int userCount;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
