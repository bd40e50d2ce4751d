package com.nd.sdp.android.ndvote.bean;

/**
 * The footer row of a paged list while more items may follow; it shows its title.
 */
public class LoadingMore {

    private final String mTitle;

    public LoadingMore(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
