/*
 * Lists the tile kinds of the verification platter and pairs each type number with its tile and
 * view classes. The numbers run 0 and 1, matching the value count that the view factory reports.
 */
package com.nd.module_im.group.verification.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 图片类型管理
 */
public enum VerificationViewType {
    Image(0, VerificationImageTile.class, VerificationImageTileView.class),

    //添加文件时的按钮
    Add(1, BaseAddTile.class, DefaultAddTileView.class),
    ;

    private int mValue;
    private Class mTile;
    private Class mView;

    VerificationViewType(int value, Class tile, Class view) {
        mValue = value;
        mTile = tile;
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear search by number. A number with no entry, such as 2, gives null.
     */
    public static VerificationViewType getType(int pValue) {
        for (VerificationViewType type : VerificationViewType.values()) {
            if (type.getValue() == pValue)
                return type;
        }
        return null;
    }

    public static VerificationViewType getType(BaseTile pTile) {
        for (VerificationViewType type : VerificationViewType.values()) {
            // This is an exact class match, so a subclass of VerificationImageTile or BaseAddTile
            // matches neither entry.
            if (type.getTileClass().equals(pTile.getClass()))
                return type;
        }
        // An unmatched tile is treated as an image tile.
        return Image;
    }

    public Class getTileClass() {
        return mTile;
    }

    public Class getViewClass() {
        return mView;
    }
}
