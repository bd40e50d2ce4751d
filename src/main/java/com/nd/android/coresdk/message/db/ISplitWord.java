package com.nd.android.coresdk.message.db;

/**
 * Splits text into the words the full-text index stores, separated by spaces.
 */
public interface ISplitWord {

    /**
     * The words of the text, null for empty text.
     */
    String split(String content);
}
