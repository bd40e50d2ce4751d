/*
 * Single-line text input item that reports its field code and current text as auth info. The max
 * length is applied through the parent setter before the code is stored.
 */
package com.nd.sdp.uc.nduc.bean.databinding.authinfo;

import com.nd.sdp.uc.nduc.bean.databinding.ItemEditText;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemTextInputSingle extends ItemEditText implements IAuthInfo{

    private final String mCode;

    public ItemTextInputSingle(int itemLayoutId, int itemTag, String code, String title, String hint, int maxLength) {
        super(itemLayoutId, itemTag, title, hint);
        setMaxLength(maxLength);
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        return getText();
    }

}
