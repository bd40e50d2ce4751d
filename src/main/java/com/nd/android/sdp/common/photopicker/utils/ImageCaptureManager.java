/*
 * Prepares a camera capture intent and tracks where the photo will land. dispatchTakePictureIntent
 * creates the output target and attaches it as EXTRA_OUTPUT. On scoped storage that target is a
 * new MediaStore entry, otherwise a temporary JPEG in the public Pictures folder exposed through a
 * file provider. Afterwards the caller can read the target back and call galleryAddPic. The
 * onSaveInstanceState and onRestoreInstanceState pair keeps the path across Activity recreation.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    public static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * 使用Bundle来存储state数据，所使用的key
     */
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";
    private Context mContext;
    /**
     * Set only by createImageFile, so after a scoped-storage capture it keeps whatever value it
     * had before.
     */
    private String mCurrentPhotoPath;
    private Uri mCurrentPhotoUri;

    public ImageCaptureManager(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private File createImageFile() throws IOException {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last folder level; if that fails, an IOException with no message
        // is thrown.
        if (!storageDir.exists()) {
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // createTempFile adds a unique part between the prefix and ".jpg", so two captures in the
        // same second still get different files.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        try {
            // On R and later the output Uri is created without checking for a camera app. Below R
            // it is created only when one resolves; otherwise the intent is returned without
            // EXTRA_OUTPUT and the stored Uri is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                    takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mCurrentPhotoUri = createImageUri(mContext);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Non-IO failures are wrapped, so callers handle only IOException.
            throw new IOException(e);
        }
        return takePictureIntent;
    }

    private Uri createImageUri(final Context ctx) throws IOException {
        Uri destFileUri = null;
        if (AndroidBuild.isScopedStorage(ctx)) {
            destFileUri = AndroidMediaStoreHelper.insertImageIntoMediaStore(mContext);
        } else {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            if (photoFile != null) {
                // createTempFile never returns null, so this branch always produces a provider
                // Uri.
                destFileUri = getUriForFile(photoFile);
            }
        }
        return destFileUri;
    }

    private Uri getUriForFile(File file) {
        Context context = null;
        try {
            // The application context is preferred, and any failure to reach it falls back to the
            // context given to the constructor.
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        } catch (Exception ignored) {
        }

        if (context == null) {
            context = mContext;
        }

        return NdFileProvider.getProviderUriForFile(context, file);
    }

    public boolean galleryAddPic() {
        return GalleryUtil.galleryAddPic(mContext, mCurrentPhotoPath);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public Uri getmCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    /**
     * save image path to bundle in case the Activity is destroyed
     * @param savedInstanceState
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the path is saved; mCurrentPhotoUri is not, so it is not restored either.
        if (savedInstanceState != null && mCurrentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
    }

    /**
     * reset image path previously saved to bundle
     * @param savedInstanceState
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }
}
