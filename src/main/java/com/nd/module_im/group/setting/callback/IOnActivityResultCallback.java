/*
 * Declares a callback that receives activity results, plus three request codes a caller can match
 * on in onActivityResult.
 */
package com.nd.module_im.group.setting.callback;

import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface IOnActivityResultCallback {

    int REQUEST_CODE_SEL_GROUP = 0x1001;
    int REQUEST_CODE_PHOTO_ALBUM = 0x1002;
    int REQUEST_MODIFY_POLICY = 0x1003;

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
