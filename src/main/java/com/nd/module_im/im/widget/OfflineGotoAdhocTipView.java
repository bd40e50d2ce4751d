package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The chat list's tip while the IM connection is down: a bar that, clicked, opens the ad hoc
 * (nearby, no-server) chat room.
 */
public class OfflineGotoAdhocTipView extends TextView {

    public OfflineGotoAdhocTipView(Context context) {
        super(context);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineGotoAdhocTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
