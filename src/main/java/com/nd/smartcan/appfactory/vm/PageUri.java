/*
 * Wraps a page URL string and answers questions about it. Protocol, plugin, page name, seq and the
 * stripped URL forms are parsed from mUrl by ProtocolUtils on every call. Query parameters are
 * parsed once in the constructor into paramMap, which setParam can later extend. isSameTo compares
 * two instances part by part and then parameter by parameter, isValid checks the protocol against
 * a fixed set, and getURI converts to java.net.URI, throwing IllegalArgumentException on empty or
 * malformed input.
 */
package com.nd.smartcan.appfactory.vm;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 页面uri
 */
public class PageUri {
    /**
     * cmp://module/name?params
     **/
    private String mUrl;
    /**
     * Stays null until a non-empty map reaches setParam, so getParam callers must handle null.
     */
    private Map<String, String> paramMap;
    private ApfCommand mApfCommand;
    /**
     * Set only through setOriginalUrl and null otherwise.
     */
    private String originalUrl;
    /**
     * Copy of the URL passed to the constructor; no shown code changes it.
     */
    private String currentUrl;

    /**
     * 构造函数
     *
     * @param page Url类型,cmp://module/name?params
     */
    public PageUri(String page) {
        mUrl = page;
        currentUrl = mUrl;
        // A null or empty parse result leaves paramMap null, because setParam ignores it.
        Map<String, String> dataMap = ProtocolUtils.parseParam(mUrl);
        setParam(dataMap);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * 获取页面的协议类型，cmp:
     *
     * @return String
     */
    public final String getProtocol() {
        return ProtocolUtils.parseProtocol(mUrl);
    }


    /** 获取页面的模块名称 */
    public final String getPlugin() {
        return ProtocolUtils.parsePlugin(mUrl);
    }

    /** 获取页面name */
    public final String getPageName() {
        return ProtocolUtils.parsePageName(mUrl);
    }
    /**
     * 获取页面的seq
     */
    public final String getPageSeq() {
        return ProtocolUtils.parsePageSeq(mUrl);
    }

    /**
     * 获取request param
     * @return map
     */
    public final Map<String, String> getParam() {
        return paramMap;
    }

    /**
     * Returns null for an empty key or when no parameters exist; otherwise it returns the stored
     * value URL-decoded by ProtocolUtils.
     */
    public final String getParamHaveURLDecoder(String key)
    {
        if(TextUtils.isEmpty(key) || paramMap == null)
        {
            return null;
        }

        String value = paramMap.get(key);
        return ProtocolUtils.URLDecoder(value);
    }


    /**
     * Merges rather than replaces: keys in the new map overwrite existing ones, other keys are
     * kept, and a null or empty map changes nothing.
     */
    public final void setParam(Map<String, String> param) {
        if (param == null || param.isEmpty())
            return;
        if (paramMap == null)
            paramMap = new HashMap<>();
        paramMap.putAll(param);
    }

    /**
     * Exact, case-sensitive comparison of the full URL strings, so any difference in parameter
     * order or encoding makes them unequal; isSameTo compares parsed parts instead.
     */
    public final boolean isEqualTo(PageUri otherPage) {
        if (null == otherPage || null == otherPage.getPageUrl()) {
            return false;
        }

        return otherPage.getPageUrl().equals(mUrl);
    }

    /**
     * 页面的url。比如：cmp://name/ddd
     * @return String
     */
    public final String getPageUrl() {
        return mUrl;
    }

    /**
     * 不含协议的页面url
     * @return String
     */
    public final String getUrlWithourProtocal() {
        // Delegates to the correctly spelled variant, so both return the same value.
        return getUrlWithoutProtocal();
    }

    public final String getUrlWithoutProtocal() {
        return ProtocolUtils
                .parseUrlWithoutProtocal(mUrl);
    }


    /** 不含seq的页面url */
    public final String getUrlWithOutSeqParam() {
        return ProtocolUtils
                .parseUrlWithoutSeqParam(mUrl);
    }



    /** 不含参数的页面url */
    public final String getUrlWithOutParam() {
        return ProtocolUtils.deleteParamData(mUrl);
    }


    /** 是否是符合格式的PageUri */
    public final boolean isValid() {
        // An empty URL, or one whose protocol parses as empty, is invalid before the list is
        // consulted.
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(getProtocol()))
            return false;

        String protocol = getProtocol();
        // Only these seven names pass, compared case-sensitively; e.g. 'CMP' fails.
        if (!TextUtils.equals(protocol, "cmp")
                && !TextUtils.equals(protocol, "http")
                && !TextUtils.equals(protocol, "https")
                && !TextUtils.equals(protocol, "react")
                && !TextUtils.equals(protocol, "online")
                && !TextUtils.equals(protocol, "plugin")
                && !TextUtils.equals(protocol, "local"))
            return false;

        return true;
    }

