package com.nd.sdp.im.robot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tip shown at the top of a chat with a robot; the chat screen makes it by class name and
 * shows the tip's label in it.
 */
public class RobotTip extends TextView {

    public RobotTip(Context context) {
        super(context);
    }

    public RobotTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
