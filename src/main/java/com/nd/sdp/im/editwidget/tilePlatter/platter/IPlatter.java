package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

/**
 * The platter (tray) that holds the edit widget's tiles.
 */
public interface IPlatter {
    void addTile(BaseTile tile);

    void removeTile(BaseTile tile);

    boolean contains(BaseTile tile);

    void clearAllTiles();

    List<BaseTile> getAllTiles();

    /** The tiles of the given class (or its subclasses), in platter order. */
    List<BaseTile> getExistedTiles(Class<? extends BaseTile> tileClass);

    /** Uploads every tile that still needs it, one after the other; completes when all are up. */
    Observable<UploadProgress> getUploadTileCompletedObservable();

    void setEditable(boolean pEditable);

    /** Keeps the present tiles as the ones {@link #isChanged()} compares with. */
    void backUpTiles();

    /** Whether the tiles differ from the ones kept by {@link #backUpTiles()}. */
    boolean isChanged();

    void onPause();
}
