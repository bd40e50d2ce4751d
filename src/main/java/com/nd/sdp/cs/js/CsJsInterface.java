package com.nd.sdp.cs.js;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Content service for pages: the download address of a stored file ({"dentry_id", optional
 * "size" in pixels for images}).
 */
public class CsJsInterface implements IJsModule {

    public static final String MODULE_NAME = "sdp.cs";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String getDownloadUrl(INativeContext context, JSONObject param) {
        String dentryId = param.optString("dentry_id");
        int size = param.optInt("size", 0);
        if (size <= 0) {
            return CsManager.getDownCsUrlByRangeDen(dentryId);
        }
        CsManager.CS_FILE_SIZE fit = CsManager.CS_FILE_SIZE.SIZE_960;
        for (CsManager.CS_FILE_SIZE s : CsManager.CS_FILE_SIZE.values()) {
            if (s.getSize() >= size) {
                fit = s;
                break;
            }
        }
        return CsManager.getDownCsUrlByRangeDen(dentryId, fit);
    }
}
