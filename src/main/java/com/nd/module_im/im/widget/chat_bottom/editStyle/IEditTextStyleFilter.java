/*
 * Supplies the IEditTextStyle to apply to the input box.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

public interface IEditTextStyleFilter {
    IEditTextStyle getStyle();
}
