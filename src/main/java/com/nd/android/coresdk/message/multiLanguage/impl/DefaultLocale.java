package com.nd.android.coresdk.message.multiLanguage.impl;

import com.nd.android.coresdk.message.multiLanguage.ILocale;

import java.util.Locale;

/**
 * The device's language: "zh-CN" form when it names a country, else the language alone.
 */
public class DefaultLocale implements ILocale {

    @Override
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country == null || country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
