package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 下载/上传任务创建的通用接口
 */
public interface ICommonTaskBuilder<R> {

    /**
     * 设置文件群组
     * @param groupBy 群组标志
     * @return 当前对象的实例
     */
    ICommonTaskBuilder<R> groupBy(String groupBy);

    /**
     * 设置源文件路径
     * @param path 文件路径
     * @return builder对象
     */
    ICommonTaskBuilder<R> fromPath(String path);

    /**
     * 设置QuickTransmit codeName
     * @param quickCodeName
     * @return builder对象
     */
    ICommonTaskBuilder<R> quickTransmitBy(String quickCodeName);

    /**
     * 设置目标文件路径
     * @param path 文件路径
     * @return builder对象
     */
    ICommonTaskBuilder<R> toPath(String path);

    /**
     * 设置Token
     * @param getToken
     * @return builder对象
     */
    ICommonTaskBuilder<R> getTokenBy(IGetToken getToken);

    /**
     * 设置session
     * @param getSession
     * @return builder对象
     */
    @Deprecated
    ICommonTaskBuilder<R> getSessionBy(IGetSession getSession);

    /**
     * 构造对象
     * @return 构造的对象
     */
    @Deprecated
    R build();

    /**
     * 构造对象
     * @param context  Application Context
     * @return 构造的对象
     */
    @NonNull
    R build(@NonNull Context context);

}
