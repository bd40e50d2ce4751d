/*
 * Watches the system image store and calls a listener when a new picture looks like a screenshot.
 * startObserving registers MediaObserver instances for the internal and external image URIs on a
 * private HandlerThread. Each change requests storage read permission, queries the newest image,
 * and passes its path, capture time and size to isScreenshot. A match raises onScreenshot unless
 * the same path is already in the recent-path list. create, startObserving and stopObserving must
 * run on the main thread, and stopObserving needs a prior startObserving because it uses the
 * thread and observers that call creates.
 */
package com.nd.android.store.misc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

import utils.LogUtils;

/**
 * 截屏监测器
 */
@SuppressWarnings("WeakerAccess")
public class ScreenshotDetector {

    private final static String TAG = ScreenshotDetector.class.getSimpleName();

    // 截屏依据中的路径判断关键字
    @SuppressWarnings("SpellCheckingInspection")
    private static final String[] screenshotKeywords = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "screenshots", "Screenshot"
    };
    /**
     * Used only below API 16 (JELLY_BEAN), where width and height are read from the file instead.
     */
    private static final String[] basicProjection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    /**
     * Adds WIDTH and HEIGHT so the size check needs no file read.
     */
    private static final String[] fullProjection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    /**
     * Static, so the screen is measured by the first detector and reused by later instances; the
     * constructor measures again only while it is null, and a null value makes isScreenshot skip
     * the size test.
     */
    private static Point screenSize;

    private Context appContext;
    private Activity activity;
    private ScreenshotListener listener;

    // 记录开始监测的时间
    private long startTime;
    /**
     * Paths already reported, oldest first; checkAndRecord keeps the list at no more than 20
     * entries.
     */
    private final List<String> recentPaths = new ArrayList<>();

    /**
     * ContentObserver.onChange is delivered on this thread's looper rather than the main thread.
     */
    private HandlerThread observerThread;
    private Handler observerHandler;
    private ContentObserver externalObserver;
    private ContentObserver internalObserver;

    /**
     * A null activity is rejected. The activity is kept for permission requests, and its
     * application context is used for queries and observer registration.
     */
    public ScreenshotDetector(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.activity = activity;
        this.appContext = activity.getApplicationContext();

        if (screenSize == null) {
            screenSize = getRealScreenSize();
            if (screenSize != null) {
                LogUtils.d(TAG, "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                LogUtils.w(TAG, "Get screen real size failed.");
            }
        }
    }

    /**
     * 构建截屏监测器实例，需要在UI线程中调用
     */
    public static ScreenshotDetector create(Activity activity) {
        // Throws IllegalStateException off the main thread, before any instance exists.
        checkMainThread();
        return new ScreenshotDetector(activity);
    }

    /**
     * 开始监测截屏事件，需要在UI线程中调用
     */
    public void startObserving() {
        checkMainThread();
        // 清空已保存的Path，重置开始时间，注册内容监听器
        // 注意监听设备上所有发生媒体数据变化的事件
        recentPaths.clear();
        // Images taken before this moment are never treated as screenshots, so a restart also
        // ignores pictures saved while stopped.
        startTime = System.currentTimeMillis();

        // 注册监听器
        observerThread = new HandlerThread("Screenshot_Observer");
        // The thread must be started before getLooper is used.
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        // The descendant flag is true only on Android 10 (Q) and later, so only there do changes
        // to individual image URIs also notify.
        appContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, internalObserver
        );
        appContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, externalObserver
        );
    }

    /**
     * 停止监测截屏事件，需要在UI线程中调用
     */
    public void stopObserving() {
        // Must follow startObserving; otherwise observerThread and both observers are null.
        checkMainThread();
        // 注销监听器
        observerThread.quit();
        appContext.getContentResolver().unregisterContentObserver(internalObserver);
        appContext.getContentResolver().unregisterContentObserver(externalObserver);
    }

    /**
     * 设置监测到截屏事件时的回调方法
     */
    public void setListener(ScreenshotListener listener) {
        // May be set before or after startObserving; while it is null, no notification is sent and
        // the path is not recorded.
        this.listener = listener;
    }

    /**
     * Remembers which collection changed so the query targets the same URI.
     */
    private class MediaObserver extends ContentObserver {

        private Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            if (activity != null) {
                // 媒体数据库变化时，查询媒体库中最新添加的图片
                PermissionUtil.request(activity, new OnPermissionResultListener() {
                    @Override
                    public void onSuccess(Activity activity) {
                        // The query runs only after storage read permission is granted; if
                        // permission is denied, this change is ignored.
                        queryLatestImage(uri);
                    }

                    @Override
                    public void onFailure(Activity activity) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }
    }

    /**
     * Reads the single newest image by DATE_ADDED and hands it to handleNewImage; any exception is
     * logged and swallowed.
     */
    @SuppressLint("InlinedApi")
    private void queryLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            // Both the app's target SDK and the device must be Android 11 (R) or later to pass
            // sort and limit as Bundle query arguments; otherwise the limit is placed inside the
            // sort-order string.
            if (appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "1");
                cursor = appContext.getContentResolver().query(uri, fullProjection, queryArgs, null);
            } else {
                // 加上 desc limit 1 表示按时间倒排后仅取结果中的第一条
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    cursor = appContext.getContentResolver().query(
                            uri,
                            fullProjection,
                            null,
                            null,
                            MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                    );
                } else {
                    // Below API 16 only the path and date are projected.
                    cursor = appContext.getContentResolver().query(
                            uri,
                            basicProjection,
                            null,
                            null,
                            MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                    );
                }
            }

            if (cursor == null) {
                LogUtils.d(TAG, "cursor == null");
                return;
            }
            // An empty collection leaves nothing to check.
            if (!cursor.moveToFirst()) {
                LogUtils.d(TAG, "Cursor no data!");
                return;
            }

            // 分别取出图片的路径、拍摄时间、高度、宽度
            int pathColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // -1 marks the size columns as absent, which sends the code to readImageSize.
            int widthColumnIndex = -1;
            int heightColumnIndex = -1;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                widthColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                heightColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }

            String path = cursor.getString(pathColumnIndex);
            long dateTaken = cursor.getLong(dateTakenColumnIndex);
            int width, height;

            // getColumnIndex returns -1 for a column that is not in the projection.
            if (widthColumnIndex >= 0 && heightColumnIndex >= 0) {
                width = cursor.getInt(widthColumnIndex);
                height = cursor.getInt(heightColumnIndex);
            } else {
                // API 16 之前，ImageColumns 并没有记录宽度和高度的字段，因此只能读取图片内容来拿宽高了
                Point size = readImageSize(path);
                width = size.x;
                height = size.y;
            }

            // dateTaken is in milliseconds since the epoch, the same unit as startTime.
            handleNewImage(path, dateTaken, width, height);
        } catch (Exception e) {
            // 捕捉异常，不带来App崩溃
            Logger.e(ScreenshotDetector.class, e.getMessage());
        } finally {
            // The cursor is closed through the instrumentation helper rather than cursor.close().
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
    }

    /**
     * 读取图片属性：宽度和高度
     */
    @SuppressWarnings("SameParameterValue")
    private Point readImageSize(String imagePath) {
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; if the file
        // cannot be decoded, both are -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Both outcomes are logged; only a screenshot with a listener set goes on to the duplicate
     * check.
     */
    private void handleNewImage(String path, long dateTaken, int width, int height) {
        // 判断图片是否为截屏
        if (isScreenshot(path, dateTaken, width, height)) {
            LogUtils.d(TAG, "ScreenShot: path = " + path + "; size = " + width + " * " + height + "; date = " + dateTaken);
            // checkAndRecord returns true for a path already seen, so the same file reported by
            // both observers or by repeated change events fires onScreenshot only once.
            if (listener != null && !checkAndRecord(path)) {
                listener.onScreenshot();
            }
        } else {
            LogUtils.w(TAG, "Media content changed, but not screenshot: path = " + path + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    private boolean checkAndRecord(String path) {
        // 记录最近检测到的路径以避免同一截屏事件被检测到多次
        boolean result = false;
        if (recentPaths.contains(path)) {
            result = true;
        } else {
            // Trims in batches: with 20 paths stored, a new path drops the five oldest and leaves
            // 16.
            if (recentPaths.size() >= 20) {
                for (int i = 0; i < 5; i++) {
                    recentPaths.remove(0);
                }
            }
            recentPaths.add(path);
        }
        return result;
    }

    /**
     * The time, size and path tests must all pass. Example: on a 1080 x 2340 screen, a 2340 x 1080
     * landscape capture is accepted by the swapped-orientation clause, while a 4000 x 3000 photo
     * fails both clauses.
     */
    private boolean isScreenshot(String path, long dateTaken, int width, int height) {
        // 判断图片是否为截屏的策略
        // 1、判断图片路径是否包含截屏关键字
        // 2、判断图片尺寸是否不超过屏幕宽高
        // 3、查询媒体数据库时，仅寻找指定时间段（新近的）内的新增图片
        // 判断图片时间
        boolean result = false;
        // The image must be taken no earlier than startObserving and at most 10 seconds (10000 ms)
        // before now.
        if (dateTaken >= startTime && System.currentTimeMillis() - dateTaken <= 10000L) {
            if (screenSize == null ||
                    (width <= screenSize.x && height <= screenSize.y) ||
                    (height <= screenSize.x && width <= screenSize.y)) {
                // 判断图片路径
                if (!TextUtils.isEmpty(path)) {
                    // The path is lowercased so that, for example, a "Screenshots" folder matches
                    // "screenshot".
                    String lowercasePath = path.toLowerCase();
                    for (String screenshotKeyword : screenshotKeywords) {
                        if (lowercasePath.contains(screenshotKeyword)) {
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * getRealSize measures the full display including system bars. If the outer block throws, the
     * Point is returned as far as it was filled, or (0, 0) if nothing was set.
     */
    private Point getRealScreenSize() {
        Point size = null;
        try {
            size = new Point();
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                try {
                    // Below API 17 (JELLY_BEAN_MR1), getRawWidth and getRawHeight are reached by
                    // reflection, and a failure falls back to getWidth and getHeight.
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    size.set(
                            (Integer) mGetRawW.invoke(display),
                            (Integer) mGetRawH.invoke(display)
                    );
                } catch (Exception e) {
                    size.set(display.getWidth(), display.getHeight());
                    Logger.e(ScreenshotDetector.class, e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.e(ScreenshotDetector.class, e.getMessage());
        }
        return size;
    }

    // 确保在 UI 线程调用
    private static void checkMainThread() {
        // Compares loopers, so it also works on threads without a looper, where myLooper is null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String caller = null;
            if (stackTrace != null && stackTrace.length >= 4) {
                // The frame at index 3 is named as the caller in the message; a shorter trace
                // leaves it null.
                caller = stackTrace[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + caller);
        }
    }

    /**
     * 截屏事件监听器
     */
    public interface ScreenshotListener {
        void onScreenshot();
    }

}
