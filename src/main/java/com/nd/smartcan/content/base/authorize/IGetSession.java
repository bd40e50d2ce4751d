package com.nd.smartcan.content.base.authorize;

import java.util.UUID;

/**
 * Supplies the content-service session the app's server opened for the user.
 */
public interface IGetSession {

    UUID getSession();
}
