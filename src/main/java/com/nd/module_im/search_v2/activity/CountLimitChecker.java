/*
 * Caps how many search results can be selected, whether they are contacts or groups. When the cap
 * is reached, it shows a toast and tells the caller to stop.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 联系人/组成员选择数量限制
 */
public class CountLimitChecker implements LimitChecker {
    /**
     * Zero or a negative value disables the check.
     */
    private int mLimit;

    public CountLimitChecker(int limit) {
        mLimit = limit;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean checkReachLimitOp(Activity activity,
                                     SearchResult result,
                                     List<SearchResult> selectedResults) {
        boolean canContinue = true;

        // Counts every selected result of any type; e.g. with a limit of 3 and three items already
        // chosen, 3 >= 3 blocks a fourth.
        if (mLimit > 0 && selectedResults.size() >= mLimit) {
            ToastUtils.display(activity, activity.getString(R.string.im_max_select_conact_limit, mLimit));
            canContinue = false;
        }

        return canContinue;
    }

    public int getLimit() {
        return mLimit;
    }
}
