package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.widget.ImageView;

/**
 * The default look of the ImagePicker: one icon.
 */
public class DefaultImagePicker extends ImagePicker {
    public DefaultImagePicker(Context context, ImageInfoProvider pProvider) {
        super(context, pProvider);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_gallery);
        addView(icon);
    }
}
