package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weiboui.business.PrivilegePictureManger;

/**
 * The template (privileged picture) page that the photo picker's template button opens with the
 * chosen pictures, videos and layout. Only a user holding a picture privilege sees that button
 * ({@link com.nd.android.weiboui.business.ImageLayoutManager#isPrivilegeMultiPicEnable()}). It
 * closes the picker with its result, as the picker's {@code finishWithResult} lets it do: the
 * pictures with the layout the page was given.
 */
public class MicroblogPicPrivilegePublishActivity extends WeiboBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtras(getIntent());
        MicroblogPhotoPickerActivity picker = PrivilegePictureManger.INSTANCE.getPhotoPickerActivityReference();
        if (picker != null) {
            picker.finishWithResult(result);
        }
        finish();
    }
}
