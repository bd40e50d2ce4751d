/*
 * Creates the view for each editor tile and reports its view type through InvitationViewType. Any
 * tile other than an image or video tile gets a null view.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public class InvitationViewFactory implements IViewFactory<BaseTile>
{

	@Override
	public int getViewTypeCount()
	{
		// The view type count follows the number of InvitationViewType constants.
		return InvitationViewType.values().length;
	}

	@Override
	public View getViewByType(BaseTile baseTile, Context pContext)
	{
 		if (baseTile instanceof InvitationImageTile) {
            return new InvitationImageTileView(pContext);
        } else if (baseTile instanceof InvitationVideoTile) {
            return new InvitationVideoTileView(pContext);
        }
        
        return null;
	}

	@Override
	public int getViewType(BaseTile baseTile)
	{
		// Unknown tile classes get Image's value because InvitationViewType.getType(BaseTile)
		// falls back to Image.
		return InvitationViewType.getType(baseTile).getValue();
	}
}
