/*
 * The tablet variant resizes the player in place and never changes orientation. Full-screen fills
 * the visible frame with zero margins. The inline state uses mMinWidth by mMinHeight, a top margin
 * from the 86px dimension and equal side margins from the 24px dimension. The background copies
 * the container's size and margins, and the enter or exit callback runs last.
 */
package com.nd.hy.android.platform.course.core.player;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;

public class SimplePlayerTabletDialogFragment extends AbsSimplePlayerDialogFragment {

    public static SimplePlayerTabletDialogFragment newInstance(Bundle bundle){
        SimplePlayerTabletDialogFragment fragment = new SimplePlayerTabletDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContainerWeakRef.get().getLayoutParams();
        if (mIsFullScreen) {
            int[] screenDimen = computeUsableScreen();
            // The size applied here is stored as the last known usable size, which is later
            // compared against new measurements.
            mUsableScreenPrevious = screenDimen;
            layoutParams.width = screenDimen[0];
            layoutParams.height = screenDimen[1];
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }
            mContainerWeakRef.get().setLayoutParams(layoutParams);

        } else {
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;

            // getDimension returns pixels as a float, and the cast truncates, so 24.75 becomes 24.
            int leftRight = (int) getResources().getDimension(R.dimen.e_course_pad_24px);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.e_course_pad_86px);
            layoutParams.leftMargin = leftRight;
            layoutParams.rightMargin = leftRight;

            // Start and end margins are set too on API 17 and above, so right-to-left layouts get
            // the same inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(leftRight);
                layoutParams.setMarginEnd(leftRight);
            }
            mContainerWeakRef.get().setLayoutParams(layoutParams);

        }

        if (mPlayerBackground != null) {
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) mPlayerBackground.getLayoutParams();
            params1.height = layoutParams.height;
            params1.width = layoutParams.width;
            params1.topMargin = layoutParams.topMargin;
            params1.leftMargin = layoutParams.leftMargin;
            // Using leftMargin for the right and end sides gives the same result as rightMargin,
            // because both branches above set the two sides to one value: 0 in full-screen,
            // leftRight inline.
            params1.rightMargin = layoutParams.leftMargin;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params1.setMarginStart(layoutParams.leftMargin);
                params1.setMarginEnd(layoutParams.leftMargin);
            }
            mPlayerBackground.setLayoutParams(params1);
        }
        if (fullScreen) {
            onEnterFullScreen();
        } else {
            onExitFullScreen();
        }
    }
}
