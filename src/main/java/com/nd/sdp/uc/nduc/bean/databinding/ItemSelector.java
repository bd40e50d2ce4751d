/*
 * Selector row whose displayed text and hint live in CommonViewParams for the fixed selector
 * layout. A tap, filtered by ClickUtils.isAllowClick, goes to the click listener. The watcher from
 * getTextWatcherAdapter tells the data listener to recheck validity whenever the bound text
 * changes. The tag is set through setTag.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.support.annotation.StringRes;
import android.text.Editable;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ResourceUtil;

/**
 * ListView Item中的"选择列表"视图
 *
 */

public class ItemSelector extends Item implements IItemText {
    private CommonViewParams mCVP = new CommonViewParams();
    /**
     * Own tag field: setTag changes what getItemTag reports, while Item.setItemTag does not.
     */
    private int mItemTag;
    private TextWatcherAdapter mTextWatcherAdapter;

    /**
     * Resolves the string resource once here, so the stored hint is the text, not the id.
     */
    public ItemSelector(String text, @StringRes int hint) {
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(ResourceUtil.getString(hint));
    }

    public ItemSelector(String text, String hint) {
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(hint);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_selector;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setTag(int tag) {
        mItemTag = tag;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void setHint(String hint) {
        mCVP.getHintString().set(hint);
    }

    /**
     * Clicks rejected by ClickUtils.isAllowClick are dropped, and with no listener set nothing
     * happens.
     */
    public void onItemClick() {
        if (ClickUtils.isAllowClick()) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(ItemSelector.this);
            }
        }
    }

    @Override
    public String getText() {
        return mCVP.getTextString().get();
    }

    public void setText(String text) {
        mCVP.getTextString().set(text);
    }

    public void setMaxLength(int maxLength) {
        mCVP.getMaxLength().set(maxLength);
    }

    public void setClickable(boolean clickable) {
        mCVP.getClickable().set(clickable);
    }

    /**
     * Created on first call and reused, so binding several times attaches the same watcher
     * instance.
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
                    // Only signals that data changed; the listener decides validity through
                    // isDataEnable.
                    if (mOnItemDateListener != null) {
                        mOnItemDateListener.onDataEnableChange();
                    }
                }
            };
        }

        return mTextWatcherAdapter;
    }
}
