package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;

/**
 * 缩略图附属于原文件的 Tile: the thumb is the raw file's own dentry fetched at a thumb size, so
 * nothing but the raw file is uploaded. A picked file has no thumb until it is uploaded.
 */
public abstract class BaseAffixThumbTile extends BaseThumbTile {

	public BaseAffixThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull Uri localUri) {
		super(pContext, pContainer, localUri);
	}

	public BaseAffixThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pDentryID,
			String serviceName, int nThumbSize) {
		super(pContext, pContainer, pDentryID, serviceName);
		mThumbFile = new ThumbFile(this, pDentryID, serviceName, nThumbSize);
	}
}
