/*
 * Static helpers that resolve a file path or Uri string to a file name, size, MD5 hash, media
 * duration and size, image bounds, EXIF data or video thumbnail, and that copy content into local
 * files. Most methods first call uriToFile, which returns a File only for file or scheme-less
 * Uris, and read the java.io.File directly in that case. Otherwise they go through the Context's
 * ContentResolver, by opening a stream or descriptor or by querying a cursor that is always closed
 * in a finally block. Failures are mostly caught and turned into a default result (null, false, 0,
 * -1 or an empty string) plus a warning sent through writeLogger. Methods marked WorkerThread do
 * blocking I/O or media decoding and belong off the main thread.
 */
package com.nd.android.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Final class with a private constructor, so it is used only through its static methods; the only
 * static state is the cached logger method.
 */
@Keep
public final class IMFileUtils {

    /**
     * Tag passed as the first argument to every reflective logger call.
     */
    private static final String TAG = "IMFileUtils";

    private IMFileUtils() {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    /**
     * 返回文件扩展名
     *
     * @param filePath
     * @return 扩展名或空字符串
     */
    @Nullable
    public static String getExtensionName(@Nullable String filePath) {
        // Starts as the empty result for null, empty or dot-less input; for example "a.tar.gz"
        // gives "gz" and "name." gives "".
        String extensionName = "";
        if (TextUtils.isEmpty(filePath)) {
            return extensionName;
        }

        int dot = filePath.lastIndexOf(".");
        if (dot < 0) {
            return extensionName;
        }

        // The substring starts at the last dot, so removing dots leaves just the suffix after it.
        extensionName = filePath.substring(dot).replace(".", "");
        return extensionName;
    }

    /**
     * Name and byte length of a resolved file; the name is null and the length 0 when neither the
     * file nor the content query supplied them.
     */
    public static class FileInfo {
        String mName;
        long mlength;

        FileInfo(String name, long len) {
            if (Boolean.FALSE) System.out.println(ImAppFix.class);
            mName = name;
            mlength = len;
        }

        public long getLength() {
            return mlength;
        }

        @Nullable
        public String getFileName() {
            return mName;
        }

    }

    /**
     * 辅助工具函数，获取Uri对应的文件的文件名和大小(Byte)
     *
     * @param context
     * @param uri
     * @return 文件名和大小
     */
    @NonNull
    @WorkerThread
    public static FileInfo getFileInfoByUri(@NonNull Context context, @NonNull Uri uri) {
        // Defaults returned when nothing resolves: a null name and length 0.
        long len = 0;
        String name = null;
        // A local file is read directly; File.length() gives 0 for a file that does not exist.
        File file = uriToFile(uri);
        if (file != null) {
            name = file.getName();
            len = file.length();
        } else if (context != null) {
            Cursor cursor = null;
            try {
                // Content Uris are resolved through the provider's OpenableColumns display name
                // and size columns.
                cursor = context.getContentResolver()
                        .query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    name = cursor.getString(index);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    len = cursor.getLong(sizeIndex);
                }
            } catch (Exception e) {
                // Any query or column error leaves the defaults in place instead of throwing.
                e.printStackTrace();
                IMFileUtils.writeLogger("getFileInfoByUri uri=" + uri.toString() + " error=" + e.getMessage());
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        // Never null: callers always get a FileInfo, possibly with a null name and zero length.
        return new FileInfo(name, len);
    }

    /**
     * 辅助工具函数，
     * 通过MediaPlayer获取音视频的时长、宽、高；失败返回null
     *
     * @param context
     * @param uri
     * @return 0:时间,1:宽,2:高
     */
    @NonNull
    @WorkerThread
    public static int[] getMediaInfoByUri(@NonNull Context context, @NonNull String uri) {
        // A plain path without a scheme becomes a file Uri here, so MediaPlayer accepts both
        // forms.
        Uri fileUri = IMFileUtils.uriParse(uri);
        int[] infos = new int[3];
        // A fresh player per call, released in finally on the success and the failure path alike.
        MediaPlayer mDurationPlayer = new MediaPlayer();
        try {
            // prepare() is synchronous and blocks until the source is parsed, which is why this
            // must run off the main thread.
            mDurationPlayer.reset();
            mDurationPlayer.setDataSource(context, fileUri);
            mDurationPlayer.prepare();
            // Duration is in milliseconds; width and height come back 0 for audio-only sources.
            infos[0] = mDurationPlayer.getDuration();
            infos[1] = mDurationPlayer.getVideoWidth();
            infos[2] = mDurationPlayer.getVideoHeight();
            mDurationPlayer.stop();
        } catch (Exception e) {
            IMFileUtils.writeLogger("getMediaInfoByUri uri=" + uri + " error=" + e.getMessage());
            return null;
        } finally {
            // Runs after the early return null as well, so the native player is never leaked.
            mDurationPlayer.release();
        }
        return infos;
    }

    /**
     * 辅助工具函数，
     * 判断文件是否是gif图片的一种
     *
     * @param context
     * @param uri
     * @return
     */
    @WorkerThread
    public static boolean isGifFile(@NonNull Context context, @NonNull String uri) {
        boolean result = false;

        Uri fileUri = uriParse(uri);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(fileUri);
            if (is != null) {
                byte[] header = new byte[3];// gif文件开头3个字节为gif
                // Reads at most three bytes; a shorter file leaves zero bytes in the header, so
                // the comparison fails.
                int length = is.read(header);
                if (length > -1) {
                    // The three bytes are compared as text, case-insensitively, so "GIF" and "gif"
                    // both match.
                    String fileType = new String(header, "UTF-8");
                    result = fileType.equalsIgnoreCase("gif");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("isGifFile uri=" + uri + " error=" + e.getMessage());
        } finally {
            closeIo(is);
        }
        return result;
    }

    /**
     * 根据解码数据，判断是否为图片
     *
     * @param context
     * @param uri
     * @return
     */
    @WorkerThread
    public static boolean isPicture(@NonNull Context context, @NonNull String uri) {
        boolean result = true;
        // Bounds-only decoding reads just the header, so no pixel memory is allocated even for
        // large images.
        BitmapFactory.Options imgOptions = new BitmapFactory.Options();
        imgOptions.inJustDecodeBounds = true;
        Uri fileUri = uriParse(uri);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(fileUri);
            // BitmapFactory sets outWidth and outHeight to -1 when the stream cannot be decoded as
            // an image.
            BitmapFactory.decodeStream(is, null, imgOptions);
        } catch (Exception e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("isGifFile uri=" + uri + " error=" + e.getMessage());
        } finally {
            closeIo(is);
        }
        if (imgOptions.outWidth == -1 || imgOptions.outHeight == -1) {
            result = false;
        }
        return result;
    }

    /**
     * @param context
     * @param uri
     * @return 视频文件的id ，-1为无法获取
     */
    @WorkerThread
    public static long queryVideoId(@NonNull Context context, @NonNull String uri) {
        // Returns a MediaStore row id, or for document Uris the numeric part of the document id,
        // and -1 when neither is found.
        Uri fileUri = Uri.parse(uri);
        File file = uriToFile(fileUri);
        // Local files are looked up in the external video table by absolute path.
        if (file != null && file.exists()) {

            String path = file.getAbsolutePath();
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Video.Media._ID};

            // This query sits outside any try, so a provider exception here reaches the caller.
            Cursor cursor = context.getContentResolver().query(
                    baseUri, projection,
                    MediaStore.Video.Media.DATA + " LIKE ?",
                    new String[]{path},
                    null);

            try {
                if (cursor != null && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    return cursor.getLong(columnIndex);
                }
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
            // Reached only when the file was not found in the media table.
            IMFileUtils.writeLogger("queryVideoId file query not found uri=" + uri);
        } else {

            Cursor cursor = null;
            try {
                // Non-file Uris are queried directly; missing size or MIME columns throw from
                // getColumnIndexOrThrow and end in the catch, giving -1.
                cursor = context.getContentResolver().query(fileUri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Both the size and a MIME type starting with "video" are required before any
                    // id is accepted.
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                    String fileType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                    long id = cursor.getLong(index);
                    if (id > 0 && !TextUtils.isEmpty(fileType)
                            && fileType.startsWith("video")
                            && size > 0) {
                        return id;
                    }

                    // Falls back to the document id when the row's own _ID is missing or not
                    // positive.
                    index = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID);
                    String documentid = cursor.getString(index);
                    if (!TextUtils.isEmpty(documentid)
                            && !TextUtils.isEmpty(fileType)
                            && fileType.startsWith("video") && size > 0) {
                        // Takes the part after the first colon, e.g. a document id "video:42"
                        // yields 42; a non-numeric tail throws and is caught.
                        return Long.parseLong(documentid.split(":")[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                IMFileUtils.writeLogger("queryVideoId uri=" + uri + " error=" + e.getMessage());
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
            IMFileUtils.writeLogger("queryVideoId content URI query not found uri=" + uri);
        }
        return -1;
    }

    @WorkerThread
    public static boolean isVideo(@NonNull Context context, @NonNull String uri) {
        // Any positive id counts as a video; the -1 failure value and a zero id both give false.
        long videoId = queryVideoId(context, uri);
        return videoId > 0;
    }


    /**
     * 解析Uri字符串，没有scheme时按文件路径处理
     *
     * @param uri
     * @return
     */

    public static Uri uriParse(@NonNull String uri) {
        Uri fileUri = Uri.parse(uri);
        if (TextUtils.isEmpty(fileUri.getScheme())) {
            fileUri = Uri.fromFile(new File(uri));
        }
        return fileUri;
    }


    /**
     * 关闭Closeable
     *
     * @param closeable
     */
    @Deprecated
    public static void closeInputStreamIo(Closeable closeable) {
        closeIo(closeable);
    }

    /**
     * 关闭Closeable
     *
     * @param closeable
     */
    public static void closeIo(Closeable closeable) {
        // A null argument is ignored and a close failure is only printed, so this can be called
        // from finally blocks without masking other errors.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断Uri对应的资源是否存在
     *
     * @param context
     * @param uriString
     * @return
     */
    @WorkerThread
    public static boolean uriExists(@NonNull Context context, @NonNull String uriString) {
        boolean result = false;
        if (uriString != null) {
            // Scheme-less strings are turned into file Uris first, so plain paths take the File
            // branch.
            Uri uri = uriParse(uriString);
            File file = uriToFile(uri);
            if (file != null) {
                // Only a regular file counts; a directory at that path gives false.
                if (file.isFile() && file.exists()) {
                    result = true;
                }
            } else {
                ParcelFileDescriptor fd = null;
                try {
                    // For non-file Uris, successfully opening a read descriptor counts as
                    // existing; a missing resource throws and the result stays false.
                    fd = context.getContentResolver().openFileDescriptor(uri, "r");
                    if (fd != null) {
                        result = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    IMFileUtils.writeLogger("uriExists uri=" + uri.toString() + " error=" + e.getMessage());
                } finally {
                    // The descriptor is closed right away because it is opened only as an
                    // existence check.
                    closeIo(fd);
                }
            }
        }

        return result;
    }

    /**
     * 获取文件的大小
     *
     * @param context
     * @param fileUri
     * @return
     */
    @WorkerThread
    public static long getFileSize(@NonNull Context context, @NonNull Uri fileUri) {
        // A local file gives its length directly; the content query below is tried only for
        // content Uris.
        File file = uriToFile(fileUri);
        long size = 0;
        if (file != null) {
            size = file.length();
        } else {
            String scheme = fileUri.getScheme();
            // Other schemes, such as http, get no lookup and fall through to 0.
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
                final ContentResolver resolver = context.getContentResolver();
                Cursor cursor = null;
                try {
                    // The single projected column means the size is read at index 0.
                    cursor = resolver.query(fileUri, new String[]{OpenableColumns.SIZE}, null, null, null);
                    // Returning from inside try still runs the finally block that closes the
                    // cursor.
                    if (cursor != null && cursor.moveToFirst()) {
                        return cursor.getLong(0);
                    }
                } finally {
                    if (cursor != null) {
                        PlutoSqliteInstrumentation.cursorClose(cursor);
                    }
                }
            }
            // Reached only when no size was read, so 0 here means unknown rather than an empty
            // file.
            IMFileUtils.writeLogger("getFileSize return 0 uri=" + fileUri.toString());
        }
        return size;
    }


    /**
     * 获取文件的名称
     *
     * @param context
     * @param fileUri
     * @return
     */
    @Nullable
    public static String getFileName(@NonNull Context context, @NonNull Uri fileUri) {
        String name = null;
        File file = uriToFile(fileUri);
        String scheme = fileUri.getScheme();
        // A local file's name comes straight from the path, even if the file does not exist.
        if (file != null) {
            name = file.getName();
        } else {
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
                final ContentResolver resolver = context.getContentResolver();
                Cursor cursor = null;
                try {
                    cursor = resolver.query(fileUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // The provider's display name is returned as-is and may itself be null.
                        return cursor.getString(0);
                    }
                } finally {
                    if (cursor != null) {
                        PlutoSqliteInstrumentation.cursorClose(cursor);
                    }
                }
            }
            IMFileUtils.writeLogger("getFileName return empty uri=" + fileUri.toString());
            // Unresolved Uris return an empty string rather than null.
            name = "";
        }
        return name;

    }


    /**
     * Turns each byte into two lowercase hex digits, high nibble first; masking with 0xf undoes
     * sign extension, so the byte -93 (0xA3) becomes "a3".
     */
    private static String getHashString(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }


    /**
     * 根据Uri查询文件的md5值
     *
     * @param context
     * @param uri
     * @return 返回十六进制格式的md5值字符串
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    @WorkerThread
    public synchronized static String getFileMD5byUri(
            @NonNull Context context,
            @NonNull Uri uri) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream = null;
        try {
            // static synchronized locks on the class, so concurrent hash requests run one at a
            // time.
            inputStream = context.getContentResolver().openInputStream(uri);
            byte[] buffer = new byte[1024];
            // MD5 digests are 16 bytes, so the returned string is always 32 hex characters.
            MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // Loops until read returns -1; a zero-length read is skipped rather than ending the
            // loop.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            }

            // An empty stream still yields the MD5 of zero bytes, not null.
            byte[] md5Bytes = complete.digest();
            return getHashString(md5Bytes);
        } finally {
            closeIo(inputStream);
        }
    }


    /**
     * 将file://或没有scheme的Uri转换为File，其他情况返回null
     *
     * @param uri
     * @return
     */
    @Nullable
    public static File uriToFile(Uri uri) {
        // Only an empty scheme or "file" in any letter case yields a File; content, http and other
        // schemes give null.
        String scheme = uri.getScheme();
        // A Uri whose path is empty also gives null, even with a file scheme.
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            String filePath = uri.getPath();
            if (!TextUtils.isEmpty(filePath)) {
                return new File(filePath);
            }
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public static Bitmap loadVideoThumbnail(@NonNull Context context, @NonNull Uri uri) {
        Bitmap thumbnail = null;
        try {
            // MediaStore thumbnails are preferred because they may already be cached by the
            // system.
            long videoId = queryVideoId(context, uri.toString());
            if (videoId > 0) {
                // MINI_KIND gives the larger of the two MediaStore thumbnail sizes.
                thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                        context.getContentResolver(),
                        videoId,
                        MediaStore.Video.Thumbnails.MINI_KIND,
                        null);
            } else {
                // Files without a media id are decoded directly from their path into a smaller
                // MICRO_KIND frame.
                File file = IMFileUtils.uriToFile(uri);
                if (file != null && file.exists()) {
                    String filePath = file.getAbsolutePath();
                    thumbnail = ThumbnailUtils.createVideoThumbnail(filePath,
                            MediaStore.Video.Thumbnails.MICRO_KIND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("loadVideoThumbnail uri=" + uri.toString() + " error=" + e.getMessage());
        }
        return thumbnail;
    }



    @WorkerThread
    public static boolean bitmapToFile(@NonNull Bitmap bm, @NonNull File destFile) {
        FileOutputStream outputStream = null;
        boolean result = false;
        destFile.deleteOnExit();
        try {
            outputStream = new FileOutputStream(destFile);
            // Always JPEG at quality 80; the result reflects whether compress reported success.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
                result = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeIo(outputStream);
        }
        return result;
    }

    /**
     * 拷贝uri对应的文件到目的文件。
     *
     * @param context
     * @param uri
     * @param destFile
     * @return
     */
    @WorkerThread
    public static boolean copyUriToFile(@NonNull Context context,
                                        @NonNull Uri uri,
                                        @NonNull File destFile) {
        InputStream inputStream = null;
        FileOutputStream outStream = null;
        // Data goes to a uniquely named temporary file in the target's own directory, so a failed
        // copy does not touch an existing destination file.
        File tempFile = new File(destFile.getParentFile(),
                destFile.getName() + UUID.randomUUID().toString() + ".tmp");
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024 * 4];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }

            outStream.flush();

            // Closes the output stream before renaming and nulls it so the finally block does not
            // close it a second time.
            closeInputStreamIo(outStream);
            outStream = null;
            // The old destination is removed first because renameTo may fail when the target
            // exists.
            destFile.delete();
            // The result of the copy is whether the rename succeeded.
            return tempFile.renameTo(destFile);
        } catch (Exception e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("copyUriToFile uri=" + uri.toString()
                    + " destfile=" + destFile.getAbsolutePath()
                    + " fail error=" + e.getMessage());
            return false;
        } finally {
            closeIo(inputStream);
            closeIo(outStream);

        }
    }



    public static ExifInterface getImageExifInterface(@NonNull Context context, @NonNull Uri uri) {
        long time = System.currentTimeMillis();
        ExifInterface exifInterface = null;
        InputStream inputStream = null;
        try {
            // Before Android N only the path constructor exists, so content Uris cannot be read
            // here and end in the catch with a null result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                exifInterface = new ExifInterface(uri.getPath());
            } else {
                // From Android N the stream constructor works for any Uri the resolver can open.
                inputStream = context.getContentResolver().openInputStream(uri);
                exifInterface = new ExifInterface(inputStream);
                IMFileUtils.writeLogger("new ExifInterface time=" + (System.currentTimeMillis() - time));
            }

        } catch (Exception e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("getImageExifInterface uri=" + uri.toString() + " error=" + e.getMessage());
        } finally {
            closeIo(inputStream);
        }
        IMFileUtils.writeLogger("getImageExifInterface time=" + (System.currentTimeMillis() - time));
        return exifInterface;
    }

    /**
     * Returns options with only the header fields filled in, such as outWidth, outHeight and
     * outMimeType; if the Uri cannot be opened they keep their defaults.
     */
    public static BitmapFactory.Options decodeBitmapOptionsByUri(@NonNull Context context, @NonNull Uri uri) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, ops);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            IMFileUtils.writeLogger("decodeBitmapOptionsByUri uri=" + uri.toString() + " error=" + e.getMessage());
        } finally {
            closeIo(inputStream);
        }
        return ops;
    }

    /**
     * Reflective handle to the logger's static w(String, String) method, looked up lazily on first
     * use.
     */
    private static Method loggerMethod;

    /**
     * Sends a warning through a logger class found by name at runtime; if that class or method is
     * absent the exception is printed and logging quietly does nothing.
     */
    protected static void writeLogger(String log) {
        try {
            // The lookup repeats on every call until it succeeds, because a failed lookup leaves
            // the field null.
            if (loggerMethod == null) {
                Class<?> loggerClz = Class.forName("com.nd.smartcan.commons.util.logger.Logger");
                loggerMethod = loggerClz.getMethod("w", String.class, String.class);
            }
            if (loggerMethod != null) {
                // A null receiver is passed because the target method is static.
                loggerMethod.invoke(null, TAG, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
