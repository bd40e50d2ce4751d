package com.nd.ele.android.exp.wq.wqlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.model.Component;

import java.util.ArrayList;

/**
 * The wrong-question list of a source (an online exam, homework or course, by its tags). The list's
 * rows, filter and presenter are not in the sources: the page shows the list's title.
 */
public class WqListFragment extends Fragment {

    private static final String ARG_TITLE = "title_name";
    private static final String ARG_COMPONENT = "component";
    private static final String ARG_TAG_PARAMS = "tag_params";
    private static final String ARG_USER_ID = "user_id";
    private static final String ARG_SHOW_FILTER = "show_filter";

    public static WqListFragment newInstance(String titleName, SubjectTagStat subjectTagStat, TagStat courseTagStat,
                                             Component component, ArrayList<TagParam> tagParams, String userId,
                                             boolean showFilter) {
        WqListFragment fragment = new WqListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, titleName);
        args.putSerializable(ARG_COMPONENT, component);
        args.putSerializable(ARG_TAG_PARAMS, tagParams);
        args.putString(ARG_USER_ID, userId);
        args.putBoolean(ARG_SHOW_FILTER, showFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(getArguments() == null ? null : getArguments().getString(ARG_TITLE));
        return title;
    }
}
