/*
 * Supplies the grid with its add-button tile: it reports type 0, builds a new DefaultAddTileView
 * on each call, and claims any tile that is a BaseAddTile.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.remindItem.remindImageItem.IRemindImageViewProvider;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;

public class AddTileViewProvider implements IRemindImageViewProvider {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getImageView(Context pContext) {
        return new DefaultAddTileView(pContext);
    }

    @Override
    public boolean isCurrentType(ITile pTile) {
        // A null tile fails instanceof, so it is never claimed here.
        return pTile instanceof BaseAddTile;
    }
}
