package com.nd.social3.org;

/**
 * Values of a user derived from its extended information.
 */
public interface UserInfoExtInfo {

    /** The user's signature, "" when none is set. */
    String getSignature();

    /** The name shown for the user, null until set. */
    String getDisplayName();
}
