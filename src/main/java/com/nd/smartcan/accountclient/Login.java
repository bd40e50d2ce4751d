package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * Sends a login request (the JSON body with login name, password ...) and returns the token.
 */
public interface Login {

    LoginResult login(String jsonParam, LoginOptions loginOption) throws ResourceException;
}
