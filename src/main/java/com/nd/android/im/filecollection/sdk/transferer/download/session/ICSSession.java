package com.nd.android.im.filecollection.sdk.transferer.download.session;

/**
 * A content-service session (the other way than a token to be allowed a file).
 */
public interface ICSSession {

    String getSession();
}
