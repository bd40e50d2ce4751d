/*
 * Acts on an action rule that denies access. A redirect rule with a link opens that component
 * page. Any other rule shows its message, or the default error toast when it has none. In every
 * denial the activity is closed and true is returned.
 */
package com.nd.ele.android.exp.core.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ActionRuleUtil {
    public ActionRuleUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean handleAction(Activity activity, ActionRules actionRules) {
        // A null rule, or one whose result is true, means access is allowed: nothing is shown and
        // false is returned.
        if (actionRules != null && !actionRules.isResult()) {
            ActionRules.Action action = actionRules.getAction();
            if (action != null) {
                String code = action.getCode();
                ActionRules.Action.Params params = action.getParams();
                String message = action.getMessage();
                // A redirect needs both the redirect code and a non-empty cmp link. A redirect
                // without a link falls back to the message toast.
                if ("redirect".equals(code) && params != null && !TextUtils.isEmpty(params.getCmpLink())) {
                    ExpGoPageHelper.goPage(activity, params.getCmpLink());
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showShort(message);
                    } else {
                        ErrorHandlerUtil.showErrorToast(null);
                    }
                }
            } else {
                ErrorHandlerUtil.showErrorToast(null);
            }
            // The finish runs after goPage, so the new page is started while the caller closes. A
            // caller should stop its own work when true comes back.
            activity.finish();
            return true;
        }
        return false;
    }

}
