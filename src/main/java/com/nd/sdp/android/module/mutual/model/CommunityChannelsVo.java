package com.nd.sdp.android.module.mutual.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The community of the user's organisation and its channels (the community map tab).
 */
public class CommunityChannelsVo implements Serializable {

    @SerializedName("community_id")
    private String communityId;
    @SerializedName("items")
    private List<Item> items;
    @SerializedName("override_tenant")
    private OverrideTenant overrideTenant;

    private transient List<Item> validItems;

    /**
     * Keeps the channels that have an id and a title; true when there is at least one.
     */
    public boolean initValidItems() {
        validItems = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                if (item != null && item.channelId != null && !item.channelId.isEmpty()
                        && item.title != null && !item.title.isEmpty()) {
                    validItems.add(item);
                }
            }
        }
        return !validItems.isEmpty();
    }

    private List<Item> valid() {
        if (validItems == null) {
            initValidItems();
        }
        return validItems;
    }

    /** "id1|id2|..." of the valid channels. */
    public String getChannelIds() {
        StringBuilder sb = new StringBuilder();
        for (Item item : valid()) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(item.channelId);
        }
        return sb.toString();
    }

    /** "title1|title2|..." in the order of the ids. */
    public String getChannelTitles() {
        StringBuilder sb = new StringBuilder();
        for (Item item : valid()) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(item.title);
        }
        return sb.toString();
    }

    public String getCommunityId() {
        return communityId;
    }

    public OverrideTenant getOverrideTenant() {
        return overrideTenant;
    }

    public static class Item implements Serializable {
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("title")
        private String title;
    }

    public static class OverrideTenant implements Serializable {
        @SerializedName("override_sdp_biz_type")
        private String overrideSdpBizType;

        public String getOverrideSdpBizType() {
            return overrideSdpBizType;
        }
    }
}
