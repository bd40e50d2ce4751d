package com.nd.smartcan.commons.utilsimp.helper;

import android.content.Context;
import android.os.Environment;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;

/**
 * Default {@link IMafFileUtil}: temporary files in the app's cache folder ("maf_temp").
 */
public class MafFileUtilImp implements IMafFileUtil {

    private static final String TAG = "MafFileUtilImp";
    private static final String TEMP_DIR = "maf_temp";

    @Override
    public File getTempDir() {
        Context context = Tools.getContext();
        File root = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(root, TEMP_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.w(TAG, "mkdirs failed: " + dir);
        }
        return dir;
    }

    @Override
    public File getSDPath() {
        return Tools.getSDRootDir();
    }

    @Override
    public File fileInputNewGenerateFile(InputStream in, String relType) {
        if (in == null) {
            return null;
        }
        File file = generateFilePath(relType);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            Logger.w(TAG, "fileInputNewGenerateFile: " + e.getMessage());
            return null;
        } finally {
            CloseUtils.closeIO(out, in);
        }
    }

    @Override
    public File fileInputNewGenerateFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File dst = generateFilePath(dot >= 0 ? name.substring(dot) : "");
        return fileChannelCopy(file, dst) ? dst : null;
    }

    @Override
    public boolean fileChannelCopy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            FileChannel from = in.getChannel();
            from.transferTo(0, from.size(), out.getChannel());
            return true;
        } catch (IOException e) {
            Logger.w(TAG, "fileChannelCopy: " + e.getMessage());
            return false;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }

    @Override
    public File generateFilePath(String ext) {
        return new File(getTempDir(), generateUniqueFileName(ext));
    }

    @Override
    public String generateUniqueFileName(String extName) {
        return getUniqName("", extName);
    }

    @Override
    public String getUniqName(String prefix, String ext) {
        String extension = ext == null ? "" : ext;
        if (extension.length() > 0 && !extension.startsWith(".")) {
            extension = "." + extension;
        }
        return (prefix == null ? "" : prefix) + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    @Override
    public String getAbulmString(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dir, "Camera").getAbsolutePath();
    }

    @Override
    public String getCachePhotoPath(String relName) {
        return new File(getTempDir(), relName == null ? "" : relName).getAbsolutePath();
    }
}
