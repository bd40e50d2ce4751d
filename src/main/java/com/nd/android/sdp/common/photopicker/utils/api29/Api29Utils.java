/*
 * Scales a picture read through a content URI and writes it as a JPEG file at a given path,
 * optionally copying the source EXIF tags into the result. The public scaleImage overloads fill in
 * defaults (quality 75, no EXIF copy) and end in one that calls scaleImageInner, retrying once
 * with a doubled sample size when the first attempt ran out of memory. scaleImageInner reads the
 * bounds and EXIF rotation, and takes a full-size path for very elongated images. Otherwise it
 * decodes with a sample size and passes the size limit and rotation to getResizeBitmap from Utils.
 * qualityCompress then writes, flushes and patches EXIF; failures become ScaleException with a
 * message from string resources.
 */
package com.nd.android.sdp.common.photopicker.utils.api29;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * API 29 工具类
 *
 */
@RequiresApi(value = Build.VERSION_CODES.N)
public class Api29Utils extends Utils
{
    public Api29Utils()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

     /**
     * 压缩图片, 默认质量75%
     *
     * @param ctx             ctx
     * @param pictureOriginUri 原始URI
     * @param output_path      输出图片本地缓存路径
     * @throws ScaleException 压缩异常
     */
    public static void scaleImage(Context ctx, Uri pictureOriginUri, String output_path)
            throws ScaleException
    {
        scaleImage(ctx, pictureOriginUri, output_path, 75);
    }


    /**
     * 缩放图片
     *
     * @param ctx             ctx
     * @param pUri      原始图片URI
     * @param output_path     输出图片本地缓存路径
     * @param pQuality        压缩的质量,1~100
     * @throws ScaleException 压缩异常
     */
    public static void scaleImage(Context ctx, Uri pUri, String output_path, int pQuality)
            throws ScaleException
    {
        scaleImage(ctx, pUri, output_path, pQuality, false);
    }

    /**
     * 缩放图片
     *
     * @param ctx             ctx
     * @param pictureOriginUri 原始图片URI
     * @param output_path      输出图片本地缓存路径
     * @param pQuality         压缩的质量,1~100
     * @param pNeedCopyExif    是否拷贝Exif信息到新图
     * @throws ScaleException 压缩异常
     */
    public static void scaleImage(Context ctx, Uri pictureOriginUri, String output_path, int pQuality, boolean pNeedCopyExif)
            throws ScaleException
    {
        try
        {
            // The first attempt passes 0, so scaleImageInner computes the sample size itself.
            scaleImageInner(ctx, pictureOriginUri, output_path, pQuality, pNeedCopyExif, 0);
        } catch (ScaleException e)
        {
            Throwable cause = e.getCause();
            // Only memory failures are retried, and only once: the ScaleException built from an
            // OutOfMemoryError carries the sample size that failed, so a failed sample of 2 is
            // retried at 4, and any exception from the retry propagates to the caller.
            if (cause instanceof OutOfMemoryError)
            {
                scaleImageInner(ctx, pictureOriginUri, output_path, pQuality, pNeedCopyExif, e.getSampleSize() * 2);
            } else
            {
                throw e;
            }
        }
    }

