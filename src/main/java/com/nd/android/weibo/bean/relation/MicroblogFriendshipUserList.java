package com.nd.android.weibo.bean.relation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * A page of users of a follow list.
 */
public class MicroblogFriendshipUserList extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<MicroblogFriendshipUserInfo> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicroblogFriendshipUserInfo> getItems() {
        return items;
    }

    public void setItems(List<MicroblogFriendshipUserInfo> items) {
        this.items = items;
    }

}
