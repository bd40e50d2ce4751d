/*
 * Turns platter tiles into views for the verification image platter. Type numbers come from
 * VerificationViewType, and the number of enum values is reported as the view type count. An image
 * tile gets a VerificationImageTileView and the add button tile gets a DefaultAddTileView.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 图片视图工厂
 */
public class VerificationViewFactory implements IViewFactory<BaseTile> {
    public VerificationViewFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getViewTypeCount() {
        // There are two enum values, so types 0 and 1 are reported.
        return VerificationViewType.values().length;
    }

    @Override
    public View getViewByType(BaseTile pTile, Context pContext) {
        if (pTile instanceof VerificationImageTile)
            return new VerificationImageTileView(pContext);
        else {
            //添加图片tile时的按钮
            if (pTile instanceof BaseAddTile)
                return new DefaultAddTileView(pContext);
        }
        // Any other tile class gets no view.
        return null;
    }

    @Override
    public int getViewType(BaseTile pTile) {
        // getType falls back to Image for an unmatched class, so the number is always 0 or 1, even
        // for a tile that getViewByType returns null for.
        return VerificationViewType.getType(pTile).getValue();
    }
}
