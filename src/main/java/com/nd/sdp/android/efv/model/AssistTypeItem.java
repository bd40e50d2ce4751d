package com.nd.sdp.android.efv.model;

import java.io.Serializable;

/**
 * One entry of a video's assist menu (the base64 JSON list of the page's assistParams): its icon,
 * its name and the page it opens.
 */
public class AssistTypeItem implements Serializable {

    private String icon;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
