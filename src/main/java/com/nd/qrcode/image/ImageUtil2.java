/*
 * Static helpers for bitmaps and app-environment lookups. loadRotatedBitmap chains three of them:
 * decodeSampledBitmap subsamples the file against an 800 by 800 target, readExifRotation reads its
 * EXIF orientation, and rotateBitmap turns the pixels to match. getAppId and the component checks
 * read the AppFactory singleton. QRCodeManager uses them to compare scanned app ids and to test
 * whether configured components exist.
 */
package com.nd.qrcode.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public class ImageUtil2 {

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. A null
     * context, or one that is neither a wrapper nor an Activity, gives null.
     */
    public static Activity getActivity(Context cxt) {
        if (null == cxt) {
            return null;
        }
        if (cxt instanceof Activity) {
            return (Activity) cxt;
        }
        if (cxt instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) cxt).getBaseContext());
        }
        return null;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (0 != degrees) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            try {
                // On success the source bitmap is recycled, so callers must use only the returned
                // one. On out-of-memory the unrotated input comes back unchanged.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                bitmap.recycle();
                bitmap = rotatedBitmap;
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable ava) {
        int width = ava.getIntrinsicWidth();
        int height = ava.getIntrinsicHeight();
		// Opaque drawables get the two-byte RGB_565 format and anything with transparency keeps
		// ARGB_8888. A drawable without an intrinsic size reports -1, which createBitmap rejects.
		Bitmap.Config config = ava.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        ava.setBounds(0, 0, width, height);
        ava.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(String fileUrl, int reqWidth, int reqHeight) {
        if (fileUrl == null) {
            return null;
        }
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The bounds-only first pass fills outWidth and outHeight without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUrl, op);
        double width = 1;
        if (op.outWidth > reqWidth) {
            width = (double) op.outWidth / reqWidth;
        }
        double height = 1;
        if (op.outHeight > reqHeight) {
            height = (double) op.outHeight / reqHeight;
        }

        // The larger ratio wins and is truncated to an integer sample size. For example, 4000 by
        // 3000 against 800 by 800 gives ratios 5.0 and 3.75, so inSampleSize is 5. A 1500-wide
        // image gives 1.875, truncated to 1, so it decodes at full size.
        double scale = width > height ? width : height;
        if (scale < 1) {
            scale = 1;
        }
        op.inSampleSize = (int) scale;
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileUrl, op);
    }

    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid");
    }

    public static boolean isComponentAvailable(String componentId) {
        AppFactory appFactory = AppFactory.instance();
        return appFactory.isInited() && appFactory.getComponent(componentId) != null;
    }

    public static boolean isAnyComponentAvailable(String[] componetIds) {
        if (componetIds == null || componetIds.length <= 0) {
            return false;
        }

        for (String id : componetIds) {
            if (isComponentAvailable(id)) {
                return true;
            }
        }
        return false;
    }

    public static int readExifRotation(String srcJpegFileName) {
        int rotation = 0;
        if (!TextUtils.isEmpty(srcJpegFileName)) {
            try {
                ExifInterface exifInterface = new ExifInterface(srcJpegFileName);
                int orientation =
                        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                // Only the three pure rotation tags map to degrees. Normal, undefined and every
                // other value, as well as an unreadable file or an empty name, leave 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rotation;
    }

    public static Bitmap loadRotatedBitmap(String srcJpegFile) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeSampledBitmap(srcJpegFile, 800, 800);
            int exifRotation = readExifRotation(srcJpegFile);
            if (exifRotation != 0) {
                bitmap = rotateBitmap(bitmap, exifRotation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

}
