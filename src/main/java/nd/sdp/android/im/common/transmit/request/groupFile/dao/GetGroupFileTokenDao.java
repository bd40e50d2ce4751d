/*
 * Points a SimpleDao at the group-file token endpoint for one group id.
 */
package nd.sdp.android.im.common.transmit.request.groupFile.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;

/**
 * 群组文件服务传输层
 */

@Deprecated
public class GetGroupFileTokenDao extends SimpleDao<TokenInfo> {

    private String mGid;

    public GetGroupFileTokenDao(String gid){
        mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        // The gid is inserted as given, e.g. gid 42 gives
        // <base>/groups/42/files/actions/get_token.
        return String.format(GroupFileTransmitConfig.getTransmitUrl() + "/groups/%s/files/actions/get_token", mGid);
    }
}
