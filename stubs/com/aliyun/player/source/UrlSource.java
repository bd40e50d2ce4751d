package com.aliyun.player.source;

/**
 * Stand-in for the Aliyun player SDK's address source (not served on Maven Central).
 */
public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
