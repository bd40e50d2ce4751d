/*
 * Turns photos into downscaled, upright JPEG files and returns the new file's path. CompressImage
 * works from a file path: when the file's byte length exceeds a threshold, it decodes with a
 * power-of-two sample size from computeInSampleSize, rotates by the EXIF angle via
 * readPictureDegree and turnPicture, and writes a quality-80 JPEG to a temp file in the external
 * pictures directory through saveBitmapToFile. compressImageWithAndroidQ reads through a content
 * Uri instead, decodes at full size in uriToBitmap, and writes into the external cache directory.
 * Both return null when decoding or writing fails.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompressImageUtil {

    public CompressImageUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * reqWidth is compared with the file length in bytes, not with a pixel width, and a file at or
     * below it is returned as srcPath untouched. For a 2,000,000-byte file and reqWidth 200,000
     * the ratio is 10, so the sample size is 4. reqWidth must be nonzero for any non-empty file,
     * since it is the divisor in computeInSampleSize.
     */
    public static String CompressImage(Context context, String srcPath, int reqWidth) throws IOException {
        File srcFile = new File(srcPath);
        long fileLen = srcFile.length();
        if (fileLen > reqWidth) {
            int sampleSize = computeInSampleSize(fileLen, reqWidth);
            //根据计算出的inSampleSize 来拿到compressBitmap
            Bitmap compressedBitmap = decodeSampledBitmapFromResource(srcPath, sampleSize);
            if (compressedBitmap == null) {
                return null;
            }
            //得到拍照后图片的旋转信息
            ExifInterface exifInterface = new ExifInterface(srcPath);
            // Failures reading EXIF throw IOException out of this method, since only file creation
            // and saving are caught below.
            int digree = readPictureDegree(exifInterface);
            //根据这个旋转的角度来调整它的图片
            Bitmap rotateBitmap = turnPicture(compressedBitmap, digree);
            File targetImage;
            String cachePath = null;
            try {
                // Any IOException from creating or writing the target file is printed and turned
                // into a null result.
                targetImage = createImageFile(context);
                cachePath = targetImage.getPath();
                if (!saveBitmapToFile(rotateBitmap, cachePath, 80)) {
                    cachePath = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                cachePath = null;
            }
            return cachePath;
        }
        return srcPath;
    }

    /**
     * 通过 Uri 读取并压缩图片
     */
    public static String compressImageWithAndroidQ(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        OutputStream os = null;
        String cachePath = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap from a failed decode gives null.
            Bitmap tagBitmap = uriToBitmap(context, uri);
            if (tagBitmap == null) {
                return null;
            }
            int quality = 80;
            // The path has no extension: it is the external cache directory plus JPEG_, a
            // millisecond timestamp and an underscore.
            cachePath = createCachePath(context);
            File targetImage = new File(cachePath);
            FileOutputStream fos = new FileOutputStream(targetImage);
            os = fos;
            // fos is flushed when compress succeeds and is always closed in finally; a failed
            // compress gives null.
            if (tagBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                fos.flush();
                fos.close();
            } else {
                cachePath = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cachePath = null;
        } catch (IOException e) {
            e.printStackTrace();
            cachePath = null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }

                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {

            }
        }
        return cachePath;
    }

    /**
     * Opens the Uri read-only through the ContentResolver and decodes it at full resolution, with
     * no sampling. It returns null when the descriptor cannot be opened or decoding fails. If
     * reading EXIF throws after a successful decode, the exception is caught and the unrotated
     * bitmap is still returned. The descriptor is closed in finally whenever it was opened.
     */
    private static Bitmap uriToBitmap(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap tagBitmap = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                tagBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                // 按 EXIF 方向信息旋转位图
                ExifInterface exifInterface = null;
                // ExifInterface can read a FileDescriptor only from API 24 (N). On older versions
                // exif stays null and no rotation is applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    exifInterface = new ExifInterface(fileDescriptor);
                }
                int digree = exifInterface != null ? readPictureDegree(exifInterface) : 0;
                tagBitmap = turnPicture(tagBitmap, digree);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
            }
        }
        return tagBitmap;
    }


    /**
     * 根据要生成的大小进行估算
     * <p/>
     * 并计算，inSampleSize
     *
     * @param nData      文件大小
     * @param targetSize 目标大小
     * @return inSampleSize
     */
    public static int computeInSampleSize(long nData, long targetSize) {
        // Doubles the sample size until it reaches the size ratio, then divides by four, never
        // going below 1. For ratio 10 it runs 1, 2, 4, 8, 16, and 16 >> 2 gives 4. Ratio 3 ends at
        // 4 >> 2 = 1, and ratio 100 ends at 128 >> 2 = 32.
        int insamplesize = 1;
        int yuanSize = (int)(nData / targetSize);
        while (insamplesize < yuanSize) {
            insamplesize = insamplesize << 1;
        }
        insamplesize = insamplesize >> 2;
        return Math.max(1, insamplesize);
    }

    /**
     * Uses the first external pictures directory from ContextCompat and creates it when missing.
     * If there is none, storageDir stays null and File.createTempFile falls back to the system
     * temp directory. createTempFile adds a generated part between the JPEG_timestamp_ prefix and
     * the .jpg suffix, so names do not collide.
     */
    private static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        File[] fileList = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES);
        if (fileList.length > 0) {
            storageDir = fileList[0];
        }
        if (storageDir != null) {
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * 创建image的path
     */
    public static String createCachePath(Context context) {
        // If getExternalCacheDir returns null, string concatenation turns it into the text null at
        // the start of the path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return context.getExternalCacheDir() + File.separator + imageFileName;
    }


    /**
     * Returns null when the file cannot be decoded; BitmapFactory treats a sample size below 1 as
     * 1.
     */
    public static Bitmap decodeSampledBitmapFromResource(String filePath, int i) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = i;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(filePath, options);
        return bm;
    }

    /**
     * Returns true only when compression succeeds, and a null or empty path returns false before
     * the file system is touched. Errors creating or opening the file are caught and give false.
     * An IOException from closing the stream in finally propagates to the caller.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String cachePath, int quality) throws IOException {
        boolean result = false;
        if (cachePath == null) {
            return result;
        }
        if (TextUtils.isEmpty(cachePath)) {
            return result;
        }
        File targetImage = new File(cachePath);
        FileOutputStream fos = null;
        try {
            // result is true only when compress succeeds.
            if (targetImage.exists() || targetImage.createNewFile()) {
                fos = new FileOutputStream(targetImage);
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        return result;
    }

    /*
        * 读取图片属性：旋转的角度
        * @param exif 图片的 EXIF 信息
        * @return degree旋转的角度
        */
    public static int readPictureDegree(ExifInterface exif) {
        // Only the three pure rotation tags map to an angle. A missing tag and the mirrored
        // orientations give 0, so mirrored images are not flipped.
        int degree = 0;
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
        }
        return degree;
    }


    /*
         * 旋转图片
         * @param srcbitmap
         * @param digree
         * @return Bitmap
         */
    public static Bitmap turnPicture(Bitmap srcbitmap, int digree) {
        // An angle of 0 or a null bitmap returns the input as is. Otherwise createBitmap builds a
        // new rotated, filtered copy, whose width and height swap for 90 and 270.
        Bitmap bitmap = srcbitmap;
        if (digree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(digree);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 生成新的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        }
        return bitmap;
    }

}
