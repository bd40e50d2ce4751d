package com.nd.smartcan.commons.utilsimp.helper;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * File helpers of the framework (temporary files, copies, unique names).
 */
public interface IMafFileUtil {

    /** The folder for temporary files, created if missing. */
    File getTempDir();

    /** The external storage root, null when there is none. */
    File getSDPath();

    /** Copies the stream into a new temporary file with the extension; null on failure. */
    File fileInputNewGenerateFile(InputStream in, String relType);

    /** Copies the file into a new temporary file with the same extension; null on failure. */
    File fileInputNewGenerateFile(File file);

    boolean fileChannelCopy(File src, File dst);

    /** A new (not yet existing) temporary file path with the extension. */
    File generateFilePath(String ext);

    /** A unique file name with the extension. */
    String generateUniqueFileName(String extName);

    /** A unique name with the prefix and extension. */
    String getUniqName(String prefix, String ext);

    /** The path of the photo album folder. */
    String getAbulmString(Context context);

    /** The path of a cached photo of the relative name in the temporary folder. */
    String getCachePhotoPath(String relName);
}
