/*
 * An image tile for a group verification request that always asks to be uploaded, gets its upload
 * session from the injected provider and keeps compressed copies in the verification image folder.
 * The platter subscribes to getUploadSessionObservable when it uploads. The dentry ID then drives
 * both the full-size image URL, built with the file service name, and the stored file name.
 * Equality compares local paths and falls back to dentry IDs when both paths are empty.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIMImageTile;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class VerificationImageTile extends BaseIMImageTile {
    protected IGroupVerificationSessionProvider mSessionProvider = null;
    private String mServiceName;
    public VerificationImageTile(@NonNull Context pContext, ITileRemovedListener pRemoveListener, @NonNull IGroupVerificationSessionProvider pSessionProvider, @NonNull IPlatter pContainer, @NonNull Uri localUri, String serviceName) {
        super(pContext, pContainer, localUri, pRemoveListener);
        mSessionProvider = pSessionProvider;
        mServiceName = serviceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        // Each call returns a new observable from the provider. In this module the presenter
        // passes itself as the provider.
        return mSessionProvider.getGroupVerificationSessionObservable();
    }

    @Override
    public int getScope() {
        // Uploaded files get public scope.
        return Uploadable.CSScope.Public.getValue();
    }

    @Override
    public boolean isNeedUpload() {
        return true;
    }


    @Override
    protected String getFullImageUrl() {
        return IMStringUtils.getFullImageUrl(mServiceName, getDentryID(), IMConst.DEFAULT_BIG_SIZE);
    }

    @Override
    protected String getCompressImageFolder() {
        return VerificationPathManager.getImageFolder(getContext());
    }

    @Override
    protected String getCompressImageFileName() {
        return getStoreName();
    }

    @Override
    public String getStoreFolder() {
        // The folder is cached in mFolderName. After a failure the cache is set to an empty
        // string, which is not treated as cached, so the next call tries the lookup again.
        if (!TextUtils.isEmpty(mFolderName))
            return mFolderName;

        try {
            mFolderName = VerificationPathManager.getImageFolder(getContext());
            return mFolderName;
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
            return mFolderName;
        }
    }

    @Override
    public String getStoreName() {
        if (!TextUtils.isEmpty(mFileName))
            return mFileName;

        // The file name stays unset until a dentry ID exists, so each call checks again until one
        // appears, and from then on that ID is kept.
        if (!TextUtils.isEmpty(getDentryID()))
            mFileName = getDentryID();

        return mFileName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VerificationImageTile))
            return false;

        // Two tiles that both lack a local path are equal when their dentry IDs match.
        if (TextUtils.isEmpty(this.getPath()) && TextUtils.isEmpty(((VerificationImageTile) o).getPath()))
            return TextUtils.equals(this.getDentryID(), ((VerificationImageTile) o).getDentryID());

        // Otherwise the paths decide, so a tile with a path never equals a tile without one.
        return TextUtils.equals(this.getPath(), ((VerificationImageTile) o).getPath());
    }

}
