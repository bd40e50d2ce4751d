/*
 * Classifies the device build into one of the SYS_* strings and caches the answer in shared
 * preferences under "sysType". getSystemType picks the probe: above API level N_MR1 it reads
 * properties by reflection on android.os.SystemProperties, otherwise it parses build.prop from the
 * system root directory. Both probes test the same keys in the same order, the first hit wins and
 * SYS_OTHER is the fallback. The is* helpers only compare against the result.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class SystemUtils {

    /**
     * Only the presence of these properties is tested, never their values.
     */
    private static final String KEY_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String KEY_OPPOROM_VERSION = "ro.build.version.opporom";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    public static final String SYS_SMARTISAN = "sys_smartisan";
    public static final String SYS_OPPOROM = "sys_opporom";
    public static final String SYS_EMUI = "sys_emui";
    /**
     * Has no property key: chosen when the upper-cased Build.DISPLAY contains "FLYME".
     */
    public static final String SYS_FLYME = "FLYME";
    public static final String SYS_OTHER = "sys_other";

    private SystemUtils() {
    }

    public static String getSystemType(Context context) {
        String systemType;
        // Both branches share the "sysType" preference, so once a value is stored, later calls
        // return it without probing, whichever branch stored it.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
            systemType = getSystemTypeByClass(context);
        }else{
            systemType = getSystemTypeByProp(context);
        }
        return systemType;
    }

    /**
     * 获取系统类型
     * @param context
     * @return
     */
    private static String getSystemTypeByProp(Context context) {
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        String sysType = util.getString("sysType", "");
        if (TextUtils.isEmpty(sysType)) {
            sysType = SYS_OTHER;
            try {
                Properties prop = new Properties();
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                try {
                    prop.load(in);
                } finally {
                    // Closed in finally so the stream is released even when load throws; that
                    // IOException then reaches the outer catch.
                    in.close();
                }

                if (prop.getProperty(KEY_SMARTISAN_VERSION, null) != null) {
                    sysType = SYS_SMARTISAN;
                } else if (prop.getProperty(KEY_OPPOROM_VERSION, null) != null) {
                    sysType = SYS_OPPOROM;
                } else if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                    // Reached before the KEY_EMUI_VERSION test, so a build matching both is
                    // reported as SYS_FLYME.
                    sysType = SYS_FLYME;
                } else if (prop.getProperty(KEY_EMUI_VERSION, null) != null) {
                    sysType = SYS_EMUI;
                }
                // Cached only after build.prop was read; on an IOException SYS_OTHER is returned
                // uncached and the next call probes again.
                util.putString("sysType", sysType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sysType;
    }

    /**
     * 获取系统类型
     * @param context
     * @return
     */
    private static String getSystemTypeByClass(Context context) {
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        String sysType = util.getString("sysType", "");
        if (TextUtils.isEmpty(sysType)) {
            sysType = SYS_OTHER;
            // An empty value counts as absent, matching the "" default passed to
            // getSystemProperty.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_SMARTISAN_VERSION, ""))) {
                sysType = SYS_SMARTISAN;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_OPPOROM_VERSION, ""))) {
                sysType = SYS_OPPOROM;
            } else if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                sysType = SYS_FLYME;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION, ""))) {

                sysType = SYS_EMUI;
            }
            util.putString("sysType", sysType);
        }
        return sysType;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The method is static, so the receiver given to invoke is ignored; any failure, such
            // as the class being unavailable, leaves defaultValue as the result.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            // 读取失败时返回默认值
        }
        return value;
    }


    /**
     * 是否是锤子
     *
     * @return
     */
    public static boolean isSmartisan(Context context) {
        String systemType = getSystemType(context);
        return SYS_SMARTISAN.equals(systemType);
    }

    /**
     * 是否是OPPO
     *
     * @return
     */
    public static boolean isOppo(Context context) {
        String systemType = getSystemType(context);
        return SYS_OPPOROM.equals(systemType);
    }

    /**
     * 是否是魅族
     *
     * @return
     */
    public static boolean isMz(Context context) {
        String systemType = getSystemType(context);
        return SYS_FLYME.equals(systemType);
    }

}
