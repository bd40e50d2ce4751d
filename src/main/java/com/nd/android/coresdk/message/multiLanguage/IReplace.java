package com.nd.android.coresdk.message.multiLanguage;

/**
 * Fills a multi-language template: the marks in the text replaced by the values of the map.
 */
public interface IReplace {

    CharSequence replace(CharSequence content, java.util.Map<String, String> values);
}
