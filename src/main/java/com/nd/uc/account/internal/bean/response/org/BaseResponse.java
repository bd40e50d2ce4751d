/*
 * Root of the org response beans; it supplies only a toString that renders the object as JSON.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

/**
 * Function: 返回基类
 */
public abstract class BaseResponse {
    public BaseResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Tries JsonUtil.obj2json on the runtime object; if that throws IOException, it prints the
     * stack trace and falls back to Object.toString, so the method never throws and never returns
     * a JSON error string.
     */
    @Override
    public String toString() {
        String result;
        try {
            result = JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
