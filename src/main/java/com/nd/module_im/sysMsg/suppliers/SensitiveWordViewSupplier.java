/*
 * Turns a system message about sensitive words into chat text with a tappable revise link.
 * initParam reads the message JSON and keeps the context, a local broadcast manager and the
 * conversation id, so it must run before either content method is called. getContentObservable
 * builds the full line. Tapping the link either broadcasts the original content and sensitive
 * words to fill the input area, or shows a toast when the message is not editable.
 * getContentForMessage builds a shorter preview, prefixed with an icon, and emits nothing for
 * system messages that have a different command.
 */
package com.nd.module_im.sysMsg.suppliers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.sysMsg.ISysMsgContentSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import org.json.JSONObject;

import rx.Observable;

/**
 * 敏感词系统消息
 * @ignore
 */
public class SensitiveWordViewSupplier implements ISysMsgViewSupplierExt, ISysMsgContentSupplier {

    /**
     * Set by initParam and read later by the click handler, so a tap uses the values from the last
     * initParam call.
     */
    String content;
    JSONObject sensitiveWord;
    boolean editable;
    Context context;
    String conversationId;
    LocalBroadcastManager broadcastManager;

    public SensitiveWordViewSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initParam(Context context, SystemMessageImpl message) {
        // With org.json's opt* readers, a missing key gives "" for content, null for sensitiveWord
        // and false for editable, so no exception is thrown while reading.
        JSONObject json = message.getJSONObject();
        content = json.optString("content");
        sensitiveWord = json.optJSONObject("sensitive_word");
        editable = json.optBoolean("editable");
        this.context = context;
        broadcastManager = LocalBroadcastManager.getInstance(this.context);
        conversationId = message.getConversationId();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // The link spans the second string only. For example, a 5-character prefix and a
        // 2-character link give the range 5 to 7.
        String preReviseSensitive = context.getString(R.string.im_chat_revisal_sensitive_word);
        String reviseSensitive = context.getString(R.string.im_chat_revisal_sensitive);
        SpannableStringBuilder sb = new SpannableStringBuilder ();
        sb.append(preReviseSensitive).append(reviseSensitive);
        SpannableString ss = new SpannableString(sb);
        ss.setSpan(new ClickableSpan() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
                // When editable is false, the tap only shows a toast and sends no broadcast.
                if (editable) {
                    Intent intent = new Intent();
                    intent.setAction("com.nd.sdp.im.fill_bottom_view");
                    // The receiver gets the conversation id, the original text and the
                    // sensitive-word JSON as a string.
                    intent.putExtra("conversation", conversationId);
                    intent.putExtra("content", content);
                    intent.putExtra("sensitive", sensitiveWord.toString());
                    broadcastManager.sendBroadcast(intent);
                } else {
                    Toast.makeText(context, R.string.im_chat_sensitive_edit_message_exception, Toast.LENGTH_SHORT).show();
                }
            }
        }, preReviseSensitive.length(), preReviseSensitive.length() + reviseSensitive.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The underline uses the same range as the ClickableSpan, so the underlined text is
        // exactly the tappable text.
        ss.setSpan(new UnderlineSpan(), preReviseSensitive.length(), preReviseSensitive.length() + reviseSensitive.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 整段文字使用提示文字颜色
    int defaultColor = ChatPartialSkinUtils.getColor(context, R.color.chat_tiptxt_color);
    // The colour span is added last and covers 0 to ss.length(), so the link takes the tip colour
    // as well.
    ss.setSpan(new ForegroundColorSpan(defaultColor), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Observable.just(new Pair<>(true, ss));
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // Always emits this fixed string, whatever the message holds.
        return Observable.just("value not exist");
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForMessage(Context context, ISDPMessage message, int maxWidthInPx) {
        Observable<Pair<Boolean, CharSequence>> result;
        // Messages that are not system messages also reach the else branch. Only a system message
        // whose command is not "sensitive" yields an empty observable, which completes without
        // emitting.
        if (message instanceof ISystemMessage && !"sensitive".equals(((ISystemMessage) message).getCommand())) {
            result = Observable.empty();
        } else {
            // Uses this.context, the one stored by initParam, rather than the context parameter.
            String preReviseSensitive = this.context.getString(R.string.im_chat_revisal_sensitive_word);
            String reviseSensitive = this.context.getString(R.string.im_chat_revisal_sensitive);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The leading space holds index 0, and the ImageSpan at 0 to 1 draws the send icon
            // over it.
            builder.append(" ");
            builder.append(preReviseSensitive);
            builder.append(reviseSensitive);

            ImageSpan imageSpan = new ImageSpan(this.context, R.drawable.chat_chatinterface_icon_send);
            builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = Observable.just(new Pair<>(true, (CharSequence) builder));
        }
        return result;
    }
}
