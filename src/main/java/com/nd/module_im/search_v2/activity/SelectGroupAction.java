/*
 * Opens the group picker, seeding it with the ids of groups already selected and a maximum group
 * count derived from the limit checker.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class SelectGroupAction implements SearchResultAction {
    public SelectGroupAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(LimitChecker limitChecker, ArrayList<SearchResult> selectedResults, View v) {
        Context context = v.getContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        ArrayList<String> selectedGroupIds = new ArrayList<>();
        int contactCount = 0;
        // Groups contribute their ids; contacts are only counted, because under a shared total
        // limit they use up slots the groups can no longer take.
        for (SearchResult result : selectedResults) {
            if (result instanceof GroupResult) {
                selectedGroupIds.add(((GroupResult) result).getGid());
            } else if (result instanceof ContactResult) {
                contactCount++;
            }
        }

        int maxGroupCount = 0;
        if (limitChecker instanceof CountLimitChecker) {
            // A shared total is split: e.g. a limit of 10 with 3 contacts selected leaves 7 for
            // groups. Groups already selected are not subtracted here.
            maxGroupCount = ((CountLimitChecker) limitChecker).getLimit() - contactCount;
        } else if (limitChecker instanceof UserGroupLimitChecker) {
            maxGroupCount = ((UserGroupLimitChecker) limitChecker).getGroupLimit();
        }

        // A negative remainder, such as a total of 0 minus 3 contacts, is clamped to 0; checker
        // types not handled above also leave 0.
        maxGroupCount = maxGroupCount < 0 ? 0 : maxGroupCount;

        // Request code 4099; the selected group ids and the computed maximum go to the picker.
        SelGroupsActivity.startForResult(activity,
                                         4099,
                                         0,
                                         null,
                                         selectedGroupIds,
                                         maxGroupCount,
                                         true,
                                         null,
                                         false,
                                         null);
    }

    @Override
    public int getTitleResId() {
        return R.string.im_chat_select_a_group;
    }
}
