/*
 * Callback that receives an activity result for one registered request code.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.content.Intent;

public interface IActivityResultProcessor {
    void onActivityResult(int resultCode, Intent data);
}
