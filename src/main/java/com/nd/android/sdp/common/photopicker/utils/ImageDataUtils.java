/*
 * Returns a readable, locale-formatted size string for a photo's file. It returns an empty string
 * when the photo or context is null, when the file does not exist, or when the caller says the
 * parent Activity is no longer valid.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class ImageDataUtils {
    public ImageDataUtils(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getOriginalImageSize(Context context, Photo photo, boolean parentActivityValid) {
        String sizeStr = "";
        if (photo == null || context == null) {
            return sizeStr;
        }
        File file = new File(photo.getPath());
        // The file is checked only after the null checks, and the validity flag also gates
        // Formatter, which uses the context's resources.
        if(file.exists() && parentActivityValid) {
            sizeStr = Formatter.formatFileSize(context, file.length());
        }
        return sizeStr;
    }
}
