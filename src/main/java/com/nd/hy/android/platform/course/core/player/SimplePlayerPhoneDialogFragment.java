/*
 * The phone variant of the simple player dialog switches between a small inline size and
 * full-screen. Entering full-screen first asks for the new orientation and then sizes the
 * container to the visible frame. Leaving full-screen first shrinks the container to the inherited
 * mMinWidth by mMinHeight and then asks for portrait. The background follows both width and
 * height, and the enter or exit callback runs last.
 */
package com.nd.hy.android.platform.course.core.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.nd.hy.android.platform.course.core.model.ResourceType;

public class SimplePlayerPhoneDialogFragment extends AbsSimplePlayerDialogFragment {

    public static SimplePlayerPhoneDialogFragment newInstance(Bundle bundle) {
        SimplePlayerPhoneDialogFragment fragment = new SimplePlayerPhoneDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
        if (mIsFullScreen) {
            //切换方向
            changeOrientation(fullScreen);
            int[] screenDimen = computeUsableScreen();
            // The size applied here is stored as the last known usable size, which is later
            // compared against new measurements.
            mUsableScreenPrevious = screenDimen;
            layoutParams.width = screenDimen[0];
            layoutParams.height = screenDimen[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
        } else {
            // The inline size comes from the inherited minimum fields, not from a measurement.
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            changeOrientation(fullScreen);
        }
        if (mPlayerBackground != null) {
            ViewGroup.LayoutParams params1 = mPlayerBackground.getLayoutParams();
            params1.height = layoutParams.height;
            params1.width = layoutParams.width;
            mPlayerBackground.setLayoutParams(params1);
        }
        if (fullScreen) {
            onEnterFullScreen();
        } else {
            onExitFullScreen();
        }
    }

    /**
     * Video becomes sensor landscape in full-screen, and documents may take any sensor
     * orientation. Both return to portrait on exit. Other types log a warning and stay portrait in
     * both states.
     */
    private void changeOrientation(boolean fullScreen) {
        if (mPlatformResource.getType() == ResourceType.VIDEO || mPlatformResource.getType() == ResourceType.NDR_VIDEO) {
            getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mPlatformResource.getType() == ResourceType.DOCUMENT || mPlatformResource.getType() == ResourceType.NDR_DOCUMENT) {
            if (fullScreen) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
