/*
 * Birthday look for the chat input box: it tints the EditText's own background with the birthday
 * color and gives a birthday cursor. EditTextStyleFilter picks it when only the birthday flag is
 * set.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;

public class BirthdayEditTextStyle implements IEditTextStyle {
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        // The EditText must already have a background. A null one would throw at mutate(). The
        // same object is tinted in place and returned.
        Drawable drawable = editText.getBackground();
        // mutate() keeps the color filter off other drawables that share this resource's state.
        // SRC_ATOP paints the color only over the shape's opaque pixels.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(
                context.getResources().getColor(R.color.im_bottom_input_android_color_birthday),
                PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable_birthday);
    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        // Reuses the plain do-not-disturb icon rather than a birthday-specific one.
        return ContextCompat.getDrawable(context, R.drawable.chat_list_icon_not);
    }
}
