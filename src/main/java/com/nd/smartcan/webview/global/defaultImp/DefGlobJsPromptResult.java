/*
 * Adapter that forwards both confirm calls to the wrapped JsPromptResult, answering a JavaScript
 * prompt either with a value or without one.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.JsPromptResult;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IGlobJsPromptResult;

/**
 * 默认IGlobJsPromptResult实现
 *
  */
public class DefGlobJsPromptResult implements IGlobJsPromptResult {
    JsPromptResult mJsPromptResult;
    
    public DefGlobJsPromptResult(JsPromptResult jsPromptResult) {
        // Not checked for null here, so a null result makes either confirm call throw
        // NullPointerException.
        mJsPromptResult = jsPromptResult;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public void confirm(String value) {
        mJsPromptResult.confirm(value);
    }

    @Override
    public void confirm() {
        mJsPromptResult.confirm();
    }


}
