/*
 * Request body that names, by its rid, the interest group to stop being interested in. The rid is
 * set in the constructor and written under "rid".
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 取消兴趣群请求封装类
 */

public class InterestGroupUninterestRequest {

    @JsonProperty("rid")
    public long rid;

    public InterestGroupUninterestRequest(long rid){
        this.rid  = rid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
