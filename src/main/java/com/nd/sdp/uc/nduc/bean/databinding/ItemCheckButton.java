/*
 * Checkable row whose checked state and label live in a CommonViewParams that the layout binds to.
 * The constructor seeds both values. isChecked and setChecked read and write the same observable,
 * and onItemClick forwards to the click listener inherited from Item.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.widget.CompoundButton;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;

public class ItemCheckButton extends Item {

    private CommonViewParams mCVP = new CommonViewParams();
    private final int mLayout;
    /**
     * Value tied to this option, kept apart from the displayed text.
     */
    private final String mValue;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public ItemCheckButton(int layout, boolean checked, String text, String value) {
        mLayout = layout;
        mValue = value;
        mCVP.getChecked().set(checked);
        mCVP.getTextString().set(text);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isChecked() {
        return mCVP.getChecked().get();
    }

    public String getValue() {
        return mValue;
    }

    public void setChecked(boolean checked) {
        mCVP.getChecked().set(checked);
    }

    /**
     * Does not toggle the checked state itself; the listener decides what to do, and nothing
     * happens if none is set.
     */
    public void onItemClick() {
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(ItemCheckButton.this);
    }

    @Override
    public int getItemLayoutId() {
        return mLayout;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }
}
