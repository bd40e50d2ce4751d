/*
 * Renders a text message that carries a Blink header as an animated text effect, with a send-time
 * label and a spoken description built from the sender's display name. setData binds the helper,
 * formats the time and starts the sender lookup. When the header is present, it also loads the
 * effect, plays it if the message is flagged for auto-play, and links the row to the hosting
 * activity when that activity implements IEffectTextCallback. Through that link a tap asks the
 * activity to play or clear the effect. The activity's stream of the message to play then starts
 * this row when local ids match and stops it otherwise. mIsAniPlaying tracks playback, and destroy
 * cancels subscriptions and stops playback.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper_EffectText;
import com.nd.module_im.viewInterface.chat.effect.IEffectTextCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.texteffect.EffectDisplayView;
import com.nd.texteffect.base.IEffectListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 动态特效文本消息 Item View
 */
@SuppressLint("ViewConstructor")
public class ChatItemView_EffectText extends LinearLayout implements IChatListItemRead
        ,IChatListItemView, CheckableChatItem, DelayTextSupport {

    private EffectDisplayView mDisplayView;
    private BaseChatItemViewHelper_EffectText mHelper;
    private boolean mIsSelf;
    private TextView mTvTime;
    /**
     * Subscription to the activity's stream of the message that should play; replaced on each bind
     * with a Blink header and cancelled in destroy.
     */
    private Subscription mGetEffectTextMessageSub;
    /**
     * Set by setLongClickListener. The display view's long-press handler calls it directly, so it
     * must be set before any long press on the effect.
     */
    private OnLongClickListener mLongClickListener;
    /**
     * True while the effect is running; play and stop check it so each acts only on a change of
     * state.
     */
    private boolean mIsAniPlaying = false;

    //为了设置content description
    private Subscription mSenderSubscription;
    /**
     * Text of the bound effect message, used by the sender lookup to build the content
     * description.
     */
    private String mContentStr;

    public ChatItemView_EffectText(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;

        // Created before findView, since the views found there come from the layout passed to the
        // helper.
        mHelper = getHelper(context, mIsSelf);

        setMultiForwardInvisible(VISIBLE);

        findView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    private void findView() {
        mTvTime = (TextView) findViewById(R.id.chat_item_time_tv);
        mDisplayView = (EffectDisplayView) findViewById(R.id.edv_effect_text);
        mHelper.setFailedIconClick(new OnFailedIconClick());
        mDisplayView.setOnLongClickListener(new OnLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed by this handler.
                mLongClickListener.onLongClick(v);
                return false;
            }
        });
    }

    @NonNull
    public BaseChatItemViewHelper_EffectText getHelper(Context context, boolean isSelf) {
        // Chooses the send layout when isSelf is true, else the receive layout. It is called from
        // the constructor, so a subclass override runs before that subclass's own fields are set.
        return new BaseChatItemViewHelper_EffectText(context,
                isSelf ? R.layout.im_chat_list_item_effect_text_send :
                        R.layout.im_chat_list_item_effect_text_receive, this);
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);

        StringBuilder builderTime = new StringBuilder();
        // The value is shifted right by 32 and multiplied by 1000, so its upper 32 bits are
        // treated as seconds; e.g. an upper half of 1000 gives 1,000,000 ms for the time
        // formatter.
        long sendTime = (message.getTime() >> 32) * 1000;
        builderTime.append(TimeUtils.getVTLastTime(sendTime, true));
        mTvTime.setText(builderTime.toString());

        setSender(message.getSender());

        // The cast requires every message bound here to be an ITextMessage; any other type throws
        // ClassCastException.
        ITextMessage msg = (ITextMessage) message;
        MessageHeader_Blink messageHeader_blink = msg.getHeader(MessageHeader_Blink.class);

        // Without a Blink header nothing below runs, so the effect, auto-play and activity hooks
        // are not set up for this message.
        if (messageHeader_blink != null) {
            mDisplayView.setEffectView(messageHeader_blink.getCode(), msg.getText());
            mContentStr = msg.getText();

            String keyPlay = message.getExtraValue("KEY_EFFECT_TEXT_AUTO_PLAY");
            // Cleared before a possible auto-play so that play() is not blocked by a playing state
            // left over from an earlier bind of this row.
            mIsAniPlaying = false;
            // Only a message whose extra value equals AutoPlay starts playing on bind.
            if ("AutoPlay".equals(keyPlay)) {
                play();
                //重置消息自动播放状态
                message.addExtValue("KEY_EFFECT_TEXT_AUTO_PLAY", "NoPlay", false);
            }

            // The activity is found by unwrapping the view's context; if it does not implement
            // IEffectTextCallback, no tap, end or stream hooks are added.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
            if (activity instanceof IEffectTextCallback) {
                final IEffectTextCallback callBack = (IEffectTextCallback) activity;
                // throttleFirst passes the first tap and drops any further taps within the
                // following 300 ms.
                RxView.clicks(mDisplayView)
                        .throttleFirst(300L, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Void aVoid) {
                                if (mIsAniPlaying) {
                                    //更新状态，停止播放其他的飘字动画
                                    callBack.clearEffectText();

                                } else {
                                    // When idle, the tap hands this message to the activity
                                    // through updateEffectText.
                                    callBack.updateEffectText(message);
                                }
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                // When the effect finishes on its own, the activity is told to clear its effect
                // state.
                mDisplayView.setEffectListener(new IEffectListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void effectEnd() {
                        callBack.clearEffectText();
                    }
                });

                // The previous subscription is cancelled so that a row rebound to a new message
                // stops reacting on behalf of the old one.
                if (mGetEffectTextMessageSub != null) {
                    mGetEffectTextMessageSub.unsubscribe();
                }

                mGetEffectTextMessageSub = callBack.getNeedEffectTextMessage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ISDPMessage>() {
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
                            public void onNext(ISDPMessage newMessage) {
                                // Plays when the emitted message has the same local id as the one
                                // bound here. A null or different message stops this row; e.g. the
                                // activity emitting message B makes the row bound to A stop.
                                if (newMessage != null &&
                                        message.getLocalMsgID().equals(newMessage.getLocalMsgID())) {
                                    play();

                                } else {
                                    stop();
                                }
                            }
                        });
            }

        }

    }

    /**
     * Cancels any earlier lookup, then picks the name source from the sender id's cache type: USER
     * goes to the friend-name helper, and any other type goes to the contact cache.
     */
    private void setSender(String sender){
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> observable;
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, sender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        }
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the description keeps whatever it held before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence displayName) {
                // The description combines the display name with mContentStr as it stands when the
                // name arrives, and it is set on the row, the helper and the effect view.
                String description = getContext().getString(R.string.im_chat_item_view_content_description_message, displayName, mContentStr);
                setContentDescription(description);
                mHelper.setContentDescription(description);
                mDisplayView.setContentDescription(description);
            }
        });
    }

    /**
     * Because of the flag checks, repeated stream events or taps neither restart a running effect
     * nor stop an idle one.
     */
    private void play() {
        if (!mIsAniPlaying) {
            mIsAniPlaying = true;
            mDisplayView.startPlay();
        }
    }

    private void stop() {
        if (mIsAniPlaying) {
            mDisplayView.stop();
            mIsAniPlaying = false;
        }
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Builds the normal text-message menus from the caller's template for the bound message.
        return template.createTextMenus(getData());
    }

    @Override
    public void destroy() {
        // Shuts down the helper, then cancels the name lookup, stops the effect and cancels the
        // stream subscription.
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        stop();

        if (mGetEffectTextMessageSub != null) {
            mGetEffectTextMessageSub.unsubscribe();
        }
    }

    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, MultiCheckListener multiCheckListener) {
        mHelper.setMultiCheck(isMultiCheck, multiCheckListener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    private class OnFailedIconClick implements OnClickListener {
        private OnFailedIconClick() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Resends the message currently held by the helper.
            doReSend(getData());
        }
    }

    /**
     * Looks up the conversation by the message's conversation id and sends the same message again;
     * nothing happens if no conversation is found.
     */
    public void doReSend(ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }
}
