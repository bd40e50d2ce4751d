package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.smartbaseutils.uc.NameCache;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One line of the chat-room list. A text message shows "name: text" (the sender's nick name is
 * looked up in the background, the uid stands in meanwhile); other messages show what
 * CustomMessageFactory makes of them (rewards, gifts, VIP barrage, network notices). Colors come
 * from the fragment's ChatFragmentAttr. destroy() stops a pending name lookup.
 */
public class SmartLiveTextItemView extends TextView {

    private Subscription mNameSubscription;
    private ISDPMessage mMessage;

    public SmartLiveTextItemView(Context context) {
        super(context);
        init();
    }

    public SmartLiveTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(pad * 2, pad, pad * 2, pad);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(final ISDPMessage message, CustomMessageFactory factory, final ChatFragmentAttr attr,
                     String nickNamePrefix) {
        destroy();
        mMessage = message;
        if (message == null) {
            setText("");
            return;
        }
        final Context context = getContext();
        if (attr != null && attr.getListMsgTextColorRes(context) != 0) {
            setTextColor(attr.getListMsgTextColorRes(context));
        }
        if (!(message instanceof ITextMessage)) {
            setText(factory.translate(context, message, (int) getTextSize(), false));
            return;
        }
        final CharSequence body = factory.translate(context, message, (int) getTextSize(), true);
        final String sender = message.getSender();
        String placeholder = sender == null ? "" : sender;
        if (!TextUtils.isEmpty(nickNamePrefix) && isVisitor(sender)) {
            placeholder = nickNamePrefix + placeholder;
        }
        setText(line(context, attr, placeholder, body));
        if (TextUtils.isEmpty(sender)) {
            return;
        }
        mNameSubscription = NameCache.instance.getUserNameObservable(sender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        if (message == mMessage && !TextUtils.isEmpty(name)) {
                            setText(line(context, attr, name, body));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // keep the uid
                    }
                });
    }

    /**
     * Visitors have no numeric uid.
     */
    private static boolean isVisitor(String sender) {
        if (TextUtils.isEmpty(sender)) {
            return true;
        }
        for (int i = 0; i < sender.length(); i++) {
            if (!Character.isDigit(sender.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static CharSequence line(Context context, ChatFragmentAttr attr, String name, CharSequence body) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(name).append(": ");
        int nameColor = attr == null ? 0 : attr.getListNameTextColorRes(context);
        if (nameColor != 0) {
            builder.setSpan(new ForegroundColorSpan(nameColor), 0, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (body != null) {
            builder.append(body);
        }
        return builder;
    }

    public void destroy() {
        if (mNameSubscription != null) {
            mNameSubscription.unsubscribe();
            mNameSubscription = null;
        }
    }
}
