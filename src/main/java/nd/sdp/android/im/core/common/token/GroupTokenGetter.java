/*
 * Obtains a group-share token by building a JSON request from the constructor's fields and handing
 * it, as the key, to a key-value provider registered by the group-share plugin. getToken does this
 * lazily inside an Observable and turns each failure into onError with a TokenException.
 * getTokenSync runs the same steps inline and returns null on failure. Both paths parse the
 * provider's reply with TokenConverter.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * gshare token获取类
 */
public class GroupTokenGetter implements ITokenGetter {
    private static final String TAG = "GroupTokenGetter";
    //gid
    private long mGid;
    private String mType;
    private String mPath;
    private String mParams;
    private String mDentryId;

    /**
     * @brief 构造函数
     * @param pGid gid
     * @param pType 类型
     * @param pPath 路径
     * @param pDentryId dentry id
     * @param pParams 参数
     */
    public GroupTokenGetter(long pGid, String pType, String pPath,
                            String pDentryId, String pParams) {
        // Only gid and type are checked. Path, dentry id and params may be null or empty and are
        // handled in genRequestJson.
        if (pGid <= 0) {
            throw new IllegalArgumentException("gid <= 0");
        }
        if (TextUtils.isEmpty(pType)) {
            throw new IllegalArgumentException("type empty");
        }
        this.mGid = pGid;
        this.mType = pType;
        this.mPath = pPath;
        this.mParams = pParams;
        this.mDentryId = pDentryId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<TokenInfo> getToken() {
        // Nothing runs until subscription, and no scheduler is set, so JSON building and the
        // provider call happen on the subscribing thread. Each new subscription repeats the whole
        // request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> pSubscriber) {
                try {
                    String requestJson = genRequestJson();
                    pSubscriber.onNext(requestJson);
                    pSubscriber.onCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        }).flatMap(new Func1<String, Observable<TokenInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<TokenInfo> call(final String requestJson) {
                return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super TokenInfo> pSubscriber) {
                        String tokenJson = getGroupShareToken(requestJson);
                        // An empty reply, including the "" returned when no provider exists,
                        // becomes an error.
                        if (TextUtils.isEmpty(tokenJson)) {
                            pSubscriber.onError(new TokenException("group share token json empty"));
                        } else {
                            TokenInfo tokenInfo = TokenConverter.jsonToTokenInfo(tokenJson);
                            // Replies are handled in this order: unparseable JSON is an error, and
                            // a non-empty token field is emitted. Otherwise the reply's errorInfo
                            // text, if any, becomes the error message, and a reply with neither
                            // yields a generic error.
                            if (tokenInfo == null) {
                                pSubscriber.onError(new TokenException("group share token null"));
                            } else if (!TextUtils.isEmpty(tokenInfo.token)) {
                                pSubscriber.onNext(tokenInfo);
                                pSubscriber.onCompleted();
                            } else if (!TextUtils.isEmpty(tokenInfo.errorInfo)) {
                                pSubscriber.onError(new TokenException(tokenInfo.errorInfo));
                            } else {
                                pSubscriber.onError(new TokenException("group share token filed empty"));
                            }
                        }
                    }
                });
            }
        });
    }


    @Override
    public TokenInfo getTokenSync() {
        TokenInfo tokenInfo = null;
        try {
            String requestJson = genRequestJson();
            String tokenJson = getGroupShareToken(requestJson);
            // Unlike getToken, no field check is made. The result may be null (JSON error, empty
            // or unparseable reply) or a TokenInfo whose token is empty.
            if (!TextUtils.isEmpty(tokenJson)) {
                tokenInfo = TokenConverter.jsonToTokenInfo(tokenJson);
            }
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        return tokenInfo;
    }

    private String getGroupShareToken(String pTokenParams) {
        // Logs at error level on every call, from either path.
        Log.e("gshare", "getGroupShareToken");
        IKvDataProvider provider = AppFactory.instance().getDataCenter()
                .getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker");
        // The request JSON itself is the lookup key. With no provider registered under that name,
        // "" is returned, which both callers treat as failure.
        return provider == null ? "" : provider.getString(pTokenParams);
    }

    /**
     * 生成获取token的json串
     *
     * @return json
     * @throws JSONException
     */
    private String genRequestJson() throws JSONException {
        JSONObject requestJson = new JSONObject();
        // gid, type and dentry_id are always written, while path and params are written only when
        // non-empty. For example, gid 5, type "file", dentry "d1", with empty path and params,
        // give keys gid, type and dentry_id only.
        requestJson.put("gid", this.mGid);
        requestJson.put("type", this.mType);
        requestJson.put("dentry_id", this.mDentryId);
        if (!TextUtils.isEmpty(mPath)) {
            requestJson.put("path", mPath);
        }
        if (!TextUtils.isEmpty(mParams)) {
            requestJson.put("params", mParams);
        }
        return requestJson.toString();
    }
}
