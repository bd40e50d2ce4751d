/*
 * Fills an access-token placeholder, when the caller supplied no value, with the access_token from
 * the MAC content fetched for the URL's host; if none is available the placeholder becomes an
 * empty string.
 */
package utils.urlParam;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AccessTokenUrlParamValueHandler extends BaseUrlParamValueHandler {

    public AccessTokenUrlParamValueHandler(String paramKey) {
        super(paramKey);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String doReplace(String url) {
        String result = url;
        UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
        result = url.replace(paramKey, content != null ? content.access_token : "");
        return result;
    }
}
