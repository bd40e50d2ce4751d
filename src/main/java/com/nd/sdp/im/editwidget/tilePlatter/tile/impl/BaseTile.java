/*
 * Holds the base state for every tile: the platter it sits in, its context, its bound view and an
 * edit flag. The context, view and container are transient. A deserialized tile therefore keeps
 * only mEditMode and subclass fields, and needs the others set again. Lifecycle hooks and click
 * handling do nothing here, and onDestory destroys the bound view if there is one.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileClickable;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

import java.io.Serializable;

/**
 * Tile 的基类
 *
 */
public abstract class BaseTile implements ITile,ITileClickable,Comparable<BaseTile>,Serializable {
	
	protected boolean mEditMode = false;
	protected transient ITileView mView = null;
	protected transient Context mContext = null;
	protected transient IPlatter mContainer = null;

	public BaseTile(@NonNull Context pContext,@NonNull IPlatter pContainer) { 
		mContext = ParamUtils.checkNotNull(pContext, "Context can not be null");
		mContainer = ParamUtils.checkNotNull(pContainer, "Container can not be null");
	}

	@Override
	public void setEditable(boolean editMode) {
		this.mEditMode = editMode;		
	}
	
	@Override
	public boolean isEditable(){
		return mEditMode;
	}
	
	
	@Override
	public int compareTo(BaseTile another) {
		// Every pair of tiles compares as equal, so a stable sort keeps their existing order.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// equals and hashCode keep object identity, so two tiles for the same file are different
		// keys.
		return super.equals(o);
	}

	

	/**
	 * 绑定View
	 * @param pView 子类 View
	 */
	public void setView(ITileView pView) {
		this.mView = ParamUtils.checkNotNull(pView, "View Can not be null");		
	}
	
	@Override
	public ITileView getView(){
		return mView;
	}
	
	public void setContainer(IPlatter pPlatter){
		// Unlike the constructor, null is accepted here, which is why removal guards against a
		// missing container.
		this.mContainer = pPlatter;
	}
	
	public Context getContext(){
		return mContext;
	}
	
	@Override
	public void initData() {}
	
	@Override
	public int hashCode() { return super.hashCode(); }
	
	@Override
	public void onClick(View v) {}
	
	@Override
	public void onStart() {}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void onStop() {}

	@Override
	public void onDestory() {		
		if(mView != null){
			mView.destory();
		}
	}
}
