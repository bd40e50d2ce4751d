package com.nd.module_im.im.viewmodel.topLevel;

import android.support.annotation.Keep;

import com.nd.android.im.extend.im.recent_contact.ISortValueConst;
import com.nd.module_im.im.viewmodel.IRecentConversation;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Description : 排序计算比较数值接口.getValue 结果不产生变化
 */
@Keep
public interface ISortValue extends ISortValueConst{

    /**
     * 获取会话排序值
     * @param conversation 需要排序的会话相关信息对象
     * @return 根据需要原则计算出的值，值越大越排在前面。相等之间的比较会往下进行
     */
    long getValue(IRecentConversation conversation);

    /**
     * 获取会话排序值
     * @param conversation 会话对象IConversation
     * @return 根据需要原则计算出的值，值越大越排在前面。相等之间的比较会往下进行
     */
    long getValue(IConversation conversation);

}
