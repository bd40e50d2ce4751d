package com.nd.sdp.android.module.mutual.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The recommendation service's guidance state of a user: whether the user is still to be asked
 * for interests (set_interest_tag).
 */
public class UserGuidance implements Serializable {

    @SerializedName("user_id")
    private long userId;
    @SerializedName("need_guidance")
    private boolean needGuidance;
    @SerializedName("user_guidances")
    private List<Item> userGuidances;

    public boolean isNeedGuidance() {
        return needGuidance;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserGuidances(List<Item> userGuidances) {
        this.userGuidances = userGuidances;
    }

    public static class Item implements Serializable {
        @SerializedName("item_key")
        private String itemKey;
        @SerializedName("item_value")
        private boolean itemValue;

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public void setItemValue(boolean itemValue) {
            this.itemValue = itemValue;
        }
    }
}
