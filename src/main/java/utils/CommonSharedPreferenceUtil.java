package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String items in named preferences.
 */
public class CommonSharedPreferenceUtil {

    private final SharedPreferences mPrefs;

    public CommonSharedPreferenceUtil(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveItem(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /** The item, null when unset. */
    public String getItem(String key) {
        return mPrefs.getString(key, null);
    }

    public void removeItem(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
