package nd.sdp.android.im.contact.group.groupFile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service session of a group (files or avatar) as the group server returns it: the
 * session id and the remote path that uploads go to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupFileSession {

    @JsonProperty("session")
    private String mSession;

    @JsonProperty("path")
    private String mPath;

    public String getSession() {
        return mSession;
    }

    public void setSession(String pSession) {
        mSession = pSession;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String pPath) {
        mPath = pPath;
    }
}
