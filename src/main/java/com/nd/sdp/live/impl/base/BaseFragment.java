package com.nd.sdp.live.impl.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the live pages' fragments: keeps the activity it is attached to ({@link #act}) and
 * names itself for the logs.
 */
public class BaseFragment extends Fragment {

    protected Activity act;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    /** Whether the fragment's views may still be changed: it is attached and its activity is alive. */
    public boolean canOperateView() {
        return isAdded() && act != null && !act.isFinishing();
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }
}
