package com.nd.sdp.translation;

import java.util.List;

/**
 * Translates texts in the background: the call returns the request's id at once, the callback
 * gets the translations (in the texts' order) under that id; a cancelled request calls back no
 * more.
 */
public interface ITranslator {

    long translate(List<String> texts, IMulTranslationCallback callback);

    void cancel(long id);
}
