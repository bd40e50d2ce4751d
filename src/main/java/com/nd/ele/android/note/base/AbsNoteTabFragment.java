package com.nd.ele.android.note.base;

import android.content.Context;

/**
 * A note fragment shown as a tab: its title, and the call when its tab is selected.
 */
public abstract class AbsNoteTabFragment extends BaseFragment {

    public abstract String getTitle(Context context);

    public abstract void onTabSelected();
}
