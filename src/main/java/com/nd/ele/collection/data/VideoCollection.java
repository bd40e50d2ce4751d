package com.nd.ele.collection.data;

import com.nd.module_collections.sdk.bean.Capture;

import java.util.HashMap;
import java.util.Map;

/** A favorite video: its type, size, duration (ms), content-service path and cover capture. */
public class VideoCollection extends BaseCollection {

    private String mime;
    private long fileSize;
    private long dura;
    private String videoPath;
    private Capture capture;

    @Override
    protected String getContentType() {
        return "VIDEO";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("mime", mime);
        map.put("size", fileSize);
        map.put("dura", dura);
        map.put("video_path", videoPath);
        if (capture != null) {
            Map<String, Object> c = new HashMap<>();
            c.put("image", capture.image);
            c.put("mime", capture.mime);
            c.put("width", capture.width);
            c.put("height", capture.height);
            c.put("size", capture.size);
            c.put("alt", capture.alt);
            c.put("md5", capture.md5);
            map.put("capture", c);
        }
        return map;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDura(long dura) {
        this.dura = dura;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setCapture(Capture capture) {
        this.capture = capture;
    }
}