    /**
     * A pForceSample of 0 means derive the sample size from the constraint size; any other value
     * is used as given.
     */
    private static void scaleImageInner(Context ctx, Uri pictureOriginUri, String output_path, int pQuality, boolean pNeedCopyExif, int pForceSample)
            throws ScaleException
    {
        OutputStream out = null;//输出流
        Bitmap newBitmap = null;
        // Declared outside the try so the OutOfMemoryError handler can report the sample size in
        // effect; it stays 1 if memory ran out before a size was chosen.
        int sampleSize = 1;
        try
        {
            //定义图片的约束尺寸
            int imageContraintSize = _defineImageSize(ctx);
            //判断图片方向
            int rotation = _defineRotation(ctx, pictureOriginUri);
            //获取图片的属性
            BitmapFactory.Options imageSizeOptions = IMFileUtils.decodeBitmapOptionsByUri(ctx, pictureOriginUri);
            // If the bounds cannot be read, the method returns without writing the output file and
            // without raising an exception.
            if (imageSizeOptions == null
                    || imageSizeOptions.outWidth <= 0
                    || imageSizeOptions.outHeight <= 0)
            {
                return;
            }
            // 长宽比过大的图片按原尺寸读取，内存不足时改走常规缩放
            if (imageSizeOptions.outWidth / imageSizeOptions.outHeight >= 3 || imageSizeOptions.outHeight / imageSizeOptions.outWidth >= 3)
            {
                // An OutOfMemoryError in this block is swallowed, and execution falls through to
                // the sampled decode below.
                try
                {
                    // This bitmap is not held in newBitmap, so the finally block does not recycle
                    // it; qualityCompress recycles it after writing.
                    Bitmap bitmap = AndroidMediaStoreHelper.read(ctx, pictureOriginUri, imageSizeOptions);
                    out = new FileOutputStream(new File(output_path));
                    qualityCompress(ctx, output_path, pictureOriginUri, pQuality, pNeedCopyExif, out, bitmap);
                    return;
                } catch (OutOfMemoryError e)
                {
                }
            }
            //根据实际的显示要求 设置bitmap临时属性
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            //立即读取
            options.inJustDecodeBounds = false;

            //未强制指定采样率时按约束尺寸计算
            if (pForceSample == 0)
            {
                sampleSize = getSampleSize(sampleSize, imageContraintSize, imageSizeOptions);
            } else
            {
                sampleSize = pForceSample;
            }
            // Set just before the real decode; the decoder shrinks each dimension by this factor,
            // e.g. 4 gives a quarter of the width and height.
            options.inSampleSize = sampleSize;
            //全新图
            newBitmap = AndroidMediaStoreHelper.read(ctx, pictureOriginUri, options);
            //纠正图片方向,然后合适大小保存
            Bitmap resizeBitmap = getResizeBitmap(newBitmap, imageContraintSize, rotation);

            // Like unreadable bounds, a null resize result ends the method with no output file and
            // no error.
            if (resizeBitmap == null)
            {
                return;
            }

            out = new FileOutputStream(new File(output_path));
            qualityCompress(ctx, output_path, pictureOriginUri, pQuality, pNeedCopyExif, out, resizeBitmap);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            throw new ScaleException(ctx.getString(R.string.picker_cache_path_error));
        } catch (IOException e)
        {
            e.printStackTrace();
            throw new ScaleException(ctx.getString(R.string.picker_error_io));
        } catch (OutOfMemoryError memoryError)
        {
            // Converted so that scaleImage can read the failed sample size and retry with double
            // its value.
            throw new ScaleException(memoryError, sampleSize);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
            throw new ScaleException(e.getMessage());
        } finally
        {
            // Runs on success, early return and failure: it closes the stream and recycles the
            // decoded bitmap, while the resized bitmap is recycled by qualityCompress.
            try
            {
                if (out != null)
                {
                    out.close();
                }

                if (newBitmap != null)
                {
                    newBitmap.recycle();
                }

            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private static void qualityCompress(Context ctx, String output_path, Uri pictureOriginUri, int pQuality, boolean pNeedCopyExif, OutputStream out, Bitmap resizeBitmap)
            throws IOException, ScaleException
    {
        try
        {
            // EXIF is read from the source before writing so it can be copied onto the new file
            // afterwards.
            ExifInterface exifInterface = IMFileUtils.getImageExifInterface(ctx, pictureOriginUri);

            //将图片的输出流压缩到该文件中
            if (!resizeBitmap.compress(Bitmap.CompressFormat.JPEG, pQuality, out))
            {
                throw new ScaleException(ctx.getString(R.string.picker_error_compress));
            }
            // Flushed before ExifInterface reopens the file by path, so it reads the complete
            // JPEG.
            out.flush();
            if (pNeedCopyExif)
            {
                ExifInterface outExifInterface = new ExifInterface(output_path);
                _copyExifInfo(exifInterface, outExifInterface);
                outExifInterface.saveAttributes();
            }
            if (!resizeBitmap.isRecycled())
            {
                resizeBitmap.recycle();
            }
        } catch (IOException e)
        {
            throw e;
        }
    }

    private static int _defineRotation(Context ctx, Uri pictureUri)
    {
        int rotation = 0;
        try
        {
            final ExifInterface exif = IMFileUtils.getImageExifInterface(ctx, pictureUri);
            // Only the three rotation values map to degrees; normal, flipped, transposed or
            // undefined orientations give 0, and so does any exception while reading.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (ori == ExifInterface.ORIENTATION_ROTATE_90)
            {
                rotation = 90;
            }else if(ori == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }else if(ori == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rotation;
    }
}
