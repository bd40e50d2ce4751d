/*
 * Per-user IM preferences in a SharedPreferences file named "IM_CONFIG_" plus the current user
 * URI, holding the default quick-reply language and whether quick replies were initialised. The
 * lazily created singleton reads the global context and user URI once in its constructor.
 * clearInstance must be called before the next getInstance can pick up a different user.
 */
package com.nd.module_im.common.singleton;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;

public final class ImConfig {

    public static String PREF_PREFIX = "IM_CONFIG_";

    public static String keyDefaultLanguage = "DEFAULT_QUICK_REPLY_LANGUAGE";
    public static String keyQuickReplyInit = PREF_PREFIX + "KEY_QUICK_REPLY_INIT";

    public static String keyHasPhonePrivilege = PREF_PREFIX + "KEY_HAS_PHONE_PRIVILEGE";
    public static String keyPrivilegeUpdateTime = PREF_PREFIX + "KEY_PRIVILEGE_UPDATETIME";

    private static ImConfig sInstance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;
    private String userUri;

    private String language;
    static {
        sInstance = null;
    }

    public static ImConfig getInstance() {
        if (sInstance == null) {
            sInstance = new ImConfig();
        }
        return sInstance;
    }

    private ImConfig(){

        // Without a global context the constructor stops here, leaving context, userUri, prefs,
        // editor and language null.
        if (IMGlobalVariable.getContext() == null) {
            return;
        }

        context = IMGlobalVariable.getContext();
        userUri = IMGlobalVariable.getCurrentUri();

        prefs = context.getSharedPreferences(PREF_PREFIX + userUri, Context.MODE_PRIVATE);
        editor = prefs.edit();

        language = prefs.getString(keyDefaultLanguage, "");
        // On first use, or when the stored value is empty, the system language is saved and
        // written synchronously with commit.
        if (TextUtils.isEmpty(language)) {
            language = CommonUtils.getCurrSysLanguage();
            editor.putString(keyDefaultLanguage, language);
            editor.commit();
        }
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Updates the in-memory value and the file together; commit blocks the calling thread until
     * the write finishes.
     */
    public void setLanguage(String lang) {

        this.language = lang;
        editor.putString(keyDefaultLanguage, this.language);
        editor.commit();
    }

    public void useSystemLanguage() {
        setLanguage(CommonUtils.getCurrSysLanguage());
    }

    public boolean isQuickReplyInit() {
        return prefs.getBoolean(keyQuickReplyInit, false);
    }

    public void setQuickReplyInit(boolean isInit) {
        editor.putBoolean(keyQuickReplyInit, isInit);
        editor.commit();
    }


    /**
     * The next getInstance builds a new object using the context and user URI current at that
     * time.
     */
    public void clearInstance(){
        sInstance = null;
    }
}
