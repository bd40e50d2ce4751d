/*
 * A read-only JSON model of a session record, made of an expiry, a role, a session string and a
 * path. There are no setters, so Jackson fills the fields directly, and unknown keys are skipped.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSession {

    /**
     * Keeps expire_at as a plain long. It stays 0 when the key is absent.
     */
    @JsonProperty("expire_at")
    private long mExpireAt;

    @JsonProperty("role")
    private String mRole;

    @JsonProperty("session")
    private String mSession;

    @JsonProperty("path")
    private String mPath;

    public CsSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getExpireAt() {
        return mExpireAt;
    }

    public String getRole() {
        return mRole;
    }

    public String getSession() {
        return mSession;
    }

    public String getPath() {
        return mPath;
    }

}
