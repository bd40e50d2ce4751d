package com.nd.android.weiboui.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link shared into a microblog (from a web page or a component): its title and icon, where it
 * came from, its web address and page address, and the text the user added. It travels in the
 * microblog's addition under "share".
 */
public class SharedLinkInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private static final String KEY_SHARE = "share";

    @JsonProperty("share_from")
    public String shareFrom;
    @JsonProperty("web_url")
    public String webUrl;
    @JsonProperty("component_url")
    public String componentUrl;
    @JsonProperty("origin_shared_content")
    public String originSharedContent;
    @JsonProperty("shared_content")
    public String sharedContent;
    @JsonProperty("icon")
    public String imageDentryId;
    @JsonProperty("input_content")
    public String inputContent;

    /** Whether the info is a link (has a web address). */
    public static boolean isShareLink(SharedLinkInfo info) {
        return info != null && !TextUtils.isEmpty(info.webUrl);
    }

    /** Whether the microblog carries a shared link. */
    public static boolean isShareLink(MicroblogInfoExt microblog) {
        return isShareLink(microblog == null ? null : microblog.getSharedLinkInfo())
                || getShareJsonObject(microblog) != null;
    }

    /** The microblog's shared link as JSON (its addition's "share"), or null. */
    public static JSONObject getShareJsonObject(MicroblogInfoExt microblog) {
        if (microblog == null || TextUtils.isEmpty(microblog.getAddition())) {
            return null;
        }
        try {
            return new JSONObject(microblog.getAddition()).optJSONObject(KEY_SHARE);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The text the user added to the microblog's shared link ("" when none). */
    public static String getInputContent(MicroblogInfoExt microblog) {
        JSONObject share = getShareJsonObject(microblog);
        return share == null ? "" : share.optString("input_content");
    }

    /** Fills the fields from the link's JSON; a null JSON leaves them as they are. */
    public void getValueByJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        shareFrom = json.optString("share_from", null);
        webUrl = json.optString("web_url", null);
        componentUrl = json.optString("component_url", null);
        originSharedContent = json.optString("origin_shared_content", null);
        sharedContent = json.optString("shared_content", null);
        imageDentryId = json.optString("icon", null);
        inputContent = json.optString("input_content", null);
    }

    /** The link as JSON with the text the user added, or null when it cannot be built. */
    public JSONObject toJSONObject(String inputContent) {
        try {
            return new JSONObject()
                    .put("share_from", shareFrom)
                    .put("web_url", webUrl)
                    .put("component_url", componentUrl)
                    .put("origin_shared_content", originSharedContent)
                    .put("shared_content", sharedContent)
                    .put("icon", imageDentryId)
                    .put("input_content", inputContent);
        } catch (JSONException e) {
            return null;
        }
    }
}
