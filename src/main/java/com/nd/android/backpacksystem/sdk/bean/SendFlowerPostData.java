package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a batch flower send (the rebate): the users to give flowers back to, each with its
 * amount, the platform and language of the sender, and the total of the batch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendFlowerPostData implements Serializable {

    @JsonProperty("addition")
    private String addition;

    @JsonProperty("language")
    private String language;

    @JsonProperty("platform")
    private String platFrom;

    @JsonProperty("rebate_amount")
    private int rebateFlowerAmount;

    @JsonProperty("items")
    private List<SendFlowerPostDataItem> items;

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlatFrom() {
        return platFrom;
    }

    public void setPlatFrom(String platFrom) {
        this.platFrom = platFrom;
    }

    public int getRebateFlowerAmount() {
        return rebateFlowerAmount;
    }

    public void setRebateFlowerAmount(int rebateFlowerAmount) {
        this.rebateFlowerAmount = rebateFlowerAmount;
    }

    public List<SendFlowerPostDataItem> getItems() {
        return items;
    }

    public void setItems(List<SendFlowerPostDataItem> items) {
        this.items = items;
    }

    /**
     * One user of the batch: who, how many flowers, and when the user last sent flowers.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SendFlowerPostDataItem implements Serializable {

        @JsonProperty("uid")
        private String uid;

        @JsonProperty("amount")
        private int amount;

        @JsonProperty("last_time")
        private String lastTime;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }
    }
}
