package com.nd.android.sdp.im.boxparser.library;

import android.text.Spannable;

/**
 * Decodes what the box's own html leaves as plain text (links, emotions) in a cell's text.
 */
public interface ExtraDecoder {

    Spannable decode(Spannable text);
}
