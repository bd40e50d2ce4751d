/*
 * Friend look for the chat input box, built the same way as the other styles. It tints the
 * existing EditText background with the friend color and supplies friend cursor and do-not-disturb
 * drawables from app resources.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;

public class FriendEditTextStyle implements IEditTextStyle {
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        // The EditText needs a non-null background. That drawable is modified and handed back, not
        // copied.
        Drawable drawable = editText.getBackground();
        // mutate() stops the filter from tinting other views that use the same background
        // resource. SRC_ATOP colors only the non-transparent pixels.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(
            context.getResources().getColor(R.color.im_bottom_input_android_color_friend),
            PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        // Loaded through ContextCompat so the call also works on older API levels.
        return ContextCompat.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable_friend);

    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_list_icon_not_friend);
    }
}
