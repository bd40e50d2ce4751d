/*
 * Pairs each invitation tile class with its view class and an integer view type: 0 for image, 1
 * for video. InvitationViewFactory uses these values for its view types.
 */
package com.nd.module_im.group.invitation.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public enum InvitationViewType
{
	Image(0, InvitationImageTile.class, InvitationImageTileView.class),
    Video(1, InvitationVideoTile.class, InvitationVideoTileView.class);

    private int         mValue;
    private Class       mView;
    private Class       mTile;

    /**
     * Arguments come tile first, then view, matching the order in the constants above.
     */
    InvitationViewType(int value, Class tile, Class view)
    {
        mValue = value;
        mTile = tile;
        mView = view;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * Returns null for values with no constant, for example 2.
     */
    public static InvitationViewType getType(int value)
    {
        for (InvitationViewType item : InvitationViewType.values()) {
            if (item.mValue == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches only the exact class of the tile, so a subclass of a listed tile falls through to
     * Image.
     */
    public static InvitationViewType getType(BaseTile tile)
    {
        for (InvitationViewType item : InvitationViewType.values()) {
            if (item.mTile.equals(tile.getClass())) {
                return item;
            }
        }
        return Image;
    }

    public Class getTileClass()
    {
        return mTile;
    }

    public Class getViewClass()
    {
        return mView;
    }
}
