package com.torsavio.chatroom.core.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the chat-room fragments (support library fragment).
 */
public abstract class BaseFragment extends Fragment {

    /** The activity the fragment is attached to. */
    protected Activity act;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    /**
     * True while the fragment is attached and its activity is not finishing.
     */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
