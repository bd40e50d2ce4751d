/*
 * Fills a mac-key placeholder, when the caller supplied no value, with whatever
 * CurrentUserUtils.getMacKey returns; every occurrence in the URL is replaced.
 */
package utils.urlParam;

import com.nd.sdp.imapp.fix.ImAppFix;

import utils.CurrentUserUtils;

public class MacKeyUrlParamValueHandler extends BaseUrlParamValueHandler {

    public MacKeyUrlParamValueHandler(String paramKey) {
        super(paramKey);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String doReplace(String url) {
       return url.replace(paramKey, CurrentUserUtils.getMacKey());
    }
}
