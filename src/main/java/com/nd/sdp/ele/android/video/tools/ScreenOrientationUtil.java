/*
 * Watches the sensor orientation of an activity and, when the device turns from one right angle to
 * another, asks the activity to follow the sensor so the screen rotates. start() creates and
 * enables the listener for the activity held by a weak reference. stop() disables the listener and
 * drops the reference. After stop(), start() does nothing, so a new instance is needed to watch
 * again.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

/**
 * 检测手机横竖屏，支持手机横竖屏自动旋转
 */
public class ScreenOrientationUtil {
    private static final int INVALID = -1;

    private OrientationEventListener orientationEventListener;

    private WeakReference<Activity> activityRef;

    private int mOrientation = INVALID;

    private int mLastOrientation = INVALID;


    public ScreenOrientationUtil(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void start() {
        final Activity activity = getActivity();
        if (activity != null) {
            orientationEventListener = new OrientationEventListener(activity) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onOrientationChanged(int orientation) {
                    // Readings outside the ±10° bands leave mOrientation as it was, e.g. 45 keeps
                    // the previous value while 95 becomes 90, so only a move into another band
                    // counts as a change.
                    mLastOrientation = mOrientation;
                    // INVALID equals OrientationEventListener.ORIENTATION_UNKNOWN (-1), which is
                    // reported when no orientation can be determined.
                    if (orientation == INVALID) {
                        mOrientation = INVALID;
                    } else {
                        // Round to nearest right angle
                        if ((orientation > 350 || orientation < 10)) {
                            mOrientation = 0;
                        } else if ((orientation > 80) && (orientation < 100)) {
                            mOrientation = 90;
                        } else if ((orientation > 170) && (orientation < 190)) {
                            mOrientation = 180;
                        } else if ((orientation > 260) && (orientation < 280)) {
                            mOrientation = 270;
                        }

                        // The previous value must be a real angle, so the first reading, and the
                        // first reading after an unknown one, never trigger a request.
                        if (mLastOrientation != mOrientation && mLastOrientation != INVALID && !activity.isFinishing()) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                }
            };
            orientationEventListener.enable();
        }
    }

    private Activity getActivity() {
        return (activityRef != null) ? activityRef.get() : null;
    }

    public void stop() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
