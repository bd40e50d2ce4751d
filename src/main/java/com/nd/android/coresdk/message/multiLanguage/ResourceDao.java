/*
 * Fetches language resources and templates over HTTP from the agent service whose base address
 * comes from AgentUrlConfig. Each fetch appends the requested ids, separated by commas, to the
 * matching URI. The HTTP proxy then deserializes the response into LanguageResourceResult or
 * LanguageTemplateResult. A null or empty id array returns null without any request, and proxy
 * failures reach the caller as ProxyException.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ResourceDao implements IResourceDao{

    public ResourceDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getResourceUri() {
        // The URI ends with "ids=" so the id list can be appended directly.
        return AgentUrlConfig.getAgentUrl() + "/agents/langs/resources?ids=";
    }

    @Override
    public String getTemplateResourceUri() {
        return AgentUrlConfig.getAgentUrl() + "/agents/langs/templates?ids=";
    }

    @Override
    public LanguageResourceResult getLanguageResource(String[] resources) throws ProxyException {
        //若数组为空，则返回空值
        LanguageResourceResult rs = null;
        if(resources == null || resources.length <= 0){
            return rs;
        }

        // Example: ids {"a","b"} build ".../agents/langs/resources?ids=a,b,", and the substring
        // below drops the trailing comma. A null element is appended as the text "null".
        StringBuilder stringBuilder = new StringBuilder(getResourceUri());
        for(String str : resources){
            stringBuilder.append(str).append(",");
        }
        //去掉最后的逗号
        String uri = stringBuilder.substring(0, stringBuilder.length() - 1);
        // The result still needs parsStringList before its info list or map can be read.
        rs = HttpDaoProxyFactory.createProxy().get(uri, null, LanguageResourceResult.class);

        return rs;
    }

    @Override
    public LanguageTemplateResult getLanguageTemplate(String[] resIds) throws ProxyException {
        //若数组为空，则返回空值
        LanguageTemplateResult rs = null;
        if(resIds == null || resIds.length <= 0){
            return rs;
        }

        // Built the same way as the resource URI, e.g. {"t1"} gives
        // ".../agents/langs/templates?ids=t1".
        StringBuilder stringBuilder = new StringBuilder(getTemplateResourceUri());
        for(String str : resIds){
            stringBuilder.append(str).append(",");
        }
        //去掉最后的逗号
        String uri = stringBuilder.substring(0, stringBuilder.length() - 1);

        // LanguageTemplateResult holds no language of its own, so the caller supplies one to
        // parseLanguageTemplate.
        rs = HttpDaoProxyFactory.createProxy().get(uri, null, LanguageTemplateResult.class);

        return rs;
    }
}
