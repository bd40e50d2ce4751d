/*
 * Builds requests to a content service for file objects named either by dentry id or by path:
 * download URLs, metadata lookup, deletion, folder listing and server-side copy from a source URL.
 * The request and download-URL methods resolve a host from the service name, build a query string,
 * then attach credentials: a token from IGetToken when one is given, otherwise a session from
 * IGetSession, otherwise none. The protected by-id and by-path wrappers pass the other key as null
 * to the private get or delete, while list and copyByUrl forward to getList and copy. JSON
 * responses are mapped to Dentry objects, and names or paths with sensitive words raise an
 * exception. getDirectUrlByCsUrl only rewrites an already built URL.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * object管理类
 * 
 */
public final class CSObjectManager {

    /**
     * Static app id, written only by setSdpAppId and read only by getSdpAppId.
     */
    private static String SSdpAppId;
    /**
     * Lazily created shared instance; volatile so the reference assigned inside the lock is
     * visible to other threads.
     */
    private static volatile CSObjectManager instance = null;
    private final static String TAG = CSObjectManager.class.getSimpleName();

    public CSObjectManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call takes the class lock, so this method creates at most one instance; the public
     * constructor can still create separate ones.
     */
    protected static CSObjectManager getInstance() {
        synchronized (CSObjectManager.class) {
            if (instance == null) {
                instance = new CSObjectManager();
            }
        }
        return instance;
    }

    /**
     * Hands Const.SDK_VERSION to CsBaseManager with a null second argument; onDestroy is the
     * matching call that delegates teardown to CsBaseManager.
     */
    public static void initialize() {
        CsBaseManager.initialize(Const.SDK_VERSION, null);
    }

    public static void onDestroy() {
        CsBaseManager.onDestroy();
    }

