/*
 * Parses a page address string into a java.net URI and a PageUri and builds the parameter map
 * handed to a React page, after first folding any "--key=value" segments written into the path
 * into the query string. The constructor runs fixPageUri (which uses getParamMap) before either
 * parse, so both views see the same merged query. getPageParam then hands off to the inner
 * PageParamCreator. That creator combines the URI text, the last path segment from getPageName,
 * the sequence and query parameters from PageUri, and the component id taken from
 * PageUri.getPlugin().
 */
package com.nd.smartcan.appfactory.script.react;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ReactUri对象用于解析传入的UriString，拆分出页面名称、组件id等信息，并生成需要传给react module的页面参数
 */


public class ReactUri {

    /**
     * Set to null when the input cannot be parsed; getPageName checks this before use.
     */
    private URI mUri;
    private PageUri mPageUri;
    /**
     * Component id taken from the PageUri plugin field and passed as the componentId of every map
     * built by getPageParam.
     */
    private String mLightComponentId;

    public static final String DEFAULT_MODULE_NAME = "NdReactProject";
    public static final String DEFAULT_JS_MODULE_NAME = "index";
    public static final String INTENT_KEY_COMPONENT_ID = "__APP_FACTORY_COMPONENT_ID";
    public static final String MAF_LOADING_PAGE_PARAM_KEY = "_maf_show_loadingview";
    public static final String MAF_LOADING_ENABLE_PAGE_PARAM = MAF_LOADING_PAGE_PARAM_KEY + "=1";
    public static final String MAF_LOADING_ENABLE = "1";
    public static final String MAF_LOADING_DISABLE = "0";

    static final String TAG = ReactUri.class.getSimpleName();

    /**
     * PageParam创建器，负责将各种信息封装成所需的原生组件参数。
     */
    private class PageParamCreator {

        //page name
        private static final String KEY_MAF_PAGE_NAME = "_maf_page_name";
        //page seq
        private static final String KEY_MAF_PAGE_SEQ = "_maf_page_seq";
        //page uri
        private static final String KEY_MAF_PAGE_URI = "_maf_page_uri";

        private static final String KEY_MAF_PAGE_PARAM = "_maf_page_param";
        private static final String KEY_MAF_TOP_PAGE = "_maf_top_page";
        private static final String KEY_MAF_COMPONENT_ID = "_maf_component_id";
        private static final String KEY_MAF_BUNDLE_URI = "_maf_bundle_uri";
        private static final String KEY_MAF_SKIN_BUNDLE_URI = "_maf_skin_bundle_uri";

        public PageParamCreator() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Create hash map.
         *
         * @param componentId the component id
         * @param bundleUris the bundle uris
         *
         * @return the hash map
         */
        public HashMap<String, Object> create(String componentId, List<String> bundleUris,
                boolean isComponentRunningInTab) {
            // Keys are the _maf_* constants above; bundleUris must hold at least one entry, since
            // its last element is read below.
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put(KEY_MAF_COMPONENT_ID, componentId);
            hashMap.put(KEY_MAF_PAGE_NAME, getPageName());
            hashMap.put(KEY_MAF_PAGE_URI, mUri.toString());
            hashMap.put(KEY_MAF_TOP_PAGE, isComponentRunningInTab);
            // Only the first bundle that ReactUtils reports as a skin bundle is stored; with none,
            // the skin key is left out.
            for (String uri : bundleUris) {
                if (ReactUtils.isSkinBundle(uri)) {
                    hashMap.put(KEY_MAF_SKIN_BUNDLE_URI, uri);
                    break;
                }
            }
            // The last URI in the list is taken as the page's bundle, e.g. a list of skin, base
            // and page gives page.
            hashMap.put(KEY_MAF_BUNDLE_URI, bundleUris.get(bundleUris.size() - 1));
            String seq = mPageUri.getPageSeq();
            if (!TextUtils.isEmpty(seq)) {
                hashMap.put(KEY_MAF_PAGE_SEQ, seq);
            }

            // A null parameter map from PageUri is replaced by an empty one so the loading flag
            // can still be added.
            Map<String, String> pageParam = mPageUri.getParam();
            if (pageParam == null) {
                pageParam = new HashMap();
            }

            // For component ids matching the plugin pattern, the loading view is switched on with
            // value 1 unless the query already set the key, so an explicit _maf_show_loadingview=0
            // is kept.
            if (componentId.matches("^com\\.nd\\.sdp\\.plugin.\\w+") && pageParam.get(MAF_LOADING_PAGE_PARAM_KEY) == null) {
                pageParam.put(MAF_LOADING_PAGE_PARAM_KEY, MAF_LOADING_ENABLE);
            }
            hashMap.put(KEY_MAF_PAGE_PARAM, pageParam);

            return hashMap;
        }

    }

