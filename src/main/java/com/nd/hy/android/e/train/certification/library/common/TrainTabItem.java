/*
 * Describes one tab: a title string resource ID, the Fragment class to show and that fragment's
 * argument Bundle. The constructor sets all three, and the getters and setters read and replace
 * them. Nothing is checked, so a null class or bundle is stored as given.
 */
package com.nd.hy.android.e.train.certification.library.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TrainTabItem {

    /**
     * The getter returns this same Bundle object, so changes made to it through the getter are
     * seen by this item.
     */
    Bundle mArguments;
    /**
     * Tab标题
     */
    int mTitleResId;
    Class<? extends Fragment> mFragmentClazz;

    public TrainTabItem(int titleResId, Class<? extends Fragment> fragmentClazz,
                        Bundle arguments) {
        this.mTitleResId = titleResId;
        this.mFragmentClazz = fragmentClazz;
        this.mArguments = arguments;
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setTitleResId(int titleResId) {
        this.mTitleResId = titleResId;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return mFragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.mFragmentClazz = fragmentClazz;
    }
}
