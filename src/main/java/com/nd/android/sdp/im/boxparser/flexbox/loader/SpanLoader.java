/*
 * Callback that turns a plain string into styled Spannable text; SpanStyle.getValueText keeps the
 * plain text when it returns null.
 */
package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.text.Spannable;

/*------------------------------------------------------------------------------------------------------------------
   SpanLoader interface
     allow : String => Spannable

-------------------------------------------------------------------------------------------------------------------*/
public interface SpanLoader {
    Spannable getDisplayString(String str);
}
