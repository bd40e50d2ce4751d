/*
 * Shows a rich-text chat message by reusing the text item and replacing how its text is filled.
 * setMessageText records the sender and lets RichItemPresenter build the text and its translation.
 * The presenter calls back through the View methods: setMessage hands spanned text to
 * MultiLanguageItemPresenter, and setRealContent puts the final text on screen and starts the
 * sender-name lookup for the accessibility description. The Drawable callback methods forward to
 * the message TextView so that animated drawables in the text can redraw.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.RichItemPresenter;
import com.nd.module_im.plugin.context.IRichItemContext;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ViewConstructor")
public class ChatItemView_Rich extends ChatItemView_Text implements MultiLanguageItemPresenter.View , RichItemPresenter.View, IRichItemContext {

    private String mSender;
    /**
     * The pending sender-name lookup; it is cancelled before each new lookup and in destroy.
     */
    private Subscription mSenderSubscription;
    private MultiLanguageItemPresenter mMultiLanguageItemPresenter;
    private RichItemPresenter mRichItemPresenter;

    public ChatItemView_Rich(Context context, boolean isSelf) {
        super(context, isSelf);
        findView();
        mRichItemPresenter = new RichItemPresenter(getContext(), this, isSelf);
        mMultiLanguageItemPresenter = new MultiLanguageItemPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void findView() {
        // Adds 5 dp, converted to pixels, of extra space between lines while keeping the
        // line-height multiplier at 1.0.
        int padding = DisplayUtil.dip2px(getContext(), 5);
        mMessageTv.setLineSpacing(padding, 1.0f);
    }

    @Override
    protected void setMessageText(ISDPMessage message){
        // The sender is stored before the presenter runs, because setDescription reads it when the
        // presenter later calls setRealContent.
        mSender = message.getSender();
        mRichItemPresenter.setText(message);
        mRichItemPresenter.setTranslation(message);
    }

    @Override
    public TextView getTextView() {
        return mMessageTv;
    }

    @Override
    public TextView getTranslationView() {
        return mTranslateText.getTextView();
    }

    @Override
    public void setMessage(Spanned spanned) {
        // Hands the spanned text to the multi-language presenter together with the bound message.
        mMultiLanguageItemPresenter.replaceRawMessage(getData(), spanned);
    }

    @Override
    public void setTextLinkColor(Spanned spanned, @ColorInt int color) {
        // The cast fails if the presenter passes a Spanned that is not also a Spannable. The text
        // view's current text size is converted to whole pixels.
        CommonUtils.appendSpan(getContext(), (Spannable)spanned, (int)mMessageTv.getTextSize(), color);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // A hidden text view is not redrawn when a drawable inside it changes.
        if(mMessageTv.getVisibility() == VISIBLE){
            mMessageTv.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        // Frames of animated drawables are scheduled on the message view, so removeCallbacks below
        // can cancel them.
        mMessageTv.postDelayed(runnable, l);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        mMessageTv.removeCallbacks(runnable);
    }

    @Override
    public CharSequence getMessageText() {
        return mMessageTv.getText();
    }

    @Override
    public void setRealContent(CharSequence content) {
        // Null or empty content is ignored, leaving the previous text and description in place.
        if (!TextUtils.isEmpty(content)) {
            mMessageTv.setText(content);
            setDescription(content.toString());
        }
    }

    @Override
    protected void setDescription(final String content) {
        // The previous lookup is cancelled first, so a slow result for earlier content cannot
        // replace the newer description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> observable;
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, mSender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);
        }
        // Runs on the main thread because onNext changes views. Errors are ignored, so the
        // description is not set for that content.
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence s) {
                // The description combines the resolved sender name with the final content
                // captured when the lookup started.
                String description = getContext().getString(R.string.im_chat_item_view_content_description_rich, s, content);
                setContentDescription(description);
                mHelper.setContentDescription(description);
            }
        });
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
        return menuTemplate.createRichMenus(getData());
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, then this class's own sender lookup is cancelled.
        super.destroy();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }
}
