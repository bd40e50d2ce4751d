/*
 * A support Fragment that acts as a split-screen page, reporting 0 for both split gravity and
 * default height unless a subclass overrides them.
 */
package com.nd.module_im.im.widget;

import android.support.v4.app.Fragment;

import com.nd.sdp.android.im.split_screen.ISplitPage;

public class SplittableFragment extends Fragment implements ISplitPage {

    @Override
    public int getSplitGravity() {
        return 0;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }
}
