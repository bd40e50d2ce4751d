/*
 * Maps a MenuFragmentTag to a new fragment instance and attaches the given arguments. Unmapped
 * tags log an error and return null, and a null tag makes the switch throw NullPointerException.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.hy.android.ele.evaluation.view.cfgCenter.EvaluationMaintenanceFragment;
import com.nd.hy.android.ele.evaluation.view.evaluation.EvaluationFragment;

public class ModuleFragmentGenerator {

    public static Fragment getTargetFragment(MenuFragmentTag menuFragmentTag, Bundle bundle) {
        Fragment fragment = null;
        switch (menuFragmentTag) {
            case EvaluationFragment:
                fragment = EvaluationFragment.newInstance();
                break;
            case MaintenanceFragment:
                fragment = EvaluationMaintenanceFragment.newInstance();
                break;
            default:

                break;
        }

        if (null != fragment) {
            // A null bundle skips setArguments, so the fragment keeps whatever arguments
            // newInstance gave it.
            if (null != bundle) {
                fragment.setArguments(bundle);
            }
        } else {
            Log.e("ModuleFragmentGeneraotr", "you should define a target fragment for you module");
            return null;
        }
        return fragment;
    }
}
