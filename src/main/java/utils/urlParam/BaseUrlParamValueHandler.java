/*
 * Substitutes a placeholder with the caller's mapped value, or else with whatever doReplace
 * computes; this base doReplace leaves the URL unchanged.
 */
package utils.urlParam;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BaseUrlParamValueHandler implements IUrlParamValueHandler {
    protected String paramKey;


    public BaseUrlParamValueHandler(String paramKey) {
        this.paramKey = paramKey;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String replace(String url, UrlMacroparameterUtils.UrlParamValue value) {
        String result = url;
        // String.replace swaps every literal occurrence, e.g. "${uid}" mapped to "42" turns
        // "u=${uid}&v=${uid}" into "u=42&v=42".
        if (url.contains(paramKey)) {
            if (value.paramValue.containsKey(paramKey)) {
                result = url.replace(paramKey, value.paramValue.get(paramKey));
            } else {
                result = doReplace(url);
            }
        }

        return result;
    }

    protected String doReplace(String url) {
        return url;
    }
}
