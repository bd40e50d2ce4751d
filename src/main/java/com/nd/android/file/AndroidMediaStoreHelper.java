/*
 * Reads and writes the platform media store through a ContentResolver. It looks up rows by id or
 * by path into MediaItem objects, maps a media type and id to a type-specific content Uri, opens
 * Uris as streams or bitmaps, inserts new image or video rows, and copies files between the media
 * store and app storage. copy2SandBox chains these steps: it takes the id from the Uri text, looks
 * up the row, rebuilds the typed Uri, and streams it into a temp file. Cursors are closed through
 * PlutoSqliteInstrumentation.cursorClose in finally blocks, and most lookups catch their
 * exceptions and return null, "" or a default value. Descriptor opening and app-storage folders
 * come from the inherited getParcelFileDescriptor and getAppStoreFile.
 */
package com.nd.android.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AndroidMediaStoreHelper extends BaseProviderHelper {

    /**
     * Default columns for the four-argument queryDetail. It is package-visible and not final, so
     * it can be reassigned. Because queryDetail checks each column index, a smaller projection
     * simply leaves default values for the missing columns.
     */
    static String[] projection = new String[] {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.PARENT,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE};

    public AndroidMediaStoreHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 转为音频、图片、视频
    public static Uri convertUri(int type, long id) {
        // Only image, audio and video types map to a collection; any other type falls to default
        // and returns null. For example, MEDIA_TYPE_IMAGE with id 42 gives the external images Uri
        // with "42" appended as the last path segment.
        Uri uri = null;

        switch (type) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
                break;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
                break;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
                break;
            default:
                break;
        }

        return uri;
    }

    /**
     * @param uri content://media/external/images/media/long or content://media/external/video/media/long
     * @return uri last path
     */
    @Deprecated
    public static String getIdFromUri(Uri uri) {
        return getIdFromUri(uri.toString());
    }

    @Deprecated
    public static String getIdFromUri(String uri) {
        // Returns the text after the last slash, so ".../media/123" gives "123". With no slash,
        // lastIndexOf is -1 and the whole string comes back; with a trailing slash the result is
        // "".
        int idIndex = uri.lastIndexOf("/");
        return uri.substring(idIndex + 1);
    }

    /**
     * 对应文件不存在时，通过内容提供者查询uri对应的数据id
     */
    public static String getIdFromUri(@NonNull Context ctx, @NonNull String uri) {
        // "" is returned for three cases: empty input, a Uri that maps to an existing local file,
        // and a failed or empty query. Callers cannot tell these cases apart.
        String id = "";
        if (TextUtils.isEmpty(uri)) {
            return id;
        }

        Uri fileUri = Uri.parse(uri);
        File file = IMFileUtils.uriToFile(fileUri);
        // A Uri that resolves to a file on disk is not looked up in the provider, so its id stays
        // empty.
        if (file != null && file.exists()) {
            return id;
        }

        Cursor cursor = null;
        ContentResolver contentResolver = ctx.getContentResolver();
        try {
            cursor = contentResolver.query(fileUri, null, null, null, null);
            if (cursor.moveToFirst()) {
                id = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return id;
    }

    /*
     * 根据主键查询uri
     */
    public static MediaItem queryMediaFromId(Context context, String id) {
        // Searches the generic external Files collection, so an image, video, audio or other row
        // can match on _ID. The id is bound as a selection argument rather than joined into the
        // SQL.
        String selection = MediaStore.Files.FileColumns._ID + "=?";
        Uri uri = MediaStore.Files.getContentUri("external");
        return queryDetail(context, uri, selection, new String[] {id});
    }

    /*
     * 根据完整路径查询uri
     */
    public static MediaItem queryMediaFromPath(Context context, String path) {
        // Matches the DATA column exactly against the full path, through a bound argument.
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        Uri uri = MediaStore.Files.getContentUri("external");
        return queryDetail(context, uri, selection, new String[] {path});
    }

    // 查询多媒体详情
    public static MediaItem queryDetail(Context context,
                                        Uri uri,
                                        String selection,
                                        String[] selectionArgs) {
        // Delegates with the class-level projection, so all eight columns are requested.
        return queryDetail(context, uri, projection, selection, selectionArgs);
    }

    public static MediaItem queryDetail(Context context,
                                        Uri uri,
                                        String[] projection,
                                        String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        MediaItem mediaItem = null;
        try {
            // Results are sorted newest first by DATE_ADDED and only the first row is read. When
            // several rows match, for example two rows with the same path, the most recently added
            // one wins.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            // A null cursor, an empty result or any exception leaves mediaItem null, and null is
            // what the caller gets back.
            if (cursor != null && cursor.moveToFirst()) {
                // These defaults stand in for columns absent from the cursor: 0 for the numbers
                // and null for the strings.
                int id = 0;
                String path = null;
                int parent = 0;
                int mediaType = 0;
                String mimeType = null;
                long size = 0;
                String title = null;

                // getColumnIndex returns -1 for a column that is not in the result. Checking it
                // first means the getColumnIndexOrThrow call inside never throws for a missing
                // column.
                if (cursor.getColumnIndex(MediaStore.Files.FileColumns._ID) >= 0) {
                    id = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA) >= 0) {
                    path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.PARENT) >= 0) {
                    // The PARENT read has its own catch. A failure here leaves parent at 0, and
                    // the remaining columns are still read instead of the whole row being lost to
                    // the outer catch.
                    try {
                        parent = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.PARENT));
                    } catch (Throwable e) {
                    }
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE) >= 0) {
                    mediaType = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE) >= 0) {
                    mimeType = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE) >= 0) {
                    // SIZE is read with getLong, so sizes above Integer.MAX_VALUE (about 2 GiB)
                    // come through correctly.
                    size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                }

                if (cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE) >= 0) {
                    title = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                }

                // The builder receives every field, including any defaults left from missing
                // columns.
                mediaItem = MediaItem.newMediaItem()
                        .id(id)
                        .data(path)
                        .parent(parent)
                        .mediaType(mediaType)
                        .mimeType(mimeType)
                        .title(title)
                        .size(size)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return mediaItem;
    }

    // 从uri读取Bitmap
    public static Bitmap read(Context ctx, Uri uri, BitmapFactory.Options options) {
        // Returns null for a null uri, when no descriptor opens, on IOException, or when
        // BitmapFactory cannot decode the data. Null options use the plain decode. Non-null
        // options, such as inJustDecodeBounds, go through the three-argument overload with a null
        // padding rect.
        Bitmap bitmap = null;
        if (uri != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getParcelFileDescriptor(ctx, uri, "r");
                if (parcelFileDescriptor != null) {
                    if (options == null) {
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor
                                .getFileDescriptor());
                    } else {
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor
                                .getFileDescriptor(), null, options);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (parcelFileDescriptor != null) {
                        // Closed in finally so the descriptor is released whether decoding
                        // succeeded or threw.
                        parcelFileDescriptor.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    // uri 是否存在
    public static boolean isUriExists(Context context, Uri uri) {
        // Existence is tested by opening the Uri for reading and closing the descriptor at once. A
        // null context or FileNotFoundException gives false. Only that exception is caught, so any
        // other exception from openFileDescriptor reaches the caller.
        boolean result = false;
        if (context != null) {
            try {
                ParcelFileDescriptor afd = context.getContentResolver()
                        .openFileDescriptor(uri, "r");
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                    }
                    result = true;
                }
            } catch (FileNotFoundException e) {
                result = false;
            }
        }
        return result;
    }

    // 插入媒体库
    public static Uri insertVideoIntoMediaStore(Context context) {
        // The bare "video/" mimeType makes getContentUri pick the video collection.
        return insertIntoMediaStore(context, "", "video/");
    }

    public static Uri insertImageIntoMediaStore(Context context) {
        // Empty path and mime type produce empty ContentValues. Since "" does not contain
        // "video/", the row goes to the images collection.
        return insertImageIntoMediaStore(context, "", "");
    }

    public static Uri insertImageIntoMediaStore(Context context, String originalPath, String mimeType) {
        return insertIntoMediaStore(context, originalPath, mimeType);
    }

    public static Uri insertIntoMediaStore(Context context, String originalPath, String mimeType) {
        // The collection comes from the mime type and the column values from newContentValues. The
        // Uri that insert returns, which may be null, is passed straight through.
        return context.getContentResolver().insert(getContentUri(mimeType), newContentValues(originalPath, mimeType));
    }

    protected static Uri getContentUri(String mimeType) {
        Uri uri;
        // External collections are used when shared storage is mounted, internal ones otherwise.
        // Any mime type containing "video/" picks video; everything else, including audio types
        // and "", picks images.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = mimeType.contains("video/")
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = mimeType.contains("video/")
                    ? MediaStore.Video.Media.INTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }

        return uri;
    }

    /**
     * 将uri指向的文件复制到DCIM目录或应用下载目录
     */
    @Deprecated
    public static Uri saveIntoMediaStore(Context context, Uri srcUri, String fileName) {

        // When storage is mounted, the copy goes into DCIM directly under the external storage
        // root; otherwise it goes into the app's Downloads folder. The result is a file Uri built
        // from dstFile, and no media-store row is inserted here.
        File dstFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dstFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM"
                    + File.separator + fileName);
        } else {
            File file = getAppStoreFile(
                    context,
                    Environment.DIRECTORY_DOWNLOADS);
            dstFile = new File(file, fileName);
        }

        IMFileUtils.copyUriToFile(context, srcUri, dstFile);
        return Uri.fromFile(dstFile);
    }

    @Override
    public void delete(Context ctx, Uri uri) throws IOException {
        // No selection is given, so everything the Uri addresses is deleted. The returned row
        // count is discarded.
        ctx.getContentResolver().delete(uri, null, null);
    }

    /**
     * 从uri获取流InputStream
     *
     * @param ctx 应用上下文
     * @param uri 目标Uri
     * @param mode 模式 "r" - 读取 "w" - 写
     * @return 指向uri的输入流
     * @throws FileNotFoundException
     */
    public static InputStream getInputStream(Context ctx, Uri uri, String mode)
            throws FileNotFoundException {
        // Only "r" or "R" goes through openInputStream, and that path returns null if the Uri
        // cannot be opened. Any other mode opens a descriptor with that mode and wraps it in a
        // FileInputStream; the ParcelFileDescriptor object itself is not kept.
        if ("r".equals(mode) || "R".equals(mode)) {// 读取情形
            return getReadInputStream(ctx, uri);
        } else {// 其他模式, 通过文件描述符打开
            FileDescriptor fileDescriptor = getParcelFileDescriptor(ctx, uri, mode)
                    .getFileDescriptor();
            return new FileInputStream(fileDescriptor);
        }
    }

    @Nullable
    public static InputStream getReadInputStream(Context ctx, Uri uri) {
        // A FileNotFoundException is printed and swallowed, so callers must check for null instead
        // of catching.
        InputStream inputStream = null;
        try {
            inputStream = ctx.getContentResolver()
                    .openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    // 复制到沙盒的结果
    public static class CopyItem {
        /**
         * The uri string passed to copy2SandBox, kept unchanged. sandBoxPath holds the copy's
         * absolute path, or "" when no copy was made.
         */
        private String uri;

        private String sandBoxPath;

        public CopyItem(String uri, String sandBoxPath) {
            this.uri = uri;
            this.sandBoxPath = sandBoxPath;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getUri() {
            return uri;
        }

        public String getSandBoxPath() {
            return sandBoxPath;
        }
    }

    // 将媒体文件复制到沙盒临时目录
    public static CopyItem copy2SandBox(Context ctx, String uri, String rootPath) {
        // A null context is the only case that returns null. Every other outcome returns a
        // CopyItem, and failure shows up as an empty sandBoxPath.
        if (ctx == null) {
            return null;
        }
        // 媒体Uri获取其Id
        String id = getIdFromUri(uri);
        // 通过Id找到对应的记录
        MediaItem mediaItem = queryMediaFromId(ctx, id);
        // The id comes from the one-argument getIdFromUri, the text after the last slash, so a Uri
        // ending in "/57" looks up _ID 57. A missing row, or one without a mime type, ends here
        // with an empty path.
        if (mediaItem == null || mediaItem.getMimeType() == null) {
            return new CopyItem(uri, "");
        }
        // 转为真实uri
        Uri contentUri = convertUri(mediaItem.getMediaType(), mediaItem.getId());

        File file = null;
        InputStream inputStream = null;
        // The file extension is the mime subtype: "image/jpeg" gives "jpeg" and "video/mp4" gives
        // "mp4". A mime type with no slash is used whole.
        String mimeType = mediaItem.getMimeType().substring(mediaItem.getMimeType().lastIndexOf("/") + 1);
        try {
            // The name is the title, a dot and the subtype, so title "IMG_1" with image/jpeg gives
            // "IMG_1.jpeg". Any file already holding that name is deleted so the copy starts
            // fresh.
            file = new File(getAppStoreFile(ctx, rootPath, "temp "), mediaItem.getTitle() + "." + mimeType);
            if (file.exists()) {
                file.delete();
            }
            // Parent folders must exist first, because createNewFile throws IOException when its
            // directory is missing.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();

            // Read mode sends the open through the resolver's openInputStream path, using the
            // typed Uri from convertUri rather than the caller's string.
            inputStream = getInputStream(ctx, contentUri, "r");
            FileUtils.copyInputStreamToFile(inputStream, file);
        } catch (Throwable e) {
            // Any failure deletes the partly written file and nulls the reference. The result then
            // carries "" rather than the path of a truncated copy.
            Logger.v("AndroidMediaStoreHelper", e != null ? e.getMessage() : "copy is error");
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new CopyItem(uri, file != null ? file.getAbsolutePath() : "");
    }

    /**
     * 清理 沙盒中的临时文件
     */
    public static void clearSandBoxTempFile(Context ctx) {
        // Targets the "temp" folder under the app's pictures storage. clearFolder empties it but
        // leaves that folder itself in place.
        File file = getAppStoreFile(
                ctx,
                Environment.DIRECTORY_PICTURES,
                "temp");
        clearFolder(file);
    }

    public static void clearFolder(File file) {
        // Works depth-first: each subdirectory is emptied before its own delete, because
        // File.delete fails on a non-empty directory. The folder passed in is never deleted.
        // listFiles returns null for a non-directory or an I/O error, and the method then returns
        // early.
        if (file.exists()) {
            File[] filePaths = file.listFiles();
            if (filePaths == null) {
                return;
            }
            for (File f : filePaths) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    clearFolder(f);
                    f.delete();
                }
            }
        }
    }

    /*---------------------------------------------------从沙盒复制到外部公共目录---------------------------------------------------*/
    @Deprecated
    public static Uri copy2Public(Context ctx,
                                  File src,
                                  String fileName,
                                  String mimeType) throws IOException {
        if (ctx == null) {
            throw new IOException("context is null");
        }
        // A new media row is inserted first; fileName becomes its display name through
        // newContentValues. The row is then opened for writing and filled from src. The Uri of
        // that row is returned.
        Uri target = insertIntoMediaStore(ctx, fileName, mimeType);
        FileInputStream inputStream = new FileInputStream(src);
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = getParcelFileDescriptor(ctx, target, "w");
            copy2Public(inputStream,
                    parcelFileDescriptor);
        } finally {
            // closeQuietly hides close errors on the input stream, but an IOException from closing
            // the descriptor still propagates to the caller.
            IOUtils.closeQuietly(inputStream);
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
        return target;
    }

    @Deprecated
    public static void copy2Public(File src,
                                   ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // The nested finally blocks close the output stream, then the input stream, so each is
        // closed even when the copy or the inner close throws.
        FileInputStream inputStream = new FileInputStream(src);
        try {
            FileOutputStream outputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            try {
                IOUtils.copy(inputStream, outputStream);
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }
    /*---------------------------------------------------从沙盒复制到外部公共目录---------------------------------------------------*/

    /**
     * 获取媒体类型 例如 image/png
     *
     * @param ctx Context
     * @param fileUri 文件uri
     * @return mimeType image/png
     */
    public static String getMimeType(@NonNull Context ctx, @NonNull String fileUri) {
        String mimeType = "*/*";
        Uri uri = Uri.parse(fileUri);
        // 先根据uri获取存储路径
        File file = IMFileUtils.uriToFile(uri);
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            //规定要查询的数据
            Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Video.VideoColumns.DATA + " LIKE ?";
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(VIDEO_URI, new String[] {MediaStore.Video.VideoColumns.MIME_TYPE}, selection, new String[] {path}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                }
            } catch (Throwable e) {
                IMFileUtils.writeLogger("getMimeType" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        } else {
            // 如果文件不存在，则通过contentResolver查找
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE));
                }
            } catch (Throwable e) {
                IMFileUtils.writeLogger("getMimeType" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return mimeType;
    }

    // 创建ContentValues
    public static ContentValues newContentValues(String originalPath, String mimeType) {
        // Empty values are returned when either argument is empty, or when the mime type is
        // neither video nor image (for example "audio/mpeg"). For example, ("clip.mp4",
        // "video/mp4") yields DISPLAY_NAME "clip.mp4", MIME_TYPE "video/mp4", and DATE_TAKEN set
        // to the current time in milliseconds.
        ContentValues values = new ContentValues();

        if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(mimeType)) {
            return values;
        }

        if (mimeType.contains("video/")) {// 视频
            if (!TextUtils.isEmpty(originalPath)) {
                values.put(MediaStore.Video.Media.DISPLAY_NAME, originalPath);
            }

            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());// 拍摄时间

        } else if (mimeType.contains("image/")) {
            if (!TextUtils.isEmpty(originalPath)) {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, originalPath);
            }

            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());// 拍摄时间
        }

        return values;
    }
}
