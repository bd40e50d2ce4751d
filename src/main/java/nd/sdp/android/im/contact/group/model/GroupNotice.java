/*
 * A group notice read from JSON: its content, post time and poster uri as strings, plus a numeric
 * id. It is Serializable, so it can travel in serialized form. equals and hashCode cover all four
 * fields, so two notices with the same id but different text are not equal.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNotice implements Serializable {

    @JsonProperty("content")
    String content;

    /**
     * Kept as the raw add_time string; no parsing is done here.
     */
    @JsonProperty("add_time")
    String releaseTime;

    /**
     * Has no getter or setter, yet it still takes part in equals and hashCode.
     */
    @JsonProperty("poster_uri")
    String releaseUserId;

    /**
     * Has a getter only, and stays 0 when the JSON has no id.
     */
    @JsonProperty("id")
    int noticeId;

    public GroupNotice() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String time) {
        this.releaseTime = time;
    }

    public int getNoticeId() {
        return noticeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used instead of instanceof, so an instance of a subclass is never equal to
        // a plain GroupNotice.
        if (o == null || getClass() != o.getClass()) return false;

        GroupNotice notice = (GroupNotice) o;

        // A null content, releaseTime or releaseUserId matches only a null value
        // here and hashes as zero in hashCode.
        return noticeId == notice.noticeId &&
                (content != null ? content.equals(notice.content) : notice.content == null) &&
                (releaseTime != null ? releaseTime.equals(notice.releaseTime) : notice.releaseTime == null) &&
                (releaseUserId != null ? releaseUserId.equals(notice.releaseUserId) : notice.releaseUserId == null);

    }

    @Override
    public int hashCode() {
        // Starts from the id and folds in each string with a factor of 31. For example, id 5 with
        // all strings null gives 5*31*31*31 = 148955.
        int result = noticeId;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (releaseTime != null ? releaseTime.hashCode() : 0);
        result = 31 * result + (releaseUserId != null ? releaseUserId.hashCode() : 0);
        return result;
    }
}
