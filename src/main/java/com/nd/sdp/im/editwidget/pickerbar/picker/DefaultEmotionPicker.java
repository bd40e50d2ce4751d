package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The picker bar's emotion button: the provider opens or closes its emotion panel.
 */
public class DefaultEmotionPicker extends BasePicker implements View.OnClickListener {

    public interface EmotionEventProvider {
        void onClickOnEmotionPicker(View view);
    }

    private final EmotionEventProvider mProvider;

    public DefaultEmotionPicker(Context context, EmotionEventProvider pProvider) {
        super(context);
        mProvider = pProvider;
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.btn_star);
        addView(icon);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mProvider.onClickOnEmotionPicker(v);
    }
}
