/*
 * Selector item that also reports itself as auth info. Its code is fixed at construction, while
 * the result string can be replaced through setResult and is returned unchanged by getResult.
 */
package com.nd.sdp.uc.nduc.bean.databinding.authinfo;

import com.nd.sdp.uc.nduc.bean.databinding.ItemSelector;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemSelectorSingle extends ItemSelector implements IAuthInfo{

    private final String mCode;
    private String mResult;

    public ItemSelectorSingle(String code, String title, String hint, String result) {
        super(title, hint);
        mCode = code;
        mResult = result;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }
}
