/*
 * Default input styling. Its tint color, cursor and do-not-disturb icon come through
 * ChatPartialSkinUtils, while the other styles read them straight from Context resources.
 * EditTextStyleFilter falls back to it when neither flag is set.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;

public class NormalEditTextStyle implements IEditTextStyle {
    @SuppressWarnings("deprecation")
    @Override
    public Drawable getBackgroundDrawble(Context context, EditText editText) {
        // The EditText must have a background. It is tinted in place and returned.
        Drawable drawable = editText.getBackground();
        // The color is resolved through ChatPartialSkinUtils rather than a fixed resource lookup.
        int color = ChatPartialSkinUtils.getColor(context, R.color.bottom_input_android_color);
        // mutate() keeps this tint from spreading to drawables sharing the same state. SRC_ATOP
        // preserves the background's alpha.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    @Override
    public Drawable getCursorDrawable(Context context) {
        return ChatPartialSkinUtils.getDrawable(context, R.drawable.chat_bottom_input_cursor_drawable);
    }

    @Override
    public Drawable getNoDisturbingDrawable(Context context) {
        // Same icon resource as the birthday style, but fetched through ChatPartialSkinUtils.
        return ChatPartialSkinUtils.getDrawable(context, R.drawable.chat_list_icon_not);
    }
}
