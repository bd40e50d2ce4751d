package com.nd.module_im.search_v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.section.SearchSection2;

import java.util.ArrayList;

/**
 * The search list for picking: each result's row has a check box showing whether the host has
 * chosen it, disabled where the host does not let it change ({@link CheckStateProvider}). The host
 * takes the taps (toggles its choice).
 */
public class CheckableSearchFragment extends SearchFragment {

    /** The host's choice. */
    public interface CheckStateProvider {
        boolean isResultChecked(SearchResult r);

        boolean isResultCheckable(SearchResult r);
    }

    /** One section; includeSubOrg also searches the organisation's sub-units (the whole virtual org). */
    public static CheckableSearchFragment newInstance(SearchSection2 section, boolean includeSubOrg) {
        CheckableSearchFragment fragment = new CheckableSearchFragment();
        ArrayList<SearchSection2> sections = new ArrayList<>();
        sections.add(section);
        Bundle args = new Bundle();
        args.putSerializable(ARG_SECTIONS, sections);
        args.putBoolean(ARG_INCLUDE_SUB_ORG, includeSubOrg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResultLayout() {
        return R.layout.im_chat_search_item_checkable;
    }

    @Override
    protected void bindResult(View row, SearchResult result) {
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkbox);
        if (getActivity() instanceof CheckStateProvider) {
            CheckStateProvider provider = (CheckStateProvider) getActivity();
            boolean checkable = provider.isResultCheckable(result);
            checkBox.setEnabled(checkable);
            checkBox.setChecked(checkable && provider.isResultChecked(result));
        }
    }
}
