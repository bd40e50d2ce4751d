package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a sub task holds to study: its resources and its chapters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyDetail implements Serializable {

    @JsonProperty("resources")
    private ArrayList<UserResource> resources;

    @JsonProperty("children")
    private ArrayList<UserCateLog> children;

    public ArrayList<UserResource> getResources() {
        return resources;
    }

    public ArrayList<UserCateLog> getChildren() {
        return children;
    }
}
