/*
 * Supplies the take-photo item: it inflates picker_item_camera, caches the button ImageView in its
 * ViewHolder, and on each bind routes taps on that button to the listener given to the
 * constructor. The bound Camera item is never read, because it carries no data.
 */
package com.nd.android.sdp.common.photopicker.cameraext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoViewHolder;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 拍照入口的ItemBinder
 */
public class CameraTypeBinder implements IExtItemBinder<Camera, CameraTypeBinder.ViewHolder> {

    /**
     * 拍照按钮的点击回调，交给外部处理
     */
    private View.OnClickListener mCameraClickListener;

    public CameraTypeBinder(View.OnClickListener cameraClickListener) {
        mCameraClickListener = cameraClickListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.picker_item_camera, container, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Camera item) {
        // A new listener is attached on every bind and replaces the one left by a recycled holder.
        viewHolder.takePhotoImage.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // The null check allows the binder to be built without a callback; taps then do
                // nothing.
                if (mCameraClickListener != null) {
                    mCameraClickListener.onClick(view);
                }
            }
        });
    }

    public static class ViewHolder extends PhotoViewHolder {

        ImageView takePhotoImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated view, so binds do not search the layout again.
            takePhotoImage = (ImageView) itemView.findViewById(R.id.iv_take_photo);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
