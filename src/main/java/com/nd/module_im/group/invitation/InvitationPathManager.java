/*
 * Gives the cache folder paths for recorded videos and images, and writes bitmaps to disk as JPEG.
 * The folder helpers return an empty string for a null context.
 */
package com.nd.module_im.group.invitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationPathManager {

    public InvitationPathManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 视频录制保存地址
     */
    public static String getVideoFolder(Context pContext) {
        return pContext == null ? "" :IMStorageUtil.getVideosCacheDir(pContext).getAbsolutePath();
    }

    public static String getImageFolder(Context pContext) {
        return pContext == null ? "" : IMStorageUtil.getPicturesCacheDir(pContext).getAbsolutePath();
    }


    /**
     * Returns false without writing when the bitmap is null, the path is empty, an existing file
     * cannot be deleted or a new one cannot be created. The bitmap is written at JPEG quality 100,
     * and an IOException from closing the stream propagates to the caller.
     */
    public static boolean saveBitmap(String bmpPath, Bitmap bmp) throws IOException {
        boolean result = false;
        if (bmp == null || TextUtils.isEmpty(bmpPath))
            return result;

        File imgFile = new File(bmpPath);
        // Deleting first lets createNewFile below succeed for an existing path, since it returns
        // false when the file already exists.
        if (imgFile.exists()) {
            boolean r = imgFile.delete();
            if (!r)
                return result;
        }

        FileOutputStream fOut = null;
        try {
            result = imgFile.createNewFile();
            if (!result)
                return result;
            fOut = new FileOutputStream(imgFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // Set true regardless of what compress returns. An exception during writing makes
            // the method return false.
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
            result = false;

        } finally {
            if (fOut != null)
                fOut.close();
        }

        return result;
    }
}
