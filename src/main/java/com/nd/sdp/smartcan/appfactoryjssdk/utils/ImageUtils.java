/*
 * Static helpers that turn an image reference from a web page into a picture in the device
 * gallery, plus a standalone PNG rescaling helper for local files. downloadImage is the entry
 * point: it routes data URIs to base64 decoding, content and file URIs to a local copy, and any
 * other string to a DataTransfer download. Each successful route ends in saveToSystemGallery, run
 * on the AppFactory executor. getImagePath picks the intermediate file location, and dealPathExt
 * forces its extension into the jpg, jpeg, png or gif set. saveToSystemGallery then publishes the
 * file and sends a media scanner broadcast. From Android Q it does so through a MediaStore insert
 * followed by a byte copy; earlier versions use a file URI.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * Folder name used both at the external storage root for intermediate files before Q and,
     * through getSubImageDirPath, inside DCIM for the gallery entry.
     */
    private static final String IMAGE_DIR = "NdWebImages";
    /**
     * Default extension without a dot, used for URLs and base64 types; saveBitmap also tests path
     * endings against it to choose JPEG.
     */
    private static final String TYPE_JPG = "jpg";

    /**
     * 压缩图片
     * @param context Context
     * @param sourceFilePath 要压缩的源文件
     * @param compressSizeX 压缩后图片宽
     * @param compressSizeY 压缩后图片高
     * @return 压缩后的临时文件路径，失败返回 null
     */
    public static String compressPicture(Context context, String sourceFilePath, int compressSizeX, int compressSizeY) {
        // Blank paths such as "   " are rejected as well as null; every rejection in this method
        // only logs and returns null.
        if (sourceFilePath == null || sourceFilePath.trim().length() == 0) {
            Logger.i(TAG, "compressPicture：source file path is null ");
            return null;
        }

        if(compressSizeX <= 0 || compressSizeY <= 0) {
            Logger.i(TAG, "compressPicture：compress size is invalid 必须大于0 compressSizeX "+compressSizeX + " compressSizeY "+ compressSizeY);
            return null;
        }

        File sourceFile = new File(sourceFilePath);
        if (!sourceFile.exists() || !sourceFile.isFile() || sourceFile.canRead() == false) {
            Logger.i(TAG, "compressPicture：source file is not exists or is not a file");
            return null;
        }

        String fname = sourceFile.getName();
        int imgTypeDot = fname.lastIndexOf(".");
        // The extension is taken from the last dot, dot included, so "a.b.jpg" gives ".jpg" and a
        // name with no dot gives "" and fails below. The match is case-sensitive, so "photo.JPG"
        // is refused.
        String imgTypeStr = imgTypeDot < 0 ? "" : fname.substring(imgTypeDot);
        if (!imgTypeStr.equals(".jpg") && !imgTypeStr.equals(".jpeg") && !imgTypeStr.equals(".png")) {
            Logger.i(TAG, "compressPicture：不支持的压缩类型：" + imgTypeStr + "(当前支持的压缩类型：.jpg .png .jpeg)");
            return null;
        }

        // 获取不重名的临时文件路径
        String rootSdDir = AppFactory.instance().getAppRootSdCardDir(context);
        // Temp files share one folder under the app's SD-card root; mkdir creates only this last
        // level.
        String compressPicTempFolder = rootSdDir + File.separator + "appfactoryTemp";
        File tempFolder = new File(compressPicTempFolder);
        if (!tempFolder.exists()) {
            tempFolder.mkdir();
        }
        // A random UUID keeps names distinct across calls, and the name always ends in .png
        // whatever the source type, matching the PNG write below.
        String compressPicTempFilePath = compressPicTempFolder + File.separator + "compresstemp"
                + UUID.randomUUID()+".png";

        Bitmap bitmap;
        try {
            // ImageHelper decodes the source with the requested width and height before anything
            // is written.
            bitmap = ImageHelper.getInstance().getBitmapFromFile(sourceFile,
                    compressSizeX, compressSizeY, 101);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：File:" + sourceFile.getAbsolutePath() + " not found!" + e.getMessage());
            return null;
        }

        File compessedFile = new File(compressPicTempFilePath);
        if (compessedFile.exists()) {
            compessedFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(compessedFile);
            // The bitmap is written as PNG and flushed before the finally block closes the stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：File:" + sourceFile.getAbsolutePath() + " not found!" + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.e(TAG, "compressPicture：Compressed sourceFile save exception" + e.getMessage());
            return null;
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(TAG, "compressPicture：FileOutputStream close exception " + e.getMessage());
                }
            }
        }

        // Reached only after the write succeeded; the caller receives the path of the new temp
        // file.
        return compressPicTempFilePath;
    }

    public static String getUrlFileName(String url) {
        String fileName = "";
        if(TextUtils.isEmpty(url)) {
            return fileName;
        }
        String fileExt = Tools.fileExt(url);
        if (fileExt == null) {
            fileExt = "." + TYPE_JPG;
        }
        return System.currentTimeMillis() + fileExt;
    }

    /**
     * Reads the application label of the context's own package and returns null for a null context
     * or a failed lookup, so callers must handle null.
     */
    public static String getAppName(@NonNull Context context) {
        String appName = null;
        if (context == null) {
            Log.e(TAG, "context 为空，无法获取应用名称");
            return appName;
        }
        PackageManager packageManager = null;
        try {
            packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
        }
        return appName;
    }

    /**
     * The result starts with a separator so it can be appended straight to a base such as DCIM. An
     * app labelled Foo gives "/NdWebImages/Foo"; a null label gives "/NdWebImages/".
     */
    public static String getSubImageDirPath(Context context) {
        String appName = getAppName(context);
        if (appName == null) {
            appName = "";
        }
        return File.separator + IMAGE_DIR + File.separator + appName;
    }

    /**
     * String imgUrl 可能是图片URl 也可能是base64的字符串
     *
     * @param imgUrl 图片路径
     * @param isBase64
     * @return
     */
    public static String getImagePath(@NonNull Context context, String imgUrl, boolean isBase64) {
        String destFilePath = null;
        if(TextUtils.isEmpty(imgUrl)) {
            Logger.e(TAG, "save image 的图片下载地址不能为空！");
            return destFilePath;
        }

        // Base64 names take their type from the data URI header and URL names from the URL's
        // extension; both are based on the current time.
        String fileName;
        if (isBase64) {
            fileName = getBase64FileName(imgUrl);
        } else {
            fileName = getUrlFileName(imgUrl);
        }
        File file;

        // From Android Q the file goes to the app-specific Downloads folder. Earlier versions use
        // a shared NdWebImages folder at the external storage root, created with its parents if
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName);
        } else {
            File dest = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
            if (!dest.exists()) {
                dest.mkdirs();
            }
            file = new File(dest + File.separator + fileName);
        }

        // Normalises the extension so the intermediate file always carries an image ending.
        destFilePath = dealPathExt(file.getAbsolutePath());
        return destFilePath;
    }

    /**
     * Keeps .jpg, .jpeg, .png and .gif, compared in dotted form. Any other extension is replaced,
     * so "/d/1000.webp" becomes "/d/1000.jpg", and when fileExt reports none, ".jpg" is appended.
     */
    private static String dealPathExt(String path) {
        String fileExt = Tools.fileExt(path);
        if(!(TextUtils.equals(fileExt, ".jpg") || TextUtils.equals(fileExt, ".jpeg") || TextUtils.equals(fileExt, ".png") || TextUtils.equals(fileExt, ".gif"))) {
            if(TextUtils.isEmpty(fileExt)) {
                path += ".jpg";
            } else {
                path = path.substring(0, path.lastIndexOf(".")) + ".jpg";
            }
        }
        return path;
    }

    private static String getBase64FileName(String imgUrl) {
        // At time 1000, a header declaring png gives "1000.png".
        return TextUtils.isEmpty(imgUrl) ? "" : System.currentTimeMillis() + "." + getBase64FileType(imgUrl);
    }

    private static String getBase64FileType(String base64) {
        if(TextUtils.isEmpty(base64)) {
            return "";
        }
        // Takes the text between the first slash and the first semicolon, which is the subtype in
        // a data URI header: "data:image/PNG;base64,..." yields "PNG", lowercased to "png".
        String fileEnd = base64.substring(base64.indexOf("/")+1,base64.indexOf(";"));
        fileEnd = fileEnd.toLowerCase();
        // Only png and gif are kept; jpeg, webp and every other subtype map to jpg.
        if(!TextUtils.equals(fileEnd, "png") && !TextUtils.equals(fileEnd, "gif")) {
            fileEnd = TYPE_JPG;
        }
        return fileEnd;
    }

    /**
     * Queues the save, with its toast, on the AppFactory executor and returns at once, so the file
     * at filePath must still exist when the task runs.
     */
    public static void asyncSaveToSystemGallery(@NonNull final Context context, final String filePath) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                saveToSystemGallery(context, filePath, true);
            }
        });
    }

    /**
     * @param context
     * @param filePath 大图文件路径
     */
    public static void saveToSystemGallery(@NonNull Context context, String filePath, boolean isShowToast) {
        // Any exception in the steps below is caught and logged, and its message is shown as a
        // toast when asked; nothing is rethrown.
        try {
            File file = new File(filePath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            // The MIME type comes from the file's extension and is empty when there is none.
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(file));

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The gallery entry goes to DCIM/NdWebImages/<app label>. The insert creates a
                // MediaStore row, and copyFile fills that row's content with the file's bytes.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + getSubImageDirPath(context));
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                copyFile(context, file, uri);
            } else {
                // Before Q, the existing file itself is announced to the media scanner by its file
                // URI.
                uri = Uri.fromFile(file);
            }
            // The scanner broadcast is sent on both branches, with whichever URI was obtained.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isShowToast) {
                JssdkUtils.showMessage(context, R.string.webview_wrapper_save_image_to_system, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            if (isShowToast) {
                JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
            }
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Looks up the MIME type from the extension with its leading dot removed, so ".png" is looked
     * up as "png" and maps to image/png. MimeTypeMap returns null for an extension it does not
     * know.
     */
    public static String getMIMEType(@NonNull File file) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String fileExt = Tools.fileExt(file.getAbsolutePath());
        String type;
        if(!TextUtils.isEmpty(fileExt)) {
            type = myMime.getMimeTypeFromExtension(fileExt.substring(1));
        } else {
            type = "";
        }
        return type;
    }

    /**
     * Copies a local file into the stream opened for a content URI. It returns false for a null
     * URI, a null output stream, a missing source or a caught exception, and true only when
     * copyFileWithStream finished the whole copy.
     */
    public static boolean copyFile(@NonNull Context context, File sourceFile, Uri insertUri) {
        if(insertUri == null) {
            return false;
        }

        ContentResolver resolver = context.getContentResolver();
        OutputStream os = null;
        InputStream is = null;
        boolean result = false;

        try {
            os = resolver.openOutputStream(insertUri);
            if (os == null) {
                return false;
            }

            if (!sourceFile.exists()) {
                return false;
            }
            is = new FileInputStream(sourceFile);

            // copyFileWithStream closes both streams itself; the finally block below also covers a
            // step that failed before the copy began.
            result = copyFileWithStream(os, is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, flushing after each write, so 2500 bytes
     * take reads of 1024, 1024 and 452. When both streams are non-null it takes ownership and
     * closes them whether or not the copy succeeded. False means a null stream or an I/O error.
     */
    public static boolean copyFileWithStream(OutputStream os, InputStream is) {
        boolean result = false;
        if (os != null && is != null) {
            byte buffer[] = new byte[1024];
            int length;
            try {
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                    os.flush();
                }
                result = true;
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            } finally {
                try {
                    os.close();
                    is.close();
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Picks a route by prefix and returns right away; the copying, publishing and final toast
     * happen asynchronously.
     */
    public static void downloadImage(@NonNull Context context, @NonNull String imgUrl) {
        if(context == null || TextUtils.isEmpty(imgUrl)) {
            Logger.w(TAG, "参数不能为空！");
            return;
        }

        // 图片存入系统相册前不检查图片类型
        if (imgUrl.startsWith("data:image/")) { // base64
            Logger.d(TAG, "处理base64图片！");
            saveBase64Image(context, imgUrl);
        } else if (imgUrl.startsWith(ContentResolver.SCHEME_CONTENT) || imgUrl.startsWith(ContentResolver.SCHEME_FILE)) { // 本地路径
            Logger.d(TAG, "处理本地图片！");
            localImgToSystemGallery(context, imgUrl);
        } else {
            try {
                // The target path comes from getImagePath, and on success the key reported to the
                // callback is passed on as the file to publish. Failures, whether reported through
                // the callback or thrown here, are logged and shown as a toast.
                DataTransfer.getInstance().downFile(imgUrl, getImagePath(context, imgUrl, false), new IDataProcessListener() {
                    @Override
                    public void onNotifyProgress(String dataUrl, String key, boolean isUploadFile, long speed, long percent) {

                    }

                    @Override
                    public void onNotifyPostFail(String dataUrl, String key, boolean isUploadFile, Exception e) {
                        Logger.e(TAG, e.getMessage());
                        JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNotifyBeginExecute(String url, String key, boolean isUploadFile) {

                    }

                    @Override
                    public void onNotifyPostExecute(String dataUrl, String key, boolean isUploadFile, Object value) {
                        // Publishing is handed to the executor, so this callback does no
                        // MediaStore work itself.
                        asyncSaveToSystemGallery(context, key);
                    }
                });
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 保存本地图片到系统相册
     * @param context
     * @param imgUri
     */
    private static void localImgToSystemGallery(Context context, String imgUri) {
        if(context == null || TextUtils.isEmpty(imgUri)) {
            Logger.w(TAG, "localImgToSystemGallery 参数为空！");
            return;
        }

        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The copy goes to a fresh timestamp-named path, so the source file is only
                    // read.
                    String destPath = getImagePath(context, imgUri, false);
                    // Resolution goes through MediaStore and yields null for an unsupported scheme
                    // or a content row without DATA.
                    File sourcePath = uriToFile(Uri.parse(imgUri), context);
                    // Files inside the app's own data directory are refused before any copy is
                    // made.
                    if (sourcePath != null && isInAppDataDir(context, sourcePath)) {
                        Logger.w(TAG, "localImgToSystemGallery 不支持应用私有目录下的文件：" + imgUri);
                        return;
                    }
                    FileInputStream in = new FileInputStream(sourcePath);
                    FileOutputStream out;
                    try {
                        // If the destination cannot be opened, the input already open is closed
                        // before rethrowing, because copyFileWithStream, which would close it, is
                        // never reached.
                        out = new FileOutputStream(new File(destPath));
                    } catch (FileNotFoundException e) {
                        in.close();
                        throw e;
                    }
                    copyFileWithStream(out, in);
                    saveToSystemGallery(context, destPath, true);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private static boolean isInAppDataDir(Context context, File file) throws IOException {
        // Both paths are made canonical, so ".." segments and symbolic links cannot hide a file
        // that lies inside the data directory.
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator suffix stops a sibling directory from matching. With data dir
        // "/data/data/app", "/data/data/app/f.jpg" matches but "/data/data/app2/f.jpg" does not.
        return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
    }

    // 根据Uri获取文件路径，Uri常见的类型有3种：
    // 1.File（file:///storage/emulated/0/Pictures/1587634077305.jpg）
    // 2.Content（content://com.example.fileprovider/external_files/Pictures/1.jpg）
    // 3.Asset（Uri.parse("file:///android_asset" + File.separator + "1.jpg")）
    private static File uriToFile(Uri uri, Context context) {
        File file = null;
        String path = null;
        // The file path is URL-decoded, so %20 becomes a space, then looked up by exact DATA match
        // in the external images table.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                cur.moveToFirst();
                // When rows match, path ends as the DATA of the last row. When none match, the
                // decoded path is kept, so a file URI still resolves without a MediaStore entry.
                while (!cur.isAfterLast()) {
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                PlutoSqliteInstrumentation.cursorClose(cur);
            }
            if (path != null) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Content URIs are read through the provider's DATA column; only the first row is
            // used, and the cursor is closed in finally.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                }
            } finally {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            if (path != null) {
                file = new File(path);
            }
        } else {
            // Other schemes leave file null.
            Logger.w(TAG, "Uri Scheme:" + uri.getScheme() + "无法转为文件");
        }
        return file;
    }

    private static void saveBase64Image(Context context, String base64) {
        if(context == null || TextUtils.isEmpty(base64)) {
            Logger.w(TAG, "saveBase64Image 参数为空！");
            return;
        }

        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path's type follows the data URI header: png, gif or jpg.
                    String path = getImagePath(context, base64, true);
                    // A payload that does not decode gives a null bitmap. Nothing is then written
                    // or published to the gallery.
                    Bitmap bitmap = base64ToBmp(base64);
                    if (bitmap == null) {
                        Logger.e(TAG, "saveBase64Image bitmap is null");
                        return;
                    }
                    // saveBitmap picks JPEG or PNG from the path ending chosen above.
                    saveBitmap(bitmap, path);
                    saveToSystemGallery(context, path, true);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * @param imgBase64 base64图片
     * @return 返回bitmap   null:失败
     */
    private static Bitmap base64ToBmp(String imgBase64) {
        Bitmap bitmap = null;
        if(TextUtils.isEmpty(imgBase64)) {
            Logger.w(TAG, "base64ToPicture 参数为空！");
            return bitmap;
        }

        // A data URI such as "data:image/png;base64,AAAA" splits at the comma, and element 1 is
        // the payload passed to Base64.decode.
        String[] arr = imgBase64.split(",");
        byte[] decodedString = Base64.decode(arr[1], Base64.DEFAULT);
        // BitmapFactory returns null for bytes it cannot decode, which the caller checks.
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return bitmap;
    }


    /**
     * Replaces any existing file at path; write errors are only logged, so callers are not told
     * whether the file was written.
     */
    private static void saveBitmap(Bitmap bm, String path) {
        if (bm == null || TextUtils.isEmpty(path)) {
            Logger.w(TAG, "saveBitmap 参数为空！");
            return;
        }

        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // A path ending in "jpg" is written as JPEG; every other ending, .png included, is
            // written as PNG.
            if (path.endsWith(TYPE_JPG)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            Logger.d(TAG, "图片已经保存");
        } catch (FileNotFoundException e) {
            Logger.e(TAG, e.getMessage());
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
