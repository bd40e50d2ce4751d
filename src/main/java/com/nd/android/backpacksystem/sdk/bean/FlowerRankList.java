package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A page of a flower list (who received or sent flowers, how many, when), with the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerRankList extends BaseDataList<FlowerRankList.FlowerRank> {

    /**
     * One entry: the user, the number of flowers and the time of the last one.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FlowerRank implements Serializable {

        @JsonProperty("uid")
        private long uid;

        @JsonProperty("amount")
        private int amount;

        @JsonProperty("time")
        private String time;

        public long getUid() {
            return uid;
        }

        public int getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
