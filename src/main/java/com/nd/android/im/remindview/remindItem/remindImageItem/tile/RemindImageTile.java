/*
 * Models one image in a remind image grid: either an existing remote image described by an
 * AlarmContentImage, or a local file or URI still to be uploaded. Existing images carry a
 * RemindThumbFile that downloads a 160-size thumbnail into the image folder, and getThumbFilePath
 * picks whichever local copy exists. Tokens come from GetRemindToken and the service name comes
 * from TileCommon. After upload() emits true, getImage() returns a new AlarmContentImage that
 * points at the uploaded dentry, ready for the caller to store.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.android.im.remindview.remindItem.remindImageItem.impl.GetRemindToken;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.storage.StorageUtils;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.AbsImageTokeTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.IImageTokenTile;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class RemindImageTile extends AbsImageTokeTile implements IImageTokenTile {
    private static final String TAG = "RemindImageTile";

    private String mBiz;
    private AlarmContentImage mImage;
    /**
     * False for tiles built from an existing image, true for tiles built from local files and
     * URIs.
     */
    private boolean mIsNeedUpload = false;
    /**
     * Set only by the AlarmContentImage constructor and null for the other two; getThumbFilePath
     * and getCompressImageFolder check for null, and getStoreFolder catches the failure.
     */
    private RemindThumbFile mRemindThumbFile = null;
    /**
     * Cache for getDownloadUrl; an empty string means the URL is not built yet.
     */
    private String mDownloadUrl = "";

    public RemindImageTile(@NonNull Context pContext,
                           @NonNull IPlatter pContainer, AlarmContentImage pImage, String pBiz,
                           ITileRemovedListener pListener) {
        super(pContext, pContainer, pImage.getTrimDentryID(), pListener);
        mImage = pImage;
        mBiz = pBiz;
        mFileName = pImage.getTrimDentryID();
        mMd5 = pImage.getMD5();
        mIsNeedUpload = false;

        // The thumbnail is stored as "<dentry>_<size>" in the image folder, for example "abc_160"
        // when the size is 160.
        mRemindThumbFile = new RemindThumbFile(this, pImage.getTrimDentryID(), CsManager.CS_FILE_SIZE.SIZE_160.getSize(), pBiz);
        mRemindThumbFile.setScope(Uploadable.CSScope.Public.getValue());
        mRemindThumbFile.setStoreFolder(TmAlarmFileUtils.getImageFolder(getContext()));
        mRemindThumbFile.setStoreName(pImage.getTrimDentryID() + "_" + CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        // An empty URI counts as invalid in equals, so two tiles of existing images are compared
        // by dentry ID.
        mLocalUri = Uri.parse("");
    }

    public RemindImageTile(@NonNull Context pContext,
                           @NonNull IPlatter pContainer, @NonNull String pBiz, @NonNull Uri pLocalFile, ITileRemovedListener pListener) {
        super(pContext, pContainer, pLocalFile, pListener);
        mIsNeedUpload = true;
        mBiz = pBiz;
    }

    public RemindImageTile(@NonNull Context pContext,
                           @NonNull IPlatter pContainer, @NonNull String pBiz, @NonNull File pLocalFile, ITileRemovedListener pListener) {
        super(pContext, pContainer, pLocalFile, pListener);
        // The File constructor also derives mLocalUri from the path, so the URI checks in
        // getThumbFilePath and equals apply to these tiles.
        mLocalUri = IMFileUtils.uriParse(pLocalFile.getPath());
        mIsNeedUpload = true;
        mBiz = pBiz;
    }

    @Override
    public boolean isNeedUpload() {
        return mIsNeedUpload;
    }

    /**
     * Tries the local URI, then the file at mFilePath, then the cached thumbnail, and returns the
     * first that exists as a URI string; returns an empty string when none exists.
     */
    @Override
    public String getThumbFilePath() {
        if (mLocalUri != null && IMFileUtils.uriExists(getContext(), mLocalUri.toString())) {
            return mLocalUri.toString();
        }

        if (!TextUtils.isEmpty(mFilePath)) {
            File file = new File(mFilePath);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }

        String localFile = mRemindThumbFile == null ? "" : mRemindThumbFile.getPath();
        if (!TextUtils.isEmpty(localFile)) {
            File file = new File(localFile);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }

        return "";
    }

    @Override
    public String getStoreFolder() {
        // The folder is cached once non-empty; a failed lookup stores an empty string, so the next
        // call tries again.
        if (!TextUtils.isEmpty(mFolderName)) {
            return mFolderName;
        }

        try {
            mFolderName = mRemindThumbFile.getStoreFolder();
        } catch (Exception pE) {
            pE.printStackTrace();
            mFolderName = "";
        }

        return mFolderName;
    }

    @Override
    public String getStoreName() {
        if (!TextUtils.isEmpty(mFileName)) {
            // For dentry "abc" and file name "pic.jpg" this gives "abc_pic.jpg"; with no dentry it
            // gives "pic.jpg".
            return TextUtils.isEmpty(getDentryID()) ? mFileName : getDentryID() + "_" + mFileName;
        }

        if (!TextUtils.isEmpty(getDentryID())) {
            // The dentry ID is kept as the file name, so later calls take the branch above and add
            // the dentry prefix.
            mFileName = getDentryID();
        }

        return mFileName;
    }

    private static boolean isValidUri(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.toString());
    }

    @Override
    public boolean equals(Object o) {
        // Tiles of this class are equal when both have valid local URIs that match, or when
        // neither has one and they share a dentry ID; a tile with a URI never equals one without.
        if (!(o instanceof RemindImageTile)) {
            return false;
        }
        Uri uri1 = getLocalUri();
        Uri uri2 = ((RemindImageTile) o).getLocalUri();
        if (isValidUri(uri1) && isValidUri(uri2)) {
            return uri1.equals(uri2);
        }
        if (!isValidUri(uri1) && !isValidUri(uri2)) {
            return getDentryID().equals(((RemindImageTile) o).getDentryID());
        }
        return false;
    }

    @Override
    protected String getCompressImageFolder() {
        if (mRemindThumbFile == null) {
            // Without a thumb file, compressed images go to a "remind" cache directory, which is
            // created on first use.
            String path = StorageUtils.getSDCardCacheDir(getContext()) + "remind";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return path;
        } else {
            return mRemindThumbFile.getStoreFolder();
        }
    }

    @Override
    protected String getCompressImageFileName() {
        return getStoreName();
    }

    @Override
    protected Observable<DownloadProgress> getThumbDownloadObservable(Context pContext) {
        return mRemindThumbFile.getDownloadObservable(pContext);
    }

    @Override
    public IGetToken getTokenTaker() {
        return new GetRemindToken(mBiz);
    }

    @Override
    public String getRemoteStoreName() {
        // For business "b" and store name "abc_pic.jpg" this gives "/b/abc_pic.jpg".
        return "/" + mBiz + "/" + getStoreName();
    }

    @Override
    public String getServiceName() {
        return TileCommon.getServiceName();
    }

    @Override
    public String getDownloadUrl() {
        // Built once as the 960-size download URL for the dentry; a failed build leaves the cache
        // empty, so the next call retries.
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }
        try {
            mDownloadUrl = ClientImageUrl
                    .downUrl(getServiceName())
                    .dentryId(getDentryID())
                    .size(CsManager.CS_FILE_SIZE.SIZE_960.getSize())
                    .url();
        } catch (Exception pE) {
            pE.printStackTrace();
            mDownloadUrl = "";
        }

        return mDownloadUrl;
    }

    @Override
    public String getFileLocalPath() {
        // Reads the fields directly rather than through getStoreFolder and getStoreName, so the
        // result has no dentry prefix and depends on the folder having been set.
        return mFolderName + File.separator + mFileName;
    }

    @Override
    public int getScope() {
        return Uploadable.CSScope.Public.getValue();
    }

    public AlarmContentImage getImage() {
        return mImage;
    }

    public Observable<Boolean> upload() {
        return getUploadObservable(getContext())
                .filter(new Func1<UploadProgress, Boolean>() {
                    @Override
                    public Boolean call(UploadProgress pUploadProgress) {
                        return pUploadProgress != null
                                && pUploadProgress.getData() != null
                                && !TextUtils.isEmpty(pUploadProgress.getData().getDentryID());
                    }
                })
                .flatMap(new Func1<UploadProgress, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UploadProgress pUploadProgress) {

                        Log.d(TAG, "upload success: " + getFileLocalPath());
                        String trimDentry = pUploadProgress.getData().getDentryID();
                        if (!TextUtils.isEmpty(trimDentry)) {
                            // Width and height are read from the local copy; if measuring fails,
                            // the observable emits false and mImage stays unchanged.
                            AlarmUiUtils.ImageMeasurement imageMeasureTools = AlarmUiUtils.getImageMeasurement(getFileLocalPath());
                            if (imageMeasureTools == null) {
                                return Observable.just(false);
                            }
                            // Replaces the image description so getImage() now points at the
                            // uploaded dentry, with the MD5 from the service, the tile's file size
                            // and the measured dimensions.
                            mImage = new AlarmContentImage("image/jpeg",
                                    pUploadProgress.getData().getMD5(),
                                    "dentry://" + trimDentry,
                                    mFileSize,
                                    imageMeasureTools.getWidth(),
                                    imageMeasureTools.getHeight(),
                                    getStoreName()
                            );

                        }
                        return Observable.just(true);
                    }
                });
    }
}
