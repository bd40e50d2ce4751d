/*
 * Expands placeholders such as ${uid} or #access_token# in a URL. replaceUrlParam first adds
 * default values to the caller's UrlParamValue, then passes the URL through each handler in the
 * static list in order. Each handler prefers a value from the map and otherwise may compute one;
 * several of them call getMACContent, which asks UCManager for MAC credentials scoped to the URL's
 * host and parses the JSON reply. replaceUcKey repeats the uckey computation for #uckey# alone,
 * and getUrlReplaceResultFromComponent instead asks another component, through a synchronous app
 * event, to rewrite the URL.
 */
package utils.urlParam;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlMacroparameterUtils {
    public static final String SOCIAL_URL_PARAMETER_REPLACE = "social_url_parameter_replace";
    public static final String MACRO_PARAMETER = "macroParameter";

    public static final String PARAM_UID = "#uid#";
    public static final String PARAM_NEW_UID = "${uid}";
    public static final String PARAM_USER_ID = "#user_id#";
    public static final String PARAM_NEW_USER_ID = "${user_id}";
    public static final String PARAM_ACCESS_TOKEN = "#access_token#";
    public static final String PARAM_NEW_ACCESS_TOKEN = "${access_token}";
    public static final String PARAM_MAC_KEY = "#mac_key#";
    public static final String PARAM_NEW_MAC_KEY = "${mac_key}";
    public static final String PARAM_AUTH = "${auth}";
    public static final String PARAM_AUTH_BASE64 = "${auth64}";
    public static final String PARAM_NICKNAME = "${nickname}";
    public static final String PARAM_UCKEY = "${uckey}";
    public static final String PARAM_UC_KEY = "#uckey#";
    // from biz context
    public static final String PARAM_SDP_BIZ_TYPE = "${sdp-biz-type}";
    public static final String PARAM__MAC = "${__mac}";
    public static final String PARAM_SDP_APP_ID = "${sdp-app-id}";
    public static final String PARAM_BIZ_CONTEXT_ID = "${bizContextId}";

    /**
     * Handlers run in this order on every replaceUrlParam call; the list is public and static, so
     * an added handler affects all callers. Old #...# and new ${...} spellings have separate
     * entries.
     */
    public static List<IUrlParamValueHandler> urlParamValueHandlers = new ArrayList<>();

    static {
        // ${uid} 用户id
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_UID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NEW_UID));
        // ${user_id} 用户id
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_USER_ID));
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NEW_USER_ID));
        // ${access_token} access_token
        urlParamValueHandlers.add(new AccessTokenUrlParamValueHandler(PARAM_ACCESS_TOKEN));
        urlParamValueHandlers.add(new AccessTokenUrlParamValueHandler(PARAM_NEW_ACCESS_TOKEN));
        // ${mac_key} password for mac
        urlParamValueHandlers.add(new MacKeyUrlParamValueHandler(PARAM_MAC_KEY));
        urlParamValueHandlers.add(new MacKeyUrlParamValueHandler(PARAM_NEW_MAC_KEY));
        // ${auth} 生成mac
        // ${auth64} 生成base64的mac
        urlParamValueHandlers.add(new AuthUrlParamValueHandler(PARAM_AUTH));
        urlParamValueHandlers.add(new AuthBase64UrlParamValueHandler(PARAM_AUTH_BASE64));
        // ${nickname} 用户昵称
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_NICKNAME));
        // ${uckey}  UC Authorization: base64
        urlParamValueHandlers.add(new UCKeyBase64UrlParamValueHandler(PARAM_UC_KEY));
        urlParamValueHandlers.add(new UCKeyBase64UrlParamValueHandler(PARAM_UCKEY));
        // ${sdp-biz-type} biz type
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_SDP_BIZ_TYPE));
        // ${__mac} reuses the Base64 MAC handler, so it gets the same kind of value as ${auth64}.
        urlParamValueHandlers.add(new AuthBase64UrlParamValueHandler(PARAM__MAC));
        //  app id
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_SDP_APP_ID));
        //  biz context id
        urlParamValueHandlers.add(new BaseUrlParamValueHandler(PARAM_BIZ_CONTEXT_ID));
    }

    public UrlMacroparameterUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Caller-supplied values for replaceUrlParam; intiUrlParamValue adds its defaults to this same
     * object, so the caller sees those entries afterwards.
     */
    public static class UrlParamValue {

        /**
         * Keyed by the full placeholder text, e.g. "${uid}" to "42"; an entry here overrides
         * whatever a handler would compute.
         */
        public HashMap<String, String> paramValue = new HashMap<>();
        /**
         * Source of the uid and user_id defaults; left at 0 it yields "0".
         */
        public long toUid;
        public String displayName;

        public UrlParamValue() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Returns a usable value object, creating one when given null, and only adds keys that are
     * absent, so caller entries always win.
     */
    private static UrlParamValue intiUrlParamValue(UrlParamValue value) {
        if (value == null) {
            value = new UrlParamValue();
        }

        // All four uid spellings share one default, e.g. toUid 42 gives "42" for #uid#, ${uid},
        // #user_id# and ${user_id}.
        String uid = Long.toString(value.toUid);
        if (!value.paramValue.containsKey(PARAM_UID)) {
            value.paramValue.put(PARAM_UID, uid);
        }
        if (!value.paramValue.containsKey(PARAM_NEW_UID)) {
            value.paramValue.put(PARAM_NEW_UID, uid);
        }
        if (!value.paramValue.containsKey(PARAM_USER_ID)) {
            value.paramValue.put(PARAM_USER_ID, uid);
        }
        if (!value.paramValue.containsKey(PARAM_NEW_USER_ID)) {
            value.paramValue.put(PARAM_NEW_USER_ID, uid);
        }

        String encodedName = value.displayName != null ? Uri.encode(value.displayName) : "";
        if (!value.paramValue.containsKey(PARAM_NICKNAME)) {
            value.paramValue.put(PARAM_NICKNAME, encodedName);
        }

        // The app id is read from the environment key "appid", with "" passed as the default, and
        // is URI-encoded before it goes into the URL.
        String encodedAppId = Uri.encode(AppFactory.instance().getEnvironment("appid", ""));
        if (!value.paramValue.containsKey(PARAM_SDP_APP_ID)) {
            value.paramValue.put(PARAM_SDP_APP_ID, encodedAppId);
        }

        // The biz type is derived only when the caller gave a ${bizContextId} entry and no
        // ${sdp-biz-type} entry of its own.
        if (!value.paramValue.containsKey(PARAM_SDP_BIZ_TYPE) && value.paramValue.containsKey(PARAM_BIZ_CONTEXT_ID)) {
            String bizContextId = value.paramValue.get(PARAM_BIZ_CONTEXT_ID);
            value.paramValue.put(PARAM_SDP_BIZ_TYPE, bizContextIdToSdpBizType(bizContextId));
        }
        return value;
    }

    /**
     * Looks up the biz context by id and returns its sdp-biz-type value; an empty id, a null
     * context or an empty value all give an empty string.
     */
    public static String bizContextIdToSdpBizType(String bizContextId) {
        String bizCode = "";
        if (TextUtils.isEmpty(bizContextId)) {
            return bizCode;
        }
        IBizContext bizContext = BizContextManager.getInstance().getBizContext(bizContextId);
        if (bizContext != null) {
            String bizType = bizContext.getValue("sdp-biz-type");
            if (!TextUtils.isEmpty(bizType)) {
                bizCode = bizType;
            }
        }

        return bizCode;
    }

    /**
     * An empty or null URL is returned as is, without touching urlParamValue; otherwise each
     * handler works on the output of the one before it.
     */
    public static String replaceUrlParam(String url, UrlParamValue urlParamValue) {
        if (!TextUtils.isEmpty(url)) {
            urlParamValue = intiUrlParamValue(urlParamValue);
            for (IUrlParamValueHandler handler : urlParamValueHandlers) {
                url = handler.replace(url, urlParamValue);
            }
        }

        return url;
    }

    /**
     * Takes the text after "://" up to the first "/" or "?", keeping any port; no "://", or
     * nothing before the delimiter, gives an empty string.
     */
    public static String getHost(String url) {
        String host = "";
        int index = url.indexOf("://");
        if (index == -1) {
            return host;
        }
        index += 3;

        int endIndex = url.indexOf("/", index);
        int queryIndex = url.indexOf("?", index);
        if (queryIndex != -1 && (endIndex == -1 || queryIndex < endIndex)) {
            endIndex = queryIndex;
        }
        // With no delimiter the host runs to the end of the URL.
        if (endIndex == -1) {
            endIndex = url.length();
        }

        if (index >= endIndex) {
            return host;
        }

        host = url.substring(index, endIndex);
        return host;
    }

    /**
     * Request description handed to UCManager when asking for MAC content: it reports the given
     * method and host with a fixed URI, and drops any header it is told to set.
     */
    private static class WebRequestDelegate implements IRequestDelegate {

        private String mHost;
        private int mMethod;

        public WebRequestDelegate(int method, String host) {
            this.mHost = host;
            this.mMethod = method;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int getMethod() {
            return mMethod;
        }

        @Override
        public String getHost() {
            return mHost;
        }

        @Override
        public String getURI() {
            // Fixed to "/", matching the request_uri="/" written into the uckey header text.
            return "/";
        }

        @Override
        public void setRequestHead(String name, String value) {
            // Nothing
        }
    }

    /**
     * Holds the parsed JSON reply; field names match its keys access_token, nonce and mac, and
     * unknown keys are skipped instead of failing the parse.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MACContent {

        public String access_token;
        public String nonce;
        public String mac;

        public MACContent() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Asks UCManager for MAC content for the URL's host with method code 0, then maps the JSON
     * string with Jackson; an empty reply or a parse error yields null, and the error is only
     * printed.
     */
    public static MACContent getMACContent(String url) {
        UCManager uc = UCManager.getInstance();
        String host = getHost(url);

        String ret = uc.getMACContent(new WebRequestDelegate(
                0, host), false);
        MACContent content = null;
        if (!TextUtils.isEmpty(ret)) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                content = mapper.readValue(ret, MACContent.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * 动态获取uckey方式
     */
    public static String replaceUcKey(String url) {
        // Builds the Base64 Authorization line for #uckey# only, in the same format as
        // UCKeyBase64UrlParamValueHandler and without a UrlParamValue; ${uckey} is not touched,
        // and without MAC content the URL comes back unchanged.
        String newUrl = url;
        String uckeyPrex = PARAM_UC_KEY;
        if (url.contains(uckeyPrex)) {
            UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
            if (content != null) {
                StringBuilder authBuilder = new StringBuilder("MAC ");
                authBuilder.append("id=\"")
                        .append(content.access_token)
                        .append("\",nonce=\"")
                        .append(content.nonce)
                        .append("\",mac=\"")
                        .append(content.mac).append("\"");

                authBuilder.append(",request_uri=\"/\",host=\"")
                        .append(UrlMacroparameterUtils.getHost(url))
                        .append("\"");

                String auth = "Authorization:" + authBuilder.toString();
                String base64Auth = Base64.encode(auth);
                newUrl = newUrl.replace(uckeyPrex, base64Auth);
            }
        }
        return newUrl;
    }

    interface IEncoder {
        String encode(String value);
    }

    /**
     * Lets another component rewrite the URL: the URL goes out under MACRO_PARAMETER in a
     * synchronous SOCIAL_URL_PARAMETER_REPLACE event, and only the first reply's MACRO_PARAMETER
     * is used, and only when it is a non-empty string. An empty URL gives null; no reply or an
     * unusable one gives the original URL.
     */
    public static String getUrlReplaceResultFromComponent(@NonNull Context context, @NonNull String url) {
        String replaceUrl = null;
        if (TextUtils.isEmpty(url)) {
            return replaceUrl;
        }
        // falls back to the original url when no component replaces it
        replaceUrl = url;

        MapScriptable<String, String> params = new MapScriptable<>();
        params.put(MACRO_PARAMETER, url);
        MapScriptable<String, String>[] maps = AppFactory.instance().triggerEventSync(context,
                SOCIAL_URL_PARAMETER_REPLACE, params);

        if (maps == null || maps.length == 0) {
            return replaceUrl;
        }

        Object result = maps[0].get(MACRO_PARAMETER);
        if (result instanceof String && !TextUtils.isEmpty((String) result)) {
            replaceUrl = (String) result;
        }

        return replaceUrl;
    }
}
