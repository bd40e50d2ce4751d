/*
 * Header that works like ExpComSimpleHeader but inflates a different layout, which must keep the
 * same button and title ids.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.app.factory.goodquestion.R;

public class ExpComSkinHeader extends ExpComSimpleHeader {
    public ExpComSkinHeader(Context context) {
        super(context);
    }

    public ExpComSkinHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_com_skin_header;
    }
}
