/*
 * Turns the content service's asynchronous upload into blocking calls. Each upload method resets
 * uploadDone, starts doUpload with this object as the listener, and waits on lock until onSuccess
 * or onFail sets the flag and stores uploadResult. The upload session is cached in a static field
 * shared by every instance. onFail and onRefreshSession clear it, so the next call fetches a new
 * one. uploadImage first writes the picture into a temp folder under the app cache and reads its
 * size after the upload. uploadVideo uploads the thumbnail with uploadImage and then the video
 * with uploadFile. Because the flag and result are per instance, calls on one instance run one
 * after another.
 */
package com.nd.schoollife.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.forum.bean.user.ForumImageSession;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.skin.log.Logger;
import com.nd.contentService.ContentServiceTransmitListener;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.contentService.ContentService_Upload;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.util.file.FileHelper;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import utils.CommonSdCardUtils;

public class ImageUploader implements ContentServiceTransmitListener {

    /**
     * Static, so it is shared across instances. A null value makes the next getImageSession3 call
     * fetch a session from the forum user service.
     */
    private static ForumImageSession cachedSession = null;

    /**
     * Holds the resource id from the last onSuccess, or "" after onFail. The waiting upload method
     * reads it once it wakes.
     */
    private String uploadResult = "";

    /**
     * Monitor for the wait/notify handshake between the upload methods and the listener callbacks.
     * It is guarded together with uploadDone.
     */
    private Object lock = new Object();
    private boolean uploadDone = false;

    public ImageUploader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取上传会话，未缓存时从服务端取得
     */
    public static ForumImageSession getImageSession3() throws DaoException   {
        // The service is only asked when nothing is cached. A null session, or one with an empty
        // session string, raises a DaoException with HTTP 400.
        if (cachedSession == null) {
            cachedSession = ForumServiceFactory.INSTANCE.getForumUserService().getImageSession();
            if (cachedSession == null || TextUtils.isEmpty(cachedSession.getSession())){
                throw new DaoException(HttpURLConnection.HTTP_BAD_REQUEST, "uploadSid is empty");
            }
        }
        return cachedSession;
    }

    public static void clearSession() {
        cachedSession = null;
    }

    public static String getUploadTempDir(Context pContext) {
        StringBuilder dirPath = new StringBuilder();
        boolean isSdCardExist = CommonSdCardUtils.isSdCardExist();
        boolean isSdCardEnable = true;

        // The external cache is used only when an SD card is present and getExternalCacheDir
        // returns a folder. Otherwise the internal cache folder is used.
        if (!isSdCardExist || pContext.getExternalCacheDir() == null)
            isSdCardEnable = false;

        if (isSdCardEnable)
            dirPath.append(pContext.getExternalCacheDir().getAbsolutePath());
        else
            dirPath.append(pContext.getCacheDir().getAbsolutePath());

        String tempDir = "";
        // null is returned only when the base path string is empty. Callers treat an empty or null
        // result as "no temp folder".
        if (TextUtils.isEmpty(dirPath.toString()))
            return null;
        else {
            dirPath.append("/uploadTemp/");

            // File drops the trailing separator, so the returned path ends in "uploadTemp" with no
            // slash.
            File dir = new File(dirPath.toString());
            if (!dir.exists())
                dir.mkdirs();

            tempDir = dir.getAbsolutePath();
        }

        return tempDir;
    }

    /**
     * Returns the uploaded resource id. It returns "" for an empty path, an exception from
     * doUpload, an interrupt, or an onFail callback. A missing session throws DaoException
     * instead.
     */
    public String uploadFile(String pFilePath) throws DaoException {
        String uploadSid = "";
        // Reset before the upload starts, so the wait loop below cannot return on an earlier
        // upload's completion.
        uploadDone = false;
        if (TextUtils.isEmpty(pFilePath)){
            return "";
        }
        
        ForumImageSession session = getImageSession3();
        
        File file = new File(pFilePath);

        Context pContext = SdkManager.sharedManager().getApp();
            ContentService_Upload upload = new ContentService_Upload();
            ContentServiceUploadEntity entity = new ContentServiceUploadEntity();
            entity.fileName = file.getName();
            entity.file = file;
            entity.session = session.getSession();
            entity.path = session.getPath();
            entity.isNeedFlashSend = false;

            try {
                upload.doUpload(pContext, entity, this);
            } catch (Exception e) {
                Logger.e(ImageUploader.class, e.getMessage());
                return "";
            }

            synchronized (lock) {
                try {
                    // The loop covers spurious wakeups. If the callback already ran, the flag is
                    // true and wait is skipped.
                    while (!uploadDone) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.e(ImageUploader.class, e.getMessage());
                    // Restores the interrupt status that wait cleared, so the caller can still see
                    // it.
                    Thread.currentThread().interrupt();
                    return "";
                }
            }

            uploadSid = uploadResult;
        return uploadSid;
    }

