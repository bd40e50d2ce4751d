/*
 * Makes an EditText react to taps on link and image spans instead of ordinary editing touches.
 * LocalLinkMovementMethod turns the touch position into a text offset. It highlights the image
 * span or remembers the click span under the finger, and runs the remembered click on ACTION_UP.
 * It reports a hit through the widget's linkHit flag. ProEditText.onTouchEvent clears that flag
 * before each event and, while dontConsumeNonUrlClicks is set, returns it, so the view consumes
 * only touches that land on a link. Long clicks are swallowed.
 */
package com.nd.android.weiboui.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;

import utils.ContentUtils;

@Keep
public class ProEditText extends EditText {

    /**
     * When true, onTouchEvent returns linkHit instead of the framework's result, leaving touches
     * that miss a link unconsumed.
     */
    boolean dontConsumeNonUrlClicks = true;
    boolean linkHit = false;

    public ProEditText(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ProEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This is cleared first so only the handling of this very event can set it.
        linkHit = false;

        // Layout为null时，直接清除选中的span
        if (getLayout() == null && getText() instanceof Spannable) {
            // Without a layout the offset lookup cannot work, so any highlighted span is cleared
            // here; on ACTION_UP the remembered click still runs and the event counts as a hit.
            LocalLinkMovementMethod.getInstance().cleanSelectSpan(this, (Spannable)getText(), event.getAction() == MotionEvent.ACTION_UP);
            linkHit = true;
        }

        boolean res = super.onTouchEvent(event);

        // Returning false for an ACTION_DOWN that missed a link means this view gets no further
        // events of that gesture.
        if (dontConsumeNonUrlClicks)
            return linkHit;

        return res;
    }

    @Override
    public boolean performLongClick() {
        // Returning true without calling super reports the long click as handled, so the
        // superclass's own long-click handling does not run.
        return true;
    }

    /**
     * 设置内容
     */
    public void setTextViewHTML(String text) {
        // The HTML spans are copied into a SpannableStringBuilder, which the movement method later
        // queries with getSpans.
        CharSequence sequence = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        setText(strBuilder);
    }

    @Keep
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance holds the selected spans, so a selection made in one widget is
         * visible to every widget that uses getInstance.
         */
        static LocalLinkMovementMethod sInstance;

        private ContentUtils.URLSpanNoUnderline mSelectClickSpan;
        private ContentUtils.UrlImageSpan mSelectImageSpan;

        public LocalLinkMovementMethod() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }

        /**
         * 清楚当前选中的span
         * @param widget
         * @param buffer
         * @param doClick 是否执行点击
         */
        public void cleanSelectSpan(TextView widget,Spannable buffer,boolean doClick){
            // The image span is put back in its unselected state and forgotten. The click span
            // runs only when doClick is set and is forgotten either way, so a click fires at most
            // once per selection.
            if (mSelectImageSpan != null) {
                ContentUtils.setUrlImageSpan(widget, mSelectImageSpan, buffer, false, null);
                mSelectImageSpan = null;
            }

            if (doClick && mSelectClickSpan != null) {
                mSelectClickSpan.onClick(widget);
            }

            mSelectClickSpan = null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_MOVE) {
                    // Touch coordinates become content coordinates, so x 50 with total left
                    // padding 10 and scroll 0 becomes 40; the layout then maps the point to a line
                    // and a character offset.
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ContentUtils.URLSpanNoUnderline[] link = buffer.getSpans(off,
                            off, ContentUtils.URLSpanNoUnderline.class);

                    if (action == MotionEvent.ACTION_DOWN) {

                        // On ACTION_DOWN over a link, an image span at the same offset is
                        // highlighted and the click span is the first URLImageClickSpan among the
                        // links; otherwise the first link is used. A DOWN with no link falls
                        // through to Touch.onTouchEvent.
                        if (link.length != 0) {
                            ContentUtils.UrlImageSpan[] imgUrl = buffer.getSpans(off, off, ContentUtils.UrlImageSpan.class);
                            if (imgUrl.length != 0) {
                                mSelectImageSpan = ContentUtils.setUrlImageSpan(widget, imgUrl[0], buffer, true, null);

                                // 存在图片，把点击事件
                                for (ContentUtils.URLSpanNoUnderline span : link) {
                                    if (span instanceof ContentUtils.URLImageClickSpan) {
                                        mSelectClickSpan = span;
                                        break;
                                    }
                                }
                            } else {
                                mSelectClickSpan = link[0];
                            }

                            if (widget instanceof ProEditText)
                                ((ProEditText) widget).linkHit = true;
                            return true;
                        }

                    } else {
                        ContentUtils.UrlImageSpan[] imgUrl = buffer.getSpans(off, off, ContentUtils.UrlImageSpan.class);


                        // During ACTION_MOVE, leaving the selected image, or moving onto an image
                        // with another URL, drops the selection without clicking. The span under
                        // the finger is then selected again. Moving off every link clears the
                        // click span, so a later ACTION_UP clicks nothing.
                        if (mSelectImageSpan != null &&
                                (imgUrl.length == 0 || !mSelectImageSpan.getUrl().equals(imgUrl[0].getUrl()))) {
                            // 离开原标示点的范围
                            cleanSelectSpan(widget,buffer,false);
                        }

                        if (imgUrl.length != 0) {
                            mSelectImageSpan = ContentUtils.setUrlImageSpan(widget, imgUrl[0], buffer, true, null);

                            // 存在图片，把点击事件
                            for (ContentUtils.URLSpanNoUnderline span : link) {
                                if (span instanceof ContentUtils.URLImageClickSpan) {
                                    mSelectClickSpan = span;
                                    break;
                                }
                            }
                        } else if (link.length != 0) {
                            mSelectClickSpan = link[0];
                        } else {
                            // 已经移到链接范围之外了
                            mSelectClickSpan = null;
                        }

                        if (widget instanceof ProEditText)
                            ((ProEditText) widget).linkHit = true;
                        // A move is always reported as consumed, whether or not it is over a link.
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // ACTION_UP runs the remembered click, if there is one, and ends the
                    // selection.
                    cleanSelectSpan(widget,buffer,true);

                    if (widget instanceof ProEditText)
                        ((ProEditText) widget).linkHit = true;
                    return true;
                } else {
                    // Any other action, such as ACTION_CANCEL, drops the selection without
                    // clicking before Touch.onTouchEvent handles the event.
                    cleanSelectSpan(widget,buffer,false);
                }

                return Touch.onTouchEvent(widget, buffer, event);
            } catch (NullPointerException ex) {
                return false;
            }
        }
    }
}
