/*
 * Request body that carries only the rid of the interest group to join, written by Jackson under
 * the key "rid".
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 感兴趣群加群请求类
 */
public class InterestGroupJoinRequest {

    @JsonProperty("rid")
    public long rid;

    public InterestGroupJoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
