/*
 * Fills an auth placeholder, when the caller supplied no value, with the same MAC header text as
 * the Base64 variant, but percent-encoded by Uri.encode so its spaces, quotes and commas can sit
 * in a URL.
 */
package utils.urlParam;

import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AuthUrlParamValueHandler extends BaseUrlParamValueHandler {

    public AuthUrlParamValueHandler(String paramKey) {
        super(paramKey);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String doReplace(String url) {
        String result = url;

        UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
        // If no MAC content is available the placeholder stays in the URL.
        if (content != null) {
            StringBuilder authBuilder = new StringBuilder("MAC ");
            authBuilder.append("id=\"")
                    .append(content.access_token)
                    .append("\",nonce=\"")
                    .append(content.nonce)
                    .append("\",mac=\"")
                    .append(content.mac).append("\"");

            String auth = authBuilder.toString();
            String uriEncodeAuth = Uri.encode(auth);
            result = result.replace(paramKey, uriEncodeAuth);
        }

        return result;
    }
}
