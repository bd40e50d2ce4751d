/*
 * Shows one chat-history search hit: the sender's avatar, the display name, the message time, and
 * the content with the search key highlighted and emotions decoded. setData binds a message and
 * starts three separate Rx subscriptions, for the avatar entity, the content and the name. Before
 * starting each one it cancels the one still held from an earlier bind, so a reused view is not
 * overwritten by a stale result. A tap on the avatar resolves the entity again and acts only if
 * the view still shows the tapped message. onDestroy cancels the subscriptions and drops the
 * message and view references.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ChatHistoryMsgSearchItemView extends RelativeLayout {
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    /**
     * Kept so that the next setData or onDestroy can cancel a lookup that is still running; the
     * name and text subscriptions set their own field back to null when they finish.
     */
    private Subscription mGetNameSub;
    private Subscription mSetTextSub;
    private Subscription mGetEntitySub;
    /**
     * The message now bound; callbacks read it when they fire, and it is null before the first
     * setData and after onDestroy.
     */
    private ISDPMessage mISDPMessage;

    public ChatHistoryMsgSearchItemView(Context context) {
        super(context);
        initView();
        initEvent();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {
        // Inflating with attachToRoot set to true adds the layout's children directly to this
        // RelativeLayout, which is why findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_history_msg_search_item_view, this, true);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    private void initEvent() {
        mIvAvatar.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Captured at tap time for the comparison in onNext.
                final ISDPMessage clickedMsg = mISDPMessage;
                if (mISDPMessage != null) {
                    MessageEntity.getMessageEntityOb(mISDPMessage.getSender(), true)
                            .subscribe(new Subscriber<MessageEntity>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    // do nothing
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(MessageEntity entity) {
                                    // The result is dropped if the view was rebound to a newer
                                    // message or destroyed before it arrived.
                                    if (clickedMsg != mISDPMessage) {
                                        return;
                                    }
                                    AvatarManger.instance.clickAvatar(entity, clickedMsg.getSender(), getContext());
                                }
                            });
                }
            }
        });
    }

    //设置内容
    public void setData(ISDPMessage isdpMessage, final String key) {
        // A null message is ignored, and the previous content stays on screen.
        if (isdpMessage == null) {
            return;
        }
        // Assigned before any subscription starts, because the avatar callback reads the field
        // rather than the parameter.
        mISDPMessage = isdpMessage;

        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }

        mGetEntitySub = MessageEntity
                .getMessageEntityOb(mISDPMessage.getSender(), true)
                .subscribe(new Subscriber<MessageEntity>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MessageEntity entity) {
                        AvatarManger.instance.displayAvatar(entity, mISDPMessage.getSender(), mIvAvatar, true);

                    }
                });

        //设置时间
        long time = mISDPMessage.getTime() >> 32;
        // The upper 32 bits are scaled by 1000 before formatting: if they are 100, the formatter
        // gets 100000.
        time *= 1000;
        String timeStr = TimeUtils.getVTLastTime(time, true);
        mTvTime.setText(timeStr);

        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
        Observable<String> setNameOb;
        // Text messages show their raw text; every other type gets its display string from the
        // observable returned by MessageUtils.
        if (mISDPMessage instanceof ITextMessage) {
            setNameOb = Observable.just(((ITextMessage) mISDPMessage).getText());
        } else {
            setNameOb = MessageUtils.getDisplayContentObservableByType(getContext(), mISDPMessage);
        }
        mSetTextSub = setNameOb.subscribe(new Subscriber<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                // The field is cleared once the content stream ends, so the next setData skips the
                // unsubscribe.
                mSetTextSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mSetTextSub = null;
            }

            @Override
            public void onNext(String content) {
                // A null string becomes empty, so the replace and the highlight below still run.
                if (content == null) {
                    content = "";
                }

                //统一换行符
                content = content.replace('\r', '\n');

                int highLightColor = ContextCompat.getColor(getContext(), R.color.im_chat_history_msg_search_hightlight_text);
                // Highlighting comes first, so emotion decoding works on the highlighted text;
                // emotion images are sized to the content view's text size.
                CharSequence spanned = IMStringUtils.getHighlightSpannedContent(highLightColor, content, key);
                //加载表情
                CharSequence contentSpan = EmotionManager.getInstance().decode(spanned, (int) mTvContent.getTextSize(), (int) mTvContent.getTextSize());
                mTvContent.setText(contentSpan);
            }
        });


        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        final String uri = mISDPMessage.getSender();
        // The cache type is chosen from the sender URI, and the display name is then looked up in
        // that cache.
        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(uri);
        mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, uri)
                .subscribe(new Subscriber<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mGetNameSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetNameSub = null;
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        // A null or empty name falls back to showing the raw sender URI.
                        String realName = !TextUtils.isEmpty(name) ? name.toString() : uri;
                        mTvName.setText(realName);
                    }
                });
    }


    /**
     * Cancels every lookup still running and drops the message and child views; setData must not
     * be called afterwards, since it writes to the view fields that are now null.
     */
    public void onDestroy() {

        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }

        mISDPMessage = null;
        mIvAvatar = null;
        mTvName = null;
        mTvTime = null;
        mTvContent = null;
    }

}
