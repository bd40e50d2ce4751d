/*
 * Holds a returned value as a string together with a string naming its type. Both are set once in
 * the constructor and can only be read afterwards.
 */
package com.nd.smartcan.webview.webinterface;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 切面return值
 */
public class ReturnBean {

    private String value;

    private String returnType;

    public ReturnBean(String value, String returnType) {
        this.value = value;
        this.returnType = returnType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return value;
    }

    public String getReturnType() {
        return returnType;
    }
}
