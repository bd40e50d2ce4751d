/*
 * Gets and sets two separate rectangles per object, one used for drawing and one for click
 * hit-testing.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.graphics.Rect;

public interface ISpace {

    Rect getDrawSpace();

    Rect getClickSpace();

    void setDrawSpace(Rect rect);

    void setClickSpace(Rect rect);
}
