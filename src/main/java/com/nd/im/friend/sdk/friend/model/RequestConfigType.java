package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Whether the app lets users send friend requests at all ("request_config": 0 open, 1 closed).
 * When closed only following is offered.
 */
public enum RequestConfigType {
    OPEN_FRIEND_REQUEST(0),
    CLOSE_FRIEND_REQUEST(1);

    private final int value;

    RequestConfigType(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }

    /**
     * Unknown values count as open.
     */
    @JsonCreator
    public static RequestConfigType getByValue(int value) {
        return value == CLOSE_FRIEND_REQUEST.value ? CLOSE_FRIEND_REQUEST : OPEN_FRIEND_REQUEST;
    }
}
