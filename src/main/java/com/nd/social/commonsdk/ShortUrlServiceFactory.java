package com.nd.social.commonsdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * The short url service: turns a long address into a short one, at the address the share
 * component's {@code shorturl_url} property names.
 */
public enum ShortUrlServiceFactory {
    INSTANCE;

    private static final String SHARE_COMPONENT_ID = "com.nd.social.socialShare";

    private final ShortUrlService mService = new ShortUrlService();

    public ShortUrlService getShortUrlService() {
        return mService;
    }

    public static class ShortUrlService {

        /** POSTs {url, biz_type} to {shorturl_url}v0.1/shorturls; its answer names the short url. */
        public ConvertUrl transferShortUrl(String url, String bizType) throws DaoException {
            String base = getServiceUrl();
            if (TextUtils.isEmpty(base)) {
                throw new DaoException(0, "short server does not config");
            }
            Map<String, Object> body = new HashMap<>();
            body.put("url", url);
            body.put("biz_type", bizType);
            try {
                return new ClientResource(base + "v0.1/shorturls").post(body, ConvertUrl.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        private static String getServiceUrl() {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            IConfigBean bean = configManager == null ? null : configManager.getServiceBean(SHARE_COMPONENT_ID);
            String url = bean == null ? null : bean.getProperty("shorturl_url", null);
            if (url != null && !url.endsWith("/")) {
                url = url + "/";
            }
            return url;
        }
    }
}
