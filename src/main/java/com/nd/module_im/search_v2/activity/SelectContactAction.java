/*
 * Opens the contact-checking screen in multi-select mode, with a GroupSection built from null, the
 * caller's limit checker and the results already selected.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.section.GroupSection;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class SelectContactAction implements SearchResultAction {
    public SelectContactAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(LimitChecker limitChecker, ArrayList<SearchResult> selectedResults, View v) {
        Context context = v.getContext();
        // The view's context may be a wrapper, so it is unwrapped to the hosting Activity, which
        // is what can start a screen for a result.
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        // The result comes back to the host activity under request code 4097; the selection and
        // checker are handed over so the new screen starts from the same selection and limits.
        new CheckContactActivity.Builder(activity).setSection(new GroupSection(null))
                                                  .setLimitChecker(limitChecker)
                                                  .setResults(selectedResults)
                                                  .setMultiSelect(true)
                                                  .startForResult(4097);
    }

    @Override
    public int getTitleResId() {
        return R.string.im_chat_select_a_group;
    }
}
