package com.nd.ele.collection.data;

import java.util.Map;

/** A favorite image: its file name, type and content-service path. */
public class ImageCollection extends BaseCollection {

    private String fileName;
    private String mime;
    private String imagePath;

    @Override
    protected String getContentType() {
        return "IMAGE";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("file_name", fileName);
        map.put("mime", mime);
        map.put("image_path", imagePath);
        return map;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
