/*
 * Decodes, rotates and Base64-encodes images that are reached through a content Uri rather than a
 * file path. bitmap2Base64 reads the EXIF rotation first, then gets a downscaled Bitmap through
 * getBitmapFromFile, then passes it to the rotate and encode helpers inherited from Utils. The
 * public getBitmapFromFile reads the image bounds, works out a sample size and checks a
 * process-wide BitMapCache before decoding. The private overload does the actual stream decode and
 * retries with a coarser sample size after an OutOfMemoryError.
 */
package com.nd.android.sdp.common.photopicker.js.api29;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.js.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.BitMapCache;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Android 10 一些图片File文件的处理工具类
 *
 */
public class Api29Utils extends Utils {

    public Api29Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Maps the EXIF orientation to a clockwise angle. Only the 90, 180 and 270 rotation tags give
     * a non-zero value, so flipped, transposed or undefined orientations give 0. Any exception
     * while reading EXIF is printed and also gives 0.
     */
    private static int getDegree(final Context context, final Uri uri) {
        int degree = 0;
        InputStream in = null;
        try {
            final int orientation = IMFileUtils.getImageExifInterface(context, uri)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }

        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        return degree;
    }

    public static String bitmap2Base64(final Context context, final Uri uri, final int maxLength,
                                       final int size) throws FileNotFoundException {

        // The angle is read before decoding because it comes from the source Uri, not from the
        // scaled Bitmap.
        final int degree = getDegree(context, uri);
        // maxLength and size serve as the requested width and height of the decode, and 101 is
        // passed as the scale type.
        Bitmap bitmap = getBitmapFromFile(context, uri, maxLength, size, 101);
        bitmap = rotateBitmap(bitmap, degree);

        return bitmap2Base64(bitmap, maxLength, size);
    }

    /**
     * 根据URL至得Bitmap
     *
     * @param mContext 上下文对象
     * @param uri 文件uri
     * @param reqWidth 请求的图片需要宽
     * @param reqHeight 请求的图片需要高
     * @param scaleType 缩放类型 see(ImageHelper.SCALE_XXX)
     * @return 缩放后的Bitmap
     * @throws FileNotFoundException
     */
    public static Bitmap getBitmapFromFile(final Context mContext, final Uri uri,
                                           final int reqWidth, final int reqHeight,
                                           final int scaleType) throws FileNotFoundException {

        // Every parameter is part of the key, so the same Uri asked for at another size or scale
        // type gets its own entry. For example, 800 by 600 with type 101 gives the Uri string
        // followed by "_800_600_101".
        final String cacheKey = (uri.toString()) + "_" + reqWidth + "_" + reqHeight + "_" + scaleType;
        Bitmap bitmap = BitMapCache.getInstance().getBitmapCacheByKey(cacheKey);
        if (bitmap == null) {
            final BitmapFactory.Options options = IMFileUtils.decodeBitmapOptionsByUri(mContext, uri);
            // getSquare adjusts the requested size against the real bounds, and that adjusted size
            // is used both for the sample size and for the final scale.
            final BitmapFactory.Options option = getSquare(options, reqWidth, reqHeight);

            final int lastSquareReqWidth = option.outWidth;
            final int lastSquareReqHeight = option.outHeight;
            options.inSampleSize = calculateInSampleSize(options, lastSquareReqWidth,
                    lastSquareReqHeight);
            // The options first came back as a bounds-only decode, so this flag must be cleared or
            // the next decode would yield no pixels.
            options.inJustDecodeBounds = false;

            bitmap = getBitmapFromFile(mContext, uri, lastSquareReqWidth, lastSquareReqHeight,
                    scaleType, options);

            // The result is stored under the key, so a later call with the same arguments skips
            // decoding.
            BitMapCache.getInstance().addBitmapCache(cacheKey, bitmap);
        }

        return bitmap;
    }

    private static Bitmap getBitmapFromFile(final Context mContext, final Uri uri,
                                            final int reqWidth, final int reqHeight,
                                            final int scaleType, final BitmapFactory.Options options) throws FileNotFoundException {
        final ContentResolver contentResolver = mContext.getContentResolver();

        InputStream inputStream = null;
        Bitmap bm;
        try {
            // A missing or unreadable Uri throws FileNotFoundException here, and it propagates to
            // the caller.
            inputStream = contentResolver.openInputStream(uri);

            // This turns off density scaling, so the inSampleSize chosen by the caller alone
            // decides the decoded size.
            options.inScaled = false;
            bm = BitmapFactory.decodeStream(inputStream, null, options);

            bm = bmpScale(bm, reqWidth, reqHeight, scaleType);
        } catch (final OutOfMemoryError e) {
            IoUtils.closeSilently(inputStream);
            Logger.e(ImageHelper.class, "OutOfMemoryError");
            // On OutOfMemoryError the sample size goes up by one and the decode retries; once it
            // is 4 the method gives up and returns null. A sample size already above 4 gives up
            // at once as well.
            if (options.inSampleSize >= 4) {
                return null;
            }
            System.gc();
            System.runFinalization();
            // Starting from a sample size of 1, repeated failures decode at 1, 2, 3 and then 4,
            // and a failure at 4 returns null, so four attempts are made in all.
            options.inSampleSize++;
            return getBitmapFromFile(mContext, uri, reqWidth, reqHeight, scaleType, options);
        } finally {
            IoUtils.closeSilently(inputStream);
        }

        return bm;
    }
}
