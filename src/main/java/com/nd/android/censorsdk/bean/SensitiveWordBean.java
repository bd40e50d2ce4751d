package com.nd.android.censorsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a sensitive word check of one text: the text, whether it holds sensitive words,
 * the words found with their places, the display modes for titles and words, and the text with
 * the words marked ({@link #getTagText()}).
 */
public class SensitiveWordBean implements Serializable {

    private String oriText;
    private String tagText;
    private String titleMode;
    private String wordMode;
    private String errorMsg;
    private boolean containSensitive;
    private List<CensorWordListAndIndex> censorWordListAndIndexList;

    public SensitiveWordBean() {
    }

    public SensitiveWordBean(boolean containSensitive) {
        this.containSensitive = containSensitive;
    }

    public String getOriText() {
        return oriText;
    }

    public void setOriText(String oriText) {
        this.oriText = oriText;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTitleMode() {
        return titleMode;
    }

    public void setTitleMode(String titleMode) {
        this.titleMode = titleMode;
    }

    public String getWordMode() {
        return wordMode;
    }

    public void setWordMode(String wordMode) {
        this.wordMode = wordMode;
    }

    /** The notice to show for the hit (null: the caller's own). */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isContainSensitive() {
        return containSensitive;
    }

    public void setContainSensitive(boolean containSensitive) {
        this.containSensitive = containSensitive;
    }

    public List<CensorWordListAndIndex> getCensorWordListAndIndexList() {
        return censorWordListAndIndexList;
    }

    public void setCensorWordListAndIndexList(List<CensorWordListAndIndex> censorWordListAndIndexList) {
        this.censorWordListAndIndexList = censorWordListAndIndexList;
    }
}
