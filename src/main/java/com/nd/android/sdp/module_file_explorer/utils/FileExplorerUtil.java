/*
 * Static helpers for the file explorer: checking storage and files, building FileExplorerInfo
 * entries, and splitting or formatting names, sizes and dates. They also look up MediaStore ids
 * and file categories, and copy a content Uri into the app's external cache. writeUri2File reads
 * the Uri's display name and size, then copies its bytes through a temporary file guarded by
 * isInsideDir. getFileInfo(File) relies on isValidFile and isNormalFile to count only the visible
 * children of a directory.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

public class FileExplorerUtil {

    public static final String ROOT_PATH = "/";
    private static String ANDROID_SECURE  = ".android_secure";

    public FileExplorerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @Description 检测sdcard是否有效
     */
    public static boolean isSDCardReady() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断是否是android安全文件夹,其实就是判断路径中是否包含.android_secure
     * @param   fullName 绝对路径名
     * @return  true - 正常文件夹
     *          false - android_secure安全文件夹
     */
    public static boolean isNormalFile(String fullName){
        // Matches the marker anywhere in the path: "/mnt/.android_secure/a" and
        // "/mnt/x.android_secure" both count as secure.
        if(fullName.contains(ANDROID_SECURE))
            return false;
        else
            return true;
    }

    /**
     * @Description 根据文件完整路径获取文件信息
     */
    @Nullable
    public static FileExplorerInfo getFileInfo(String filePath) {
        File   lFile;
        FileExplorerInfo lFileInfo;

        lFile = new File(filePath);
        // A missing file gives null. Count is never set here, and the name is the text after the
        // last '/', so a path without a slash gets an empty name.
        if(!lFile.exists()){
            return  null;  //文件不存在返回null
        }
        lFileInfo = new FileExplorerInfo();
        lFileInfo.fileName= getNameFromFilepath(filePath);
        lFileInfo.ModifiedDate = lFile.lastModified();
        lFileInfo.IsDir = lFile.isDirectory();  //判断是否为文件夹
        lFileInfo.filePath = filePath;
        lFileInfo.fileSize = lFile.length();
        return lFileInfo;
    }

    /**
     * @Description 根据文件获取文件信息
     */
    @Nullable
    public static FileExplorerInfo getFileInfo(File f) {
        File   lFile;
        FileExplorerInfo lFileInfo;

        if(f == null || !f.exists()){
            return null;
        }

        lFileInfo = new FileExplorerInfo();
        String filePath = f.getPath();
        // An empty path gives null.
        if(TextUtils.isEmpty(filePath)){
            return null;
        }

        lFile = new File(filePath);
        lFileInfo.fileName = f.getName();
        lFileInfo.ModifiedDate = lFile.lastModified();
        lFileInfo.IsDir = lFile.isDirectory();  //判断是否为文件夹
        lFileInfo.filePath = filePath;
        // Directories get Count of their readable, non-empty, non-secure children and keep
        // fileSize at 0; files get their length and Count 0.
        if(lFileInfo.IsDir){
            int lCount = 0;
            //获取文件夹中文件个数
            File[] files=lFile.listFiles();
            // listFiles returns null when the directory can't be listed, and the whole entry is
            // then dropped.
            if(null == files) {
                return null;
            }
            for (File file:files) {
                if(!isValidFile(file))
                   continue;
                String lStrPath = file.getAbsolutePath();
                if(!FileExplorerUtil.isNormalFile(lStrPath))
                    continue;    //android_secure安全文件夹跳过
                lCount++;
            }
            lFileInfo.Count = lCount;
        } else{
            lFileInfo.fileSize = lFile.length();
        }
        return lFileInfo;
    }

    /**
     * @Description 获得apk图标
     */
    @Nullable
    public static Drawable getApkIcon(Context context, String apkPath) {
        Drawable lDrawable = null;
        PackageManager pm = context.getPackageManager();
        // Reads the archive's manifest without installing the APK.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if(info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon read resources from the
            // uninstalled APK.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                lDrawable = appInfo.loadIcon(pm);
                // An icon wider or taller than 300 px is discarded and null is returned.
                if(lDrawable!=null && lDrawable.getIntrinsicWidth()<=300 && lDrawable.getIntrinsicHeight()<=300){
                lDrawable = appInfo.loadIcon(pm);
                }else{
                    //接口bug，貌似取图标大了会出错
                    lDrawable = null;
                }
            } catch (OutOfMemoryError e) {
                // Running out of memory while decoding gives null instead of crashing.
                lDrawable=null;
                System.gc();
            }
        }
        return lDrawable;
    }

    /**
     * @Description 分别获取带有不带.的文件名
     */
    public static String getExtFromFilename(String filename) {
        // Text after the last dot: "a.tar.gz" gives "gz"; no dot gives "".
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            return filename.substring(dotPosition + 1, filename.length());
        }
        return "";
    }

    public static String getNameFromFilename(String filename) {
        // Text before the last dot: "a.tar.gz" gives "a.tar"; a name with no dot gives "", not the
        // name itself.
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            return filename.substring(0, dotPosition);
        }
        return "";
    }

    public static String getPathFromFilepath(String filepath) {
        // Everything before the last '/': "/sdcard/a.txt" gives "/sdcard", while "/a" and "a" both
        // give "".
        int pos = filepath.lastIndexOf('/');
        if (pos != -1) {
            return filepath.substring(0, pos);
        }
        return "";
    }

    public static String getNameFromFilepath(String filepath) {
        // Everything after the last '/': "/sdcard/a.txt" gives "a.txt"; a path with no slash gives
        // "".
        int pos = filepath.lastIndexOf('/');
        if (pos != -1) {
            return filepath.substring(pos + 1);
        }
        return "";
    }
    /*
             * 将长度大于999的long类型数字格式化,加上：“，”
             */
    public static String convertNumber(long number) {
        // Grouping follows the default locale; for example, 1234567 prints as 1,234,567 in
        // English.
        return String.format("%,d", number);
    }
    /*
     * 将字节数格式化为带单位的存储大小
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        String s = "";
        // Picks the largest binary unit the size reaches. For example, 1536 bytes gives "1.5 K".
        // 157,286,400 bytes is 150 MB, above 100, so it prints as "150 M" without decimals. 512
        // gives "512 B".
        if (size >= gb) {
            float f = (float) size / gb;
            s = String.format("%.1f G", f);          //GB
        } else if (size >= mb) {
            float f = (float) size / mb;
            s = String.format(f > 100 ? "%.0f M" : "%.1f M", f);      //MB
        } else if (size >= kb) {
            float f = (float) size / kb;
            s = String.format(f > 100 ? "%.0f K" : "%.1f K", f);      //KB
        } else
            s = String.format("%d B", size);
        return s;
    }

    public static String formatDateString(Context context, long time) {
        // Uses the device's date and time format settings, joined by a space.
        DateFormat  dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat  timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(time);
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public static long getDbId(Context ctx, String path, boolean isVideo) {
        long lRetId = 0;
        // Only the primary external volume is searched.
        String volumeName = "external";
        Uri uri;
        if(isVideo){
            uri = MediaStore.Video.Media.getContentUri(volumeName);
        } else {
            uri = MediaStore.Images.Media.getContentUri(volumeName);
        }
        // Matches rows whose stored file path equals the given path exactly.
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{path};
        String[] column =new  String[] {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
        };
        Cursor    cursor = ctx.getContentResolver().query(uri, column, selection, selectionArgs, null);
        if(null == cursor){
            return lRetId;
        }
        try {
            // Only the first matching row is read; 0 means no match or a failed query.
            while (cursor.moveToNext()) {
                lRetId = cursor.getLong(0);
                break;
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
                cursor = null;
            }
        }
        return lRetId;
    }


    @Nullable
    public static FileCategoryHelper.FileCategory getFileCategory(String uri, String mime){
        FileCategoryHelper.FileCategory category;
        // A MIME type wins over the path. The path is used only when the MIME type is empty, and
        // both empty gives null.
        if(TextUtils.isEmpty(mime)){
            if(TextUtils.isEmpty(uri)){
                category = null;
            }else {
                category = FileCategoryHelper.getCategoryFromPath(uri);
            }
        }else {
            category = FileCategoryHelper.getCategoryFromMime(mime);
        }
        return category;
    }

    public static boolean isHtthUri(Context pContext, String pUri) {
        if(pContext == null || TextUtils.isEmpty(pUri)){
            return false;
        }

        // True only for strings URLUtil.isNetworkUrl accepts (http or https); the context is only
        // checked for null.
        if(URLUtil.isNetworkUrl(pUri)){
            return true;
        }
        return false;
    }

    public static boolean isValidFile(File file){
        // A readable directory always passes; a regular file must also be non-empty.
        return file.canRead() //文件不可读则退出
            && ( //自动屏蔽空文件
            !file.isFile() ||
                file.length() != 0
        );
    }

    public static boolean isComponentAvailable(String componentId){
        // Null or empty ids are rejected before AppFactory is asked.
        if(TextUtils.isEmpty(componentId)){
            return false;
        }else {
            return AppFactory.instance().getIApfComponent().componentExist(componentId, false);
        }
    }

    public static String writeUri2File(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String path = null;

        // The provider's DISPLAY_NAME and SIZE columns supply the cache file name and the length
        // used to recognise an existing copy.
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        long len;
        String filename;
        try {
            // 注意这边一定要先调用moveToFirst()移到文件所在的行，否则很可能抛下标越界异常
            if (returnCursor == null || !returnCursor.moveToFirst()) {
                return null;
            }
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            // Either column missing returns null before any file is touched; the finally block
            // closes the cursor on every path.
            if (nameIndex < 0 || sizeIndex < 0) {
                return null;
            }
            filename = returnCursor.getString(nameIndex);
            len = returnCursor.getLong(sizeIndex);
        }finally {
            if (returnCursor != null) {
                PlutoSqliteInstrumentation.cursorClose(returnCursor);
                returnCursor = null;
            }
        }

        InputStream input = null;
        try {
            // Files land in the app-specific external cache directory under the provider's display
            // name.
            File cacheDir = context.getExternalCacheDir();
            File file = new File(cacheDir, filename);
            File tmpFile = new File(cacheDir, filename + ".tmp");
            // A display name such as "../x" would resolve outside the cache, so it is rejected
            // with an IOException, which the catch below turns into null.
            if (!isInsideDir(cacheDir, file) || !isInsideDir(cacheDir, tmpFile)) {
                throw new IOException("invalid file name: " + filename);
            }
            path = file.getPath();
            // An existing file with the same byte length is taken as an earlier copy and returned
            // without reading the Uri again.
            if (file.exists() && file.length() == len) {
                return path;
            }
            // Registers the final file to be deleted when the VM exits normally.
            file.deleteOnExit();
            input = context.getContentResolver().openInputStream(uri);
            // Bytes go to the .tmp file first and are renamed only at the end, so an interrupted
            // copy never writes under the final name.
            OutputStream output = new FileOutputStream(tmpFile);
            try {
                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4 * 1024];
                int read;

                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
            tmpFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links; a null dir falls back to the current
        // working directory as the base.
        String base = (dir == null ? new File("") : dir).getCanonicalPath();
        // The trailing separator stops a sibling such as "/cache2/a" from matching the base
        // "/cache".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
