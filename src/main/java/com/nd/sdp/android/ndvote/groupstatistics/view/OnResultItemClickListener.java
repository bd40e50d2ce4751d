/*
 * Callback for a tap on a result row, carrying the vote id.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

public interface OnResultItemClickListener {
    void onItemClick(String voteId, long result);
}
