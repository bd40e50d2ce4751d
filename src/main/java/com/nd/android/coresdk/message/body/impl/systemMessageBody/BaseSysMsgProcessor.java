/*
 * Base class for system-message processors created by SysMsgProcessorFactory. The factory
 * instantiates a subclass with no arguments and then calls initParam to bind the message, the body
 * and the body's parsed JSON. procBusiness runs the overridable core hook first and then the
 * subclass's procSelfBusiness. needStore defaults to false, so such messages end processing unless
 * a subclass overrides it.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONObject;

/**
 * 系统消息处理器基类
 */
@Keep
public abstract class BaseSysMsgProcessor implements ISysMsgProcessor {

    protected IMMessage mMessage;
    protected SystemMessageBody mSystemMessage = null;
    protected JSONObject mMessageObject = null;

    public BaseSysMsgProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 处理器初始化
     */
    public void initParam(IMMessage message, SystemMessageBody messageBody) {
        // Subclasses read these three fields, so procBusiness is only meaningful after initParam
        // has run.
        mMessage = message;
        mSystemMessage = ParamUtils.checkNotNull(messageBody, "System Message can not be null");
        // The JSON comes from SystemMessageBody.getJSONObject, which is null when the content is
        // empty or unparseable.
        mMessageObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(), "System Message JSON object can not be null");
    }


    @Override
    public boolean needStore() {
        return false;
    }

    protected void procImCoreBusiness() {
    }

    @Override
    public void procBusiness() {
        // The order is fixed: the shared hook, empty by default, always runs before the
        // subclass-specific work.
        procImCoreBusiness();
        procSelfBusiness();
    }

    /**
     * 处理新平台IM业务
     */
    protected abstract void procSelfBusiness();

    @Override
    public String toString() {
        return "BaseSysMsgProcessor{" +
                "mMessage=" + mMessage +
                ", mMessageObject=" + mMessageObject +
                '}';
    }
}
