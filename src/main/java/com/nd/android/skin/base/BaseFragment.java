package com.nd.android.skin.base;

import android.support.v4.app.Fragment;

/**
 * The fragment base of the skinned pages.
 */
public class BaseFragment extends Fragment {
}
