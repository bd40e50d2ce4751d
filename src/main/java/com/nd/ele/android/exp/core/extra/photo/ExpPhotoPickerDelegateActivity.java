package com.nd.ele.android.exp.core.extra.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.UUID;

/**
 * 选择照片的代理页面: opens the photo picker with the config (as many images as it allows) and hands
 * its result to the attachment adapter that asked (by its id).
 */
public class ExpPhotoPickerDelegateActivity extends BaseCoreCompatActivity {

    private static final String ID = "id";
    private static final String REQUEST_CODE = "request_code";
    private static final String CONFIG = "config";

    @Restore(ID)
    private UUID mId;
    @Restore(REQUEST_CODE)
    private int mRequestCode;
    @Restore(CONFIG)
    private PickerConfig mConfig;

    public static void launch(Context context, UUID id, int requestCode, PickerConfig config) {
        Intent intent = new Intent(context, ExpPhotoPickerDelegateActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            PhotoPickerActivity.startWithConfig(this, mRequestCode, mConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO", new ExpActivityResult(mId, data));
            }
            finish();
        }
    }
}
