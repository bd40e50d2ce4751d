/*
 * Fills a uckey placeholder, when the caller supplied no value, with a Base64-encoded
 * Authorization header line built from the MAC content for the URL's host; if none is available
 * the placeholder is left in place.
 */
package utils.urlParam;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.security.Base64;

public class UCKeyBase64UrlParamValueHandler extends BaseUrlParamValueHandler {

    public UCKeyBase64UrlParamValueHandler(String paramKey) {
        super(paramKey);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String doReplace(String url) {
        String result = url;
        UrlMacroparameterUtils.MACContent content = UrlMacroparameterUtils.getMACContent(url);
        if (content != null) {
            StringBuilder authBuilder = new StringBuilder("MAC ");
            authBuilder.append("id=\"")
                    .append(content.access_token)
                    .append("\",nonce=\"")
                    .append(content.nonce)
                    .append("\",mac=\"")
                    .append(content.mac).append("\"");

            // The encoded text reads Authorization:MAC
            // id="T",nonce="N",mac="M",request_uri="/",host="H", where H is the URL's host as
            // parsed by getHost.
            authBuilder.append(",request_uri=\"/\",host=\"")
                    .append(UrlMacroparameterUtils.getHost(url))
                    .append("\"");

            String auth = "Authorization:" + authBuilder.toString();
            String base64Auth = Base64.encode(auth);
            result = result.replace(paramKey, base64Auth);
        }

        return result;
    }
}
