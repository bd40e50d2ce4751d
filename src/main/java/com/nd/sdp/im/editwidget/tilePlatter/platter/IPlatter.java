package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * The platter (tray) that holds the edit widget's tiles.
 */
public interface IPlatter {
    void removeTile(BaseTile tile);
}
