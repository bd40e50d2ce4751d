package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A group of emotions (a tab of the emotion panel): its id, kind (a bit of the panel's type),
 * order, folder and its emotions by id.
 */
public abstract class Group {

    protected final IFileStragedy mFileStragedy;
    private String mId;
    private String mNormalImg;
    private String mSelectedImg;
    private int mType;
    private String mExt;
    private String mThumbExt;
    private int mOrder;
    private String mDirName;
    private Emotion[] mEmotionArrays = new Emotion[0];
    private final Map<String, Emotion> mEmotions = new LinkedHashMap<>();

    protected Group(IFileStragedy fileStragedy) {
        mFileStragedy = fileStragedy;
    }

    /** What a tap on the emotion types into the text. */
    public abstract String getInputText(Emotion emotion);

    /** What the panel shows for the emotion (its picture's stand-in: its name or character). */
    public String getLabel(Emotion emotion, Locale locale) {
        return emotion.getLangText(locale);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setNormalImg(String normalImg) {
        mNormalImg = normalImg;
    }

    public void setSelectedImg(String selectedImg) {
        mSelectedImg = selectedImg;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    public void setThumbExt(String thumbExt) {
        mThumbExt = thumbExt;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public String getDirName() {
        return mDirName;
    }

    public void setDirName(String dirName) {
        mDirName = dirName;
    }

    public Emotion[] getEmotionArrays() {
        return mEmotionArrays;
    }

    public void setEmotionArrays(Emotion[] emotionArrays) {
        mEmotionArrays = emotionArrays;
    }

    public Map<String, Emotion> getEmotions() {
        return mEmotions;
    }

    public void addEmotion(String id, Emotion emotion) {
        mEmotions.put(id, emotion);
    }
}