    /**
     * 解析传入的protocolUrl，先将--k=v形式的页面级别参数合并到问号后的参数中。
     *
     * @param protocolUri the protocol uri
     */
    public ReactUri(String protocolUri) {
        try {
            // Page-level --k=v segments are merged first so that URI and PageUri both parse the
            // same rewritten string.
            protocolUri = fixPageUri(protocolUri);
            mUri = new URI(protocolUri);
            mPageUri = new PageUri(protocolUri);
            mLightComponentId = mPageUri.getPlugin();
        } catch (URISyntaxException e) {
            // On failure mUri stays null, so getPageName returns null afterwards.
            Logger.e(TAG, "传入的protocolUrl无法转成URI : " + protocolUri);
            mUri = null;
        } catch (NullPointerException e) {
            // A null input already fails in fixPageUri, where Pattern.matcher rejects null.
            Logger.e(TAG, "传入的protocolUrl无法转成URI : protocolUrl is null");
            mUri = null;
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Get page name string.
     *
     * @return the page name
     */
    public String getPageName() {
        if (mUri == null) {
            return null;
        }
        // Returns the text after the last slash of the path, e.g. path /react/home gives home; an
        // empty path or one with no slash gives null.
        String pageName = mUri.getPath();
        if (TextUtils.isEmpty(pageName) || pageName.lastIndexOf("/") == -1) {
            Logger.e(getClass(), mUri.toString() + " is a invalid uri");
            return null;
        }
        if (pageName.lastIndexOf("/") != -1) {
            pageName = pageName.substring(pageName.lastIndexOf("/") + 1);
        }
        return pageName;
    }

    /**
     * Get page param hash map.
     *
     * @return the hash map
     */
    public Map<String, Object> getPageParam(List<String> bundleUris,
            boolean isComponentRunningInTab) {
        // A new creator is made per call; it reads this object's mUri and mPageUri, so one
        // ReactUri can yield maps for different bundle lists.
        PageParamCreator creator = new PageParamCreator();
        return creator
                .create(mLightComponentId, bundleUris, isComponentRunningInTab);
    }

    /**
     * Matches one or more runs of two dashes, word characters, any single character and more word
     * characters, such as --a=1--b=2.
     */
    private static final String PARAM_REGEX = "(--\\w+.\\w+)+";

    /**
     * 将--pagename这种样式的参数转换成正常的k-v组合
     * http://127.0.0.1:10086/page1--a=1--b=2?c=3 会被变成http://127.0.0.1:10086/page1?a=1&b=2&c=3
     *
     * @param pageUri 原始页面uri
     * @return 处理后的pageUri
     */
    private String fixPageUri(String pageUri) {
        final Pattern paramPattern = Pattern.compile(PARAM_REGEX);
        Matcher paramMatcher = paramPattern.matcher(pageUri);

        //pageUri中是否包含 页面级别参数
        if (paramMatcher.find()) {
            // Only the first such run found is used; it is cut from the string and its pairs
            // become query parameters.
            String group = paramMatcher.group();
            Map<String, String> paramMap = getParamMap(group);
            //替换掉页面级别参数，不然会被看作是uri的一部分,伪装成-pagenaem的一部分了。
            pageUri = pageUri.replaceAll(group, "");
            Uri parse = Uri.parse(pageUri);
            Uri.Builder builder = parse.buildUpon();

            //页面级别参数在左 问号后参数在右，如果问号后已经有相同key，则使用问号后的参数,不会覆盖。
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String key = entry.getKey();
                // Existing query keys win: for path page1--a=1--b=2 with query a=5, the result
                // keeps a=5 and appends only b=2.
                if (parse.getQueryParameter(key) == null) {
                    builder.appendQueryParameter(key, entry.getValue());
                }
            }

            pageUri = builder.toString();
        }
        return pageUri;
    }

    /**
     * 将参数形式 如 --a=1--b=2 变成Map
     *
     * @param param 页面级别参数
     * @return hash map
     */
    private Map<String, String> getParamMap(String param) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(param)) {
            // Splitting --a=1--b=2 on -- gives an empty first piece, then a=1 and b=2; empty
            // pieces are skipped.
            String[] params = param.split("--");
            for (String oneParam : params) {
                if (!TextUtils.isEmpty(oneParam)) {
                    String[] kv = oneParam.split("=");
                    // Only pieces that split into exactly two parts are kept, so a piece like
                    // flag, a= or a=1=2 is dropped; a repeated key keeps its last value.
                    if (kv.length == 2) {
                        map.put(kv[0], kv[1]);
                    }
                }
            }
        }
        return map;
    }

}
