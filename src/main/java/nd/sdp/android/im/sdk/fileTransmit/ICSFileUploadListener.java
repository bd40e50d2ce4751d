package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 新版文件上传监听器
 */
public interface ICSFileUploadListener {
    /**
     * 上传成功
     *
     * @param dentry    dentry
     * @param localPath 上传文件的本地路径
     */
    void onSuccess(Dentry dentry, String localPath);

    /**
     * 上传进度
     *
     * @param localPath 上传文件的本地路径
     * @param now       当前上传大小
     * @param total     文件总大小
     */
    void onProgress(String localPath, long now, long total);

    /**
     * 上传失败
     *
     * @param localPath 文件本地路径
     * @param exception 异常
     */
    void onFail(String localPath, final Exception exception);
}
