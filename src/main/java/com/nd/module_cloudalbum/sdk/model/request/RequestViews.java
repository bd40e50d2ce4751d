package com.nd.module_cloudalbum.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of the views report: how many times each photo was viewed.
 */
public class RequestViews {

    @JsonProperty("items")
    private final List<View> items = new ArrayList<>();

    /** One photo's views. */
    public static class View {
        @JsonProperty("photo_id")
        private final long photoId;
        @JsonProperty("count")
        private final int count;

        View(long photoId, int count) {
            this.photoId = photoId;
            this.count = count;
        }
    }

    /** Collects the photos' views, then builds the request. */
    public static class RequestViewsBuilder {
        private final RequestViews request = new RequestViews();

        public RequestViewsBuilder add(Long photoId, Integer count) {
            request.items.add(new View(photoId, count));
            return this;
        }

        public RequestViews build() {
            return request;
        }
    }
}
