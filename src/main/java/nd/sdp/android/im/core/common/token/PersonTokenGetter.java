/*
 * Requests a conversation file token by posting TokenRequestParams through GetTokenDao, addressed
 * by the conversation id given at construction. getToken builds the parameters on subscription,
 * then flatMaps to the post and maps a missing token or a ProxyException to onError. getTokenSync
 * runs the same two steps directly and returns null on ProxyException. Fields never change after
 * construction, so every call sends the same request.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.request.normal.dao.GetTokenDao;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * conversation token获取
 */
public class PersonTokenGetter implements ITokenGetter {

    private String type;
    private String fileType;
    private String dentryId;
    private String params;
    private String conversationId;

    /**
     * File type, conversation id, type and dentry id must each be non-empty, checked in that
     * order, or IllegalArgumentException is thrown. Only params is optional.
     */
    public PersonTokenGetter(String pConversationId, String pType, String pFileType, String pDentryId, String pParams) {
        if (TextUtils.isEmpty(pFileType)) {
            throw new IllegalArgumentException("fileType empty");
        }
        if (TextUtils.isEmpty(pConversationId)) {
            throw new IllegalArgumentException("conversationId empty");
        }
        if (TextUtils.isEmpty(pType)) {
            throw new IllegalArgumentException("type empty");
        }
        if (TextUtils.isEmpty(pDentryId)) {
            throw new IllegalArgumentException("dentryId empty");
        }
        this.conversationId = pConversationId;
        this.type = pType;
        this.fileType = pFileType;
        this.dentryId = pDentryId;
        this.params = pParams;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<TokenInfo> getToken() {
        // With Observable.create and no scheduler, the work starts at subscription on the
        // subscriber's thread and repeats for each subscriber.
        return Observable.create(new Observable.OnSubscribe<TokenRequestParams>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super TokenRequestParams> pSubscriber) {
                pSubscriber.onNext(buildRequestParams());
                pSubscriber.onCompleted();
            }
        }).flatMap(new Func1<TokenRequestParams, Observable<TokenInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<TokenInfo> call(final TokenRequestParams requestParams) {
                return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super TokenInfo> pSubscriber) {
                        try {
                            TokenInfo tokenInfo = fetchToken(requestParams);
                            // A null reply and an empty token field end in the same
                            // TokenException, so callers cannot tell them apart by message.
                            if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
                                pSubscriber.onError(new TokenException("get conversation token null or field empty"));
                            } else {
                                pSubscriber.onNext(tokenInfo);
                                pSubscriber.onCompleted();
                            }
                        } catch (ProxyException pE) {
                            pE.printStackTrace();
                            // A server error code, when present, becomes the TokenException
                            // message. Otherwise the raw ProxyException is passed on, so onError
                            // can carry either type.
                            if (!TextUtils.isEmpty(pE.getErrorCode())) {
                                pSubscriber.onError(new TokenException(pE.getErrorCode()));
                            } else {
                                pSubscriber.onError(pE);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public TokenInfo getTokenSync() {
        // Sends the same request as getToken. Here a reply with an empty token is returned as is,
        // and a ProxyException yields null.
        TokenRequestParams requestParams = buildRequestParams();
        TokenInfo tokenInfo = null;
        try {
            tokenInfo = fetchToken(requestParams);
        } catch (ProxyException pE) {
            pE.printStackTrace();
        }
        return tokenInfo;
    }

    private TokenRequestParams buildRequestParams() {
        TokenRequestParams requestParams = new TokenRequestParams();
        requestParams.mType = this.type;
        // fileType is sent as mBiz and dentryId as mId, while type and params map to fields of
        // matching names.
        requestParams.mBiz = this.fileType;
        requestParams.mId = this.dentryId;
        requestParams.mParams = this.params;
        return requestParams;
    }

    private TokenInfo fetchToken(TokenRequestParams requestParams) throws ProxyException {
        // A fresh GetTokenDao is built for every request, keyed by the conversation id, and its
        // post result is returned unchanged.
        GetTokenDao tokenDao = new GetTokenDao(conversationId);
        return tokenDao.post(requestParams);
    }
}
