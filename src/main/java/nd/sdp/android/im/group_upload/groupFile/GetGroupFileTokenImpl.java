/*
 * Supplies upload and download tokens for one group's files to the content service. getToken packs
 * the group id, token type, path, dentry id and params into a JSON request and passes it as the
 * key to a key-value data provider. It parses the returned string as TokenInfo and returns it only
 * when its token is non-empty. Every other outcome is thrown as ProxyException, carrying the
 * returned errorInfo when present.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群文件获取上传下载Token
 */
public class GetGroupFileTokenImpl implements IGetToken {

    /**
     * Group id fixed at construction and sent with every token request.
     */
    private long mGid;

    /**
     * 构造器
     *
     * @param gid 群id
     */
    GetGroupFileTokenImpl(long gid) {
        mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception {
        String requestJson = genRequestJson(mGid, type.toString(), path, dentryId, params);
        String tokenJson = getGroupShareToken(requestJson);

        if (TextUtils.isEmpty(tokenJson)) {
            throw new ProxyException("group share token json empty");
        }

        // A parse failure is only printed and leaves tokenInfo null, so it surfaces as the "token
        // null" exception below.
        TokenInfo tokenInfo = null;
        try {
            tokenInfo = ClientResourceUtils.stringToObj(tokenJson, TokenInfo.class);
        } catch (ResourceException pE) {
            pE.printStackTrace();
        }

        if (tokenInfo == null) {
            throw new ProxyException("group share token null");
        }
        if (!TextUtils.isEmpty(tokenInfo.token)) {
            return tokenInfo;
        } else if (!TextUtils.isEmpty(tokenInfo.errorInfo)) {
            throw new ProxyException(tokenInfo.errorInfo);
        } else {
            throw new ProxyException("group share token filed empty");
        }
    }


    private String getGroupShareToken(String requestJson) {
        Log.e("gshare", "getGroupShareToken");

        String returnValue = null;

        IKvDataProvider pT = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker");
        // With no provider registered the response is an empty string, which getToken rejects as
        // empty token json.
        returnValue = pT == null ? "" : pT.getString(requestJson);

        return returnValue;
    }

    private String genRequestJson(long gid, String type, String path, String dentryId, String params) {
        String returnValue = null;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("gid", gid);
            jsonObject.put("type", type);
            // dentry_id is always put, whereas path and params are added only when non-empty.
            // JSONObject.put with a null value removes the key, so a null dentry id is left out of
            // the request.
            jsonObject.put("dentry_id", dentryId);
            if (!TextUtils.isEmpty(path)) {
                jsonObject.put("path", path);
            }
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put("params", params);
            }

            returnValue = jsonObject.toString();
        } catch (JSONException pE) {
            pE.printStackTrace();
        }

        return returnValue;
    }
}
