/*
 * Static helpers for the remind UI. They report device and app state (keyguard showing, top task,
 * overlay permission, MIUI version property) and turn the screen on. They also give a repeat label
 * for an alarm's first strategy, hide the soft keyboard, and read image dimensions corrected for
 * EXIF rotation. Each method stands alone and shares no state; checkFloatWindowPermission is the
 * gate AlarmEventFactory.registerAlarm uses before scheduling.
 */
package com.nd.android.im.remind.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.android.im.remind.sdk.basicService.IBaseAlarmInfo;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TmCronExUtil;
import com.nd.android.im.remind.sdk.basicService.utils.TmCronType;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public final class AlarmUiUtils {
    private static final String TAG = "AlarmUiUtils";

    public AlarmUiUtils() {
    }

    /**
     * True while the keyguard restricts input, i.e. the lock screen is showing.
     */
    public static boolean isScreenLock(Context context){
        KeyguardManager mKeyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLock = mKeyguardManager.inKeyguardRestrictedInputMode();
        Log.d(TAG, "isScreenLock : " + isScreenLock);
        return isScreenLock;
    }

    public static void wakeScreenOn(Context context){
        PowerManager pm2 = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired. The lock is released right
        // away, so the screen then follows the normal screen timeout.
        PowerManager.WakeLock wl2 = pm2.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "bright");
        wl2.acquire();
        wl2.release();
    }

    /**
     * Checks only the single topmost task. It returns true only when that task's top activity
     * belongs to another package; an empty task list counts as foreground and returns false.
     */
    public static boolean isAppBroughtToBackground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

        if (!tasks.isEmpty()) {

            ComponentName topActivity = tasks.get(0).topActivity;

            if (!topActivity.getPackageName().equals(context.getPackageName())) {

                Log.d(TAG, "isAppBroughtToBackground : true");
                return true;

            }

        }
        Log.d(TAG, "isAppBroughtToBackground : false");
        return false;
    }

    /**
     * Only the first strategy is read. For example, a RemindStrategyTime whose cron parses as
     * EVERY_WEEK yields the every-week label. A null or empty list, a non-time strategy, or any
     * other cron type all yield the no-repeat label.
     */
    public static String getCronTypeFrom(Context pContext, IBaseAlarmInfo pAlarmInfo){
        String cronDescription;
        List<BaseRemindStrategy> list = pAlarmInfo.getStrategies();
        if(list==null||list.size()<=0){
            cronDescription = pContext.getString(R.string.alarm_repeat_type_none);
        }else{
            BaseRemindStrategy strategy = list.get(0);
            if(!(strategy instanceof RemindStrategyTime)){
                cronDescription = pContext.getString(R.string.alarm_repeat_type_none);
            }else{
                TmCronType type =  TmCronExUtil.parseCronType(((RemindStrategyTime) strategy).getCronExpression());

                if(type == TmCronType.EVERY_DAY){
                    cronDescription = pContext.getString(R.string.alarm_repeat_type_every_day);
                }else if(type == TmCronType.EVERY_WEEK){
                    cronDescription = pContext.getString(R.string.alarm_repeat_type_every_week);
                }
                else {
                    cronDescription = pContext.getString(R.string.alarm_repeat_type_none);
                }
            }


        }

        return cronDescription;
    }

    /**
     * Three tiers: from M the platform overlay check; KitKat up to M uses the AppOps reflection in
     * checkOps; before KitKat, true with no check.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOps(context);
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean checkOps(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            // op 24 is the system alert window operation
            Object[] arrayOfObject1 = new Object[3];
            arrayOfObject1[0] = Integer.valueOf(24);
            // Outside an incoming binder call, getCallingUid returns this process's own uid, so
            // the op is checked for this app.
            arrayOfObject1[1] = Binder.getCallingUid();
            arrayOfObject1[2] = context.getPackageName();
            int m = ((Integer) method.invoke(object, arrayOfObject1)).intValue();
            // A non-allowed mode still counts as granted unless RomUtils reports a domestic
            // special ROM; only on such ROMs does the AppOps answer decide.
            return m == AppOpsManager.MODE_ALLOWED || !RomUtils.isDomesticSpecialRom(context);
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Reads the MIUI version name by running getprop. An IOException leaves the empty string, and
     * if the command prints nothing, readLine returns null, which is passed back as is.
     */
    public static String getMiuiSystemProperty() {
        String line = "";
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
    /**
     * Resolves the hosting Activity from a possibly wrapped context. Any failure, such as no
     * Activity being found, is printed and swallowed, so the caller never sees an exception.
     */
    public static void hideSoftInput(Context context) {

        try {
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // softInputMode also carries adjust flags, so the equality test skips the hide only
            // when the mode is exactly STATE_HIDDEN; a combined value like STATE_HIDDEN plus
            // ADJUST_RESIZE still tries to hide.
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Plain width and height holder returned by getImageMeasurement, already swapped for rotated
     * images.
     */
    public static class ImageMeasurement{
        int mWidth;
        int mHeight;

        public int getWidth() {
            return mWidth;
        }

        public  int getHeight() {
            return mHeight;
        }

        public void setWidth(int pWidth) {
            mWidth = pWidth;
        }

        public void setHeight(int pHeight) {
            mHeight = pHeight;
        }
    }

    /**
     * Returns null for a null or empty path; otherwise always returns an object, even when the
     * file cannot be decoded.
     */
    public static ImageMeasurement getImageMeasurement(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }

        ImageMeasurement imageMeasurement = new ImageMeasurement();

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Bounds-only decoding reads the header for the size without allocating pixels. On a
        // decode failure, outWidth and outHeight are -1, and those values pass through.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // A rotated photo shows with its sides swapped; e.g. a 4000x3000 file tagged ROTATE_90
        // gives width 3000 and height 4000.
        if(isFlipWidth(path)){
            imageMeasurement.setHeight(options.outWidth);
            imageMeasurement.setWidth(options.outHeight);
        }else{
            imageMeasurement.setHeight(options.outHeight);
            imageMeasurement.setWidth(options.outWidth);
        }

        return imageMeasurement;
    }

    /**
     * True only for ROTATE_90 and ROTATE_270. A file ExifInterface cannot open, a missing tag
     * (read as -1), or any other orientation gives false.
     */
    private static boolean isFlipWidth(String path){
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException ignore) {

        }

        if(exif != null){
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if(orientation != -1) {
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return true;
                }
            }
        }

        return false;
    }
}
