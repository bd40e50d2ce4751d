/*
 * Holder for one button's label, target page address and optional request, as read from a remind's
 * extension JSON by BtnInfoHelper; there are no setters.
 */
package com.nd.sdp.im.important_remind.common.helper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BtnInfo {

    private String mName;
    private String mUrl;
    private String mRequest;

    public BtnInfo(String name, String url, String request) {
        mName = name;
        mUrl = url;
        mRequest = request;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getRequest() {
        return mRequest;
    }
}
