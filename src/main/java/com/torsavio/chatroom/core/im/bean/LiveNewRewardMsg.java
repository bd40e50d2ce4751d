package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {"cmd":"ENTERTAINMENT_REWARD","message":{"sender","quantity","item":{"item_id","item_name",
 * "icon"}}}: a gift sent in an entertainment room; "icon" is itself a JSON text
 * (LiveNewRewardMessageGiftIcon).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsg extends BaseLiveCustomMessage {

    public static final String CMD = "ENTERTAINMENT_REWARD";

    @JsonProperty("message")
    private Body message = new Body();

    public LiveNewRewardMsg() {
        super(CMD);
    }

    public Body getMessage() {
        return message;
    }

    public void setMessage(Body message) {
        this.message = message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Body {
        @JsonProperty("sender")
        private String sender;

        @JsonProperty("quantity")
        private int quantity;

        @JsonProperty("item")
        private Item item = new Item();

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        @JsonProperty("item_id")
        private String item_id;

        @JsonProperty("item_name")
        private String item_name;

        @JsonProperty("icon")
        private String icon;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
