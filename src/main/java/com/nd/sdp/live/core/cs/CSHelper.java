/*
 * Wraps the content service client for file transfer. upload appends the local file's name to the
 * directory held by an AuthUploadToken, then runs a blocking CSClient.uploadSync with that token
 * as authorizer and no session. downLoad fetches a file by its dentry UUID into a local path,
 * using the service name from SmartLiveEnvironment. Both pass any exception on to the caller.
 */
package com.nd.sdp.live.core.cs;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.FileUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.cs.request.AuthUploadToken;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.util.UUID;

public class CSHelper {

    public CSHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null or empty localPath gives an empty file name, so the destination is just the token's
     * remote path. The token's service name is passed both as the service and as the user tag, and
     * type 1 is forwarded unchanged.
     */
    public static Dentry upload(String localPath, AuthUploadToken iGetToken) throws Exception {
        String remoteDstPath = "";
        if (!TextUtils.isEmpty(localPath)) {
            remoteDstPath = FileUtil.getFileName4Local(localPath);
        }
        return uploadBySync(iGetToken.getServiceName(), localPath, iGetToken.getRemoteDstPath() + remoteDstPath, iGetToken.getServiceName(), 1, iGetToken, null);
    }

    private static Dentry uploadBySync(String service_name, String local_path, String dst_path, String user_tag,
                                       int type, IGetToken authorize, IGetSession session) throws Exception {

        return CSClient.uploadSync(service_name, local_path, dst_path, user_tag, type, authorize, session);
    }

    // 下载操作, dentryId为 "111111111-2222222-3333333-44444" 之类的id，而不是"/test/test.jpg"
    public static void downLoad(String dentryId, String destPath, IDownLoadProcessListener listener) throws Exception {
        // UUID.fromString throws IllegalArgumentException for text not in UUID form, so a
        // path-style id fails before any request is made.
        CSClient.downloadById(SmartLiveEnvironment.getCsServiceName(), UUID.fromString(dentryId), destPath,
                "", 0, listener, null, null);
    }
}
