/*
 * A text view used as the base for text elements. It routes touches through LinkTouchMethod so
 * that only taps on ClickableSpans are reported as handled, and other touches pass to parent views
 * such as a clickable row. The movement method sets touchHandled on the view during
 * super.onTouchEvent, and onTouchEvent returns that flag while consumeTouchEvents is true. When
 * the Config marks the content as coming from React Native, pressing a link also stops the parent
 * from intercepting the gesture.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.utils.EllipsizeTextView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class InfoElement extends EllipsizeTextView {
    /**
     * Reset before each event and set by LinkTouchMethod when a DOWN or UP lands on a link.
     */
    boolean touchHandled;
    /**
     * When true, onTouchEvent reports only link touches as consumed. When false, it returns the
     * normal TextView result.
     */
    boolean consumeTouchEvents = true;

    public InfoElement(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setLinkTextColor(getResources().getColor(R.color.msg_box_link_color));
        setTextColor(getResources().getColor(R.color.msg_box_default_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Replaces the LinkMovementMethod set above, because the last setMovementMethod call is
        // the one in effect.
        setMovementMethod(LinkTouchMethod.getInstance());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandled = false;
        boolean onTouchEvent = super.onTouchEvent(event);
        return consumeTouchEvents ? touchHandled : onTouchEvent;
    }


    @Override
    public boolean hasFocusable() {
        // Always reports no focusable content, so parents that check hasFocusable treat this text
        // as non-focusable.
        return false;
    }

    private void setDisallowInterceptTouchEvent(boolean disallow) {
        if (isReactNative()) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean isReactNative() {
        Config config = Config.getConfig(this);
        return config != null && config.isFromReactNative();
    }

    public static class LinkTouchMethod extends LinkMovementMethod {

        static LinkTouchMethod instance;

        public LinkTouchMethod() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static LinkTouchMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            boolean ret;
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN ||
                    action == MotionEvent.ACTION_MOVE) {
                // Converts the touch point to layout coordinates. For example, a tap at x=50 with
                // 10 px of total left padding and no scroll maps to x=40, which then gives the
                // line and character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // When a link is under the point, UP clicks the first span, DOWN selects its range
                // and asks the parent not to intercept, and MOVE only returns true.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (link[0] != null) {
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        if (widget instanceof InfoElement) {
                            ((InfoElement) widget).setDisallowInterceptTouchEvent(true);
                        }
                    }
                    // A MOVE over a link is consumed by the movement method but does not mark the
                    // view as handled.
                    if (widget instanceof InfoElement && action != MotionEvent.ACTION_MOVE) {
                        ((InfoElement) widget).touchHandled = true;
                    }
                    ret = true;
                } else {
                    // Moving off a link hands interception back to the parent.
                    if (action == MotionEvent.ACTION_MOVE && widget instanceof InfoElement) {
                        ((InfoElement) widget).setDisallowInterceptTouchEvent(false);
                    }
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    ret = false;
                }
            } else {
                // Other actions, such as CANCEL, go straight to Touch.
                ret = Touch.onTouchEvent(widget, buffer, event);
            }
            return ret;
        }
    }
}
