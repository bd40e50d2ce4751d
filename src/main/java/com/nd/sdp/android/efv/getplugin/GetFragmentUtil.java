/*
 * Picks a fragment loader by the URI's prefix and asks that loader to build the fragment. A URI
 * starting with "http" goes to GetH5Fragment and one starting with "cmp" goes to GetOriFragment.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GetFragmentUtil {
    public GetFragmentUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null in two cases: when no loader matches the prefix, or when the chosen loader
     * itself returns null.
     */
    public static Fragment get(Context context,String uri) {
        IGetFragment iGetFragment = get(uri);
        return iGetFragment!= null?iGetFragment.getFragment(context,uri):null;
    }

    private static IGetFragment get(String uri) {
        if (uri.startsWith("http")) {
            return GetH5Fragment.INSTANCE;
        } else if (uri.startsWith("cmp")) {
            return GetOriFragment.INSTANCE;
        }
        return null;
    }
}
