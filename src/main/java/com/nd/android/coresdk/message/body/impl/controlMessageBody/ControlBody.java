/*
 * Abstract base for control messages, which act on the client (typing hints, screen shakes,
 * recalls, burn-after-reading, forced offline, and so on) instead of carrying chat content. Each
 * subclass sets mControlType, which names its command, and may override putValue to fill the JSON
 * that encode returns. By default a control message is not saved, needs no receipt, is not shown
 * and is sent with NoNeedFeedBackMessageSender. Subclasses such as the shaking and forced-offline
 * bodies override these defaults in their own constructors.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.messageSender.impl.NoNeedFeedBackMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制类消息体消息，不保存在数据库中
 */
@Keep
public abstract class ControlBody extends BaseBody {
    /**
     * 控制消息-抖屏
     */
    public final static String SHAKING = "SHAKE_WINDOW";
    /**
     * 控制消息-输入中的提示
     */
    public final static String TYPING = "TYPING";
    /**
     * 控制消息-阅后即焚
     */
    public final static String BURN = "BURN_AFTER_READ";
    /**
     * 控制消息-撤回
     */
    public final static String RECALL_MESSAGE = "RECALL_MESSAGE";
    /**
     * 控制消息-上传至服务器
     */
    public final static String UPLOAD_TO_SERVER = "UPLOAD_TO_SERVER";
    /**
     * 控制消息-上传至服务器的响应
     */
    public final static String UPLOAD_TO_SERVER_RESPOND = "UPLOAD_TO_SERVER_RESPOND";
    /**
     * 控制消息-强制下线
     */
    public final static String FORCE_OFF_LINE="FORCE_OFF_LINE";

    /**
     * 控制消息-更新消息的flag字段
     */
    public static final String UPDATE_MSG_FLAG = "UPDATE_MSG_FLAG";

    /**
     * 控制消息-更新会话消息属性
     */
    public static final String UPDATE_CONVMSG_ATTRS = "UPDATE_CONVMSG_ATTRS";

    private static final long serialVersionUID = 2220254661760140122L;

    /**
     * 控制类型
     */
    protected String mControlType;

    /**
     * 控制消息的附带参数
     */
    protected Map<String,String> mParams;


    /**
     * Sets the defaults that subclasses may change. Each subclass constructor runs after this one,
     * so any flag or sender it assigns replaces these values.
     */
    public ControlBody() {
        super();
        mIsNeedSaveDb = false;
        mIsNeedFeedback = false;
        mIsNeedShowInConversation = false;
        mSender = new NoNeedFeedBackMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Always returns "ctl/json" whatever mContentType holds, so every control body reports the
     * same content type.
     */
    @Override
    public String getContentType() {
        return "ctl/json";
    }

    /**
     * Builds a new JSON object, lets putValue fill it, and returns its text. A JSONException is
     * printed and not thrown, so the keys written before the failure are still returned. A
     * subclass that does not override putValue encodes to "{}".
     */
    @Override
    public String encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            putValue(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Hook for subclasses; left empty here.
     */
    protected void putValue(JSONObject jsonObject) throws JSONException {
    }

    /**
     * 设置控制消息的附带参数
     */
    public void setParam(Map<String, String> params) {
        // Stores the reference it is given, so later changes to that map are visible through
        // mParams.
        this.mParams = params;
    }

    public String getControlType() {
        return mControlType;
    }
}
