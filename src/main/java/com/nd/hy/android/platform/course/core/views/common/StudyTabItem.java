/*
 * Describes one study tab: a title string resource, the Fragment class to show, that fragment's
 * argument Bundle, an auto-show flag, a type code and a per-process id. Equality looks only at the
 * type code, so two items with the same code are equal whatever their titles, fragments or ids.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.parceler.Parcel;

@Parcel(parcelsIndex = false)
public class StudyTabItem {

    /**
     * Shared counter behind mId. Every new instance pre-increments it, whichever constructor runs,
     * so ids in a process start at 1.
     */
    private static int sAutoIncreaseId;

    Class<? extends Fragment> mFragmentClazz;
    Bundle mArguments;
    int mTitleResId;
    boolean mAutoShow = true;
    /**
     * The codes in StudyTabItemType run from 0 to 5, so the default -1 matches none of them until
     * setType is called.
     */
    int mType = -1;
    int mId = ++sAutoIncreaseId;

    public StudyTabItem() {
    }

    public StudyTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        this();
        mTitleResId = titleResId;
        mFragmentClazz = fragmentClazz;
        mArguments = arguments;
    }

    /**
     * The fourth argument overrides mAutoShow; the three-argument constructor leaves it true.
     */
    public StudyTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments, boolean foldSpeaker) {
        this(titleResId, fragmentClazz, arguments);
        mAutoShow = foldSpeaker;
    }

    public int getId() {
        return mId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setTitleResId(int titleResId) {
        mTitleResId = titleResId;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return mFragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        mFragmentClazz = fragmentClazz;
    }

    public boolean isAutoShow() {
        return mAutoShow;
    }

    public void setAutoShow(boolean autoShow) {
        mAutoShow = autoShow;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public boolean equals(Object obj) {
        // Items that were never given a type both hold -1, so they compare equal.
        return obj instanceof StudyTabItem && ((StudyTabItem) obj).getType() == mType;
    }
}
