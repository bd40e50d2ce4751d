package com.nd.android.im.filecollection.sdk.imcommon.domainModel;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets content-service tokens of a tenant from the file collection service
 * ({@code POST {base}/tenants/{tenant_id}/tokens}): the service signs for the tenant's files.
 */
public abstract class CommonTokenTaker implements IGetToken {

    private final long mTenantID;

    public CommonTokenTaker(long pTenantID) {
        mTenantID = pTenantID;
    }

    protected abstract String getBaseUrl();

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        final String uri = getBaseUrl() + "/tenants/" + mTenantID + "/tokens";
        Map<String, Object> body = new HashMap<>();
        body.put("token_type", tokenType.name());
        body.put("path", path);
        body.put("dentry_id", dentryId);
        body.put("params", params);
        return new RestDao<TokenInfo>() {
            @Override
            protected String getResourceUri() {
                return uri;
            }
        }.post(body);
    }
}
