package com.nd.android.censorsdk.bean;

import java.io.Serializable;

/**
 * One sensitive word found in a text and its place: {@code [start, end)} offsets into the text.
 */
public class CensorWordListAndIndex implements Serializable {

    private String censorWord;
    private int[] censorWordIndex;

    public CensorWordListAndIndex() {
    }

    public CensorWordListAndIndex(String censorWord, int[] censorWordIndex) {
        this.censorWord = censorWord;
        this.censorWordIndex = censorWordIndex;
    }

    public String getCensorWord() {
        return censorWord;
    }

    public void setCensorWord(String censorWord) {
        this.censorWord = censorWord;
    }

    /** @return {start, end} of the word in the text */
    public int[] getCensorWordIndex() {
        return censorWordIndex;
    }

    public void setCensorWordIndex(int[] censorWordIndex) {
        this.censorWordIndex = censorWordIndex;
    }
}
