/*
 * Clears Glide's disk and memory caches for the application context, sending each to a thread
 * where Glide permits it. Disk clearing is moved off the main thread, and memory clearing runs
 * only on the main thread.
 */
package com.nd.ele.android.note.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GlideCacheUtil {


    /**
     * 清除硬盘缓存
     *
     * @return 是否操作成功
     */
    public static boolean clearCacheDiskSelf() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread the disk clear runs on a new thread, so true only means that
                // the thread was started, not that clearing finished or succeeded.
                new Thread(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        Glide.get(AppContextUtil.getContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(AppContextUtil.getContext()).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除内存缓存
     *
     * @return 是否操作成功
     */
    public static boolean clearCacheMemory() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//只能在主线程执行
                // Off the main thread nothing is cleared and false is returned.
                Glide.get(AppContextUtil.getContext()).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除图片磁盘缓存和内存缓存
     */
    public static void clearCache(){
        //清理磁盘缓存
        clearCacheDiskSelf();
        //清理内存缓存
        clearCacheMemory();
    }

    public GlideCacheUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
