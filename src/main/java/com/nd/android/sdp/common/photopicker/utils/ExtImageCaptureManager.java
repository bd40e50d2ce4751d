/*
 * Process-wide holder for the file that a camera capture should write to, set by one caller and
 * read by another. The nested holder class creates the single instance the first time getInstance
 * is called. galleryAddPic asks the media scanner to index that file once it exists.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class ExtImageCaptureManager {
    /**
     * 2 keeps this request code apart from ImageCaptureManager.REQUEST_TAKE_PHOTO, which is 1.
     */
    public static final int REQUEST_TAKE_PHOTO_EXT = 2;

    /**
     * Because the instance is shared, this value stays until it is replaced, and every caller sees
     * the same file.
     */
    private File mCaptureImageFile;//拍照时手动设定生成的图片存放的位置

    private static class SingletonHolder{
        private static ExtImageCaptureManager instance = new ExtImageCaptureManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private ExtImageCaptureManager(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ExtImageCaptureManager getInstance() {
        return SingletonHolder.instance;
    }

    public File getCaptureImageFile() {
        return mCaptureImageFile;
    }

    public void setCaptureImageFile(File captureImageFile) {
        this.mCaptureImageFile = captureImageFile;
    }

    public boolean galleryAddPic(Context context) {
        boolean result = true;
        // Returns false without broadcasting when no file was set or the camera has not written it
        // yet.
        if (mCaptureImageFile == null || !mCaptureImageFile.exists()) {
            result = false;
        } else {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(mCaptureImageFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
        return result;
    }
}
