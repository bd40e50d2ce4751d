package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * An image layout (how a microblog's pictures are arranged), by its id and the address of its layout file.
 */
public class MicroblogImageLayout extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("layout_uri")
    private String layoutUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLayoutUri() {
        return layoutUri;
    }

    public void setLayoutUri(String layoutUri) {
        this.layoutUri = layoutUri;
    }

}
