package com.nd.android.coresdk.message.multiLanguage;

import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 获取语言模板的接口
 */
public interface IResourceDao {
    /**
     * 获取多语言资源字串的URL
     */
    String getResourceUri();

    /**
     * 获取多语言模板的URL
     */
    String getTemplateResourceUri();

    /**
     * 获取多语言资源字串
     */
    LanguageResourceResult getLanguageResource(String[] resources) throws ProxyException;

    /**
     * 获取多语言资源模板
     */
    LanguageTemplateResult getLanguageTemplate(String[] resIds) throws ProxyException;
}
