package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A rich tip in the chat list: one centred line on the tip's background. A link of the form
 * event://name?k=v triggers that app-factory event with the query as parameters; any other link
 * is opened as a page.
 */
public class ChatItemView_RichTip extends LinearLayout implements IChatListItemView {

    private final TextView mText;
    private ISDPMessage mMessage;

    public ChatItemView_RichTip(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(pad, pad / 2, pad, pad / 2);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        mMessage = msg;
        String markup = msg.getRawMessage();
        Integer bg = RichTipMarkup.backgroundColor(markup);
        if (bg != null) {
            mText.setBackgroundColor(bg);
        } else {
            mText.setBackgroundDrawable(null);
        }
        mText.setText(RichTipMarkup.toSpanned(markup, new RichTipMarkup.LinkHandler() {
            @Override
            public void onLink(View widget, String url) {
                openLink(widget.getContext(), url);
            }
        }));
    }

    static void openLink(Context context, String url) {
        if (url == null) {
            return;
        }
        if (url.startsWith("event://")) {
            Uri uri = Uri.parse(url);
            MapScriptable<String, Object> params = new MapScriptable<>();
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
            AppFactory.instance().getIApfEvent().triggerEvent(context, uri.getHost(), params);
        } else {
            AppFactory.instance().getIApfPage().goPage(context, url);
        }
    }

    @Override
    public ISDPMessage getData() {
        return mMessage;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void destroy() {
        mMessage = null;
    }
}
