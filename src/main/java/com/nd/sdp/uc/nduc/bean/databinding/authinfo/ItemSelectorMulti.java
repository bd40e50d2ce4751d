/*
 * Selector item that reports a field code and a multi-value result as auth info, keeping the
 * result as text until getResult converts it.
 */
package com.nd.sdp.uc.nduc.bean.databinding.authinfo;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.bean.databinding.ItemSelector;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ItemSelectorMulti extends ItemSelector implements IAuthInfo{

    private final String mCode;
    private String mResult;

    public ItemSelectorMulti(String code, String title, String hint, String result) {
        super(title, hint);
        mCode = code;
        mResult = result;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    public void setResult(String result) {
        mResult = result;
    }

    @Override
    public ArrayList<String> getResult() {
        // Builds a new list on each call: non-empty text goes through JsonUtils.json2list and is
        // cast to ArrayList<String>. Null or empty text returns null, and so does an IOException
        // while parsing, after its stack trace is printed.
        ArrayList<String> data = null;
        if (!TextUtils.isEmpty(mResult)) {
            try {
                data = (ArrayList<String>) JsonUtils.json2list(mResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
