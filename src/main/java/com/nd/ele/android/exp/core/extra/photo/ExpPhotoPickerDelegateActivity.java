package com.nd.ele.android.exp.core.extra.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 选择照片的代理页面: picks images (as many as the config allows) and hands them, as the photo
 * picker's result, to the attachment adapter that asked (by its id). The photo picker's own page
 * is not in the build: the device's image picker picks them.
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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mConfig == null || mConfig.getMaxCount() > 1);
        startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = mConfig == null ? uris.size() : Math.min(uris.size(), mConfig.getMaxCount());
                Intent result = new Intent();
                result.putExtra("SELECTED_PHOTOS_V2", new PhotoPickerResult(uris.subList(0, Math.max(0, max))));
                EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO", new ExpActivityResult(mId, result));
            }
            finish();
        }
    }
}
