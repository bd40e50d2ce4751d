/*
 * A serializable JSON pair of strings that describes one video entry of an invitation: a "video"
 * value and an "img" value. Its getters are marked @JsonIgnore, so the annotated fields are what
 * Jackson maps.
 */
package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationVideo implements Serializable {

    @JsonProperty("video")
    private String mVideo;
    @JsonProperty("img")
    private String mImg;

    public InvitationVideo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public String getVideo() {
        return mVideo;
    }

    public void setVideo(String pVideo) {
        mVideo = pVideo;
    }

    @JsonIgnore
    public String getImg() {
        return mImg;
    }

    public void setImg(String pImg) {
        mImg = pImg;
    }

}
