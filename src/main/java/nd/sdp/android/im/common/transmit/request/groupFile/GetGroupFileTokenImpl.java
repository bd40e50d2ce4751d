/*
 * Supplies content-service tokens for one group by running a GroupTokenGetter request and blocking
 * the calling thread until it emits.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 实现token接口
 */

@Deprecated
public class GetGroupFileTokenImpl implements IGetToken {

    private String mGid;

    public GetGroupFileTokenImpl(String gid){
        mGid = gid;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        GroupTokenGetter tokenGetter = new GroupTokenGetter(StringUtils.getLong(mGid), tokenType.toString(), path, params, dentryId);
        // Blocks until the first emission; an empty stream yields null, which is returned as a
        // null TokenInfo.
        Object result = tokenGetter.getToken().toBlocking().firstOrDefault(null);
        return (TokenInfo) result;
    }
}
