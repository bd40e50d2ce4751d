package com.nd.sdp.translation;

import java.util.List;

/**
 * The end of a request to translate several texts: errCode 0 with the translations, else the
 * error.
 */
public interface IMulTranslationCallback {

    void onComplete(long id, List<String> result, int errCode, String errMsg);
}
