/*
 * Turns content URIs into local files under the app's "temp" data directory. copyUriToFile copies
 * the content unchanged, and compress runs the image through the Thor compressor into a "download"
 * subfolder of that directory. getDownloadDir creates that subfolder on demand, and
 * getDownLoadDirPath returns its absolute path.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;

/**
 * 获取uri 对于的Flie
 *
 */
public class FileUtil {
    private final static String TAG = "FileUtil";
    private static final String DIR = "download";

    public FileUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static File copyUriToFile(Context context, Uri uri){
        String path = AppFactory.instance().getIApfApplication().getDataDir("temp");
        // The file name reported for the URI is cut to its last segment, so a name such as
        // "a/b/c.jpg" is written as temp/c.jpg.
        String name = lastNameSegment(IMFileUtils.getFileName(context, uri));
        File file = new File(path+"/"+name);
        IMFileUtils.copyUriToFile(context, uri, file);
        return file;
    }

    private static String lastNameSegment(String name) {
        if (name == null) {
            return null;
        }
        // Null stays null; otherwise File.getName drops any leading directory parts.
        return new File(name).getName();
    }

    public static File compress(Context context, Uri uri){
        try {
            File file = Thor.with(context)
                    .load(uri)
                    .targetDir(getDownLoadDirPath())
                    .get();
            // Returns null when the compressed file does not exist or Thor throws; the exception
            // is logged, not rethrown.
            if(file.exists()){
                return file;
            }
        } catch (Exception e) {
            Log.e("Cof.Production.Thor", e.getMessage(),  e);
        }
        return null;
    }


    /*
    * 下载文件路径
    * @return String
    * */
    public static String getDownLoadDirPath(){
           return getDownloadDir().getAbsolutePath();
    }
    /**
     * 下载文件存放路径
     * @return
     */
    public static File getDownloadDir(){
        String path = AppFactory.instance().getIApfApplication().getDataDir("temp");
        File saveDir = new File(path + File.separator + DIR);
        // Creates the folder and any missing parents before returning it.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return saveDir;
    }
}
