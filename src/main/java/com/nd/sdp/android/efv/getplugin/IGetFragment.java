/*
 * Contract shared by the two fragment loaders: it turns a page URI and a context into a fragment,
 * and both loaders return null when none can be made.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface IGetFragment {
    Fragment getFragment(Context context, String uri);
}