    @Override
    public String toString() {
        return mUrl;
    }

    public URI getURI() {
        URI uri;
        if (TextUtils.isEmpty(mUrl)) {
            throw new IllegalArgumentException("uri is empty:" + mUrl);
        }

        try {
            uri = new URI(mUrl);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("uri is invalid:" + mUrl);
        }
        return uri;
    }

    /**
     * 判断两个PageUri是否相同。
     * 包含参数存在否,如果参数一个存在一个不存在则返回false
     * @param pageUri
     * @return
     */
    public boolean isSameTo(PageUri pageUri) {
        if(pageUri == null){
            return false;
        }
        if (!TextUtils.equals(getProtocol(), pageUri.getProtocol())) {
            return false;
        }
        if ("http".equals(pageUri.getProtocol()) || "https".equals(pageUri.getProtocol())) {

            String fullUri = pageUri.getPageUrl();
            String uri = fullUri.contains("?") ? fullUri.substring(0,
                    fullUri.indexOf("?")) : fullUri;
            String currentUri = mUrl.contains("?") ? mUrl.substring(0,
                    mUrl.indexOf("?")) : mUrl;
            if (!TextUtils.equals(uri, currentUri))
                return false;
        }
        if (!TextUtils.equals(getPlugin(), pageUri.getPlugin())) {
            return false;
        }
        if (!TextUtils.equals(getPageName(), pageUri.getPageName())) {
            return false;
        }
        if (!TextUtils.equals(getPageSeq(), pageUri.getPageSeq())) {
            return false;
        }

        // Null or empty parameters on both sides count as a match; parameters on only one side are
        // a mismatch.
        Map<String, String> newPageUriParams = pageUri.getParam();
        if ((paramMap == null || paramMap.isEmpty())
                && (newPageUriParams == null || newPageUriParams.isEmpty())) {
            return true;
        }

        if (paramMap == null || newPageUriParams == null) {
            return false;
        }

        // Equal sizes plus every old key present with an equal value means both maps hold the same
        // entries; e.g. {a=1,b=2} matches {b=2,a=1}, but {a=1} does not match {a=2}.
        int oldSize = paramMap.size();
        int newSize = newPageUriParams.size();
        if (oldSize != newSize) {
            return false;
        }

        Iterator<Map.Entry<String, String>> it = paramMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> entryOld = it.next();
            String keyOld = entryOld.getKey();
            if (!newPageUriParams.containsKey(keyOld)) {
                return false;
            }

            String valueNew = newPageUriParams.get(keyOld);
            String valueOld = entryOld.getValue();
            if (!TextUtils.equals(valueNew, valueOld)) {
                return false;
            }
        }

        return true;

    }

    /**
     * 判断两个PageUri是否相同
     *
     * @param pageUri
     * @return
     */
    @Deprecated
    public boolean equal(PageUri pageUri) {
        return isSameTo(pageUri);
    }

    public ApfCommand getCommand() {
        return mApfCommand;
    }

    public void setCommand(ApfCommand apfCommand) {
        this.mApfCommand = apfCommand;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String url) {
        originalUrl = url;
    }


    public String getCurrentUrl() {
        return currentUrl;
    }
}
