package com.nd.hy.android.ele.evaluation.view.evaluation;

import android.support.v4.app.Fragment;

/**
 * The evaluation page the container hosts for {@code MenuFragmentTag.EvaluationFragment}. Only its
 * creation is called; its content (the evaluation list and its data layer) is in no file, so the
 * page stays empty.
 */
public class EvaluationFragment extends Fragment {

    public static EvaluationFragment newInstance() {
        return new EvaluationFragment();
    }
}
