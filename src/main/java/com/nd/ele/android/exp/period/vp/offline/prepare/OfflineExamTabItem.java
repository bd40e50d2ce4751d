/*
 * Describes one pager tab: its title resource, the fragment class to create and that fragment's
 * arguments, plus a type and a process-wide id that the adapter uses as the item id.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class OfflineExamTabItem {
    /**
     * Shared by all instances and incremented in each instance's field initializer, so ids start
     * at 1 and differ within one process.
     */
    private static int sAutoIncreaseId;
    //starter tab type
    int mType = -1;
    int mId = ++sAutoIncreaseId;
    int mTitleResId;
    Class<? extends Fragment> mFragmentClazz;
    Bundle mArguments;

    public OfflineExamTabItem() {
    }

    public OfflineExamTabItem(int titleResId, Class<? extends Fragment> itemFragment, Bundle arguments) {
        this();
        mTitleResId = titleResId;
        mFragmentClazz = itemFragment;
        mArguments = arguments;
    }

    public int getId() {
        return mId;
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

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof OfflineExamTabItem){
            // Only mType is compared, so two items with different titles or fragments that both
            // keep the default type -1 are equal.
            return ((OfflineExamTabItem)obj).getType() == mType;
        }
        return false;
    }

}
