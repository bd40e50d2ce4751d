/*
 * Decides once per process whether the app runs in direct-boot mode, when the user has not yet
 * unlocked the device. It asks the first DirectBootBridge found through service loading.
 * isDirectBoot caches the answer in static state guarded by double-checked locking. adapter relies
 * on that answer to return either a device-protected storage context or the application context.
 */
package com.nd.android.sdp.dm;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.os.BuildCompat;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载上下文，处理直接启动模式下的存储适配
 */
@Keep
public class DownloadContext {

    /**
     * This stays false when no bridge is registered, so plain application storage is the default.
     */
    private static boolean directBoot = false;  // 是否兼容直接启动模式(用户无解锁)
    private static AtomicBoolean isInit = new AtomicBoolean(false); // 是否初始化过是否为直接启动

    public DownloadContext() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 检查是否为直接启动模式
     *
     * 直接启动模式即用户未解锁时的模式
     */
    public static boolean isDirectBoot() {
        // The fast path skips the lock once initialised, and the inner check lets only one thread
        // run the lookup. isInit is set after directBoot is written, so a reader that sees true
        // also sees the final value.
        if (!isInit.get()) {
            synchronized (DownloadContext.class) {
                if (!isInit.get()) {
                    List<DirectBootBridge> list = getFromServiceLoader(DirectBootBridge.class);
                    if (null != list && !list.isEmpty()) {
                        // When several bridges are registered, only the first is used.
                        directBoot = list.get(0).isDirectBoot();
                    }
                    isInit.set(true);
                }
            }
        }
        return directBoot;
    }

    /**
     * 针对存储空间做的适配
     */
    public static Context adapter(Context context) {
        if (isDirectBoot()) {
            // Device-protected storage exists only from Android N, so on older releases the
            // application context is returned even in direct-boot mode.
            if (BuildCompat.isAtLeastN()) {
                context = context.createDeviceProtectedStorageContext();
            } else {
                context = context.getApplicationContext();
            }
        } else {
            context = context.getApplicationContext();
        }
        return context;
    }

    /**
     * 获取Service loader 值
     */
    private static <T> List<T> getFromServiceLoader(@NonNull Class<T> t) {
        // Annotation-registered services take priority. The standard ServiceLoader is used only
        // when none are found, and null entries are dropped in both cases.
        List<T> list = getFromAnnotationServiceLoader(t);
        if (list.isEmpty()) {
            ServiceLoader<T> load = ServiceLoader.load(t, t.getClassLoader());
            Iterator<T> iterator = load.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    T next = iterator.next();
                    if (next != null) {
                        list.add(next);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取注解类
     */
    private static <T> List<T> getFromAnnotationServiceLoader(@NonNull Class<T> t) {
        List<T> list = new ArrayList<>();
        Iterator<T> iterator = AnnotationServiceLoader.load(t).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T next = iterator.next();
                if (next != null) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    /**
     * 检查是否完成 Direct boot的接口
     */
    @Keep
    public interface DirectBootBridge {
        /**
         * 是否直接启动
         * @return 是否直接启动
         */
        boolean isDirectBoot();
    }

}
