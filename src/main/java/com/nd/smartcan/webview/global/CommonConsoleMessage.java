/*
 * Plain value holder for a web console message: the constructor copies the level, text, source id
 * and line number, and the four accessors return them unchanged, mirroring the read methods of
 * android.webkit.ConsoleMessage.
 */
package com.nd.smartcan.webview.global;

import android.webkit.ConsoleMessage;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CommonConsoleMessage {
    private ConsoleMessage.MessageLevel mLevel;   
    @SuppressWarnings("unused")
    private String mMessage;
    @SuppressWarnings("unused")
    private String mSourceId;
    @SuppressWarnings("unused")
    private int mLineNumber;    
    public CommonConsoleMessage(ConsoleMessage.MessageLevel level, String message, String sourceId, int lineNo) {
        this.mLevel = level;
        this.mMessage = message;
        this.mSourceId = sourceId;
        // lineNo is stored as given, with no range check.
        mLineNumber = lineNo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ConsoleMessage.MessageLevel messageLevel() {
        return mLevel;
    }
    
    public String message() {
        return mMessage;
    }
    
    public String sourceId() {
        return mSourceId;
    }
    
    public int lineNumber() {
        return mLineNumber;
    }
}
