/*
 * Lists the two request parameter types, JSON and FORM.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

//请求参数类型
public enum ParamsType {
    JSON, FORM;

    ParamsType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
