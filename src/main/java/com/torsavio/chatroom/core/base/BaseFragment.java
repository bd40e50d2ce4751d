package com.torsavio.chatroom.core.base;

import android.support.v4.app.Fragment;

/**
 * Base of the chat-room fragments (support library fragment).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True while the fragment is attached and its activity is not finishing.
     */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
