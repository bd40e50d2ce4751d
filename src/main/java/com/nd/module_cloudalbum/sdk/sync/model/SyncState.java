package com.nd.module_cloudalbum.sdk.sync.model;

/**
 * A local row's state against the album service: in step, changed here (dirty), or removed.
 */
public enum SyncState {
    SYNCED(0),
    DIRTY(1),
    REMOVED(2);

    private final int value;

    SyncState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state stored as {@code value}; null for none. */
    public static SyncState from(int value) {
        for (SyncState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
