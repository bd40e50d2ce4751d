/*
 * Stand-in for TotalSizeLimitedDiscCache of the content service's build of universal-image-loader
 * (not in universal-image-loader 1.9.5 on Maven Central): a disk cache in one folder whose files
 * together stay within a size limit; after each save the least recently used files go first.
 */
package com.nostra13.universalimageloader.cache.disc.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class TotalSizeLimitedDiscCache extends BaseDiskCache {

    private final long maxCacheSize;

    public TotalSizeLimitedDiscCache(File cacheDir, int maxCacheSize) {
        super(cacheDir);
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public File get(String imageUri) {
        File file = super.get(imageUri);
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(imageUri, imageStream, listener);
        trim();
        return saved;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean saved = super.save(imageUri, bitmap);
        trim();
        return saved;
    }

    private synchronized void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            long size = files[i].length();
            if (files[i].delete()) {
                total -= size;
            }
        }
    }
}
