package com.nd.smartcan.accountclient;

/**
 * Avatars of users: upload and address.
 */
public interface UCAvatar {

    /**
     * Uploads an avatar image and returns its address.
     */
    String setAvatar(long userId, byte[] img, String realm) throws Exception;

    /**
     * The address of the avatar at the given size (pixels).
     */
    String getAvatar(long userId, String realm, int size);

    /**
     * The address of the original avatar, or null.
     */
    String getRealAvatar(long userId, String realm);
}
