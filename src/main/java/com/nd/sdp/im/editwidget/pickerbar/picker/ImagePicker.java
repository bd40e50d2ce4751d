package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;

/**
 * The picker bar's image button: opens the photo picker with the provider's config and hands the
 * picked images and videos back to the provider.
 */
public abstract class ImagePicker extends BasePicker implements View.OnClickListener, IActivityRelate {

    public interface ImageInfoProvider {
        int getImagePickerRequestCode();

        PickerConfig getImagePickerConfig();

        void onPickImageOrVideoResult(PhotoIncludeVideoResult result);

        boolean prePickImageCheck();

        void doStuffBeforePickImage();
    }

    protected final ImageInfoProvider mProvider;

    public ImagePicker(Context context, ImageInfoProvider pProvider) {
        super(context);
        mProvider = pProvider;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!mProvider.prePickImageCheck()) {
            return;
        }
        mProvider.doStuffBeforePickImage();
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity != null) {
            PhotoPickerManger.startPhotoPicker(activity, mProvider.getImagePickerRequestCode(),
                    mProvider.getImagePickerConfig());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mProvider.getImagePickerRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            mProvider.onPickImageOrVideoResult(PhotoPickerManger.getPickerResultFromActivityResult(data));
        }
    }
}
