/*
 * A serializable JSON model of a group invitation: text, image and video lists, a policy, update
 * and end times, a default image, a URL and a day count. The policy is held as its raw string and
 * converted through GroupInvitationPolicy on every get and set. Both time fields go through the
 * custom server-time serializer and deserializer instead of plain numbers. The default image has
 * no setter, so its value comes only from JSON.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.contact.group.serialize.ServerTimeDeserialize;
import nd.sdp.android.im.contact.group.serialize.ServerTimeSerialize;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {
    @JsonProperty("text")
    private String mText;
    /**
     * contentAs fixes the type each list element is read as: strings here, InvitationVideo objects
     * for video_list.
     */
    @JsonDeserialize(contentAs = String.class)
    @JsonProperty("img_list")
    private List<String> mImages;
    @JsonDeserialize(contentAs = InvitationVideo.class)
    @JsonProperty("video_list")
    private List<InvitationVideo> mVideos;
    @JsonProperty("policy")
    private String mPolicy;
    /**
     * Read with ServerTimeDeserialize and written with ServerTimeSerialize, not with Jackson's
     * default long handling. end_time uses the same pair.
     */
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    @JsonProperty("update_time")
    private long mUpdateTime;
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    @JsonProperty("end_time")
    private long mEndTime;
    @JsonProperty("default_img")
    private String mDefaultImg;
    @JsonProperty("url")
    private String mUrl;
    /**
     * Stays 0 when days is missing from the JSON.
     */
    @JsonProperty("days")
    private int mDays;

    public Invitation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getText() {
        return mText;
    }

    public void setText(String pText) {
        mText = pText;
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> pImages) {
        mImages = pImages;
    }

    public List<InvitationVideo> getVideos() {
        return mVideos;
    }

    public void setVideos(List<InvitationVideo> videos) {
        mVideos = videos;
    }

    /**
     * Builds the enum again from the stored string on each call. What a missing or unknown string
     * gives back depends on GroupInvitationPolicy.getByValue.
     */
    public GroupInvitationPolicy getPolicy() {
        return GroupInvitationPolicy.getByValue(mPolicy);
    }

    /**
     * Stores the enum's string value. A null argument throws NullPointerException.
     */
    public void setPolicy(GroupInvitationPolicy pPolicy) {
        mPolicy = pPolicy.getValue();
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long pEndTime) {
        mEndTime = pEndTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long pUpdateTime) {
        mUpdateTime = pUpdateTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public int getDays() {
        return mDays;
    }

    public void setDays(int days) {
        this.mDays = days;
    }

    public String getDefaultImg() {
        return mDefaultImg;
    }

}
