/*
 * Supplies the grid with image tiles: it reports type 1, builds a new DefaultImageTokeTileView on
 * each call, and claims only RemindImageTile instances, which keeps them apart from the add tile
 * of type 0.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.remindItem.remindImageItem.IRemindImageViewProvider;
import com.nd.android.im.remindview.remindItem.remindImageItem.tile.RemindImageTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.DefaultImageTokeTileView;

public class ImageTileViewProvider implements IRemindImageViewProvider {
    public ImageTileViewProvider() {
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public View getImageView(Context pContext) {
        return new DefaultImageTokeTileView(pContext);
    }

    @Override
    public boolean isCurrentType(ITile pTile) {
        // Subclasses of RemindImageTile match too.
        return pTile instanceof RemindImageTile;
    }
}
