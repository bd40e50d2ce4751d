package com.nd.hy.component.cropimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The intent of the crop page: crop the source image to the aspect ratio (and output size, 0: the
 * cropped size), save it to the save uri. The crop library's own page is in no file, so the intent
 * asks the device's crop action ({@code com.android.camera.action.CROP}).
 */
public class CropImageIntentBuilder {

    private final int mAspectX;
    private final int mAspectY;
    private final int mOutputX;
    private final int mOutputY;
    private final Uri mSaveUri;
    private Uri mSourceImage;
    private boolean mDoFaceDetection = true;

    public CropImageIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
        mSaveUri = saveUri;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        mSourceImage = sourceImage;
        return this;
    }

    public CropImageIntentBuilder setDoFaceDetection(boolean doFaceDetection) {
        mDoFaceDetection = doFaceDetection;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mSourceImage, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mAspectX);
        intent.putExtra("aspectY", mAspectY);
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", !mDoFaceDetection);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSaveUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
