/*
 * Gathers file, media and image helpers for message bodies. Most public methods delegate straight
 * to com.nd.android.file.IMFileUtils; the rest work on plain paths with java.io, MediaPlayer or
 * ExifInterface. The initIMFileData overloads fill a FileBody with size, extension as mime, name,
 * path and an empty dentry id, taken from either a File or a Uri. initFlipData combines EXIF
 * rotation with decoded bounds to set an ImageBody's width and height, swapping them for 90 or 270
 * degree turns. FileInfo is a small value holder copied from the delegate's own FileInfo.
 */
package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IMFileUtils {

    private IMFileUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is package-private, so outside callers only get instances from
     * getFileInfoByUri.
     */
    public static class FileInfo {

        String fileName;
        long length;

        FileInfo(String fileName, long length) {
            this.fileName = fileName;
            this.length = length;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public long getLength() {
            return length;
        }

        public String getFileName() {
            return fileName;
        }
    }

    @Nullable
    public static String getExtensionName(@Nullable String filePath) {
        // Fully qualified because this class shares its simple name with the delegate.
        return com.nd.android.file.IMFileUtils.getExtensionName(filePath);
    }

    /**
     * Checks run in order and the first failure wins; e.g. a missing file throws the not-exist
     * error even though its length would also read 0.
     */
    public static File fileCheck(String path) throws IMCoreException {
        if (TextUtils.isEmpty(path)) {
            throw new IMCoreException("empty path exception");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new IMCoreException("file not exist exception");
        }
        // A zero-byte file is rejected, so empty attachments cannot pass this check.
        if (file.length() == 0L) {
            throw new IMCoreException("file lengh 0 exception");
        }
        if (file.isDirectory()) {
            throw new IMCoreException("create dirctory exception");
        }
        return file;
    }

    @Deprecated
    public static void initIMFileData(FileBody fileData , File file){
        if(fileData == null || file == null){
            return;
        }
        fileData.setFileSize(file.length());
        String name = file.getName();
        // The mime field receives the extension from getExtensionName, not a looked-up MIME type.
        fileData.setMime(getExtensionName(name));
        fileData.setName(name);
        fileData.setPath(file.getAbsolutePath());
        // Overwrites the dentry id with empty, so no id from a file set earlier stays on the body.
        fileData.setDentryId("");
    }

    public static FileInfo getFileInfoByUri(Context context, Uri uri) {
        com.nd.android.file.IMFileUtils.FileInfo fileInfo = com.nd.android.file.IMFileUtils.getFileInfoByUri(context, uri);
        return new FileInfo(fileInfo.getFileName(), fileInfo.getLength());
    }

    public static void initIMFileData(@NonNull Context context, @NonNull FileBody fileData , @NonNull  Uri fileUri) {
        // The context is not checked here; it is passed on to getFileInfoByUri as is.
        if(fileData == null || fileUri == null){
            return;
        }
        FileInfo fileInfo = IMFileUtils.getFileInfoByUri(context, fileUri);
        fileData.setFileSize(fileInfo.getLength());
        String fileName = fileInfo.getFileName();
        fileData.setMime(getExtensionName(fileName));
        fileData.setName(fileName);
        // Path holds the Uri's string form, such as a content scheme string, not a file system
        // path as in the File overload.
        fileData.setPath(fileUri.toString());
        fileData.setDentryId("");
    }

    /**
     * 获取音频/视频的 长/宽/时间
     * @param path
     * @return {duration, width, height}
     */
    @Deprecated
    public static int[] getMediaInfo(String path){
        // info stays null for an empty path and is reset to null on IOException or
        // IllegalStateException, so callers get either null or all three values; other runtime
        // exceptions propagate after release.
        int[] info = null;
        if(!TextUtils.isEmpty(path)){
            info = new int[3];
            MediaPlayer player = new MediaPlayer();
            try {
                player.reset();
                player.setDataSource(path);
                // prepare() is synchronous, so it blocks the calling thread until the source is
                // ready.
                player.prepare();
                info[0] = player.getDuration();
                info[1] = player.getVideoWidth();
                info[2] = player.getVideoHeight();
                player.stop();
            } catch (IOException ignored) {
                info = null;
            } catch (IllegalStateException e){
                info = null;
            } finally {
                // release() runs on every path, freeing the native player even after a failure.
                player.release();
            }
        }
        return info;
    }


    /**
     * 获取视频的 长/宽/时间
     *
     * @param uri 视频地址
     * @return 视频的长、宽、时间
     */
    public static int[] getMediaInfoByUri(@NonNull Context context,@NonNull String uri) {
        return com.nd.android.file.IMFileUtils.getMediaInfoByUri(context, uri);
    }

    @Deprecated
    public static boolean isGifFile(String filePath) {
        if(!TextUtils.isEmpty(filePath)){
            InputStream is = null;
            boolean isGif = false;

            try {
                is = new FileInputStream(filePath);
                byte[] b = new byte[3];
                // read may fill fewer than 3 bytes; unfilled slots stay zero, so a two-byte file
                // cannot match.
                if (is.read(b) > -1) {
                    String type = new String(b, "UTF-8");
                    isGif = type.equalsIgnoreCase("gif");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(is != null){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any failure opening or reading leaves isGif false.
            return isGif;
        }
        return false;
    }

    public static boolean isGifFile(@NonNull Context context,@NonNull String uri){
        return com.nd.android.file.IMFileUtils.isGifFile(context, uri);
    }

    public static boolean isPicture(@NonNull Context context,@NonNull String path){
        return com.nd.android.file.IMFileUtils.isPicture(context, path);
    }

    public static long queryVideoId(@NonNull Context context,@NonNull String filePath){
        return com.nd.android.file.IMFileUtils.queryVideoId(context, filePath);
    }

    public static boolean isVideo(@NonNull Context context,@NonNull String filePath){
        // A video is any path whose queried id is positive; e.g. an id of 0 or -1 counts as not a
        // video.
        return queryVideoId(context, filePath) > 0;
    }

    /**
     * 判断路径 结尾是否包含分割符，如果不包含，则补齐并返回
     * @param path
     * @return
     */
    public static String makesureFileSepInTheEnd(String path) {
        // e.g. "/data/im" becomes "/data/im/" where the separator is '/'; null or empty paths come
        // back unchanged.
        if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }


    public static boolean copyFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File oldFile = new File(oldPath);
            // A missing source file returns false, and nothing is copied.
            if (oldFile.exists()) { // 文件存在时
                inStream = new FileInputStream(oldPath); // 读入原文件
                // FileOutputStream creates or truncates the target, so an existing newPath is
                // overwritten; its parent directory must already exist.
                fs = new FileOutputStream(new File(newPath));

                // The buffer size only changes how many bytes each read takes, not the copied
                // result.
                byte[] buffer = new byte[1444];
                int length = 0;
                int i = 0;
                while ((length = inStream.read(buffer)) != -1) {
                    i += length;
                    fs.write(buffer, 0, length);
                }
                fs.flush();
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as a missing parent folder for newPath, is logged and returned
            // as false; a partly written target may remain.
            Logger.e(IMFileUtils.class.getSimpleName(), "复制单个文件操作出错");
            e.printStackTrace();
            return false;
        } finally {
            if(inStream != null){
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fs != null){
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the whole stream was copied and flushed.
        return true;
    }

    @Deprecated
    public static boolean copyDb(IMMessage message){
        return true;
    }

    /**
     * 获取图片的宽、高、旋转角度
     * @param uri uri
     * @return options
     */
    public static BitmapFactory.Options decodeBitmapOptionsByUri(@NonNull Context context, @NonNull Uri uri){
        return com.nd.android.file.IMFileUtils.decodeBitmapOptionsByUri(context, uri);
    }

    /**
     * 按图片的旋转情况设置图片消息体的宽、高
     * @param path 图片地址
     */
    public static void initFlipData(@NonNull Context context, @NonNull String path, @NonNull ImageBody imageBody){
        // Start time, used to log the elapsed milliseconds at the end.
        long a = System.currentTimeMillis();
        Uri uri = IMFileUtils.uriParse(path);
        // Rotation comes from EXIF first; the bounds are then decoded separately from the same
        // Uri.
        boolean isImageRotated = isImageRotated(context, uri);

        BitmapFactory.Options options = decodeBitmapOptionsByUri(context, uri);
        // For 90 or 270 degree orientations the stored pixels are sideways, so width and height
        // swap; e.g. a stored 4000x3000 image tagged ROTATE_90 gets width 3000 and height 4000.
        if(isImageRotated){
            imageBody.setHeight(options.outWidth);
            imageBody.setWidth(options.outHeight);
        }else{
            imageBody.setHeight(options.outHeight);
            imageBody.setWidth(options.outWidth);
        }
        LogProxy.i("IMFileUtils", "initFlipData time=" + (System.currentTimeMillis() - a));
    }

    /**
     * 获取图片的Exif接口
     */
    private static ExifInterface getImageExifInterface(@NonNull Context context, @NonNull Uri imageUri) {
        return com.nd.android.file.IMFileUtils.getImageExifInterface(context, imageUri);
    }

    /**
     * 关闭输入流
     */

    public static void closeInputStreamIo(InputStream iS) {
        com.nd.android.file.IMFileUtils.closeIo(iS);
    }

    /**
     * 判断图片是否旋转过
     * @param context context
     * @param imageUri path
     * @return
     */
    private static boolean isImageRotated(@NonNull Context context, @NonNull Uri imageUri){
        // No EXIF interface counts as not rotated.
        ExifInterface exif = getImageExifInterface(context, imageUri);
        if (exif == null) {
            return false;
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if (orientation != -1) {
            // We only recognize a subset of orientation tag values.
            switch (orientation) {
                // Only these two values return true; every other value, including the transpose
                // and transverse ones, falls through to false.
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return true;
            }
        }
        return false;
    }

    public static Uri uriParse(@NonNull String uri){
        return com.nd.android.file.IMFileUtils.uriParse(uri);
    }

    public static boolean uriExists(@NonNull Context context,@NonNull String iUri){
        return  com.nd.android.file.IMFileUtils.uriExists(context, iUri);
    }

    public static boolean copyUriToFile(@NonNull Context context,@NonNull Uri uri,@NonNull File desFile){
        return com.nd.android.file.IMFileUtils.copyUriToFile(context, uri, desFile);
    }
}
