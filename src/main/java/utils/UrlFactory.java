/*
 * Builds service base URLs. getUrl picks a host pattern for the environment, fills the domain into
 * its single %s, and appends the version segment. The class also declares domain and version
 * constants for use with it.
 */
package utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class UrlFactory {

    //微博domain
    public static final  String MICROBLOG_DOMAIN = "microblog";

    //微博entrance version
    public static final  String MICROBLOG_VERSION = "v0.1/";

    //个人中心domain
    public static final  String MYPAGE_DOMAIN = "mypage";

    //个人中心version
    public static final  String MYPAGE_VERSION = "v0.1/";

    //基础微服务domain
    public static final  String CMTIRT_DOMAIN = "interaction";

    //基础微服务version
    public static final  String CMTIRT_VERSION = "v0.1/";

    //applist的url
    public static final String APPLIST_DOMAIN = "applist";

    /**
     * Every version constant ends in "/", so appending one yields a path segment directly.
     */
    public static final  String APPLIST_VERSION = "v0.1/";
    //default version
    public static final  String VERSION_ZERO_ONE = "v0.1/";

    private static final String BASE_DEV_URL = "http://%s.dev.internal.example/";
    private static final String BASE_DEBUG_URL = "http://%s.debug.internal.example/";
    private static final String BASE_DYEJIA_URL = "http://%s.partyhome.example/";
    private static final String BASE_AWS_URL = "http://%s.aws.service.example/";
    private static final String BASE_PRODUCT_URL = "http://%s.web.service.example/";
    private static final String BASE_PRE_PRODUCT_URL = "http://%s.beta.web.service.example/";
    private static final String BASE_NEW_PRODUCT_URL ="http://%s.social.web.service.example/";

    public UrlFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取url的工厂方法
     */

    public static String getUrl(String domain, ProtocolConstant.ENV_TYPE envType, String version){
        // Uses the older production pattern for FORMAL.
        return getUrl( domain, envType, version, false);
    }

    /**
     * FORMAL and any unlisted environment share the default branch, and only there does
     * isUseNewUrl choose the newer production pattern. For example, "mypage" with FORMAL and
     * "v0.1/" gives the production host prefixed by "mypage" followed by "v0.1/".
     */
    public static String getUrl(String domain, ProtocolConstant.ENV_TYPE envType, String version, boolean isUseNewUrl){
        String url;
        // Switching on a null envType throws NullPointerException.
        switch (envType){
            case DEV:
                url = String.format(BASE_DEV_URL, domain);
                break;
            case TEST:
                url = String.format(BASE_DEBUG_URL, domain);
                break;
            case AWS:
                url = String.format(BASE_AWS_URL, domain);
                break;
            case PARTY_HOME:
                url = String.format(BASE_DYEJIA_URL, domain);
                break;
            case PRE_FORMAL:
                url = String.format(BASE_PRE_PRODUCT_URL, domain);
                break;
            case FORMAL:
            default:
                url = String.format(isUseNewUrl ?BASE_NEW_PRODUCT_URL:BASE_PRODUCT_URL, domain);
                break;
        }
        // A null or empty version leaves the URL ending in the host's "/"; a version without a
        // trailing slash gives a URL without one.
        if (!TextUtils.isEmpty(version)){
            url = url+version;
        }
        return url;
    }


}
