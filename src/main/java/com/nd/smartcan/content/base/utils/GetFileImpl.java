/*
 * Copies a byte range of a caller's RandomAccessFile into a new file under the cache directory
 * from Utils.getCacheDir, decides whether a File may be uploaded, and deletes a copy afterwards.
 * The two copy methods run the same checks and the same copy loop and differ only in how they name
 * the destination file. Both copy methods move the caller's file pointer by seeking and reading,
 * so they change state the caller owns. getNextReadCount caps each write so that no more than
 * endPos - beginCopyPos bytes reach the copy.
 */
package com.nd.smartcan.content.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * File逻辑的默认实现
 *
 */
public class GetFileImpl implements IGetFile {

    /**
     * 用于log打印的TAG
     */
    private static final String TAG = GetFileImpl.class.getSimpleName();

    /**
     * Static, so every instance shares it, and atomic, so concurrent getCopyFile calls each get a
     * distinct number; only getCopyFile increments it.
     */
    private static final AtomicLong COPY_COUNT = new AtomicLong();

    public GetFileImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final boolean dealWithAfterUpLoad(File copyFile) {
        // Returns false when there is nothing to delete; otherwise returns whatever File.delete
        // reports.
        boolean result = false;
        if (copyFile == null || !copyFile.exists()) {
            Log.i(TAG, "copyFile is null or copyFile not exists");
        } else {
            result = copyFile.delete();
        }

        return result;
    }

