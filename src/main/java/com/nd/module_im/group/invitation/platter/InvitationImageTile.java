/*
 * Represents one image attached to a group invitation. It is either a local file awaiting upload
 * or an already uploaded image known by its dentry ID. Source type, session provider, scope and
 * viewer opening are delegated to an InvitationBusinessImpl created in each constructor. Uploading
 * needs a session from the provider, a store name and a compressed copy in the invitation image
 * folder, and getUploadObservable creates that copy first when it is missing. Clicks open the
 * gallery on the remote large image when a dentry ID exists, and on the local URI otherwise.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.module_im.group.invitation.InvitationPathManager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAffixThumbTile;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * Description :  群邀请消息图片
 */
public class InvitationImageTile extends BaseAffixThumbTile implements IInvatitionBusiness {
    /**
     * Both constructors assign this, and the casts to InvitationBusinessImpl below rely on that
     * concrete type.
     */
    private IInvatitionBusiness mBussiness = null;

    /**
     * Combined with the dentry ID in onClick to build the full-size image URL.
     */
    private String mServiceName;

    /**
     * Local-file form: no dentry ID exists yet, so isNeedUpload is true, and the provider is set
     * here because getUploadSessionObservable calls it directly.
     */
    public InvitationImageTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                               @NonNull Uri localUri, @NonNull IGroupInvitationSessionProvider pProvider,
                               String serviceName) {

        super(pContext, pContainer, localUri);
        mBussiness = new InvitationBusinessImpl(pContext);
        mBussiness.setSessionProvider(pProvider);
        mServiceName = serviceName;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Form for an already uploaded image: no session provider is set. The thumbnail is placed in
     * the invitation image folder and named after the dentry ID, an underscore and the SIZE_160
     * size value.
     */
    public InvitationImageTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                               @NonNull String pDentryID, String serviceName) {
        super(pContext, pContainer, pDentryID, serviceName, CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        mBussiness = new InvitationBusinessImpl(pContext);
        ((InvitationBusinessImpl)mBussiness).initThumbFile(mThumbFile, InvitationPathManager.getImageFolder(pContext),
                pDentryID + "_" + CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        mServiceName = serviceName;
    }

    @Override
    public boolean isNeedUpload() {
        // An empty dentry ID means the image has no server copy, so it must be uploaded.
        return TextUtils.isEmpty(getDentryID());
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return this.getSessionProvider().getInvitationSessionObservable();
    }

    @Override
    public String getStoreFolder() {
        // Only a non-empty folder is kept as a cache. If the lookup throws, the empty string is
        // returned, and the next call tries the lookup again.
        if (!TextUtils.isEmpty(mFolderName)) {
            return mFolderName;
        }
        try {
            mFolderName = InvitationPathManager.getImageFolder(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
        }
        return mFolderName;
    }

    @Override
    public String getStoreName() {
        // Falls back to the dentry ID only when no name is set. With neither, it returns the empty
        // or null name, and getUploadObservable turns that into an error.
        if (!TextUtils.isEmpty(mFileName)) {
            return mFileName;
        }
        if (!TextUtils.isEmpty(getDentryID())) {
            mFileName = getDentryID();
        }
        return mFileName;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof InvitationImageTile) {
            // Two tiles without local paths are compared by dentry ID; otherwise by path.
            if (TextUtils.isEmpty(getPath()) && TextUtils.isEmpty(((InvitationImageTile)o).getPath())) {
                result = getDentryID().equals(((InvitationImageTile)o).getDentryID());
            } else {
                result = TextUtils.equals(getPath(), ((InvitationImageTile)o).getPath());
            }
        }
        // A null argument or any non-tile object compares as false.
        return result;
    }
    @Override
    public void onClick(View v) {
        // For an uploaded image, the local thumbnail path (if any) is the preview while the
        // DEFAULT_BIG_SIZE URL loads. A null URL opens nothing.
        if (!TextUtils.isEmpty(getDentryID())) {
            String fullPath = IMStringUtils.getFullImageUrl(mServiceName, getDentryID(), IMConst.DEFAULT_BIG_SIZE);
            if (fullPath != null) {
                String thumbPath = this.getThumbFile().getPath();
                GalleryData data = GalleryImage.newImage(thumbPath == null ? null : Uri.parse(thumbPath), Uri.parse(fullPath));
                this.openImageViewer(data);
            }
        } else {
            // Not uploaded yet, so the local URI serves as both the preview and the full image.
            this.openLocalImageFile();
        }
    }

    private void openLocalImageFile() {
        GalleryData data = GalleryImage.newImage(mLocalUri, mLocalUri);
        this.openImageViewer(data);
    }

    /**
     * Empty override, so the base handling of a click on an existing file does nothing for this
     * tile.
     */
    @Override
    protected void procClickOnExistFile(String pPath) {

    }
    @Override
    public Observable<UploadProgress> getUploadObservable(@NonNull Context pContext) {
        Observable<UploadProgress> observable;
        // Without a store name the compressed path cannot be formed, so the observable fails at
        // once instead of uploading.
        if (TextUtils.isEmpty(getStoreName())) {
            observable = Observable.error(new RuntimeException("file name unset while upload image tile"));
        } else {
            // The compressed copy sits in the invitation folder under the store name; for example,
            // store name abc gives folder + separator + abc.
            final String compressPath = InvitationPathManager.getImageFolder(getContext()) + File.separator + getStoreName();
            File fCompress = new File(compressPath);
            // An existing compressed copy is reused: mFolderName is pointed at its folder before
            // handing over to the base upload.
            if (fCompress.exists()) {
                this.mFolderName = InvitationPathManager.getImageFolder(getContext());
                observable = super.getUploadObservable(pContext);
            } else {
                // Compression runs only when the stream is subscribed, and concatWith subscribes
                // to the base upload only after compression completes. The base observable itself
                // is built right away.
                observable = Observable.create(new Observable.OnSubscribe<UploadProgress>() {

                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super UploadProgress> subscriber) {
                        UploadProgress progress = new UploadProgress();
                        // Compression emits exactly one progress item, with value -1, before the
                        // upload's own progress items.
                        progress.setProgress(-1);
                        File fCompressResult;
                        try {
                            fCompressResult = Thor.with(getContext()).load(mLocalUri).targetPath(compressPath).get();
                            if (fCompressResult.exists()) {
                                mFolderName = InvitationPathManager.getImageFolder(getContext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A compression failure ends the stream with that error, so the
                            // concatenated upload is never subscribed.
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onNext(progress);
                        subscriber.onCompleted();
                    }

                }).concatWith(super.getUploadObservable(pContext));
            }
        }
        return observable;
    }

    @Override
    public int getScope() {
        // Needs the cast because getScope is not part of IInvatitionBusiness; it always yields the
        // Public scope value.
        return ((InvitationBusinessImpl)mBussiness).getScope();
    }
    @Override
    public IGroupInvitationSessionProvider getSessionProvider() {
        return mBussiness.getSessionProvider();
    }

    @Override
    public void setSessionProvider(@NonNull IGroupInvitationSessionProvider pProvider) {
        mBussiness.setSessionProvider(pProvider);

    }
    @Override
    public SourceType getSourceType() {
        return mBussiness.getSourceType();
    }
    @Override
    public void setSourceType(SourceType pType) {
        mBussiness.setSourceType(pType);
    }
    @Override
    public void openImageViewer(GalleryData info) {
        mBussiness.openImageViewer(info);
    }

}
