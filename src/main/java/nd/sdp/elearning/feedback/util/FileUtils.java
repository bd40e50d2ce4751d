/*
 * Supplies file size and last path segment for local files, and shrinks a picture so neither side
 * exceeds 960 pixels before writing it as a JPEG into the app cache. compressImageByPixel reads
 * only the bounds first and decodes with a power-of-two factor from calculateInSampleSize. It then
 * scales exactly if the result is still too large. When nothing is decoded or the write fails, the
 * input path is returned unchanged.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * IMAGE_MAX_SIZE_F repeats this limit as a float so the scale factor is computed without
     * integer division.
     */
    private static final int IMAGE_MAX_SIZE = 960;
    private static final float IMAGE_MAX_SIZE_F = 960.0F;

    private FileUtils() {
    }

    /**
     * Returns 0 for an empty path, a missing file or a directory.
     */
    public static long getFileSize(String realPath) {
        long fileSize = 0;
        if (!TextUtils.isEmpty(realPath)) {
            File file = new File(realPath);

            if (file.isFile()) {
                fileSize = file.length();
            }
        }
        return fileSize;
    }

    public static String getFileName(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return "";
        } else {
            // E.g. "/a/b/123.jpg" gives "123.jpg"; a path without a slash is returned whole.
            String[] paths = imgPath.split("/");
            return paths[paths.length - 1];
        }
    }


    public static String compressImageByPixel(Context context, String imagePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        int originalWidth = 0;
        int originalHeight = 0;
        Bitmap bitmap = null;
        // 只读取图片宽高
        BitmapFactory.decodeFile(imagePath, newOpts);
       
        // If the bounds decode fails both sides read -1, so the size check is false and the
        // original path comes back.
        originalWidth = newOpts.outWidth;
        originalHeight = newOpts.outHeight;

        //宽高是否大于最大像素
        boolean isMaxWidthOrHeight = originalWidth > IMAGE_MAX_SIZE || originalHeight > IMAGE_MAX_SIZE;
        // 如果宽高均小于最大像素，则直接不进行图片处理
        if (isMaxWidthOrHeight){
            // 开始缩放
            newOpts.inSampleSize = calculateInSampleSize(newOpts, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
            // Reset so the second decode returns pixels instead of only sizes.
            newOpts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, newOpts);//获取带缩放的图片;
            //按最大宽度、高度进行压缩
            if (bitmap != null && (bitmap.getWidth() > IMAGE_MAX_SIZE || bitmap.getHeight() > IMAGE_MAX_SIZE)) {
                // The longer side is pinned to 960: a 4000x3000 file decodes at factor 4 to
                // 1000x750, then scale 0.96 gives 960x720.
                boolean changeWidth = bitmap.getWidth() > bitmap.getHeight();
                float changeScale = changeWidth ? (IMAGE_MAX_SIZE_F) / bitmap.getWidth() : (IMAGE_MAX_SIZE_F) / bitmap.getHeight();
                int newWidth =  changeWidth ? IMAGE_MAX_SIZE : Math.round(bitmap.getWidth() * changeScale);
                int newHeight = changeWidth ? Math.round(bitmap.getHeight() * changeScale) : IMAGE_MAX_SIZE;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                bitmap.recycle();
                bitmap = scaledBitmap;
            }
        }


        if (bitmap != null) {
            File file = null;
            FileOutputStream fos = null;
            try {
                file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");

                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                // 写入失败时使用源文件路径
                file = null;
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return file != null ? file.getAbsolutePath() : imagePath;
        }
        return imagePath;
    }


    /**
     * Doubles the factor while half of either side, divided by it, still reaches the limit; images
     * within both limits get 1. For 4000x3000 with 960 the halves are 2000 and 1500, factor 2
     * still leaves 1000, so the loop stops at 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Double inSampleSize until both halved dimensions fall below
            // the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
