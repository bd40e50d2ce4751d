/*
 * Opens the organisation person picker seeded with the contacts already selected, carrying over
 * the per-user limit from whichever limit checker is in use. Only contact results are considered;
 * groups in the selection are ignored. If the selected contacts already fill the limit, a toast is
 * shown and no picker is opened.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatSelectActivityHelper;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class SelectFromOrgAction implements SearchResultAction {
    public SelectFromOrgAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(LimitChecker limitChecker, ArrayList<SearchResult> selectedResults, View view) {
        Context context = view.getContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        ArrayList<String> selectedIds = new ArrayList<>();
        for (SearchResult result : selectedResults) {
            if (result instanceof ContactResult) {
                selectedIds.add(((ContactResult) result).getUid());
            }
        }

        String limitString = null;
        // The limit comes from a CountLimitChecker's total or a UserGroupLimitChecker's user
        // limit; any other checker, or null, leaves 0, which means no limit text and no blocking
        // below.
        int max = limitChecker instanceof CountLimitChecker ? ((CountLimitChecker) limitChecker).getLimit() : 0;
        if (limitChecker instanceof UserGroupLimitChecker) {
            max = ((UserGroupLimitChecker) limitChecker).getUserLimit();
        }
        if (max > 0) {
            limitString = activity.getString(R.string.im_max_select_person_limit, max);
        }
        StringBuilder data = new StringBuilder();
        if (!selectedIds.isEmpty()) {
            // Example: max 5 with five selected contacts gives 5 >= 5, so the user is told the
            // limit is reached and the picker is not started.
            if (max > 0 && selectedIds.size() >= max) {
                if (TextUtils.isEmpty(limitString)) {
                    ToastUtils.display(activity,
                                       activity.getString(R.string.im_chat_select_user_reach_limit, max + ""));
                } else {
                    ToastUtils.display(activity, limitString);
                }
                return;
            }

            // Joins uids with commas and no trailing separator, e.g. a, b, c becomes "a,b,c"; with
            // no contacts selected an empty string is passed.
            for (int i = 0, size = selectedIds.size(); i < size; i++) {
                data.append(selectedIds.get(i));
                if (i != (size - 1)) {
                    data.append(",");
                }
            }
        }

        // Request code 4098; max and limitString are passed along, with null for the limit text
        // when no limit applies.
        ChatSelectActivityHelper.start(activity,
                                       4098,
                                       null,
                                       data.toString(),
                                       max,
                                       limitString,
                                       activity.getString(R.string.im_chat_select_person));
    }


    @Override
    public int getTitleResId() {
        return R.string.im_chat_select_from_org;
    }
}
