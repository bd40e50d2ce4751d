/*
 * Sends a file's bytes to an output stream and reports progress to an optional listener. writeTo
 * reads through a 4096-byte buffer and, after each chunk is written, passes the listener a copy of
 * that chunk with its offsets.
 */
package com.nd.smartcan.content.s3.model;

import android.util.Log;

import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.s3.upload.IProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** 写出时回调进度的 TypedFile */
public class TypedFileWithProgress extends TypedFile {
    private final IProgressListener mIProgressListener;

    /**
     * 构造方法
     * @param mimeType mimeType
     * @param file 文件
     * @param listener IProgressListener
     */
    public TypedFileWithProgress(String mimeType, File file, IProgressListener listener) {
        super(mimeType, file);
        mIProgressListener = listener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long fileLength = length();
        long writedLength = 0;
        FileInputStream in = new FileInputStream(file());
        try {
            int byteread = 0;
            // For example, a 10000-byte file read in full blocks gives callbacks (begin 0, total
            // 4096), (4096, 8192) and (8192, 10000), each with totalsize 10000.
            while (( byteread =  in.read(buffer)) != -1) {
                long begin = writedLength;
                out.write(buffer, 0, byteread);
                writedLength += byteread;
                if (mIProgressListener != null ) {
                    try {
                        // The copy keeps the listener's bytes intact after the next read refills
                        // the shared buffer, and any listener exception is caught and printed so
                        // the write continues.
                        byte[] tmpByte = Arrays.copyOf(buffer, byteread);
                        mIProgressListener.onProgress(tmpByte, writedLength, begin, fileLength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i("TypedFileWithProgress","outstream write complete");
        } finally {
            in.close();
        }
    }
}
