package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One emotion of a group: its id (the code "[group:id]" names it), its picture file, and its
 * name in each language.
 */
public class Emotion {

    private final IFileStragedy mFileStragedy;
    private final Class mGroupClass;
    private String mId;
    private String mFileName;
    private String mShortcuts;
    private String mThumbNail;
    private String mExt;
    private String mThumbExt;
    private String mGroupID;
    private String mGroupDirName;
    private int mGroupType;
    private final Map<Locale, String> mLangTexts = new HashMap<>();

    private Emotion(IFileStragedy fileStragedy, Class groupClass) {
        mFileStragedy = fileStragedy;
        mGroupClass = groupClass;
    }

    /** An emotion of a group of this class, whose files the strategy finds. */
    public static Emotion create(IFileStragedy fileStragedy, Class groupClass) {
        return new Emotion(fileStragedy, groupClass);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setShortcuts(String shortcuts) {
        mShortcuts = shortcuts;
    }

    public void setThumbNail(String thumbNail) {
        mThumbNail = thumbNail;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    public void setThumbExt(String thumbExt) {
        mThumbExt = thumbExt;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public void setGroupID(String groupID) {
        mGroupID = groupID;
    }

    public void setGroupDirName(String groupDirName) {
        mGroupDirName = groupDirName;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    /** A later text for the same locale replaces the earlier one. */
    public void putLangText(Locale locale, String text) {
        mLangTexts.put(locale, text);
    }

    /** The name in the locale, else in its language, else in English. */
    public String getLangText(Locale locale) {
        String text = mLangTexts.get(locale);
        if (text == null) {
            text = mLangTexts.get(new Locale(locale.getLanguage()));
        }
        return text != null ? text : mLangTexts.get(Locale.ENGLISH);
    }
}
