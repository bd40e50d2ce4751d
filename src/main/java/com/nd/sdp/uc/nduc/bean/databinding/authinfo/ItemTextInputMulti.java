/*
 * Multi-row text input item whose display settings (max length, hint, row count) live in a
 * CommonViewParams bound by the layout, and whose typed text is read back from that same object as
 * the auth-info result. The layout attaches the watcher from getTextWatcherAdapter, and each edit
 * refreshes a length counter such as "3/50" and notifies the item data listener. Focus events pass
 * through one lazily built listener to whatever callback was last set.
 */
package com.nd.sdp.uc.nduc.bean.databinding.authinfo;

import android.databinding.ObservableField;
import android.text.Editable;
import android.view.View;

import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemTextInputMulti extends Item implements IAuthInfo{

    private final int mItemLayoutId;
    private int mItemTag;
    private CommonViewParams mCVP = new CommonViewParams();
    private final String mCode;
    private final String mTitle;

    /**
     * Counter text shown beside the input, created at "0/max" by getNumbersTip. That getter must
     * run before the first text change, since the watcher writes straight to this field.
     */
    private ObservableField<String> mNumbersTip;

    private TextWatcherAdapter mTextWatcherAdapter;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnFocusChangeListener mOnFocusChangeListenerCallback;

    public ItemTextInputMulti(int itemLayoutId, int itemTag, String code, String title, String hint, int maxLength, int row) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mCode = code;
        mTitle = title;
        mCVP.getMaxLength().set(maxLength);
        mCVP.getHintString().set(hint);
        mCVP.getRow().set(row);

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

    public void onItemClick(){
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this);
        }
    }


    public String getText() {
        return mCVP.getTextString().get();
    }

    public String getTitle() {
        return mTitle;
    }

    public ObservableField<String> getNumbersTip() {
        if (mNumbersTip == null) {
            mNumbersTip = new ObservableField<>();
            mNumbersTip.set(getNumberTipText(0));
        }
        return mNumbersTip;
    }


    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListenerCallback = onFocusChangeListener;
    }

    /**
     * Returns the same wrapper each time, so a callback set later through setOnFocusChangeListener
     * still reaches views already holding the wrapper. With no callback set, focus changes are
     * ignored.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        if (mOnFocusChangeListener == null) {
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusChangeListenerCallback != null) {
                        mOnFocusChangeListenerCallback.onFocusChange(v, hasFocus);
                    }
                }
            };
        }
        return mOnFocusChangeListener;
    }

    /**
     * Formats the typed length over the current max, e.g. 12 characters with a max of 50 gives
     * "12/50".
     */
    private String getNumberTipText(int length) {
        return length + "/" + mCVP.getMaxLength().get();
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        if (mTextWatcherAdapter == null) {
            mTextWatcherAdapter = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the Editable's length after the edit, so deleting back to empty shows
                    // "0/max" again before the data listener is told.
                    mNumbersTip.set(getNumberTipText(s.length()));
                    if (mOnItemDateListener != null) {
                        mOnItemDateListener.onDataEnableChange();
                    }
                }
            };
        }
        return mTextWatcherAdapter;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    /**
     * The result is whatever text the bound view params currently hold.
     */
    @Override
    public Object getResult() {
        return getText();
    }
}
