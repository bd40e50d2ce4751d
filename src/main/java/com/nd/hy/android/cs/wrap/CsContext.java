/*
 * Holds the session string and remote directory path that an upload belongs to. The session also
 * serves as a UUID string, which is parsed on demand and cached. Only the session and path take
 * part in Java serialization.
 */
package com.nd.hy.android.cs.wrap;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.UUID;

public class CsContext implements Serializable {

    private static final long serialVersionUID = 1L; //持久化支持，如果变动结构请提高版本号

    /**
     * Transient, so after deserialization it is null and getUUID parses the session again.
     */
    private transient UUID mUUID;

    private String mSession;

    private String mPath;

    public CsContext(String session, String path) {
        mSession = session;
        mPath = path;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UUID getUUID() {
        // Parsed on first call only; UUID.fromString throws IllegalArgumentException when the
        // session is not in UUID form.
        if (mUUID == null) {
            mUUID = UUID.fromString(mSession);
        }
        return mUUID;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
