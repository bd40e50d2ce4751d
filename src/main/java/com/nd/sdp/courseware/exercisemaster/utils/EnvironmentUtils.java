package com.nd.sdp.courseware.exercisemaster.utils;

import android.text.TextUtils;

import com.nd.sdp.courseware.exercise.common.model.ExerciseEnvironment;
import com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent;
import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.Locale;

/**
 * The exercise master's settings, read once from its service configuration when the component
 * starts: the player library (HOST, VERSION), the answer check service (EXERCISE_HOST +
 * EXERCISE_VERSION) and the app's language for the player.
 */
public final class EnvironmentUtils {

    private static volatile ExerciseMasterEnvironment sEnvironment;
    private static volatile String sExerciseCheckHost;
    private static volatile String sLanguage;

    private EnvironmentUtils() {
    }

    public static synchronized void initEnvironment() {
        IConfigBean bean = null;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            bean = configManager.getServiceBean(ExerciseMasterComponent.COMPONENT_ID);
        }
        String host = bean == null ? ExerciseEnvironment.DEFAULT_HOST
                : bean.getProperty("HOST", ExerciseEnvironment.DEFAULT_HOST);
        String version = bean == null ? ExerciseEnvironment.DEFAULT_VERSION
                : bean.getProperty("VERSION", ExerciseEnvironment.DEFAULT_VERSION);
        sEnvironment = new ExerciseMasterEnvironment(host, version);
        String checkHost = bean == null ? null : bean.getProperty("EXERCISE_HOST", null);
        String checkVersion = bean == null ? null : bean.getProperty("EXERCISE_VERSION", null);
        if (!TextUtils.isEmpty(checkHost) && !TextUtils.isEmpty(checkVersion)) {
            checkHost = checkHost + "/" + checkVersion;
        }
        sExerciseCheckHost = checkHost;
    }

    /** "default" follows the device (Chinese with its country, e.g. zh_CN); "zh-CN" becomes zh_CN. */
    public static synchronized void initLanguage() {
        String language = AppFactory.instance().getIApfApplication().getAppLanguage();
        if (TextUtils.isEmpty(language) || "default".equals(language)) {
            Locale locale = Locale.getDefault();
            language = "zh".equals(locale.getLanguage()) ? locale.getLanguage() + "_" + locale.getCountry()
                    : locale.getLanguage();
        } else {
            language = language.replace("-", "_");
        }
        sLanguage = language;
    }

    /** The player environment; the default library when the component has not started. */
    public static ExerciseMasterEnvironment getExerciseMasterEnvironment() {
        if (sEnvironment == null) {
            initEnvironment();
        }
        return sEnvironment;
    }

    /** The answer check service, or null when the settings name none. */
    public static String getExerciseCheckHost() {
        return sExerciseCheckHost;
    }

    public static String getLanguage() {
        return sLanguage;
    }
}
