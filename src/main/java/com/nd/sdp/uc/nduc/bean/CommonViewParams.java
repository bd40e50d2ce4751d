/*
 * Holds the observable values that a data-bound view reads and writes: text, hint, visibility,
 * enabled and checked state, input limits, focus and a tag. Each getter creates its holder on the
 * first call and seeds any default. It then hands back that same holder on every later call, so a
 * binding and the code that changes it share one object. Values are changed by calling set on the
 * returned holder, not by replacing it. A holder does not exist until something asks for it.
 */
package com.nd.sdp.uc.nduc.bean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CommonViewParams {

    private ObservableField<String> mTextString;

    private ObservableField<CharSequence> mTextCharSequence;

    /**
     * The text as a string resource id. The text also has a String holder and a CharSequence
     * holder, and nothing here keeps the three in step.
     */
    private ObservableInt mText;

    private ObservableField<String> mHintString;

    private ObservableInt mHint;

    private ObservableInt mHintColor;

    private ObservableInt mInputType;

    private ObservableInt mVisibility;

    private ObservableBoolean mEnabled;

    private ObservableBoolean mClickable;

    private ObservableBoolean mChecked;

    private ObservableFloat mVerticalBias;

    private ObservableField<Drawable> mDrawable;

    private ObservableInt mMaxLength;

    private ObservableInt mRow;

    private ObservableBoolean mRequestFocus;

    private ObservableField<String> mTag;

    public CommonViewParams() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ObservableInt getText() {
        // Seeded with a string resource id instead of being left at 0, so the holder names a
        // resource from its first read.
        if (mText == null) {
            mText = new ObservableInt();
            mText.set(R.string.nduc_empty);
        }
        return mText;
    }

    public ObservableField<String> getTextString() {
        if (mTextString == null) {
            mTextString = new ObservableField<>();
        }
        return mTextString;
    }

    public ObservableField<CharSequence> getTextCharSequence() {
        if (mTextCharSequence == null) {
            mTextCharSequence = new ObservableField<>();
        }
        return mTextCharSequence;
    }

    public ObservableInt getVisibility() {
        if (mVisibility == null) {
            // Visibility takes View constants and starts as View.GONE, so a view bound to it stays
            // hidden until something sets another value.
            mVisibility = new ObservableInt();
            mVisibility.set(View.GONE);
        }
        return mVisibility;
    }

    /**
     * ObservableBoolean defaults to false, so enabled, checked and requestFocus all start false.
     */
    public ObservableBoolean getEnabled() {
        if (mEnabled == null) {
            mEnabled = new ObservableBoolean();
        }
        return mEnabled;
    }

    public ObservableFloat getVerticalBias() {
        if (mVerticalBias == null) {
            mVerticalBias = new ObservableFloat();
        }
        return mVerticalBias;
    }

    public ObservableField<Drawable> getDrawable() {
        if (mDrawable == null) {
            mDrawable = new ObservableField<>();
        }
        return mDrawable;
    }

    public ObservableInt getInputType() {
        if (mInputType == null) {
            mInputType = new ObservableInt();
        }
        return mInputType;
    }

    public ObservableBoolean getRequestFocus() {
        if (mRequestFocus == null) {
            mRequestFocus = new ObservableBoolean();
        }
        return mRequestFocus;
    }

    public ObservableField<String> getTag() {
        if (mTag == null) {
            mTag = new ObservableField<>();
        }
        return mTag;
    }

    public ObservableBoolean getChecked() {
        if (mChecked == null) {
            mChecked = new ObservableBoolean();
        }
        return mChecked;
    }

    public ObservableInt getHint() {
        if (mHint == null) {
            mHint = new ObservableInt();
            mHint.set(R.string.nduc_empty);
        }
        return mHint;
    }

    public ObservableInt getHintColor() {
        if (mHintColor == null) {
            // Hint color and input type get no seed, so they read 0 until set.
            mHintColor = new ObservableInt();
        }
        return mHintColor;
    }

    public ObservableField<String> getHintString() {
        if (mHintString == null) {
            mHintString = new ObservableField<>();
        }
        return mHintString;
    }

    public ObservableInt getMaxLength() {
        if (mMaxLength == null) {
            mMaxLength = new ObservableInt();
            // A caller that never sets the limit gets 200.
            mMaxLength.set(200);
        }
        return mMaxLength;
    }

    public ObservableInt getRow() {
        if (mRow == null) {
            mRow = new ObservableInt();
            // The row count starts at 1.
            mRow.set(1);
        }
        return mRow;
    }

    public ObservableBoolean getClickable() {
        if (mClickable == null) {
            mClickable = new ObservableBoolean();
            // Clickable is the only boolean seeded true, so a bound view accepts clicks unless
            // this is cleared.
            mClickable.set(true);
        }
        return mClickable;
    }
}
