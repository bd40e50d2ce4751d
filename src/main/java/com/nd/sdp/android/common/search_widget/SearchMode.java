package com.nd.sdp.android.common.search_widget;

/**
 * How a search provider searches: in local data while the user types, or on the server when the
 * user submits the keyword.
 */
public enum SearchMode {
    LOCAL,
    NET
}
