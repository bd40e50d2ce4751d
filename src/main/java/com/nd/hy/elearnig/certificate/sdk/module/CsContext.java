package com.nd.hy.elearnig.certificate.sdk.module;

import java.util.UUID;

/** An upload session in use: the session id and the folder the photos go to. */
public class CsContext {

    private final String session;
    private final String path;

    public CsContext(String session, String path) {
        this.session = session;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public UUID getUUID() {
        return UUID.fromString(session);
    }
}
