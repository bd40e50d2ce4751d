package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A chapter of a sub task and how far the user got (in percent).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCateLog implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("progress")
    private int progress;

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }
}
