package com.nd.android.coresdk.message.multiLanguage;

/**
 * The language the user reads messages in, as the messages' support-language header names it
 * (e.g. "zh-CN", "en").
 */
public interface ILocale {

    String getLanguage();
}
