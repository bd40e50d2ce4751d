/*
 * Builds thumbnail tiles whose thumbnail is held as its own ThumbFile, separate from the raw file
 * that the parent classes track. Each constructor hands the raw source to BaseThumbTile: a content
 * Uri, a local File, or a dentry ID with an optional service name. It then wraps the thumbnail in
 * a ThumbFile that refers back to this tile. That thumbnail is either a local File or a dentry ID
 * with a size. Preview uploads and downloads then go through that ThumbFile.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;

import java.io.File;

/**
 * 缩略图文件独立展示的 Tile
 * 
 *
 */
public abstract class BaseIndividualThumbTile extends BaseThumbTile {

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull Uri localUri,
			@NonNull File fThumb) {
		// The super call runs first, so mThumbFile is still null while the parent constructors
		// run; it is set only on the next line.
		super(pContext, pContainer, localUri);
		mThumbFile = new ThumbFile(this, fThumb);
	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull File fRaw,
			@NonNull File fThumb) {
		super(pContext, pContainer, fRaw);
		mThumbFile = new ThumbFile(this, fThumb);
	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull File fRaw,
			@NonNull File fThumb, @NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, fRaw, pRemoveListener);
		mThumbFile = new ThumbFile(this, fThumb);
	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pRawDentryID,
			@NonNull String pThumbDentryID, int nThumbSize) {
		// Remote form: the raw file is known only by its dentry ID, and the thumbnail by its own
		// ID plus nThumbSize, which is passed unchanged to ThumbFile.
		super(pContext, pContainer, pRawDentryID);
		mThumbFile = new ThumbFile(this, pThumbDentryID, nThumbSize);
	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pRawDentryID,
			@NonNull String pThumbDentryID, int nThumbSize,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pRawDentryID, pRemoveListener);
		mThumbFile = new ThumbFile(this, pThumbDentryID, nThumbSize);

	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pRawDentryID,
			@NonNull String pThumbDentryID, String serviceName, int nThumbSize) {
		super(pContext, pContainer, pRawDentryID, serviceName);
		mThumbFile = new ThumbFile(this, pThumbDentryID, serviceName,
				nThumbSize);
	}

	public BaseIndividualThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pRawDentryID,
			@NonNull String pThumbDentryID, String serviceName, int nThumbSize,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pRawDentryID, serviceName, pRemoveListener);
		mThumbFile = new ThumbFile(this, pThumbDentryID, serviceName,
				nThumbSize);
	}

	@Override
	public ThumbFile getThumbFile() {
		return mThumbFile;
	}


	

}
