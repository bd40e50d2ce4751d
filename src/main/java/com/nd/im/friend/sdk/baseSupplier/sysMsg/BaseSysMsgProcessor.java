package com.nd.im.friend.sdk.baseSupplier.sysMsg;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the friend SDK's system message processors, which the message proxy finds through the
 * service loader by command. The content is the system message's JSON text; it is parsed once
 * into mMessageObject, and a text that is not JSON leaves an empty object.
 */
@Keep
public abstract class BaseSysMsgProcessor implements ISysMsgProcessProxy {

    protected String mContent;
    protected JSONObject mMessageObject = new JSONObject();

    @Override
    public void setContent(String content) {
        if (!TextUtils.isEmpty(mContent)) {
            return;
        }
        mContent = content;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            mMessageObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void procBusiness() {
        procSelfBusiness();
    }

    protected abstract void procSelfBusiness();

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{command=" + getCommand() + ", content=" + mContent + '}';
    }
}
