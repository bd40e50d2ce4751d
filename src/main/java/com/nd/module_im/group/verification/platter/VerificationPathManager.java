/*
 * Finds the folder for verification images. It asks FilePathManager for an image file named "test"
 * and returns that file's parent directory, or an empty string when the context or the file is
 * null.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * 图片路径管理
 */
public class VerificationPathManager {
    public VerificationPathManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getImageFolder(Context pContext) {
        if (pContext == null)
            return "";

        File file = FilePathManager.getImageFile(pContext, "test", false);

        return file == null ? "" : file.getParentFile().getPath();
    }
}
