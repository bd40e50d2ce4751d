package com.nd.sdp.android.common.res;

import android.support.v4.app.Fragment;

/**
 * The base of the app's common fragments (the counterpart of {@link CommonBaseCompatActivity}).
 */
public class CommonBaseFragment extends Fragment {
}
