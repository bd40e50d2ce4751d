package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picked photo for upload: turned upright (as its camera recorded it) and scaled down to at
 * most {@link #MAX_PIXELS} on its longer side, each as a copy in the cache folder.
 */
public final class BitmapUtils {

    private static final int MAX_PIXELS = 1920;

    private BitmapUtils() {
    }

    /** The path of an upright copy of the photo, or the photo's own path when it is upright (or unreadable). */
    public static String checkImageDegree(Context context, String path) {
        int degree;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return path;
        }
        Bitmap bitmap = degree == 0 ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        String copy = save(context, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        return copy == null ? path : copy;
    }

    /**
     * A scaled-down copy of the photo: its path, or "" when the photo is small enough (or unreadable) and
     * goes up as it is. Photos the user chose to send as originals are not scaled.
     */
    public static String compressImageByPixel(Context context, String path, boolean isOriginal) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (isOriginal || longer <= MAX_PIXELS) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer > MAX_PIXELS * options.inSampleSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        String copy = save(context, bitmap);
        return copy == null ? "" : copy;
    }

    private static String save(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "cloudalbum_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
