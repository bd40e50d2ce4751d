package com.nd.hy.android.ele.evaluation.view.cfgCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.StateViewManager;

/**
 * Shown in the evaluation container when the config centre turns the evaluation off: the page's
 * title (the "title" argument, when given) over an empty state saying the evaluation is under
 * maintenance.
 */
public class EvaluationMaintenanceFragment extends Fragment {

    public static EvaluationMaintenanceFragment newInstance() {
        return new EvaluationMaintenanceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_evaluation_fragment_maintenance, container, false);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        if (getArguments() != null) {
            title.setText(getArguments().getString("title"));
        }
        StateViewManager.with(view.findViewById(R.id.fl_maintenance))
                .empty(null, getString(R.string.ele_evaluation_maintenance), "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
        return view;
    }
}
