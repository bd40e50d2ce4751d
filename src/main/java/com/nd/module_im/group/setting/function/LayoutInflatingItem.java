/*
 * Base for bottom-function entries that build their view by inflating a layout chosen by the
 * subclass. The constructor prepares an inflater themed with the module style. createView then
 * inflates getLayoutId, so each call yields a new view.
 */
package com.nd.module_im.group.setting.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.bean.BaseBottomFunction;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class LayoutInflatingItem implements BaseBottomFunction {
    protected Context context;
    protected LayoutInflater inflater;

    public LayoutInflatingItem(Context context) {
        this.context = context;
        this.inflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View createView() {
        // With no parent given, the view comes back unattached and the root's XML layout params
        // are not applied, so the caller must add it to a container.
        return inflater.inflate(getLayoutId(), null, false);
    }

    protected abstract int getLayoutId();
}
