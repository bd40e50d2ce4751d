package com.nd.schoollife.common.util.tools;

import com.nd.app.factory.goodquestion.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The school-life image display options.
 */
public final class ImageOptions {

    /** A section's avatar: the default community header until it loads, cached. */
    public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.forum_ic_community_header)
            .showImageForEmptyUri(R.drawable.forum_ic_community_header)
            .showImageOnFail(R.drawable.forum_ic_community_header)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private ImageOptions() {
    }
}
