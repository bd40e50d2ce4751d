/*
 * Holds two chat room settings read from JSON by Jackson, under the keys
 * "sync_replay_history_message" and "view_history_message". Each is stored as a long and exposed
 * through plain getters and setters, and the class is Serializable so instances can be written out
 * as a byte stream.
 */
package com.nd.sdp.live.core.config.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ChatRoomBean implements Serializable{

    /**
     * If the JSON omits this key, the field keeps 0, the default for a long.
     */
    @JsonProperty("sync_replay_history_message")
    private long sync_replay_history_message;
    @JsonProperty("view_history_message")
    private long view_history_message;

    public ChatRoomBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getSync_replay_history_message() {
        return sync_replay_history_message;
    }

    public void setSync_replay_history_message(long sync_replay_history_message) {
        this.sync_replay_history_message = sync_replay_history_message;
    }

    public long getView_history_message() {
        return view_history_message;
    }

    public void setView_history_message(long view_history_message) {
        this.view_history_message = view_history_message;
    }
}
