/*
 * Clickable span that draws its text in the weibo_no_line_click color without underline; clicks do
 * nothing and the constructor argument is unused.
 */
package com.nd.android.weiboui.utils.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

public class NoUnderlineClickableSpan extends ClickableSpan {
    public NoUnderlineClickableSpan(String click) {
        super();
    }
 
    @Override  
    public void updateDrawState(TextPaint ds) {
		// The color is looked up each time the span is drawn.
		ds.setColor(AppFactory.instance().getApplicationContext().getResources().getColor(R.color.weibo_no_line_click));
        ds.setUnderlineText(false); // 去除超链接的下划线
    }
 
    @Override  
    public void onClick(View widget) {

    }
}
