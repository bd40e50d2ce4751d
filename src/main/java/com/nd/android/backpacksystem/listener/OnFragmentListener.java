package com.nd.android.backpacksystem.listener;

import android.support.v4.app.Fragment;

/**
 * Told by a backpack page fragment, under its key, when it is attached to its activity, so the
 * host keeps the live instance (also after the pager re-creates it).
 */
public interface OnFragmentListener {

    void onAttach(String key, Fragment fragment);
}
