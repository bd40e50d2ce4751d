package com.nd.android.reminder.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The signed-in user's dynamic privacy setting: who sees the user's dynamics
 * ({@link #VISIBLE_ALL}, {@link #VISIBLE_FRIENDS}, {@link #VISIBLE_NONE}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserConfig implements Serializable {

    public static final int VISIBLE_ALL = 0;
    public static final int VISIBLE_FRIENDS = 1;
    public static final int VISIBLE_NONE = 2;

    @JsonProperty("visible")
    private int visible;

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
