package com.nd.sdp.translation;

/**
 * The end of a request to translate one text.
 */
public interface ITranslationCallback {

    void onTranslateSuccess(long id, String translatedText);

    void onTranslateFailed(long id, int errorCode, String errorMessage);
}
