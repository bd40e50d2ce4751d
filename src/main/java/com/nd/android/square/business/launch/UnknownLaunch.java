/*
 * Handles items that have no supported launch path: doLaunch ignores the item and the author,
 * shows the unknown-error toast and reports failure. AppLauncher uses it for the SELF target type.
 */
package com.nd.android.square.business.launch;

import android.content.Context;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.business.AppLaunchHandler;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

/**
 * 未知类型应用启动
 */
public class UnknownLaunch extends AppLaunchHandler {

    public UnknownLaunch() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean doLaunch(Context context, PageCategoryItem app, UserInfo author) {
        // 暂不支持该类型的广场应用入口
        SquareUtil2.showToast(context, R.string.square_unknown_err);
        // Returning false tells the caller that nothing was opened.
        return false;
    }
}
