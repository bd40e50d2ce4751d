/*
 * Makes PhotoPickerJsInterface a JS module whose entry name is MODULE_NAME_DUMMY.
 */
package com.nd.android.sdp.common.photopicker.js;

import com.nd.smartcan.frame.js.IJsModule;

public class PhotoPickerModule extends PhotoPickerJsInterface implements IJsModule {

    @Override
    public String getEntryName() {

        return MODULE_NAME_DUMMY;
    }
}
