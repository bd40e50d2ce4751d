package com.nd.setting.models.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Names a settings page: no name means the root page; the language environment chooses the
 * page's language version (null for the app's language).
 */
public class SettingPageIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private final String languageEnvironment;

    public SettingPageIdentifier(String name, String languageEnvironment) {
        this.name = name;
        this.languageEnvironment = languageEnvironment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguageEnvironment() {
        return languageEnvironment;
    }

    /**
     * @return true for the root settings page (no name)
     */
    public boolean isRootPage() {
        return TextUtils.isEmpty(name);
    }
}
