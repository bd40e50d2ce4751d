package com.nd.android.sdp.common.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.utils.api29.Api29Utils;
import com.nd.android.sdp.common.photopicker.widget.ToastView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * The photo picker's helpers: the image loader its cells show thumbnails with, the screen size,
 * its toasts (the 2.0 picker's centred toast, else a plain one), scaling a picture into a cache
 * file (the pieces the scaler {@link Api29Utils} shares: the longest side to keep, the sample size,
 * turning and shrinking the decoded picture, copying its EXIF) and where a cropped picture is saved.
 */
public class Utils {

    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP};

    /** The longest side a scaled picture keeps: the screen's longer side, at least 1280 pixels. */
    protected static int _defineImageSize(Context context) {
        return Math.max(1280, Math.max(getScreenWidth(context), getScreenHeight(context)));
    }

    /** The power-of-two sample size (from {@code start} up) that brings the picture's longer side within {@code maxSize}. */
    protected static int getSampleSize(int start, int maxSize, BitmapFactory.Options bounds) {
        int sampleSize = Math.max(1, start);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / sampleSize > maxSize * 2) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The picture turned by {@code rotation} degrees and shrunk so that its longer side is at most {@code maxSize}. */
    protected static Bitmap getResizeBitmap(Bitmap bitmap, int maxSize, int rotation) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > maxSize ? (float) maxSize / longer : 1f;
        if (scale == 1f && rotation == 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Copies the source's date, camera and place tags; the orientation is not copied, the pixels are already turned. */
    protected static void _copyExifInfo(ExifInterface from, ExifInterface to) {
        if (from == null || to == null) {
            return;
        }
        for (String tag : EXIF_TAGS) {
            String value = from.getAttribute(tag);
            if (value != null) {
                to.setAttribute(tag, value);
            }
        }
    }

    public static void initLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** Shows the picture at {@code uri} (file://, content:// or http) in the view; a placeholder id below 1 shows none. */
    public static void loadImage(Context context, String uri, int placeholderRes, ImageView imageView) {
        initLoader(context);
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true);
        if (placeholderRes > 0) {
            options.showImageOnLoading(placeholderRes).showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes);
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options.build());
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void showToast(Context context, PickerConfig config, String content) {
        showToast(context, config != null && "2.0".equals(config.photoVersion()), content);
    }

    public static void showToast(Context context, boolean isVersionV2, String content) {
        if (isVersionV2 && context instanceof Activity) {
            ToastView.make((Activity) context, 0, content).show();
        } else {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    /** Scales the picture at {@code filePath} into {@code cachePath} with the given JPEG quality. */
    public static void scaleImage(Context context, String filePath, String cachePath, int quality) throws ScaleException {
        Api29Utils.scaleImage(context, Uri.fromFile(new File(filePath)), cachePath, quality);
    }

    /** A new file in the app's cache for a cropped picture, null when there is no cache folder. */
    public static Uri getSaveUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (dir == null) {
            return null;
        }
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
