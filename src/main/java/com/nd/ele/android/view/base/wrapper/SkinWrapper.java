/*
 * Holds an optional Skin together with a mustFixed flag. NONE and UN_CREATE both hold no skin;
 * only UN_CREATE reports mustFixed as true, so callers tell the two apart by that flag. destroy
 * forwards to the Skin only when one exists.
 */
package com.nd.ele.android.view.base.wrapper;

import com.nd.android.skin.Skin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 换肤包装器
 */
public class SkinWrapper {

    public static final SkinWrapper NONE = new SkinWrapper(null);

    public static final SkinWrapper UN_CREATE = new SkinWrapper(null, true);
    private Skin mSkin;
    private boolean mMustFixed = false;

    public SkinWrapper(Skin skin) {
        mSkin = skin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private SkinWrapper(Skin skin, boolean mustFixed) {
        mSkin = skin;
        mMustFixed = mustFixed;
    }

    public Skin get() {
        return mSkin;
    }

    /**
     * 是否有皮肤包
     *
     * @return true 有 false 无
     */
    public boolean hasSkin() {
        return mSkin != null;
    }

    public boolean mustFixed() {
        return mMustFixed;
    }

    public void destroy() {
        if (hasSkin()) {
            get().destroy();
        }
    }
}
