/*
 * Synchronous name lookup that runs the chosen TextLoader on the calling thread and returns its
 * result directly, with no observer and so no later updates.
 */
package com.nd.sdp.android.common.ui.uctextview.loader.impl;

import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewGet;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoader;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoaderInstance;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UcTextViewGetImpl implements UcTextViewGet {
    private long mUid;
    /**
     * Remark-name loader by default, as in the display builder.
     */
    private TextLoader mTextLoader = TextLoaderInstance.getInstance().getRemarkNameTextLoader();

    public UcTextViewGetImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public UcTextViewGet uid(long uid) {
        mUid = uid;
        return this;
    }

    @Override
    public UcTextViewGet showRemarkName(boolean showRemarkName) {
        mTextLoader = showRemarkName ? TextLoaderInstance.getInstance().getRemarkNameTextLoader()
                : TextLoaderInstance.getInstance().getUcTextLoader();
        return this;
    }

    @Override
    public CharSequence get() {
        CharSequence charSequence;
        try {
            charSequence = mTextLoader.loadText(mUid);
        } catch (Exception e) {
            charSequence = String.valueOf(mUid);
        }
        return charSequence;
    }
}
