/*
 * Runnable that keeps final references to an activity, a list and a photo-picker result, all set
 * only in the constructor. When run, it passes the list and the result to the activity's
 * _lambda$onActivityResult$0$CloudalbumMainActivity method.
 */
package com.nd.module_cloudalbum.ui.activity;

import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

final class CloudalbumMainActivityRunnable implements Runnable {
    private final CloudalbumMainActivity activity;
    private final ArrayList list;
    private final PhotoIncludeVideoResult result;

    CloudalbumMainActivityRunnable(CloudalbumMainActivity activity, ArrayList list, PhotoIncludeVideoResult result) {
        this.activity = activity;
        this.list = list;
        this.result = result;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void run() {
        activity._lambda$onActivityResult$0$CloudalbumMainActivity(list, result);
    }
}
