package com.nd.smartcan.appfactory.component;

/**
 * Knows the signed-in user.
 */
public interface ILoginInfo {
    /**
     * @return the uid of the signed-in user, or null when no one is signed in
     */
    String getUid();
}
