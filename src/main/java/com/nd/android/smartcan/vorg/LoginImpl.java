/*
 * Logs a user in through the virtual organization token endpoint. login first resolves the virtual
 * organization ID from VORGManager, then posts the caller's JSON body to that organization's
 * tokens path and converts the reply into a LoginResult. Values from LoginOptions tune timeouts
 * and retries before the request is sent. A request failure is reported with the request's trace
 * ID and then rethrown.
 */
package com.nd.android.smartcan.vorg;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public class LoginImpl implements Login {
	
    private static final String TAG = "LoginImpl";

    public LoginImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
	
	/**
     * 登录(POST请求，返回结果)<br>
     * @param jsonParam JSON格式的参数
     * @param loginOption 登录选择项对象
     * @return 返回登录结果对象：LoginResult
     * @throws ResourceException 请求服务异常
     */
	@Override
    public LoginResult login(final String jsonParam, final LoginOptions loginOption) throws ResourceException {
    	long v_org_id;
		try {
			v_org_id = VORGManager.getInstance().getVOrganizationId();
		} catch (DaoException e) {
			// A DaoException from the ID lookup is rebuilt as a ResourceException with the same
			// status and extra error info, so the failure fits the one exception type that login
			// declares.
			ResourceException resourceException = new ResourceException(e.getStatus());
			resourceException.setExtraErrorInfo(e.getExtraErrorInfo());
			throw resourceException;
		}
        
        // The ${UCVORGBaseUrl} placeholder is the key that VORGManager.setBaseUrl binds. For
        // example, ID 42 gives ${UCVORGBaseUrl}virtual_organizations/42/tokens.
        String uri = "${UCVORGBaseUrl}virtual_organizations/" + v_org_id + "/tokens";
        final ClientResource cr = new ClientResource(uri);
        cr.addField(jsonParam);
        
        // 添加请求选项：超时/重试
        if (loginOption != null) {
            final int connectionTimeout = loginOption.getConnectionTimeout();
            final int readTimeout = loginOption.getReadTimeout();
            final int retryAttempts = loginOption.getRetryAttempts();
            final int retryDelays = loginOption.getRetryDelays();
            // Zero or negative timeouts and delays keep the ClientResource defaults. retryAttempts
            // is checked against -1 instead, so 0 is passed through while -1 or less leaves the
            // default in place.
            if (connectionTimeout > 0) {
                cr.setConnectionTimeout(connectionTimeout);
            }
            if (readTimeout > 0) {
                cr.setReadTimeout(readTimeout);
            }
            if (retryAttempts > -1) {
                cr.setRetryAttempts(retryAttempts);
            }
            if (retryDelays > 0) {
                cr.setRetryDelay(retryDelays);
            }
        }

        UCUtil.addUcColl(cr);

        try {
            return cr.post(new LoginResult.LoginResultConverter());
        } catch (ResourceException e) {
            // The trace ID is read from cr after the failed post, so the report points at that
            // request; the original exception is then rethrown unchanged.
            UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
            throw e;
        }
    }
}
