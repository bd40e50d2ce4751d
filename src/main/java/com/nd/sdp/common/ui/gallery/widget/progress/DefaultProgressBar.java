package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The default loading indicator: a spinning progress bar.
 */
class DefaultProgressBar extends ProgressBar implements IProgressView {
    DefaultProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
