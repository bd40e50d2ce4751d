/*
 * Enforces separate caps for contacts and groups. The tapped result is checked only against the
 * cap for its own type, and results of any other type always pass.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 联系人/组选择数量限制
 */
public class UserGroupLimitChecker implements LimitChecker {
    /**
     * Each limit is checked only when positive, so 0 or less disables it.
     */
    private int mUserLimit;
    private int mGroupLimit;

    public UserGroupLimitChecker(int userLimit, int groupLimit) {
        mUserLimit = userLimit;
        mGroupLimit = groupLimit;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean checkReachLimitOp(Activity activity,
                                     SearchResult result,
                                     List<SearchResult> selectedResults) {
        boolean canContinue = true;
        int selectedUserCount = 0;
        int selectedGroupCount = 0;
        // Counts the current selection by type; results that are neither contact nor group are
        // ignored.
        for (SearchResult item : selectedResults) {
            if (item instanceof ContactResult) {
                selectedUserCount ++;
            } else if (item instanceof GroupResult) {
                selectedGroupCount ++;
            }
        }

        // Example: user limit 3, group limit 2, with three contacts and one group selected.
        // Tapping a contact gives 3 >= 3 and is refused, while tapping a group gives 1 < 2 and is
        // allowed.
        if (result instanceof ContactResult && mUserLimit > 0 && selectedUserCount >= mUserLimit) {
            ToastUtils.display(activity, activity.getString(R.string.im_max_select_conact_limit, mUserLimit));
            canContinue = false;
        } else if (result instanceof GroupResult && mGroupLimit > 0 && selectedGroupCount >= mGroupLimit) {
            ToastUtils.display(activity, activity.getString(R.string.im_max_select_conact_limit, mGroupLimit));
            canContinue = false;
        }

        return canContinue;
    }

    public int getUserLimit() {
        return mUserLimit;
    }

    public int getGroupLimit() {
        return mGroupLimit;
    }
}
