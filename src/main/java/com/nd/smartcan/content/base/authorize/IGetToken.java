package com.nd.smartcan.content.base.authorize;

/**
 * Supplies content-service tokens: the app asks its own server for a token of the given kind.
 */
public interface IGetToken {

    /**
     * What the token allows.
     */
    enum TokenType {
        UPLOAD_NORMAL,
        UPLOAD_DIRECT,
        QUICK,
        DOWNLOAD_ID,
        DOWNLOAD_PATH,
        READ_ID,
        READ_PATH,
        LIST_PATH,
        DELETE_ID,
        DELETE_PATH,
        COPY,
        STATUS,
        VALID
    }

    /**
     * A token of the type for a path or dentry id.
     *
     * @param params extra parameters as JSON, may be null
     */
    TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception;
}
