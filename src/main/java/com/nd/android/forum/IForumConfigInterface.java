package com.nd.android.forum;

/**
 * What the forum sdk needs from its host: the signed-in user and the forum service address.
 */
public interface IForumConfigInterface {

    long getCurrentUid();

    /** The forum service address, ending with "/". */
    String getForumUrl();
}
