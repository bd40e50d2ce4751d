package utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Language helpers: right-to-left check and contexts that follow the app's locale.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** Whether the current language is Arabic (laid out right to left). */
    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }

    /** A context whose configuration carries the default locale (on Android 7 and later). */
    public static Context getNewContextSinceAPI24(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        return createContext(context, Locale.getDefault());
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createContext(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    /** Puts the default locale into the application context's resources. */
    @SuppressWarnings("deprecation")
    public static void setApplicationContextLocaleSinceAPI24(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = app.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.getDefault());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
