/*
 * A static facade over the picker, preview and crop screens. Each launcher forwards its arguments
 * to PhotoPickerActivity, PreviewActivity or ChooseACropImageActivity, and the helpers forward to
 * Utils or PickerDataUtils. A caller starts a screen with its own request code, then in
 * onActivityResult passes the returned Intent to the matching get...FromActivityResult reader,
 * which pulls that screen's extras back out. No state is kept, and the private constructor
 * prevents instances.
 */
package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.Result;
import com.nd.android.sdp.common.photopicker.utils.PickerDataUtils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerManger {

    private PhotoPickerManger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Extra key under which a picker result holding both photos and videos is stored as a
     * Serializable.
     */
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";

    /**
     * The config decides what the picker offers; the selection comes back to the caller under
     * requestCode.
     */
    public static void startPhotoPicker(@NonNull Activity activity, int requestCode, @NonNull PickerConfig config) {
        PhotoPickerActivity.startWithConfig(activity, requestCode, config);
    }

    public static void startPhotoPicker(@NonNull Fragment fragment, int requestCode, @NonNull PickerConfig config) {
        PhotoPickerActivity.startWithConfig(fragment, requestCode, config);
    }

    /**
     * Older string-URL preview entry points; the startPreviewMedia methods below take IPickerData
     * instead.
     */
    @Deprecated
    public static void startPreviewImage(Activity activity, String imgUrl, int requestCode) {
        PreviewActivity.start(activity, imgUrl, requestCode);
    }

    @Deprecated
    public static void startPreviewImage(Fragment fragment, String imgUrl, int requestCode) {
        PreviewActivity.start(fragment, imgUrl, requestCode);
    }

    @Deprecated
    public static void startPreviewImages(Activity activity, ArrayList<String> imgUrls, int pos, int requestCode) {
        PreviewActivity.start(activity, imgUrls, pos, requestCode);
    }

    @Deprecated
    public static void startPreviewImages(Fragment fragment, ArrayList<String> imgUrls, int pos, int requestCode) {
        PreviewActivity.start(fragment, imgUrls, pos, requestCode);
    }

    /**
     * Single-item and list previews forward unchanged to PreviewActivity.startPreview; read their
     * outcome with getPreviewResultFromActivityResult.
     */
    public static void startPreviewMedia(Activity activity, IPickerData mediaData, int requestCode) {
        PreviewActivity.startPreview(activity, mediaData, requestCode);
    }

    public static void startPreviewMedia(Fragment fragment, IPickerData mediaData, int requestCode) {
        PreviewActivity.startPreview(fragment, mediaData, requestCode);
    }

    public static void startPreviewMedias(Activity activity, ArrayList<IPickerData> mediaDataList, int pos, int requestCode) {
        PreviewActivity.startPreview(activity, mediaDataList, pos, requestCode);
    }

    public static void startPreviewMedias(Fragment fragment, ArrayList<IPickerData> mediaDataList, int pos, int requestCode) {
        PreviewActivity.startPreview(fragment, mediaDataList, pos, requestCode);
    }

    /**
     * Crop launchers mirror ChooseACropImageActivity.start one to one, so they share its defaults:
     * -1 for omitted sizes, and face detection on unless output sizes are given. Each one launches
     * only after the storage permission is granted, so a denial produces no activity result.
     */
    public static void startCropImage(Activity activity, int requestCode) {
        ChooseACropImageActivity.start(activity, requestCode);
    }

    public static void startCropImage(Fragment fragment, int requestCode) {
        ChooseACropImageActivity.start(fragment, requestCode);
    }

    public static void startCropImage(Activity activity, int requestCode, boolean faceDetection) {
        ChooseACropImageActivity.start(activity, requestCode, faceDetection);
    }

    public static void startCropImage(Fragment fragment, int requestCode, boolean faceDetection) {
        ChooseACropImageActivity.start(fragment, requestCode, faceDetection);
    }

    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY) {
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY);
    }

    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY);
    }

    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY, boolean faceDetection) {
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, faceDetection);
    }

    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY, boolean faceDetection) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, faceDetection);
    }

    /**
     * These output-size forms default face detection to false, unlike the shorter overloads above.
     */
    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, outputX, outputY);
    }

    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, outputX, outputY);
    }


    /**
     * The fullest form; every shorter crop overload ends in an equivalent call with defaults
     * filled in.
     */
    public static void startCropImage(final Activity activity, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY
            , boolean faceDetection) {
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, outputX, outputY, faceDetection);
    }

    public static void startCropImage(final Fragment fragment, final int requestCode, final int aspectX
            , final int aspectY, final int outputX, final int outputY
            , boolean faceDetection) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, outputX, outputY, faceDetection);
    }

    /**
     * The crop intent's EXTRA_OUTPUT is what getCropResultFromActivityResult later reports as the
     * crop path.
     */
    public static void startCropImageWithCropIntent(final Activity activity, final int requestCode, final Intent cropIntent) {
        ChooseACropImageActivity.startWithCropIntent(activity, requestCode, cropIntent);
    }

    /**
     * Delegates to Utils.scaleImage and reports failure by throwing ScaleException to the caller.
     */
    public static void scaleImage(Context ctx, String file_path, String cache_path, int pQuality) throws ScaleException {
        Utils.scaleImage(ctx, file_path, cache_path, pQuality);
    }

    /**
     * Passes the list and media type straight to PickerDataUtils.selectPickerDataList and returns
     * its list.
     */
    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> pickerDataList, MediaType mediaType){
        return PickerDataUtils.selectPickerDataList(pickerDataList, mediaType);
    }

    @Nullable
    public static PhotoIncludeVideoResult getPickerResultFromActivityResult(@NonNull Intent data){
        // The instanceof test yields null both for a missing extra and for one of another type,
        // rather than throwing ClassCastException.
        Serializable serializableExtra = data.getSerializableExtra(KEY_SELECTED_PHOTO_INCLUDE_VIDEO);
        return serializableExtra instanceof PhotoIncludeVideoResult ? (PhotoIncludeVideoResult) serializableExtra : null;
    }

    @Nullable
    public static Result getPreviewResultFromActivityResult(@NonNull Intent data){
        // Reads the picker's "SELECTED_PHOTOS" parcelable; a missing or differently typed extra
        // yields null.
        Parcelable serializableExtra = data.getParcelableExtra("SELECTED_PHOTOS");
        return serializableExtra != null && serializableExtra instanceof Result ? (Result) serializableExtra : null;
    }

    /**
     * Unlike the other readers this never returns null: both paths are read once and captured by
     * an anonymous ICropResult. Either getter can still return null, and getOriginalPath is null
     * whenever the picker handed over a URI instead of a path.
     */
    public static ICropResult getCropResultFromActivityResult(@NonNull Intent data){
        final String path = data.getStringExtra(ChooseACropImageActivity.CROP_IMAGE_PATH);
        final String originalPath = data.getStringExtra(ChooseACropImageActivity.IMAGE_ORIGINAL_PATH);
        return new ICropResult() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getCropPath() {
                return path;
            }

            @Override
            public String getOriginalPath() {
                return originalPath;
            }
        };
    }
}
