/*
 * WebView whose touch handling can be switched off, which logs each loaded url and runs script by
 * loading a javascript: url.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CustomWebView extends WebView {
    private static final String TAG = "CustomWebView";

    private boolean isScrollEnabled;
    //两次按下间隔小于300ms时过滤事件
    private long mLastTime = 0L;

    public CustomWebView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isScrollEnabled = true;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When scrolling is disabled, every event is consumed here and never reaches WebView.
        if (isScrollEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int ty = getScrollY();
                    // Before KitKat, each down first nudges the page one pixel down and then
                    // straight back to its previous offset.
                    scrollTo(getScrollX(), getScrollY() + 1);
                    scrollTo(getScrollX(), ty);

                    long currentTime = System.currentTimeMillis();
                    // mLastTime is updated even for filtered downs, so a run of downs 250 ms apart
                    // keeps being swallowed after the first one. Only downs are dropped; move and
                    // up events still pass to WebView.
                    long timeSpent = currentTime - mLastTime;
                    mLastTime = currentTime;
                    if (timeSpent < 300){
                        return true;
                    }
                }
            }
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    @Override
     public void loadUrl(String url) {
         super.loadUrl(url);
        ExpLog.d(TAG, "url = " + url);
     }
    /**
     * 执行js代码
     * @param js js代码
     */
    public void invokeJsCode(String js) {
        // Goes through the overridden loadUrl, so the script is logged too; for example, alert(1)
        // is loaded as "javascript: alert(1)".
        String jsString = "javascript: %1$s";
        loadUrl(String.format(jsString, js));
    }

    public interface WebViewScrollListener {
        void setWebViewScrollEnabled(boolean isEnabled);
    }

}
