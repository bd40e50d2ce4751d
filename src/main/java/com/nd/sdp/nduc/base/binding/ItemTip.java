/*
 * Data for a tip item: an image, a main text, a sub text and a button whose click runs a given
 * action. Every field is set once in the constructor and read back through the getters.
 */
package com.nd.sdp.nduc.base.binding;

import android.support.annotation.DrawableRes;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

public class ItemTip implements IDataBindingAdapterItem {
    @DrawableRes
    private int mDrawableId;
    /**
     * The text fields are final; the drawable and action fields are not, though nothing here
     * reassigns them.
     */
    private final String mMainText;
    private final String mSubText;
    private final String mButtonText;
    private Action0 mAction;


    public ItemTip(@DrawableRes int drawableId, String mainText) {
        // Short form: empty sub and button text, and no action.
        this(drawableId, mainText, "", "", null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ItemTip(@DrawableRes int drawableId,
                   String mainText,
                   String subText,
                   String buttonText,
                   Action0 action) {
        mDrawableId = drawableId;
        mMainText = mainText;
        mSubText = subText;
        mButtonText = buttonText;
        mAction = action;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_base_item_tip;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public void onClickButton() {
        // Runs the action given at construction, on the calling thread.
        mAction.call();
    }

    @DrawableRes
    public int getDrawableId() {
        return mDrawableId;
    }

    public String getMainText() {
        return mMainText;
    }

    public String getSubText() {
        return mSubText;
    }

    public String getButtonText() {
        return mButtonText;
    }
}
