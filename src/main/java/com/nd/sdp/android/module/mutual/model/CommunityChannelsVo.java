package com.nd.sdp.android.module.mutual.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The organisation's community and its channels, as the community gateway answers. The channel
 * page gets the valid channels' ids and titles joined by "|", in the same order.
 */
public class CommunityChannelsVo implements Serializable {

    @SerializedName("community_id")
    private String communityId;

    @SerializedName("override_tenant")
    private OverrideTenant overrideTenant;

    @SerializedName("items")
    private List<Channel> items;

    private transient String channelIds;
    private transient String channelTitles;

    /**
     * Joins the channels that have both an id and a title.
     *
     * @return whether there is at least one
     */
    public boolean initValidItems() {
        StringBuilder ids = new StringBuilder();
        StringBuilder titles = new StringBuilder();
        if (items != null) {
            for (Channel channel : items) {
                if (channel == null || TextUtils.isEmpty(channel.channelId) || TextUtils.isEmpty(channel.title)) {
                    continue;
                }
                if (ids.length() > 0) {
                    ids.append('|');
                    titles.append('|');
                }
                ids.append(channel.channelId);
                titles.append(channel.title);
            }
        }
        channelIds = ids.toString();
        channelTitles = titles.toString();
        return ids.length() > 0;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public String getChannelTitles() {
        return channelTitles;
    }

    public String getCommunityId() {
        return communityId;
    }

    public OverrideTenant getOverrideTenant() {
        return overrideTenant;
    }

    public static class Channel implements Serializable {
        @SerializedName("channel_id")
        String channelId;
        @SerializedName("title")
        String title;
    }

    public static class OverrideTenant implements Serializable {
        @SerializedName("override_sdp_biz_type")
        private String overrideSdpBizType;

        public String getOverrideSdpBizType() {
            return overrideSdpBizType;
        }
    }
}
