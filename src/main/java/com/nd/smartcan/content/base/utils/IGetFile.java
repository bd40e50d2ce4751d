package com.nd.smartcan.content.base.utils;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Prepares local files for upload: whether a file is uploaded, copies of its parts, and clean-up
 * afterwards.
 */
public interface IGetFile {

    /**
     * Removes the copy made for the upload; true when done.
     */
    boolean dealWithAfterUpLoad(File copyFile);

    /**
     * A copy of the file's bytes from beginCopyPos to endPos.
     */
    File getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos);

    /**
     * True when the file may be uploaded.
     */
    boolean isShouldUpLoad(Context context, File sourceFile);

    /**
     * Like getCopyFile, with the copy's name.
     */
    File getCopyFileWithName(Context context, String name, RandomAccessFile sourceFile, long beginCopyPos, long endPos);
}
