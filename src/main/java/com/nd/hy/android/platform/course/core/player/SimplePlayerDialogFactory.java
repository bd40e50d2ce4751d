/*
 * Returns the tablet player dialog when isPad is true and the phone dialog otherwise, both built
 * from the same argument bundle.
 */
package com.nd.hy.android.platform.course.core.player;

import android.os.Bundle;

public class SimplePlayerDialogFactory {
    public static AbsSimplePlayerDialogFragment getFragment(boolean isPad, Bundle bundle) {
        AbsSimplePlayerDialogFragment fragment;
        if (isPad) {
            fragment = SimplePlayerTabletDialogFragment.newInstance(bundle);
        } else {
            fragment = SimplePlayerPhoneDialogFragment.newInstance(bundle);
        }
        return fragment;
    }
}
