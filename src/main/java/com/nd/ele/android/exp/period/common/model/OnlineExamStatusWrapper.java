/*
 * Mutable holder for an exam-status result: display text, an optional tip and whether the user may
 * respond. OnlineExamStatusUtil.get fills it through the setters.
 */
package com.nd.ele.android.exp.period.common.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class OnlineExamStatusWrapper {
    private String content;

    private String tip;

    /**
     * Defaults to false, so a wrapper returned before any setter runs leaves response disabled,
     * with null text and tip.
     */
    private boolean enableResponse;

    public OnlineExamStatusWrapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isEnableResponse() {
        return enableResponse;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnableResponse(boolean enableResponse) {
        this.enableResponse = enableResponse;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
