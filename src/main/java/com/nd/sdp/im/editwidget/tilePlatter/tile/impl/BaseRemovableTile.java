/*
 * Adds removal to a tile: when removed, the tile takes itself out of its platter and then tells an
 * optional listener.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovable;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;

/**
 * 可移除的 Tile 基类
 *
 */
public abstract class BaseRemovableTile extends BaseTile implements ITileRemovable {
	/**
	 * Null when the two-argument constructor is used; the other constructor rejects a null
	 * listener through ParamUtils.
	 */
	protected ITileRemovedListener mRemoveListener;

	public BaseRemovableTile(@NonNull Context pContext, @NonNull IPlatter pContainer) {
		super(pContext, pContainer);		
	}
	
	
	public BaseRemovableTile(@NonNull Context pContext,@NonNull IPlatter pContainer, 
			@NonNull ITileRemovedListener pRemoveListener){
		super(pContext, pContainer);
		mRemoveListener = ParamUtils.checkNotNull(pRemoveListener, "RemoveListener can not be null");
	}
	

	/* (non-Javadoc)
	 * @see com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovable#onRemoved(android.view.View)
	 */
	@Override
	public void onRemoved(View v) {
		// The container can be set to null later through setContainer, so each step is guarded;
		// the platter is updated before the listener hears of the removal.
		if(mContainer !=  null){
			mContainer.removeTile(this);
		}
		if(mRemoveListener != null){
			mRemoveListener.onTileRemoved(this);
		}
		
	}

}