    /**
     * 获取文件下载地址（dentry_id方式）
     * 
     * @param serviceName
     *            应用的key
     * @param dentryId
     *            文件的id
     * @param size
     *            缩略图大小，不需要缩略图则size=0
     * @param mode
     *            下载模式
     * @return 下载地址
     * @throws Exception
     */
    protected String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String ext, String mode, boolean disableNdCdn,
            IGetToken iGetToken, IGetSession iGetSession)
            throws Exception {
        // serviceName and dentryId are required; an empty string is rejected the same as null.
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            throw new Exception("dentryId must not be null");
        }
        // strExt is both appended to the URL and sent to the token provider. Example: size 120 and
        // ext jpg give &size=120&ext=jpg, while a size of 0 or less and an empty ext add nothing.
        // ext is not URL-encoded.
        String strExt = "";
        if (size > 0) {
            strExt = "&size=" + size;
        }
        if (!TextUtils.isEmpty(ext)) {
            strExt += "&ext=" + ext;
        }
        // hasAuth is true only when a credential was actually appended; a provider that yields no
        // token or session leaves it false, as if none were given.
        boolean hasAuth = false;
        String strOther = "?dentryId=" + dentryId + "&serviceName=" + serviceName + strExt;
        // Token auth takes precedence: the session provider is used only when iGetToken is null.
        if (iGetToken != null) {
            // 鉴权方式
            ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
            if (serviceConfig == null) {
                throw new Exception("serviceConfig must not be null");
            }
            // The provider gets the dentry id and the query minus its dentryId part, e.g.
            // serviceName=S&size=120&ext=jpg. A null or empty token is not an error here; the URL
            // is returned without credentials.
            TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.DOWNLOAD_ID, null, dentryId, "serviceName=" + serviceName + strExt);
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                hasAuth = true;
                // Download URLs carry expireAt from the token, whereas get, delete, getList and
                // copy send a URL-encoded date; token and policy are appended as returned.
                strOther += "&token=" + tokenInfo.token
                        + "&policy=" + tokenInfo.policy
                        + "&expireAt" + "=" + tokenInfo.expireAt;
            }

        } else if (iGetSession != null) {
            // session方式
            UUID session = iGetSession.getSession();
            // A null or empty session leaves the URL without credentials instead of failing.
            if (session != null && !TextUtils.isEmpty(session.toString())) {
                hasAuth = true;
                strOther += "&session=" + session.toString();
            }

        }
        // Example result: the host part followed by
        // ?dentryId=D&serviceName=S&size=120&ext=jpg&token=T&policy=P&expireAt=E.
        return UrlUtils.getHostAndUrl(serviceName, hasAuth, mode, disableNdCdn) + strOther;
    }

    /**
     * Path-based variant of getDownloadUrlByDentryId, with the same query layout and auth rules.
     * The path is appended URL-encoded.
     */
    protected String getDownloadUrlByPath(String serviceName, String path, int size, String ext, String mode, boolean disableNdCdn,
            IGetToken iGetToken, IGetSession iGetSession)
            throws Exception {
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(path)) {
            throw new Exception("path must not be null");
        }
        String strExt = "";
        if (size > 0) {
            strExt = "&size=" + size;
        }
        if (!TextUtils.isEmpty(ext)) {
            strExt += "&ext=" + ext;
        }
        boolean hasAuth = false;
        // Only the query copy of the path is URL-encoded; the token provider receives the raw path
        // as its own argument and a parameter string that omits it.
        String strOther = "?path=" + Utils.urlEncode(path) + "&serviceName=" + serviceName + strExt;
        if (iGetToken != null) {
            // 鉴权方式
            ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
            if (serviceConfig == null) {
                throw new Exception("serviceConfig must not be null");
            }
            // DOWNLOAD_PATH passes the path with a null id, the mirror of the id variant, which
            // passes a null path.
            TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.DOWNLOAD_PATH, path, null, "serviceName=" + serviceName + strExt);
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)) {
                hasAuth = true;
                strOther += "&token=" + tokenInfo.token
                        + "&policy=" + tokenInfo.policy
                        + "&expireAt" + "=" + tokenInfo.expireAt;
            }

        } else if (iGetSession != null) {
            UUID session = iGetSession.getSession();
            // As in the id variant, a null or empty session leaves hasAuth false.
            if (session != null && !TextUtils.isEmpty(session.toString())) {
                hasAuth = true;
                strOther += "&session=" + session.toString();
            }

        }
        return UrlUtils.getHostAndUrl(serviceName, hasAuth, mode, disableNdCdn) + strOther;
    }

    /**
     * Rewrites an existing content-service URL into a direct-download form after appending
     * &serviceName=. A URL containing /download gets every /download replaced by
     * /download/actions/direct; a URL containing /static/ is rebuilt from its parts, and that
     * rebuild replaces the first result when both match. A URL matching neither, or matching only
     * at index 0, returns null.
     */
    protected String getDirectUrlByCsUrl(String serviceName, String url) throws Exception {
        String result = null;
        String publicCsUrl = url +
                "&serviceName=" + serviceName;
        if (publicCsUrl.indexOf("/download") > 0) {
            result = publicCsUrl.replaceAll("/download", "/download/actions/direct");
        }
        if (publicCsUrl.indexOf("/static/") > 0) {
            int version_pos = publicCsUrl.indexOf("v0.1");
            int static_pos = publicCsUrl.indexOf("/static/");
            String path_pos_str = "v0.1/";
            String head = publicCsUrl.substring(0, version_pos);
            String session = publicCsUrl.substring(version_pos + path_pos_str.length(), static_pos);
            // path keeps its leading '/'
            String path = publicCsUrl.substring(static_pos +
                    "/static".length(), publicCsUrl.indexOf("?"));
            result = head + "v0.1/download/actions/direct?path=" + path
                    + "&session="
                    + session;
        }
        return result;
    }

    /**
     * 根据已获取到的地址复制文件
     * 
     * @param dstServiceName
     *            目标应用的key
     * @param dstPath
     *            目标路径
     * @param dstScope
     *            目标文件的可读范围
     * @param srcUrl
     *            源文件的下载地址
     * @return Dentry 返回拷贝成功后的dentry
     * @throws Exception
     */
    protected Dentry copyByUrl(String dstServiceName, String dstPath, int dstScope,
            IGetToken dstIGetToken, IGetSession dstIGetSession, String srcUrl) throws Exception {
        // Delegates straight to the static copy, where all checks happen.
        return copy(dstServiceName, dstPath, dstScope, dstIGetToken, dstIGetSession, srcUrl);
    }

    /**
     * 根据dentryid获取文件信息
     * 
     * @param serviceName
     *            应用的key
     * @param dentryId
     *            文件的id
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @return
     * @throws Exception
     */
    protected Dentry getById(String serviceName, String dentryId, IGetToken iGetToken,
            IGetSession iGetSession)
            throws Exception {
        // With a null path, get builds the dentries/{id} URL and asks for a READ_ID token.
        return get(serviceName, null, dentryId, iGetToken, iGetSession);
    }

    /**
     * 根据path获取文件信息
     * 
     * @param serviceName
     *            应用的key
     * @param path
     *            文件的路径
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @return
     * @throws Exception
     */
    protected Dentry getByPath(String serviceName, String path, IGetToken iGetToken,
            IGetSession iGetSession)
            throws Exception {
        // With a null dentryId, get uses the dentries/actions/get?path= form and asks for a
        // READ_PATH token.
        return get(serviceName, path, null, iGetToken, iGetSession);
    }

    /**
     * 根据dentry_id删除文件对象
     * 
     * @param serviceName
     *            应用的key
     * @param dentryId
     *            文件的id
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @throws Exception
     */
    protected void deleteById(String serviceName, String dentryId, IGetToken iGetToken,
            IGetSession iGetSession)
            throws Exception {
        // The id form deletes through dentries/{id} with a DELETE_ID token.
        delete(serviceName, null, dentryId, iGetToken, iGetSession);
    }

    /**
     * 根据path删除文件对象
     * 
     * @param serviceName
     *            应用的key
     * @param path
     *            文件的路径
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @throws Exception
     */
    protected void deleteByPath(String serviceName, String path, IGetToken iGetToken,
            IGetSession iGetSession)
            throws Exception {
        // The path form deletes through static followed by the raw path, with a DELETE_PATH token.
        delete(serviceName, path, null, iGetToken, iGetSession);
    }

    /**
     * 查询某个文件夹下的文件列表
     * 
     * @param serviceName
     *            应用的key
     * @param path
     *            文件夹路径
     * @param filter
     *            过滤条件
     * @param orderBy
     *            排序条件
     * @param limit
     *            查询结果条数
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @return
     * @throws Exception
     */
    protected List<Dentry> list(String serviceName, String path, String filter, String orderBy,
            Integer limit, IGetToken iGetToken, IGetSession iGetSession) throws Exception {
        // Same results as getList, including null when the response has no parseable items.
        return getList(serviceName, path, filter, orderBy, limit, iGetToken, iGetSession);
    }

    /**
     * 根据path或dentry_id获取文件信息
     *
     * @param serviceName 应用的key
     * @param path        文件的路径
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @return Dentry or null
     * @throws Exception
     */
    private final Dentry get(String serviceName, String path, String dentryId, IGetToken iGetToken, IGetSession iGetSession)
            throws Exception {
        String url = null;
        // At least one of dentryId and path must be non-empty; when both are given, dentryId
        // decides both the URL and the token type.
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new Exception("dentryId、 path must not all be null");
        } else if (!TextUtils.isEmpty(dentryId)) {
            url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + dentryId + "?serviceName="
                    + serviceName;
        } else if (!TextUtils.isEmpty(path)) {
            url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/get" + "?path=" + Utils.urlEncode(path) + "&serviceName="
                    + serviceName;
        }
        // Unlike the download URL builders, a token provider here must return a non-empty token,
        // policy and dateTime, or the call throws before any request is sent.
        if (iGetToken != null) {
            // 鉴权方式
            TokenInfo tokenInfo = null;
            if (!TextUtils.isEmpty(dentryId)) {
                tokenInfo = iGetToken.getToken(IGetToken.TokenType.READ_ID, null, dentryId, "serviceName=" + serviceName);
            } else if (!TextUtils.isEmpty(path)) {
                tokenInfo = iGetToken.getToken(IGetToken.TokenType.READ_PATH, path, null, "serviceName=" + serviceName);
            }
            if (tokenInfo == null) {
                throw new Exception("tokenInfo must not be null");
            }
            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            // Only dateTime is URL-encoded; token and policy are appended as returned.
            url += "&token=" + tokenInfo.token
                    + "&policy=" + tokenInfo.policy
                    + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        } else if (iGetSession != null) {
            // session方式
            url += "&session=" + iGetSession.getSession();
        }

        // The body must be JSON; anything unparseable is rethrown with the raw body in the
        // message.
        String result = new CsRequest(url).request(0);

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
        } catch (JSONException ex) {
            throw new Exception("result=" + result);
        }
        Dentry dentry = null;
        // A body with dentry_id is mapped to a Dentry; a body with code is a server error; any
        // other JSON object makes the method return null.
        if (jsonObj.has("dentry_id")) {
            // 参照文件的dentry对象
            try {
                // A mapping IOException is only printed, so null is returned; the sensitive-name
                // exception is not an IOException, so it reaches the caller.
                dentry = JsonUtils.json2pojo(result, Dentry.class);
                if (dentry != null && CensorWordUtil.isContainSensitive(dentry.getName())) {
                    throw new Exception("dentry contains sensitive words!");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (jsonObj.has("code")) {
            // 有错误发生，抛出错误代码
            try {
                // The code becomes the message of a plain Exception, which the JSONException
                // handler does not catch; has() already ensures get() finds the key.
                throw new Exception(jsonObj.get("code").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dentry;
    }

    /**
     * Follows get for URL choice, credential rules and dentryId precedence, with DELETE token
     * types.
     */
    private final void delete(String serviceName, String path, String dentryId, IGetToken iGetToken, IGetSession iGetSession)
            throws Exception {
        String url = null;
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new Exception("dentryId、 path must not all be null");
        } else if (!TextUtils.isEmpty(dentryId)) {
            url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + dentryId + "?serviceName="
                    + serviceName;
        } else if (!TextUtils.isEmpty(path)) {
            // The path is joined after static without URL encoding, unlike the get-by-path URL.
            url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "static" + path + "?serviceName="
                    + serviceName;
        }
        if (iGetToken != null) {
            // 鉴权方式
            TokenInfo tokenInfo = null;
            if (!TextUtils.isEmpty(dentryId)) {
                tokenInfo = iGetToken.getToken(IGetToken.TokenType.DELETE_ID, null, dentryId, "serviceName=" + serviceName);
            } else if (!TextUtils.isEmpty(path)) {
                tokenInfo = iGetToken.getToken(IGetToken.TokenType.DELETE_PATH, path, null, "serviceName=" + serviceName);
            }
            if (tokenInfo == null) {
                throw new Exception("tokenInfo must not be null");
            }
            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            url += "&token=" + tokenInfo.token
                    + "&policy=" + tokenInfo.policy
                    + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        } else if (iGetSession != null) {
            // session方式
            url += "&session=" + iGetSession.getSession();
        }
        // The response value is discarded, so nothing is reported on success.
        new CsRequest(url).request(3);
    }

    /**
     * 查询某个文件夹下的文件列表
     * 
     * @param serviceName
     *            应用的key
     * @param path
     *            文件夹路径
     * @param filter
     *            过滤条件
     * @param orderBy
     *            排序条件
     * @param limit
     *            查询结果条数
     * @param iGetToken
     *            获取token的接口
     * @param iGetSession
     *            获取session的接口
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private final List<Dentry> getList(String serviceName, String path, String filter,
            String orderBy, Integer limit, IGetToken iGetToken, IGetSession iGetSession)
            throws Exception {
        // A folder path is required; serviceName is not checked here.
        if (TextUtils.isEmpty(path)) {
            throw new Exception("path must not be null");
        }
        // Two strings grow in step: url carries URL-encoded values for the request, notEncodeUrl
        // the same parameters raw for the token provider, both in the order filter, orderby,
        // limit.
        String url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries" + "?path=" + Utils.urlEncode(path) + "&serviceName="
                + serviceName;
        // The path stays out of this string; it reaches the token provider as its own argument.
        String notEncodeUrl = "serviceName=" + serviceName;
        if (!TextUtils.isEmpty(filter)) {
            url += "&$filter=" + Utils.urlEncode(filter);
            notEncodeUrl += "&$filter=" + filter;
        }
        if (!TextUtils.isEmpty(orderBy)) {
            url += "&$orderby=" + Utils.urlEncode(orderBy);
            notEncodeUrl += "&$orderby=" + orderBy;
        }
        // A null, zero or negative limit adds no $limit to either string.
        if (limit != null && limit > 0) {
            url += "&$limit=" + limit;
            notEncodeUrl += "&$limit=" + limit;
        }
        if (iGetToken != null) {
            // 鉴权方式
            TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.LIST_PATH, path, null, notEncodeUrl);
            if (tokenInfo == null) {
                throw new Exception("tokenInfo must not be null");
            }
            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            url += "&token=" + tokenInfo.token
                    + "&policy=" + tokenInfo.policy
                    + "&date=" + Utils.urlEncode(tokenInfo.dateTime);

        } else if (iGetSession != null) {
            // session方式
            url += "&session=" + iGetSession.getSession();
        }

        String result = new CsRequest(url).request(0);

        JSONObject jsonObj;
        List<Dentry> dentries = null;
        try {
            jsonObj = new JSONObject(result);

            // A missing items key or malformed JSON throws JSONException, which is caught below,
            // so the method returns null instead of throwing.
            String items = jsonObj.get("items").toString();
            dentries = JsonUtils.json2list(items, Dentry.class);

            //dentries中某个name字段包含有敏感词汇时抛出异常
            boolean bCurrentSensitive = false;
            // One item whose name has a sensitive word fails the whole listing; null items are
            // skipped.
            if (!CollectionUtils.isEmpty(dentries)) {
                for (Dentry dentry : dentries) {
                    if (dentry != null) {
                        String name = dentry.getName();
                        bCurrentSensitive = CensorWordUtil.isContainSensitive(name);
                        if (bCurrentSensitive) {
                            throw new Exception("dentry name contains sensitive words!");
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dentries = null;
        }

        return dentries;
    }

    /**
     * 根据源文件地址复制到目标路径
     * 
     * @param dstServiceName
     *            目标应用的key
     * @param dstPath
     *            目标路径
     * @param dstScope
     *            目标文件的可读范围
     * @param dstIGetToken
     *            目标应用的token鉴权
     * @param dstIGetSession
     *            目标应用的session鉴权
     * @param srcUrl
     *            源文件的下载地址
     * @return 拷贝后的dentry
     * @throws Exception
     */
    private static Dentry copy(String dstServiceName, String dstPath, int dstScope,
            IGetToken dstIGetToken, IGetSession dstIGetSession, String srcUrl) throws Exception {
        // Checks run in order: destination service, destination path, sensitive words in the path,
        // then source URL, so a sensitive path fails even when srcUrl is empty.
        if (TextUtils.isEmpty(dstServiceName)) {
            throw new Exception("dstServiceName is not be null");
        }

        if (TextUtils.isEmpty(dstPath)) {
            throw new Exception("dstPath is not be null");
        }

        if (CensorWordUtil.isPathContainSensitive(dstPath)) {
            throw new Exception("name contains sensitive words");
        }

        if (TextUtils.isEmpty(srcUrl)) {
            throw new Exception("srcUrl is not be null");
        }
        // The source URL is sent as Base64; the request URL also URL-encodes that Base64 text,
        // while the token parameter string carries it unencoded. mode is always rename.
        String srcUrlBase64 = Base64.encode(srcUrl);
        String mode = "rename";
        String scopeStr = "&scope=" + dstScope;
        // Example: service S, scope 1 and Base64 text B give
        // serviceName=S&scope=1&srcUrl=B&mode=rename; the destination path goes to the token
        // provider separately.
        String noEncodeDstUrl = "serviceName=" + dstServiceName
                + scopeStr
                + "&srcUrl=" + srcUrlBase64
                + "&mode=" + mode;
        String dstUrl = HostUtils.getApiHost(dstServiceName, "${ContentBaseUrl}") + "dentries/actions/copy?path=" + Utils.urlEncode(dstPath) + "&serviceName=" + dstServiceName
                + scopeStr
                + "&srcUrl=" + Utils.urlEncode(srcUrlBase64)
                + "&mode=" + mode;

        // Same strict token checks as get; the session is used only when no token provider is
        // given.
        if (dstIGetToken != null) {
            // 鉴权方式
            TokenInfo tokenInfo = dstIGetToken.getToken(IGetToken.TokenType.COPY, dstPath, null, noEncodeDstUrl);
            if (tokenInfo == null) {
                throw new Exception("tokenInfo must not be null");
            }
            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }
            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date_time must not be null");
            }
            dstUrl += "&token=" + tokenInfo.token
                    + "&policy=" + tokenInfo.policy
                    + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        } else if (dstIGetSession != null) {
            // session方式
            dstUrl += "&session=" + dstIGetSession.getSession();
        }

        // Response handling matches get, except that the returned name is not checked for
        // sensitive words.
        String result = new CsRequest(dstUrl).request(1);

        JSONObject jsonObj = null;
        try {
            // A body that is not JSON throws an exception carrying the result.
            jsonObj = new JSONObject(result);
        } catch (JSONException e) {
            throw new Exception("result=" + result);
        }

        Dentry dentry = null;
        if (jsonObj.has("dentry_id")) {
            // 参照文件的dentry对象
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (jsonObj.has("code")) {
            // 有错误发生，抛出错误代码
            try {
                throw new Exception(jsonObj.get("code").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dentry;

    }

    /**
     * Overwrites the static id shared by all callers.
     */
    public static void setSdpAppId(String appId) {
        SSdpAppId = appId;
    }

    public static String getSdpAppId() {
        return SSdpAppId;
    }

}
