/*
 * Obtains an upload token by posting a JSON request to the app host's cs/tokens endpoint and
 * reading the reply as TokenInfo.
 */
package nd.sdp.elearning.feedback.service;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.elearning.feedback.base.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上传token
 */
public class GetTokenUpload implements IGetToken {

    private static final String UPLOAD_TOKEN = "cs/tokens";

    public GetTokenUpload() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String imagePath, String dentryId, String charge) throws Exception {
        TokenInfo tokenInfo = null;
        try {
            StringBuffer url = new StringBuffer(AppConfig.getAppHost() + UPLOAD_TOKEN);

            ClientResource cr = ClientResourceFactory.build(url);

            JSONObject json = new JSONObject();
            // dentry_id is added only when it is non-null, and org.json drops the params key when
            // charge is null.
            json.put("token_type", IGetToken.TokenType.UPLOAD_NORMAL.name());
            json.put("path", imagePath);
            if (dentryId != null){
                json.put("dentry_id", dentryId);
            }
            json.put("params", charge);

            cr.addField(json.toString());

            // A JSONException or ResourceException is printed and null is returned, so callers
            // must handle a null TokenInfo. Other exceptions propagate through the declared
            // throws.
            tokenInfo = cr.post(TokenInfo.class);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return tokenInfo;
    }
}
