package com.nd.sdp.im.editwidget.tilePlatter.tile;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * Told after a tile has left its platter.
 */
public interface ITileRemovedListener {
    void onTileRemoved(BaseTile tile);
}
