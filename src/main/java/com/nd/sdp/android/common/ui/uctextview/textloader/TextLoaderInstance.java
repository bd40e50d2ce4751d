/*
 * Process-wide holder that lazily creates one instance and, with it, one UC loader and one
 * remark-name loader that every display and get builder shares.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TextLoaderInstance {
    /** UC文字加载*/
    private TextLoader mUcTextLoader;
    /** 带个人自定义备注名文字加载*/
    private TextLoader mRemarkNameTextLoader;

    public static TextLoaderInstance getInstance() {
        // Double-checked locking; the field is volatile, so other threads see a fully built
        // instance.
        if (sTextLoaderInstance == null) {
            synchronized (TextLoaderInstance.class) {
                if (sTextLoaderInstance == null) {
                    sTextLoaderInstance = new TextLoaderInstance();
                }
            }
        }
        return sTextLoaderInstance;
    }

    private static volatile TextLoaderInstance sTextLoaderInstance;

    /**
     * Both loaders are built once here, so their cached data providers and lookups are shared by
     * all callers.
     */
    private TextLoaderInstance() {
        mUcTextLoader = new UcUserTextLoader();
        mRemarkNameTextLoader = new RemarkNameTextLoader();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TextLoader getUcTextLoader() {
        return mUcTextLoader;
    }

    public TextLoader getRemarkNameTextLoader() {
        return mRemarkNameTextLoader;
    }
}
