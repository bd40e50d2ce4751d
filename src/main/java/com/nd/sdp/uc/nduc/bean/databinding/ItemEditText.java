/*
 * Text-input row backed by CommonViewParams, whose text, hint, hint color, clickability and max
 * length are observables that the layout binds to. It hands the view two lazily created listeners.
 * One is a focus listener that relays to whatever callback setOnFocusChangeListener stored. The
 * other is a text watcher that asks the data listener to recheck validity after each edit. Clicks
 * pass through ClickUtils.isAllowClick before reaching the click listener.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.text.Editable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.util.ClickUtils;

@SuppressWarnings("unused")
public class ItemEditText extends Item implements IItemText {

    private CommonViewParams mCVP = new CommonViewParams();
    private final int mItemLayoutId;
    private int mItemTag;
    private TextWatcherAdapter mTextWatcherAdapter;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Holds the caller's callback, kept apart from mOnFocusChangeListener. That way the view can
     * be given the wrapper once while the callback is replaced later.
     */
    private View.OnFocusChangeListener mOnFocusChangeListenerCallback;

    /**
     * Does not touch text or hint, leaving whatever CommonViewParams starts with.
     */
    public ItemEditText(int itemLayoutId, int itemTag) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
    }

    public ItemEditText(int itemLayoutId, int itemTag, String text, String hint) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(hint);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void setHint(String hint) {
        mCVP.getHintString().set(hint);
    }

    public void setHintColor(int color) {
        mCVP.getHintColor().set(color);
    }

    /**
     * Clicks that ClickUtils.isAllowClick rejects are dropped silently, and with no listener set
     * nothing happens.
     */
    public void onItemClick() {
        if (ClickUtils.isAllowClick()) {
            if (null != mOnItemClickListener)
                mOnItemClickListener.onItemClick(ItemEditText.this);
        }
    }

    @Override
    public String getText() {
        return mCVP.getTextString().get();
    }

    public void setText(String text) {
        mCVP.getTextString().set(text);
    }

    public void setClickable(boolean clickable) {
        mCVP.getClickable().set(clickable);
    }

    public void setMaxLength(int length) {
        mCVP.getMaxLength().set(length);
    }

    /**
     * Only stores the callback; the view must be bound to getOnFocusChangeListener for it to be
     * called.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListenerCallback = onFocusChangeListener;
    }

    /**
     * Created on first call and reused, so every call returns the same instance. It reads the
     * callback at event time, so a callback set after binding still takes effect, and a null one
     * is ignored.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        if (null == mOnFocusChangeListener) {
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusChangeListenerCallback != null)
                        mOnFocusChangeListenerCallback.onFocusChange(v, hasFocus);
                }
            };
        }

        return mOnFocusChangeListener;
    }

    /**
     * Created on first call and reused, so repeated bindings attach the same watcher.
     */
    public TextWatcherAdapter getTextWatcherAdapter() {
        if (null == mTextWatcherAdapter) {
            mTextWatcherAdapter = new TextWatcherAdapter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Lets the data listener re-evaluate isDataEnable after every text change;
                    // nothing happens if no listener is set.
                    if (mOnItemDateListener != null) mOnItemDateListener.onDataEnableChange();
                }
            };
        }

        return mTextWatcherAdapter;
    }
}
