package nd.sdp.android.im.core.common.token;

import com.nd.smartcan.content.base.authorize.TokenInfo;

import rx.Observable;

/**
 * Token获取
 */
public interface ITokenGetter {

    /**
     * 获取token
     *
     * @return token
     */
    Observable<TokenInfo> getToken();

    /**
     * 同步获取token
     * @return token
     */
    TokenInfo getTokenSync();
}
