package com.nd.ele.collection.data;

import java.util.Map;

/** A favorite link: the page it opens in the app and on the web, and its image. */
public class LinkCollection extends BaseCollection {

    private String link;
    private String linkWeb;
    private String imgUrl;

    @Override
    protected String getContentType() {
        return "LINK";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("link", link);
        map.put("link_web", linkWeb);
        map.put("image_url", imgUrl);
        return map;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkWeb(String linkWeb) {
        this.linkWeb = linkWeb;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
