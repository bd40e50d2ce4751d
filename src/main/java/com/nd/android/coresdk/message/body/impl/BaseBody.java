/*
 * Base for message bodies. It holds the raw content string, the content type, flags for feedback,
 * conversation display and database storage, an optional sender and a burn-after-reading remain
 * time. Subclasses override hooks such as encode, getSearchText, processBusiness and
 * isNeedAutoResend. The defaults here return the content as-is, null search text and CONTINUE.
 * Equality and hash depend on the content string alone.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.cloneUtils.annotation.Clonable;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 所有MessageBody的基类。
 *
 */
@Clonable
@Keep
public abstract  class BaseBody implements IMessageBody {

    private static final long serialVersionUID = -3312574793836778018L;

    public static final int DEFAULT_BURN_TIME = 10;

    /** 消息内容 */
    protected String mContent;

    /** MessageBody类型 */
    protected String mContentType;

    /**
     * 消息是否需要回执
     */
    protected boolean mIsNeedFeedback = true;

    /**
     * 消息是否需要在会话中显示
     */
    protected boolean mIsNeedShowInConversation = true;

    /**
     * 消息是否需要缓存至数据库
     */
    protected boolean mIsNeedSaveDb = true;

    /**
     * 发送者接口，发送默认消息体使用
     */
    protected transient IMessageSender mSender;

    /**
     * 0 means unset; getRemainTime then uses getDefaultRemainTime.
     */
    private int mRemainTime = 0; // 阅后即焚消息的保留时间

    public BaseBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取消息的纯文本，默认返回null
     */
    public String getSearchText() {
        return null;
    }


    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public IMessageSender getSender(){
        return mSender;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * 是否需要ACK
     */
    public boolean isNeedAck(){
        return true;
    }

    /**
     * 是否需要存入数据库当中
     */
    public boolean isNeedSaveDb(){
        return mIsNeedSaveDb;
    }

    /**
     * 子类实现了该方法，处理消息体
     *
     * @param msg {@link IMMessage} 收到的消息对象
     * @return ProcessorResult CONTINUE：继续处理  STOP：停止
     */
    public ProcessorResult processBusiness(@NonNull IMMessage msg) {
        return ProcessorResult.CONTINUE;
    }

    /**
     * 编码
     */
    public String encode() {
        return mContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if(!(obj instanceof BaseBody)){
            return false;
        }
        BaseBody other = (BaseBody) obj;
        // Only the content is compared, not type or flags. Bodies of different subclasses with the
        // same content are equal, and two bodies with null content are equal too.
        if(mContent!=null){
            return mContent.equals(other.mContent);
        }else{
            return other.mContent == null;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: null content hashes to 0.
        return mContent != null ? mContent.hashCode() : 0;
    }

    public boolean isNeedFeedback() {
        return mIsNeedFeedback;
    }

    /**
     * 阅后即焚消息的默认保留时间
     *
     * @return 默认保留时间（单位：秒）
     */
    protected int getDefaultRemainTime() {
        return 10;
    }

    /**
     * 获取该条阅后即焚消息的剩余存活时间
     *
     * @return 剩余存活时间（单位：秒）
     */
    public int getRemainTime() {

        // For example, a REMAIN_TIME of 30 stored by addExtIfNeed gives 30. If it was never set,
        // the result is 10, or whatever a subclass's getDefaultRemainTime returns.
        return 0==mRemainTime?getDefaultRemainTime():mRemainTime;
    }

    /**
     * 是否需要重发
     */
    public boolean isNeedAutoResend() {
        return true;
    }

    /**
     * 获取消息撤回提示信息
     *
     * @return 提示信息
     */
    public String getRecallMsg() {
        return null;
    }

    /**
     * 解析消息扩展信息中的REMAIN_TIME，值为0时使用默认值
     */
    public void addExtIfNeed(IMMessage msg) {
        int remainTime = StringUtils.getInt(msg.getExtValue("REMAIN_TIME"));
        // A parsed 0 leaves the earlier value in place, so the extension cannot reset the time
        // back to the default.
        if (remainTime != 0) {
            mRemainTime = remainTime;
        }
    }

    /**
     * 子类实现该方法，更新消息体中需要内部更新的字段
     */
    public void setBurn() {}

    public void setSender(IMessageSender sender) {
        // A null sender is ignored, so this method cannot clear an existing sender.
        if (sender != null) {
            mSender = sender;
        }
    }

    /**
     * MessageBody是否有效
     * */
    public boolean isValid(){
        return true;
    }
}
