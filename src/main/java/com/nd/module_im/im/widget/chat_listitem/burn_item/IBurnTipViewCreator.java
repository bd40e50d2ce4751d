/*
 * Supplies the burn icon and countdown views that a burn chat item places in its content.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.widget.ImageView;
import android.widget.TextView;

public interface IBurnTipViewCreator {
    int getTime();
    ImageView getBurnIconView();
    TextView getBurnCountDownView();
}
