/*
 * Chooses one input style from two flags that are fixed at construction. Each getStyle() call
 * builds a new instance.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

public class EditTextStyleFilter implements IEditTextStyleFilter {

    private boolean isBirthday;
    private boolean isBurn;

    public EditTextStyleFilter(boolean isBirthday, boolean isBurn) {
        this.isBirthday = isBirthday;
        this.isBurn = isBurn;
    }

    @Override
    public IEditTextStyle getStyle() {
        // Burn wins over birthday, so (true, true) gives BurnEditTextStyle. Only (false, false)
        // falls back to NormalEditTextStyle.
        if (isBurn) {
            return new BurnEditTextStyle();
        } else if (isBirthday) {
            return new BirthdayEditTextStyle();
        }
        return new NormalEditTextStyle();
    }
}
