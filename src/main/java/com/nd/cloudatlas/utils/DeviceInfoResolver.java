/*
 * Keeps a persistent device identifier and a snapshot of device properties in private shared
 * preferences, and tells callers whether the snapshot differs from the device's current state.
 * resolveDeviceInfo first moves an identifier over from the older preference file; failing that,
 * it reads one from the new file or derives one as an MD5 of build-field lengths plus the serial
 * number. It then compares the stored JSON snapshot with a freshly gathered one. The static fields
 * hold the result for later readers, and resetDeviceInfo writes the current snapshot back and
 * clears the change flag. setContext must be called before resolveDeviceInfo, because the battery
 * reading uses the static context rather than the passed one.
 */
package com.nd.cloudatlas.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoResolver {
    private static final String NAME_OLD = "cloud_atlas";
    private static final String NAME = "cloud_atlas_const";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_INFO = "device_info";
    /**
     * Set by moveFromOldToNew or resolveDeviceInfo, and null until one of them has run.
     */
    private static String deviceId;
    /**
     * Used only by getCurrBattery, so it must be set through setContext before device info is
     * gathered.
     */
    private static Context context;
    /**
     * After resolveDeviceInfo this holds either the snapshot parsed from preferences, when nothing
     * changed, or the freshly gathered one.
     */
    private static DeviceInfo sDeviceInfo = new DeviceInfo();
    /**
     * Set by resolveDeviceInfo when the stored snapshot was absent, unparsable or different, and
     * cleared only by resetDeviceInfo.
     */
    private static boolean sHasDeviceInfoChanged = false;

    private DeviceInfoResolver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setContext(Context context) {
        DeviceInfoResolver.context = context;
    }

    public static boolean isDeviceInfoChanged() {
        return sHasDeviceInfoChanged;
    }

    public static DeviceInfo getDeviceInfo() {
        return sDeviceInfo;
    }

    /**
     * Returns true only when the old preference file held an identifier; that identifier is then
     * removed there, written to the new file and left in deviceId. Otherwise deviceId is left
     * null, so the caller must still read the new file.
     */
    private static boolean moveFromOldToNew(Context context) {
        boolean moved = false;

        SharedPreferences sp = context.getSharedPreferences(NAME_OLD, Context.MODE_PRIVATE);
        deviceId = sp.getString(KEY_DEVICE_ID, null);

        if(deviceId != null) {
            sp.edit().remove(KEY_DEVICE_ID).commit();

            sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

            sp.edit().putString(KEY_DEVICE_ID, deviceId).commit();
            moved = true;
        }

        return moved;
    }

    /**
     * Loads or creates the device identifier, then decides whether device info has changed since
     * it was last saved by resetDeviceInfo.
     */
    public static void resolveDeviceInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

        // When nothing was migrated, an identifier is generated only if the new file has none, so
        // it stays the same across launches.
        if(!moveFromOldToNew(context)) {
            deviceId = sp.getString(KEY_DEVICE_ID, null);
            if(deviceId == null) {
                deviceId = calculateUniqueDeviceId(context);
                sp.edit().putString(KEY_DEVICE_ID, deviceId).commit();
            }
        }

        // Check deviceInfo change
        DeviceInfo currentDeviceInfo = getAndroidDeviceInfo(context);
        String deviceInfoStr = sp.getString(KEY_DEVICE_INFO, null);
        // A missing or unparsable snapshot counts as a change, so the first run always reports
        // changed device info.
        if(deviceInfoStr != null) {
            try {
                sDeviceInfo.createFromJSONObject(new JSONObject(deviceInfoStr));

                // channel_id is null before, but is not null now.
                if(!sDeviceInfo.equals(currentDeviceInfo) ||
                        (sDeviceInfo.getChannelId() == null && currentDeviceInfo.getChannelId() != null)) {
                    sDeviceInfo = currentDeviceInfo;
                    sHasDeviceInfoChanged = true;
                }
            } catch (JSONException e) {
                LogProxy.e("Find invalid deviceInfo data", e);
                sDeviceInfo = currentDeviceInfo;
                sHasDeviceInfoChanged = true;
            }
        } else {
            sDeviceInfo = currentDeviceInfo;
            sHasDeviceInfoChanged = true;
        }
    }

    /**
     * Persists the current snapshot as JSON so that the next resolveDeviceInfo compares against
     * it; the change flag is cleared even when nothing was written.
     */
    public static void resetDeviceInfo(Context context) {
        if(sDeviceInfo != null) {
            SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_DEVICE_INFO, sDeviceInfo.transformToJSONObject().toString());
            editor.commit();
        }

        sHasDeviceInfoChanged = false;
    }

    // Calculate device ID
    private static String calculateUniqueDeviceId(Context context) {
        String deviceInfoId = calculateDeviceInfoId();

        String serialId = Build.SERIAL;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int res = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
            if (res == PackageManager.PERMISSION_GRANTED) {
                try {
                    serialId = Build.getSerial();
                } catch (SecurityException e) {
                    LogProxy.w(e.getMessage());
                }
            } else {
                LogProxy.w("permission.READ_PHONE_STATE 需要在代码里动态获取,否则为unknow!");
            }
        }

        return toMd5(deviceInfoId + serialId);
    }

    /**
     * Returns the MD5 digest as 32 upper-case hex digits; if MD5 is unavailable, the input string
     * is returned unchanged.
     */
    private static String toMd5(String mixId){
        try {
            //Create hash
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(mixId.getBytes(), 0, mixId.length());
            byte[] md5Bytes = md.digest();

            StringBuilder uniqueId = new StringBuilder();
            for (int i = 0; i < md5Bytes.length; i++) {
                int b = (0xFF & md5Bytes[i]);
                // if it is a single digit, make sure it have 0 in front (proper padding)
                if (b <= 0xF) {
                    uniqueId.append("0");
                }
                // Add number to string
                uniqueId.append(Integer.toHexString(b));
            }

            mixId = uniqueId.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            LogProxy.w(e.getMessage());
        }

        return mixId;
    }


    /**
     * Produces a 15-character string: the fixed prefix "35" followed by one digit for each of the
     * 13 build fields. For example, a BRAND of "google" (6 characters) contributes 6, and a
     * 12-character MODEL contributes 2.
     */
    private static String calculateDeviceInfoId() {
        StringBuilder sb = new StringBuilder("35");

        // one digit per build field: its length modulo 10
        appendDeviceInfo(sb, Build.BOARD);
        appendDeviceInfo(sb, Build.BRAND);
        appendDeviceInfo(sb, Build.CPU_ABI);
        appendDeviceInfo(sb, Build.DEVICE);
        appendDeviceInfo(sb, Build.DISPLAY);
        appendDeviceInfo(sb, Build.HOST);
        appendDeviceInfo(sb, Build.ID);
        appendDeviceInfo(sb, Build.MANUFACTURER);
        appendDeviceInfo(sb, Build.MODEL);
        appendDeviceInfo(sb, Build.PRODUCT);
        appendDeviceInfo(sb, Build.TAGS);
        appendDeviceInfo(sb, Build.TYPE);
        appendDeviceInfo(sb, Build.USER);

        return sb.toString();
    }

    private static void  appendDeviceInfo(StringBuilder sb, String info) {
        // A null field contributes 0, which keeps exactly one digit per field.
        if(info != null) {
            sb.append(info.length()%10);
        } else {
            sb.append("0");
        }
    }

    /**
     * Gathers a fresh snapshot from build constants, the display, the locale and the CPU, memory,
     * network and battery helpers, and stamps validSince with the current time.
     */
    private static DeviceInfo getAndroidDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setModel(Build.MODEL);

        int w = 0;
        int h = 0;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the screen size is recorded as 0 by 0.
        if(wm != null) {
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            w = outSize.x;
            h = outSize.y;
        }

        deviceInfo.setScreenHeight(h);
        deviceInfo.setScreenWidth(w);
        deviceInfo.setSystemVersion(Build.VERSION.RELEASE);

        deviceInfo.setValidSince(System.currentTimeMillis());

        deviceInfo.setBrand(Build.BRAND);

        deviceInfo.setManufacturer(Build.MANUFACTURER);

        deviceInfo.setChannelId(AppInfoResolver.getChannelId(context));

        deviceInfo.setCarrier(SystemInfoUtil.getSimOperatorName(context));

        deviceInfo.setLang(Locale.getDefault().getLanguage());

        String[] cpuInfo = CpuInfoResolver.getCpuInfo();
        // The CPU name is taken from the first entry only when the helper returns exactly two
        // entries; otherwise it stays unset.
        if(cpuInfo != null && cpuInfo.length == 2) {
            deviceInfo.setCpu(cpuInfo[0]);
        }

        deviceInfo.setCpuFrequency(CpuInfoResolver.getCurCPUFreq());

        deviceInfo.setCpuCoreNumber(CpuInfoResolver.getNumberOfCPUCores());

        deviceInfo.setRam(MemoryInfoResolver.getTotalMemory(context));

        deviceInfo.setRemainRam(MemoryInfoResolver.getAvailMemory());

        deviceInfo.setCapacity(MemoryInfoResolver.getSDTotalSize(context));

        deviceInfo.setNetwork(SystemInfoUtil.getNetworkTypeName(context));

        deviceInfo.setCurBattery(getCurrBattery());

        return deviceInfo;
    }



    /**
     * Reads the battery level from the sticky ACTION_BATTERY_CHANGED broadcast. Registering a null
     * receiver returns the last broadcast without subscribing to later ones. It uses the static
     * context, so setContext must have been called first.
     */
    public static int getCurrBattery(){
        int tmpLevel = 0;
        String packageName = SystemInfoUtil.getApplicationId(context);
        IntentFilter ifilter    = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        String customPermission    = packageName + ".permission.ACTION_BATTERY_CHANGED";

        Intent batteryStatus    = context.registerReceiver(null, ifilter, customPermission, null);

        // Returns the raw EXTRA_LEVEL value, not scaled by EXTRA_SCALE, or 0 when the extra is
        // absent.
        tmpLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        return  tmpLevel;
    }



}
