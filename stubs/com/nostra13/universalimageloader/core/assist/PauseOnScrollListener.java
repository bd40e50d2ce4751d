package com.nostra13.universalimageloader.core.assist;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stands in for universal-image-loader 1.8's core.assist.PauseOnScrollListener (the content
 * service's build keeps it there): 1.9.5's listener, which pauses loading while the list scrolls.
 */
public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

    public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
                                 AbsListView.OnScrollListener customListener) {
        super(imageLoader, pauseOnScroll, pauseOnFling, customListener);
    }
}
