/*
 * Packs a file or a whole folder tree into one zip archive. zipFiles opens the output stream and
 * hands it to startZip, which walks folders recursively, writing an entry for each subfolder and
 * calling zipFile for each file. Entry names are relative to the given root folder, which itself
 * gets no entry.
 */
package com.nd.apm.utils;

import android.support.annotation.Keep;

import com.nd.apm.MafLog;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <pre>
 * 功能描述: ZIP文件工具
 * </pre>
 */
@Keep
public class ZipUtils {

    private ZipUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void zipFiles(String filePath, String descDir)
            throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(descDir));
            startZip(zos, "", filePath);
            MafLog.log("=============压缩完毕=============");
        } catch (FileNotFoundException e) {
            // Deletes any partial archive and rethrows; zipFile catches its own read errors, so
            // this exception comes from opening the output.
            File zipFile = new File(descDir);
            if (zipFile.exists()) {
                zipFile.delete();
            }
            e.printStackTrace();
            throw e;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void startZip(ZipOutputStream zos, String oppositePath, String filePath)
            throws IOException {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            String newOppositePath;
            File subFile;
            for (int i = 0; i < files.length; i++) {
                subFile = files[i];
                if (subFile.isDirectory()) {
                    // Entry paths always use a forward slash: a subfolder logs under the root
                    // gives logs/, and its file a.txt gives logs/a.txt.
                    newOppositePath = oppositePath + subFile.getName() + "/";
                    // 文件夹条目写入后需立即closeEntry()，空文件夹也能正确保留
                    ZipEntry entry = new ZipEntry(newOppositePath);
                    zos.putNextEntry(entry);
                    zos.closeEntry();
                    startZip(zos, newOppositePath, subFile.getPath());
                } else {
                    zipFile(zos, oppositePath, subFile);
                }
            }
        } else {
            // A plain file given as the root becomes a single entry named by its file name alone.
            zipFile(zos, oppositePath, file);
        }
    }


    private static void zipFile(ZipOutputStream zos, String oppositePath, File file) {
        InputStream is = null;
        try {
            ZipEntry entry = new ZipEntry(oppositePath + file.getName());
            zos.putNextEntry(entry);
            is = new FileInputStream(file);
            byte[] bytesIn = new byte[1024];
            int read;
            // read returns -1 only at end of stream, so the loop copies the file in chunks of up
            // to 1024 bytes.
            while ((read = is.read(bytesIn, 0, 1024)) >= 0) {
                zos.write(bytesIn, 0, read);
            }
            zos.closeEntry();
        } catch (IOException e) {
            // Errors for one file are printed and swallowed, so zipping continues with the next
            // file and the archive may lack this one.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
