package com.nd.sdp.uc.nduc.ui.bean;

/**
 * 按首字母分组的列表项：显示名、显示值（如 "+86"）与所属字母。
 */
public class SortModel {

    private String mName;
    private String mValue;
    private String mFirstLetter;
    private int mCode;

    public SortModel(String name, String value, String firstLetter, int code) {
        mName = name;
        mValue = value;
        mFirstLetter = firstLetter;
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public String getFirstLetter() {
        return mFirstLetter;
    }

    /** 国际区号，如 86 */
    public int getCode() {
        return mCode;
    }
}
