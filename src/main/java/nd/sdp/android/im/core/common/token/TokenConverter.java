/*
 * Turns a token JSON string into a TokenInfo using ClientResourceUtils. The constructor is
 * private, so the class is used only through its static method.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * Token构建
 */
public final class TokenConverter {

    private TokenConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public static TokenInfo jsonToTokenInfo(String pTokenJson) {
        TokenInfo tokenInfo = null;
        // Null or empty input, or a ResourceException while parsing, gives null, so every caller
        // must check the result.
        if (!TextUtils.isEmpty(pTokenJson)) {
            try {
                tokenInfo = ClientResourceUtils.stringToObj(pTokenJson, TokenInfo.class);
            } catch (ResourceException e) {
                e.printStackTrace();
            }
        }
        return tokenInfo;
    }
}
