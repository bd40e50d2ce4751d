/*
 * A request body for changing an invitation: text, images, videos, a policy string and a day
 * count. Every getter is marked @JsonIgnore while the fields carry the JSON names. The
 * enum-returning getPolicy therefore sits beside a field that holds the raw string. The policy can
 * be set from an enum or straight from a string.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;

public class ModifyInvitationParam implements Serializable {
    @JsonProperty("text")
    private String mText;
    /**
     * Elements are read as String here and as InvitationVideo for video_list, as in Invitation.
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
     * Sent as 0 when it is never set.
     */
    @JsonProperty("days")
    private int mDays;

    public ModifyInvitationParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public String getText() {
        return mText;
    }

    public void setText(String pText) {
        mText = pText;
    }

    @JsonIgnore
    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> pImages) {
        mImages = pImages;
    }

    @JsonIgnore
    public List<InvitationVideo> getVideos() {
        return mVideos;
    }

    public void setVideos(List<InvitationVideo> videos) {
        mVideos = videos;
    }

    /**
     * Converts the stored string back to an enum on each call. A string stored through the String
     * overload may have no matching constant.
     */
    @JsonIgnore
    public GroupInvitationPolicy getPolicy() {
        return GroupInvitationPolicy.getByValue(mPolicy);
    }

    /**
     * Stores pPolicy.getValue(). A null enum throws NullPointerException.
     */
    public void setPolicy(GroupInvitationPolicy pPolicy) {
        mPolicy = pPolicy.getValue();
    }

    /**
     * Stores the string as given, without passing it through GroupInvitationPolicy.
     */
    public void setPolicy(String pPolicy) {
        mPolicy = pPolicy;
    }

    @JsonIgnore
    public int getDays() {
        return mDays;
    }

    public void setDays(int days) {
        this.mDays = days;
    }
}
