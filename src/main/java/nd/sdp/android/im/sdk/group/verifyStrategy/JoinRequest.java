/*
 * Carries the note and image attachments a user sends when asking to join a group, serialized by
 * Jackson as "note" and "attachments" while unknown incoming fields are ignored. Builder fills one
 * shared instance step by step, and build() hands that same instance back.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 群申请加群请求参数
 * 将多个信息用一个JSON格式聚合
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinRequest {

    /**
     * 加群备注
     */
    @JsonProperty(value = "note")
    public String note;

    /**
     * 附件列表
     */
    @JsonProperty(value = "attachments")
    @JsonDeserialize(contentAs = Attachment.class)
    public List<Attachment> attachments;

    public JoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Jackson skips any property whose type is this builder, so it never shows up in serialized
     * output.
     */
    @JsonIgnoreType
    public static class Builder {
        /**
         * build() returns this object itself rather than a copy, so calls on the builder after
         * build() still change the returned request.
         */
        private JoinRequest mJoinRequest = new JoinRequest();

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder appendNote(String note){

            mJoinRequest.note = note;
            return this;
        }

        /**
         * Adds to any attachments from earlier calls rather than replacing them: calling with
         * ["a"] and then ["b"] gives two attachments. Even a null or empty list leaves attachments
         * as an empty list rather than null.
         */
        public Builder appendAttachment(List<String> imgDentrys){

            if (mJoinRequest.attachments == null){
                mJoinRequest.attachments = new ArrayList<>();
            }

            if (imgDentrys == null || imgDentrys.size() <= 0){
                return this;
            }

            Attachment attachment;
            for (String imgDentry : imgDentrys){
                attachment = new Attachment();
                attachment.img = imgDentry;
                mJoinRequest.attachments.add(attachment);
            }

            return this;
        }

        public JoinRequest build() {
            return mJoinRequest;
        }

    }
}