    @Override
    public final File getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos) {
        File result = null;

        if (context == null || sourceFile == null) {
            Log.i(TAG, "context or sourceFile is null");
            return result;
        }

        // beginCopyPos 0 is accepted, but endPos 0 is rejected because it could only describe an
        // empty range.
        if (beginCopyPos < 0 || endPos <= 0) {
            Log.i(TAG, "beginCopyPos or endPos is less than zero");
            return result;
        }

        if (beginCopyPos == endPos) {
            Log.i(TAG, "beginCopyPos equals to endPos");
            return result;
        }

        try {
            long sourceLength = sourceFile.length();

            // endPos is an exclusive bound. For a 100-byte source, begin 99 and end 100 pass,
            // while begin 100 or end 101 are rejected.
            if (beginCopyPos >= sourceLength || endPos > sourceLength) {
                Log.i(TAG, "beginCopyPos or endPos larger than source length");
                return result;
            }

            // With beginCopyPos 0 no seek is made, so copying starts at wherever the caller's file
            // pointer already stands.
            if (beginCopyPos > 0) {
                sourceFile.seek(beginCopyPos);
            }

            // The directory string ends with a separator, so appending the file name directly
            // below yields a path inside it.
            String strDestDir = Utils.getCacheDir(context);
            if (TextUtils.isEmpty(strDestDir)) {
                Log.i(TAG, "cannot get destdir for dest file");
                return result;
            }

            File fDestDir = new File(strDestDir);
            if (!fDestDir.exists()) {
                if (!fDestDir.mkdirs()) {
                    return result;
                }
            }

            // The name combines the millisecond clock with a per-process counter, so two calls in
            // the same millisecond map to different paths.
            String strDestPath = new StringBuilder().append(strDestDir).append("dest_file_")
                    .append(System.currentTimeMillis()).append("_").append(COPY_COUNT.incrementAndGet()).toString();
            File fDest = new File(strDestPath);

            // Clears any file left at the same path so the copy starts empty.
            if (fDest.exists()) {
                fDest.delete();
            }

            // For example, begin 10 and end 20 give 10 bytes to write.
            long totalToWrite = endPos - beginCopyPos;//总共需要写入字节数
            FileOutputStream fs = new FileOutputStream(strDestPath);
            try {
            final int BUFA = 4096;
            byte[] buffer = new byte[BUFA];//数据buffer
            int iNextToWriteCount;//下一次写入数据字节数
            // For a 10000-byte range the passes write 4096, 4096 and then 1808 bytes.
            for (int iReadAlready = 0; iReadAlready < totalToWrite;) {
                int iReadCount = sourceFile.read(buffer);
                // If the source ends early, the loop stops and the shorter copy is still returned.
                if (iReadCount == -1) {
                    break;
                }
                // Caps the write at both the bytes still owed and the bytes actually read. Bytes
                // read past the range are dropped, but the file pointer has already moved past
                // them.
                iNextToWriteCount = Math.min(getNextReadCount(totalToWrite, iReadAlready, BUFA), iReadCount);
                fs.write(buffer, 0, iNextToWriteCount);

                iReadAlready += iNextToWriteCount;
            }
            fs.flush();
            } finally {
                fs.close();
            }

            // The caller owns this file and can remove it with dealWithAfterUpLoad.
            result = new File(strDestPath);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    @Override
    public final boolean isShouldUpLoad(Context context, File sourceFile) {
        // The checks run in order and the first failure decides. A path that does not exist has
        // length 0, so it is rejected as empty before isFile is checked.
        boolean result = true;
        if (sourceFile == null) {
            Log.e(TAG, "文件策略检查，发现文件是null");
            result = false;
        } else if (sourceFile.length() <= 0) {
            Log.e(TAG, "文件策略检查，发现文件是空");
            result = false;
        } else if (!sourceFile.isFile()) {
            Log.e(TAG, "文件策略检查，发现不是一个文件");
            result = false;
        } else if (!sourceFile.canRead()) {
            Log.e(TAG, "文件策略检查，发现文件不可读");
            result = false;
        }

        return result;
    }

    @Override
    public File getCopyFileWithName(Context context, String name, RandomAccessFile sourceFile, long beginCopyPos,
            long endPos) {
        File result = null;

        if (context == null || sourceFile == null) {
            Log.i(TAG, "context or sourceFile is null");
            return result;
        }

        if (beginCopyPos < 0 || endPos <= 0) {
            Log.i(TAG, "beginCopyPos or endPos is less than zero");
            return result;
        }

        if (beginCopyPos == endPos) {
            Log.i(TAG, "beginCopyPos equals to endPos");
            return result;
        }

        // A name is required here because it becomes part of the destination file name.
        if (TextUtils.isEmpty(name)) {
            Log.i(TAG, "name is empty");
            return result;
        }

        try {
            long sourceLength = sourceFile.length();

            if (beginCopyPos >= sourceLength || endPos > sourceLength) {
                Log.i(TAG, "beginCopyPos or endPos larger than source length");
                return result;
            }

            if (beginCopyPos > 0) {
                sourceFile.seek(beginCopyPos);
            }

            String strDestDir = Utils.getCacheDir(context);
            if (TextUtils.isEmpty(strDestDir)) {
                Log.i(TAG, "cannot get destdir for dest file");
                return result;
            }

            File fDestDir = new File(strDestDir);
            if (!fDestDir.exists()) {
                if (!fDestDir.mkdirs()) {
                    return result;
                }
            }

            Random ra = new Random();
            // The path is dest_file_, then name, then _, then a random number from 0 to 9999 with
            // the millisecond clock appended directly, with no separator between them.
            String strDestPath = new StringBuilder().append(strDestDir).append("dest_file_").append(name).append("_")
                    .append(ra.nextInt(10000)).append(System.currentTimeMillis()).toString();

            Log.i(TAG, "tempname = " + strDestPath);
            File fDest = new File(strDestPath);

            if (fDest.exists()) {
                fDest.delete();
            }

            long totalToWrite = endPos - beginCopyPos;//总共需要写入字节数
            FileOutputStream fs = new FileOutputStream(strDestPath);
            try {
            final int BUFA = 4096;
            byte[] buffer = new byte[BUFA];//数据buffer
            int iNextToWriteCount;//下一次写入数据字节数
            for (int iReadAlready = 0; iReadAlready < totalToWrite;) {
                int iReadCount = sourceFile.read(buffer);
                if (iReadCount == -1) {
                    break;
                }
                iNextToWriteCount = Math.min(getNextReadCount(totalToWrite, iReadAlready, BUFA), iReadCount);
                fs.write(buffer, 0, iNextToWriteCount);

                iReadAlready += iNextToWriteCount;
            }
            fs.flush();
            } finally {
                fs.close();
            }

            result = new File(strDestPath);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * 下次应该读取的数据量
     */
    private int getNextReadCount(long lTotal, int iAlready, int iBufferCount) {
        // Returns the remaining byte count when it is smaller than the buffer, and otherwise the
        // buffer size. For example, total 10000, already 8192 and buffer 4096 give 1808.
        if (lTotal - iAlready < iBufferCount) {
            return (int) (lTotal - iAlready);
        } else {
            return iBufferCount;
        }
    }
}
