package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.BizContext: a page's handle on one business context, by the id given at construction
 * ({"id": ...}); without an id a new context is made.
 */
public class BizContextJsInterface implements IJsInstance {
    private IBizContext mContext;

    @Override
    public void setConstructParam(JSONObject param) {
        String id = param == null ? "" : param.optString("id");
        mContext = id.isEmpty() ? BizContextManager.getInstance().createBizContext()
                : BizContextManager.getInstance().getBizContext(id);
    }

    @JsMethod(sync = true)
    public String getId(INativeContext context, JSONObject param) {
        return mContext == null ? "" : mContext.getId();
    }

    @JsMethod(sync = true)
    public String getValue(INativeContext context, JSONObject param) {
        String value = mContext == null ? null : mContext.getValue(param.optString("key"));
        return value == null ? "" : value;
    }
}
