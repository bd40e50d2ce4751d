package com.nd.ele.collection.data;

import java.util.HashMap;
import java.util.Map;

/**
 * What every favorite carries (title, icon, text, the id of its source) and its content type; the
 * favorite service takes it as the map of {@link #toMap()}.
 */
public abstract class BaseCollection {

    private String title;
    private String icon;
    private String text;
    private String sourceId;

    protected abstract String getContentType();

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("content_type", getContentType());
        map.put("title", title);
        map.put("icon", icon);
        map.put("text", text);
        map.put("source_id", sourceId);
        return map;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
