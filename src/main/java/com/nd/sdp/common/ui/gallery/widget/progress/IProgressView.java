package com.nd.sdp.common.ui.gallery.widget.progress;

import android.view.View;

/**
 * The gallery's loading indicator.
 */
public interface IProgressView {
    /**
     * @return the view to add to the picture's frame
     */
    View getView();
}
