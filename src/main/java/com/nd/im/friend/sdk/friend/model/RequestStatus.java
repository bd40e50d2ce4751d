package com.nd.im.friend.sdk.friend.model;

/**
 * State of an entry in the friend request list, carried as an int ("status"):
 * ACCEPT = someone asks me and I may accept, ACCEPTED = I accepted, REFUSED = refused,
 * EXPIRED = too old, ADD = I may add the user back, ADDED = my own request was sent.
 */
public enum RequestStatus {
    ACCEPT(0),
    ACCEPTED(1),
    REFUSED(2),
    EXPIRED(3),
    ADD(4),
    ADDED(5);

    private final int value;

    RequestStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The status with that value, or null for an unknown one.
     */
    public static RequestStatus getByValue(int value) {
        for (RequestStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
