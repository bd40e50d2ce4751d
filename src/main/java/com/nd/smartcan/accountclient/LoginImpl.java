package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * The default login: POST of the body to the user center's "tokens".
 */
public class LoginImpl implements Login {

    @Override
    public LoginResult login(String jsonParam, LoginOptions loginOption) throws ResourceException {
        ClientResource cr = new ClientResource("${UCBaseUrl}tokens");
        cr.addField(jsonParam);
        if (loginOption != null) {
            if (loginOption.getConnectionTimeout() > 0) {
                cr.setConnectionTimeout(loginOption.getConnectionTimeout());
            }
            if (loginOption.getReadTimeout() > 0) {
                cr.setReadTimeout(loginOption.getReadTimeout());
            }
            if (loginOption.getRetryAttempts() > 0) {
                cr.setRetryAttempts(loginOption.getRetryAttempts());
            }
            if (loginOption.getRetryDelays() > 0) {
                cr.setRetryDelay(loginOption.getRetryDelays());
            }
        }
        UCUtil.addUcColl(cr);
        try {
            return (LoginResult) cr.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }
}
