package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {"cmd":"LIVE_VIP_BARRAGE","message":{"user_id","msg"}}: a highlighted danmaku of a VIP viewer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipBarrageMsg extends BaseLiveCustomMessage {

    public static final String CMD = "LIVE_VIP_BARRAGE";

    @JsonProperty("message")
    private Body message = new Body();

    public LiveVipBarrageMsg() {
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
        @JsonProperty("user_id")
        private String user_id;

        @JsonProperty("msg")
        private String msg;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
