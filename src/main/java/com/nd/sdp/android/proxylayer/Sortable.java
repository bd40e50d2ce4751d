package com.nd.sdp.android.proxylayer;

/**
 * An implementation found through the service loader that can be ranked against others of its
 * type: the higher {@link #getPriority()} comes first.
 */
public interface Sortable {

    /**
     * @return the rank of this implementation; higher wins
     */
    int getPriority();
}
