/*
 * Supplies CSFileUploadManager with everything one upload needs: the local file, its md5, the
 * remote target, the service name and a session getter.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.support.annotation.NonNull;

import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.Serializable;

/**
 * 上传文件需要的必要信息
 *
 * @see CSFileUploadManager#doUpload(IUploadSupport)
 */
public interface IUploadSupport extends Serializable {

    /**
     * CSFileUploadManager also uses this as the tracking key, so two supports with the same path
     * share one task.
     */
    @NonNull
    String getLocalPath();

    /**
     * Passed to the builder's quickTransmitBy and later matched by getUploadInfoByMD5.
     */
    @NonNull
    String getMd5();

    /**
     * 获取远程路径
     * @return 远程路径
     */
    @NonNull
    String getRemotePath();

    /**
     * 获取服务类型
     * @return 服务类型
     */
    @NonNull
    String getServiceName();

    /**
     * 获取Session获取器
     */
    @NonNull
    IGetSession getSessionGetter();
}
