package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import android.net.Uri;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public interface IUploadTaskBuilder extends
        ICommonUploadTaskBuilder<IUploadTask, IUploadTaskBuilder> {

    /**
     * 设置文件路径
     * @param uri 文件路径
     * @return 当前对象的实例
     */
    IUploadTaskBuilder fromUri(Uri uri);

    /**
     * 切换构造同步上传任务
     * @return Builder对象
     */
    ISyncUploadTaskBuilder sync();

}
