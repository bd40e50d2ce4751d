/*
 * Handles the thumbnail of a remind image. It builds the thumbnail URL through TileCommon from the
 * dentry ID and thumb size and caches it. It takes tokens from GetRemindToken using the business
 * code it was given.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.im.remindview.remindItem.remindImageItem.impl.GetRemindToken;
import com.nd.sdp.im.editwidget.tilePlatter.tile.TokenThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

public class RemindThumbFile extends TokenThumbFile {
    private String mDownloadUrl = "";
    private String mBiz;

    public RemindThumbFile(@NonNull BaseTransmittableTile pTile, @NonNull String pDentryID, int pThumbWidth, String pBiz) {
        super(pTile, pDentryID, pThumbWidth);
        mBiz = pBiz;
    }

    @Override
    public String getDownloadUrl() {
        // A failed build caches an empty string, so the next call builds the URL again.
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        try {
            mDownloadUrl = TileCommon.getImageDownloadUrl(getDentryID(), mThumbSize, mBiz);
        } catch (Exception pE) {
            pE.printStackTrace();
            mDownloadUrl = "";
        }
        return mDownloadUrl;
    }

    @Override
    public IGetToken getTokenTaker() {
        return new GetRemindToken(mBiz);
    }

    @Override
    public String getRemoteStoreName() {
        // No remote store name is given for the thumbnail.
        return null;
    }

    @Override
    public String getFileLocalPath() {
        // Joins the folder and name held by the base class with the platform separator.
        return mFileFolder + File.separator + mFileName;
    }

}
