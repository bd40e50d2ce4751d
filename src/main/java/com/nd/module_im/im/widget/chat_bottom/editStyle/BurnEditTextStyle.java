/*
 * Burn variant of the input box styling: a background tinted with the burn color, a burn cursor
 * and a burn do-not-disturb icon. EditTextStyleFilter returns it whenever its burn flag is true,
 * whatever the birthday flag is.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;

public class BurnEditTextStyle implements IEditTextStyle {

    @SuppressWarnings("deprecation")
    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        // Precondition: the EditText has a background. The returned drawable is that same object,
        // now tinted.
        Drawable drawable = editText.getBackground();
        // Without mutate(), the tint could leak to every drawable sharing this background's
        // constant state. SRC_ATOP keeps the original alpha.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(
                context.getResources().getColor(R.color.im_bottom_input_android_color_burn),
                PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable_burn);
    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        // Unlike the birthday style, this uses its own burn icon resource.
        return ContextCompat.getDrawable(context, R.drawable.chat_list_icon_not_burn);
    }
}
