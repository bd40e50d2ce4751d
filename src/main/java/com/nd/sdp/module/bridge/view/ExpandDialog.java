package com.nd.sdp.module.bridge.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A module page's message box: its message, an optional image (a local file) and up to two
 * buttons with their colours and taps.
 */
public class ExpandDialog extends Dialog {

    private final TextView mMessage;
    private final ImageView mImage;
    private final TextView mButton1;
    private final TextView mButton2;

    public ExpandDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        mImage = new ImageView(activity);
        mMessage = new TextView(activity);
        LinearLayout buttons = new LinearLayout(activity);
        mButton1 = new TextView(activity);
        mButton2 = new TextView(activity);
        buttons.addView(mButton1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mButton2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mImage);
        root.addView(mMessage);
        root.addView(buttons);
        setContentView(root);
        reset();
    }

    public void setText4Message(String message) {
        mMessage.setText(message);
    }

    /**
     * Shows the image of a local file; any other address (or none) hides it.
     */
    public void setImageUrl(String imageUrl) {
        Bitmap bitmap = null;
        if (imageUrl != null) {
            String path = imageUrl.startsWith("file://") ? imageUrl.substring("file://".length()) : imageUrl;
            bitmap = BitmapFactory.decodeFile(path);
        }
        mImage.setImageBitmap(bitmap);
        mImage.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public void setText4Button1(String text, int color) {
        mButton1.setText(text);
        mButton1.setTextColor(color);
        mButton1.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener4Button1(View.OnClickListener listener) {
        mButton1.setOnClickListener(listener);
    }

    public void setText4Button2(String text, int color) {
        mButton2.setText(text);
        mButton2.setTextColor(color);
        mButton2.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener4Button2(View.OnClickListener listener) {
        mButton2.setOnClickListener(listener);
    }

    /**
     * Back to no message, no image and no buttons, for the next box.
     */
    public void reset() {
        mMessage.setText(null);
        mImage.setImageBitmap(null);
        mImage.setVisibility(View.GONE);
        mButton1.setOnClickListener(null);
        mButton1.setVisibility(View.GONE);
        mButton2.setOnClickListener(null);
        mButton2.setVisibility(View.GONE);
    }
}
