package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How a user handles incoming friend requests ("policy_type"): every request needs my
 * confirmation, every request is accepted at once, or every request is refused.
 */
public enum RequestPolicyType {
    ALL_VALIDATE("all_validate"),
    AUTO_ACCEPT("auto_accept"),
    ALL_REFUSE("all_refuse");

    private final String value;

    RequestPolicyType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Matches the wire value or the constant name, ignoring case; null or unknown gives null.
     */
    @JsonCreator
    public static RequestPolicyType getRequestPolicy(String text) {
        if (text == null) {
            return null;
        }
        for (RequestPolicyType type : values()) {
            if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
