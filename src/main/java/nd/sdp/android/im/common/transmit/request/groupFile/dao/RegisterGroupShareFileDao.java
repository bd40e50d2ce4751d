/*
 * Points a SimpleDao returning FileInfo at the files collection of one group.
 */
package nd.sdp.android.im.common.transmit.request.groupFile.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.message.file.FileInfo;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;

/**
 * 共享文件注册
 */

@Deprecated
public class RegisterGroupShareFileDao extends SimpleDao<FileInfo> {

    private String mGid;

    public RegisterGroupShareFileDao(String gid){
        mGid = gid;
    }

    @Override
    protected String getResourceUri() {
        // The gid string is substituted unchanged, e.g. "42" yields <base>/groups/42/files.
        return String.format(GroupFileTransmitConfig.getTransmitUrl() + "/groups/%s/files", mGid);
    }

}
