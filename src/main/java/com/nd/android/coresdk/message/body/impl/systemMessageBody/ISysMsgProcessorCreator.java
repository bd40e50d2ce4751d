package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Found through ServiceLoader. getCmd is the key the factory uses to register the creator.
 */
@Keep
public interface ISysMsgProcessorCreator {
    /**
     * 创建一个系统消息处理器对象
     *
     * @param message     对应的IM消息
     * @param messageBody 系统消息体
     * @return 处理器对象
     */
    @NonNull
    ISysMsgProcessor createProcessor(@NonNull IMMessage message, @NonNull SystemMessageBody messageBody);

    /**
     * 返回该Creator对应的系统消息的cmd命令
     *
     * @return 系统消息cmd命令字符串
     */
    @NonNull
    String getCmd();
}
