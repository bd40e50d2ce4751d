/*
 * A clickable text span that hands taps and text styling to an IMsgNumClick.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 数字点击的事件
 */
public class NumClickableSpan extends ClickableSpan {
    
    private IMsgNumClick iMsgNumClick;

    /**
     * 数字点击的事件
     */
    public NumClickableSpan(IMsgNumClick clickListener) {
        iMsgNumClick = clickListener;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View widget) {
    	Object tag = widget.getTag();
    	// A non-null view tag suppresses this one tap and is cleared, so the next tap opens the
    	// dialog again.
    	if(tag == null){
    		iMsgNumClick.doNumClick(widget.getContext());
    	}else{
    		widget.setTag(null);
    	}
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        iMsgNumClick.setTextStyle(ds);
    }
}
