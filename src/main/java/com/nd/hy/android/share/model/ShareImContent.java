/*
 * Converts a ShareInfo into the JSON that an IM link message is sent as. transforImContent fills
 * this object's source, content type and nested Content. Gson then serialises the object, and the
 * result is wrapped in square brackets to give a one-element JSON array. The field names of the
 * inner Content and Image classes become the JSON keys, so renaming them changes the output.
 */
package com.nd.hy.android.share.model;

import com.google.gson.Gson;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ShareImContent {

    String source;
    Content content;
    String content_type;

    public ShareImContent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * An Image entry is attached only when the share info has a non-null md5; otherwise the
     * content carries a null image, which Gson leaves out by default. The image uses the share's
     * image URL as src, the literal string "null" as local_path and fixed mime and size strings.
     * Each call overwrites source, content_type and content on this object.
     */
    public String transforImContent(ShareInfo shareInfo) {
        setContent_type("LINK");
        setSource(shareInfo.getSource());
        if (shareInfo.getMd5() != null) {
            setContent(new Content(shareInfo.getComponent_url(), shareInfo.getShareWeblink(), shareInfo.getShareTitle(),
                    shareInfo.getShareContent(), shareInfo.getSource(), new Image(shareInfo.getMd5(), "null", shareInfo.getImgUrl(), "jpeg", "240", "240", "2048")));
        }
        else {
            setContent(new Content(shareInfo.getComponent_url(), shareInfo.getShareWeblink(), shareInfo.getShareTitle(),
                    shareInfo.getShareContent(), shareInfo.getSource(), null));
        }
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return "[" + json + "]";
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    class Content {

        String link;
        String link_web;
        String title;
        String summary;
        String from;
        Image image;

        public Content(String link, String link_web, String title, String summary, String from, Image image) {
            this.link = link;
            this.link_web = link_web;
            this.title = title;
            this.summary = summary;
            this.from = from;
            this.image = image;

            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }


    }

    class Image {

        String md5;
        String local_path;
        String src;
        String mime;
        String width;
        String height;
        String size;

        public Image(String md5, String local_path, String src, String mime, String width, String height, String size) {
            this.md5 = md5;
            this.local_path = local_path;
            this.src = src;
            this.mime = mime;
            this.width = width;
            this.height = height;
            this.size = size;

            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
