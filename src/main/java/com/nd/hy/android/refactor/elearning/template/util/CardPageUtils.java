package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;

import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens the page a card links to (its mobile url: a cmp:// page or a web address).
 */
public enum CardPageUtils {
    INSTANCE;

    public void goPage(Context context, TempViewModel model) {
        if (model == null || StringUtil.isBlank(model.getMobileUrl())) {
            return;
        }
        AppFactory.instance().goPage(context, model.getMobileUrl());
    }
}
