/*
 * Request body that lists the group IDs whose roles are queried together, written under the items
 * key.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求多群角色参数
 */
public class QueryMultiGroupRolesRequest implements Serializable {
    /**
     * 群ID列表
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<Long> mItems;

    public QueryMultiGroupRolesRequest() {
        // Starts with an empty list so callers can add IDs right away; setItems can still replace
        // it, even with null.
        mItems = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群ID
     *
     * @return 群ID列表
     */
    public List<Long> getItems() {
        // Returns the list itself, so adding IDs to it fills this request.
        return mItems;
    }

    /**
     * 设置群ID
     *
     * @param pItems 群ID列表
     */
    public void setItems(List<Long> pItems) {
        this.mItems = pItems;
    }
}
