/*
 * Static helpers for downloaded packages; they share no state. unZipFile extracts a zip archive
 * into a folder and checks each entry's target path before writing. isWifiOnAndConnected reports
 * whether the device is associated with a Wi-Fi network.
 */
package com.nd.smartcan.appfactory.script.download;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";

    public DownloadUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Extracts every entry under folder, creating parent directories as needed and overwriting
     * existing files. The first entry that fails the path check throws IOException and stops
     * extraction. Entries written before it stay on disk, and the archive is closed in every case.
     */
    public static void unZipFile(String strFile, String folder) throws IOException {


        ZipFile zip = new ZipFile(strFile);
        try {
            Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zip.entries();

            byte[] buffer = new byte[1024];
            int length = 0;

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                File file = new File(folder, entry.getName());

                // This check runs before any directory or file is created. An entry name such as
                // ../x that resolves outside folder is rejected before anything is written for it.
                ensureZipPathSafety(file.getPath(),folder);

                if (entry.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdir();
                    }
                } else {
                    InputStream input = zip.getInputStream(entry);
                    BufferedOutputStream bos = null;
                    try {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }

                        bos = new BufferedOutputStream(
                                new FileOutputStream(file));
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // entry.
                        while (true) {
                            length = input.read(buffer);
                            if (length == -1) {
                                break;
                            }
                            bos.write(buffer, 0, length);
                        }
                    } finally {
                        // The nested finally closes the entry input even if closing the output
                        // throws.
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                        } finally {
                            input.close();
                        }
                    }
                }
            }

        } finally {
            zip.close();
        }
    }

    /**
     * Returns false for a null context or application context, when Wi-Fi is disabled, or when
     * getNetworkId returns -1, meaning no network is associated.
     */
    public static boolean isWifiOnAndConnected(Context context) {

        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }

        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            return wifiInfo.getNetworkId() != -1;
        } else {
            return false;
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The output
     * must equal the destination or start with it plus a separator, which stops a sibling such as
     * /data/out2 from passing as inside /data/out.
     */
    private static void ensureZipPathSafety(final String outputFilePath, final String destDirectoryPath) throws IOException {
        String destDirCanonicalPath = (new File(destDirectoryPath)).getCanonicalPath();
        String outputFileCanonicalPath = (new File(outputFilePath)).getCanonicalPath();
        if(!outputFileCanonicalPath.equals(destDirCanonicalPath)
                && !outputFileCanonicalPath.startsWith(destDirCanonicalPath + File.separator)) {
            throw new IOException(String.format("Found Zip Path Traversal Vulnerability with %s", outputFileCanonicalPath));
        }
    }
}
