package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.view.View;

/**
 * A tile the user can take off the platter (its remove button).
 */
public interface ITileRemovable {
    void onRemoved(View v);
}
