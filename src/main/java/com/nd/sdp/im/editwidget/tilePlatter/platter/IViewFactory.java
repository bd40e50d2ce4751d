package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of each tile of a platter; tiles of one view type share a recycled view kind.
 */
public interface IViewFactory<T> {
    int getViewTypeCount();

    int getViewType(T pTile);

    View getViewByType(T pTile, Context pContext);
}
