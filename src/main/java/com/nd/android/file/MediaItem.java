/*
 * Immutable record of one media entry: numeric id, data string, media type, parent id, MIME type,
 * size and title. Instances come only from the nested Builder: newMediaItem() creates it, chained
 * setters fill fields, and build() copies them into a new MediaItem. Fields that are never set
 * keep Java defaults, 0 or null.
 */
package com.nd.android.file;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MediaItem {

    private int id;
    private String data;
    private int mediaType;
    private int parent;
    private String mimeType;
    private long size;
    private String title;

    /**
     * Copies each field from the builder once, so later builder calls do not change items already
     * built.
     */
    private MediaItem(Builder builder) {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
        this.id = builder.id;
        this.data = builder.data;
        this.mediaType = builder.mediaType;
        this.parent = builder.parent;
        this.mimeType = builder.mimeType;
        this.size = builder.size;
        this.title = builder.title;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getParent() {
        return parent;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only entry point for creating items, because both constructors are private.
     */
    public static Builder newMediaItem() {
        return new Builder();
    }

    /**
     * Each setter stores its value and returns the same builder for chaining; build() may be
     * called more than once, giving independent items.
     */
    public final static class Builder {
        private int id;
        private String data;
        private int mediaType;
        private int parent;
        private String mimeType;
        private long size;
        private String title;

        private Builder() {
            if (Boolean.FALSE) System.out.println(ImAppFix.class);
        }

        public MediaItem build() {
            return new MediaItem(this);
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder mediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder parent(int parent) {
            this.parent = parent;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
