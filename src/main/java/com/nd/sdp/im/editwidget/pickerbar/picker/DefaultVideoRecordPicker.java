package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.widget.ImageView;

/**
 * The default look of the VideoRecordPicker: one icon.
 */
public class DefaultVideoRecordPicker extends VideoRecordPicker {
    public DefaultVideoRecordPicker(Context context, IVideoRecordInfoProvider pProvider) {
        super(context, pProvider);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_camera);
        addView(icon);
    }
}
