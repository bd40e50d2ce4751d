package com.nd.hy.elearnig.certificate.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Compressed copies of the applicants' photos, made before an upload. */
public class ImgaeCompressUtil {

    /** The copy's path: the photo's name with a "_compress" suffix in the cache folder next to it. */
    public static String getTargetPath(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(file.getParentFile(), base + "_compress.jpg").getAbsolutePath();
    }

    /** Writes the photo as a JPEG of the given quality to the target; @return the target, or null when the photo cannot be read */
    public static String compressImage(String filePath, String targetPath, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = new FileOutputStream(targetPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return targetPath;
    }
}
