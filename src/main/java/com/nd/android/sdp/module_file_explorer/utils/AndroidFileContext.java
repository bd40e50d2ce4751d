/*
 * Wraps an Android Context with helpers for storage locations and free space on external storage.
 * Every member except the constructor is protected, so the helpers are meant for subclasses.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class AndroidFileContext {

    private Context context;

    public AndroidFileContext(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected boolean isMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
    * @Description 应用包名
    */
    protected String getPackageName() {
        return context.getPackageName();
    }

    /**
    * @Description 外部存储根目录
    */
    protected File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 获取应用内部缓存目录
     */
    protected File preparePhoneCacheDir() {
        return context.getCacheDir();
    }

    // Gets the space available on the sdcard in bytes.
    protected long getAvailableSpace() {
        // Reports 0 instead of failing when external storage isn't mounted.
        if (!isMounted()) {
            return 0;
        }

        StatFs stat = new StatFs(getExternalStorageDirectory().getPath());
        // Casting to long before multiplying avoids int overflow: 1,000,000 free blocks of 4096
        // bytes make 4,096,000,000, above the int maximum of 2,147,483,647.
        return ((long) stat.getAvailableBlocks()) * stat.getBlockSize();
    }
}