    /**
     * Returns an empty ForumImageInfo for an empty URI or any failed step, and null when no temp
     * folder is available. On success it carries the resource id and the pixel size of the
     * uploaded file.
     */
    public ForumImageInfo uploadImage(String pImageUri) throws DaoException {
        ForumImageInfo imageInfo = new ForumImageInfo();
        uploadDone = false;
        if (!TextUtils.isEmpty(pImageUri)) {
            ForumImageSession session = getImageSession3();

            // 限制图片大小
            Uri realUri = IMFileUtils.uriParse(pImageUri);
            Context pContext = SdkManager.sharedManager().getApp();
            String imageName = IMFileUtils.getFileName(pContext, realUri);
            boolean isGif = IMFileUtils.isGifFile(pContext, pImageUri);

            String uploadTempDir = getUploadTempDir(pContext);
            if (TextUtils.isEmpty(uploadTempDir)) {
                imageInfo = null;
            } else {
                File cacheFile = null;

                // Non-GIF images are re-encoded through Thor into the temp file, which limits
                // their size. GIFs are copied unchanged from the content resolver.
                if (!isGif) {
                    cacheFile = new File(uploadTempDir + File.separator + imageName);

                    if (!cacheFile.exists()) {
                        try {
                            cacheFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        Thor.with(pContext).load(realUri).targetPath(cacheFile.getAbsolutePath()).get();
                    } catch (Exception e) {
                        // A failed compression removes the partial temp file before returning the
                        // empty info.
                        cacheFile.delete();
                        return imageInfo;
                    }

                } else {
                    cacheFile = new File(uploadTempDir + File.separator + imageName);

                    try {
                        InputStream is = pContext.getContentResolver().openInputStream(realUri);
                        FileHelper.copyStreamToFile(is, cacheFile, true);
                    } catch (FileNotFoundException e) {
                        Logger.e("ForumUploadCom", e.getMessage());
                        return imageInfo;
                    }
                }

                ContentService_Upload upload = new ContentService_Upload();
                ContentServiceUploadEntity entity = new ContentServiceUploadEntity();
                entity.fileName = cacheFile.getName();
                entity.file = cacheFile;
                entity.session = session.getSession();
                entity.path = session.getPath();
                entity.isNeedFlashSend = false;

                try {
                    // The temp file is uploaded, not the original URI, so the server receives the
                    // compressed copy.
                    upload.doUpload(pContext, entity, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (cacheFile != null)
                        cacheFile.delete();
                    return imageInfo;
                }

                synchronized (lock) {
                    try {
                        while (!uploadDone) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return imageInfo;
                    }
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is decoded, which fills outWidth and outHeight without
                // allocating pixels. The values describe the uploaded temp file.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(cacheFile.toString(), options);

                imageInfo.setHeight(options.outHeight);
                imageInfo.setWidth(options.outWidth);
                // The temp file is deleted only after its size has been read.
                if (cacheFile != null)
                    cacheFile.delete();
                // After onFail this is "", so the id is empty while width and height are still
                // set.
                imageInfo.setId(uploadResult);
            }
        }
        return imageInfo;
    }

    /**
     * 上传视频
     */
    public String uploadVideo(AttachInfo pAttachInfo, JSONObject pVideoJson) {
        // Returns the video resource id, or "" if any step throws. Exceptions are logged, not
        // rethrown.
        String resultJsonStr = "";

        try {
            JSONObject video = new JSONObject();
            video.put("duration", pAttachInfo.getDuration());
            video.put("size", pAttachInfo.getSize());
            video.put("mime", FileHelper.getMimeType(pAttachInfo.getVideoLocalPath()));
            JSONObject image = null;
            // 上传视频缩略图
            String thumbPath = pAttachInfo.getVideoThumbLocalPath();
            // The thumbnail is uploaded first, and its id and size go into the "image" object.
            ForumImageInfo imgInfo = uploadImage(thumbPath);
            String tumbId = imgInfo.getId();
            // 获取缩略图信息
            image = new JSONObject();
            image.put("imageid", tumbId);
            image.put("width", imgInfo.getWidth());
            image.put("height", imgInfo.getHeight());
            video.put("image", image);

            // pVideoJson holds the same video object, so the "videoid" added after the upload also
            // appears in pVideoJson.
            pVideoJson.put("video", video);
            // 上传视频
            resultJsonStr = uploadFile(pAttachInfo.getVideoLocalPath());
            video.put("videoid", resultJsonStr);
        } catch (Exception e) {
            Logger.e(ImageUploader.class, e.getMessage());
        }
        return resultJsonStr;
    }

    @Override
    public void onSuccess(String pServiceId, String pResourceId, String pFid) {
        // Set under the lock so an uploader that has not reached wait() yet skips it.
        if (lock != null) {
            synchronized (lock) {
                uploadDone = true;
                // The resource id, not pFid, becomes the upload result.
                uploadResult = pResourceId;
                lock.notify();
            }
        }
    }

    @Override
    public void onFail(String pServiceId, String pCurFileName, int pProcess) {
        if (lock != null) {
            synchronized (lock) {
                uploadDone = true;
                uploadResult = "";
                // Drops the cached session so the next upload fetches a fresh one.
                clearSession();
                // Wakes the waiting upload method, which then returns an empty result.
                lock.notify();
            }
        }
    }

    @Override
    public void onProgressed(String pServiceId, long total, long uploaded) {
    }

    @Override
    public boolean isCancelled(String pServiceId) {
        // Uploads are never cancelled through this listener.
        return false;
    }

    @Override
    public void onRefreshSession(ContentServiceUploadEntity pEntity) throws ResourceException {
        // Replaces the entity's session with a freshly fetched one. If fetching fails, the error
        // is only printed and the entity keeps its old session.
        try {
            clearSession();
            pEntity.session = getImageSession3().getSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
