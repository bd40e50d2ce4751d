/*
 * Renders one chat-list row for a box (rich markup) message, either as a full-width BoxView or as
 * a BoxContent inside a bubble with avatar and sender name, depending on the first style attribute
 * in the markup. setData stores the message, fills the time views and hands the raw message to the
 * presenter through setViewData with empty text. Rendering itself happens only when setRealContent
 * receives non-empty content, which also builds the accessibility description. Span taps reach
 * onClick(url, action) and are pushed into two PublishSubjects, whose throttled subscriptions live
 * between onAttachedToWindow and onDetachedFromWindow. Multi-select state is kept in isChecked, in
 * both checkboxes and in the message's "checked" extra value.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.boxparser.library.BoxContent;
import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ConfigBuilder;
import com.nd.android.sdp.im.boxparser.library.ExtraDecoder;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.OnImageClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BoxReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BoxSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IBoxStragedy;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 支持盒子控件的ChatItemView
 */
public class ChatItemView_Box extends LinearLayout implements ImageUrlGetter
        , OnImageClick, OnSpanClick2, MultiLanguageItemPresenter.View, ChatItemView , CheckableChatItem {
    private static final String TAG = ChatItemView_Box.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final String REPLACE_ID = "payloadReplaceId";

    /**
     * Default avatar click, installed by initView and replaced by setHeadClickListener; it relies
     * on mMessage having been set by setData. It logs a self or other profile event, resolves the
     * sender's MessageEntity and passes it to AvatarManger.
     */
    private View.OnClickListener mHeadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMessage.isFromSelf()) {
                EventAspect.triggerEvent("IM_talk_news", "我的主页");
            } else {
                EventAspect.triggerEvent("IM_talk_news", "TA的主页");
            }


            MessageEntity.getMessageEntityOb(getData().getSender(), true)
                    .subscribe(new Subscriber<MessageEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                        }

                        @Override
                        public void onNext(MessageEntity messageEntity) {
                            AvatarManger.instance.clickAvatar(messageEntity, getData().getSender(), getContext());
                        }
                    });
        }
    };

    /**
     * Fixed in the constructor from isSend; it supplies the data id for BoxContent and decides
     * which theme background the bubble uses.
     */
    private IBoxStragedy mStragedy;
    private MultiLanguageItemPresenter mPresenter;
    private IBoxMessage mMessage;// 这里使用mMessage的目的，每次设置数据是，重新赋值;

    /**
     * Both span subscriptions are rebuilt on every attach and released on detach.
     */
    private Subscription mBoxSpanClickSubs;
    private Subscription mBoxActionSpanClickSubs;
    /**
     * Name and avatar lookups are cancelled before each re-render and in destroy, so a recycled
     * row never shows a previous sender's result.
     */
    private Subscription mGetNameSub;
    private Subscription mGetEntitySub;

    private BoxView mBoxView;
    private TextView mTvName;
    private BoxContent mBoxContent;
    private CardView mCardView;
    private RelativeLayout mRlBubble;
    private ImageView mIvAvatar;
    private LinearLayout mLlBoxContainer;
    private View mVContentPlaceHolder;
    private CheckBox mCbMultiCheck;
    private CheckBox mBoxMultiCheck;
    private View mViewMultiClick;

    /**
     * Lookup for the accessibility description, cancelled at the start of each setDescription call
     * and in destroy.
     */
    private Subscription mSenderSubscription;
    private String mSender;

    /**
     * Mirrors the two checkboxes; flipped by the multi-check click handler and set by setChecked.
     */
    private boolean isChecked;

    /**
     * Box parser span callbacks are fed into these subjects so throttleFirst can drop rapid
     * repeated taps.
     */
    private PublishSubject<String> mBoxSpanClickObs = PublishSubject.create();
    private PublishSubject<String> mBoxActionSpanClickObs = PublishSubject.create();

    private MessageTimeView messageTimeView;
    private MessageTimeDivider mMessageTimeDivider;

    /**
     * Inflates viewRes with the themed inflater and attaches it to this view, so every
     * findViewById in initView depends on that layout holding those ids.
     */
    public ChatItemView_Box(Context context, @LayoutRes int viewRes, boolean isSend) {
        super(context);
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(viewRes, this, true);

        if (isSend) {
            mStragedy = new BoxSendStragedy();
        } else {
            mStragedy = new BoxReceiveStragedy();
        }
        initView();
    }


    /**
     * Both box layouts get a weight sum of 6, so the box weight and the placeholder weight set
     * later share six units of width.
     */
    private void initView() {
        mBoxView = (BoxView) findViewById(R.id.chat_list_box);
        mBoxView.setCardElevation(0);

        messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);

        mBoxContent = (BoxContent) findViewById(R.id.bcMsg);
        mCardView = (CardView) findViewById(R.id.cvMsg);
        mRlBubble = (RelativeLayout) findViewById(R.id.rlBubble);
        mTvName = (TextView) findViewById(R.id.tvName);
        mIvAvatar = (ImageView) findViewById(R.id.ivAvatar);
        mVContentPlaceHolder = findViewById(R.id.vContentPlaceHolder);
        mLlBoxContainer = (LinearLayout) findViewById(R.id.llBoxContainer);
        mCbMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox);
        mBoxMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox_box_view);
        mViewMultiClick = findViewById(R.id.multi_forward_click_ln);

        ((LinearLayout)findViewById(R.id.llBoxContent)).setWeightSum(6f);
        mLlBoxContainer.setWeightSum(6f);
        mPresenter = new MultiLanguageItemPresenter(this);
        mCardView.setCardBackgroundColor(Color.TRANSPARENT);
        setLongClickable(true);

        mIvAvatar.setOnClickListener(mHeadClick);
    }

    /**
     * The cast requires a box message; any other ISDPMessage throws ClassCastException. Passing
     * empty text to setViewData defers rendering to the presenter.
     */
    @Override
    public void setData(@NonNull ISDPMessage message) {
        mSender = message.getSender();
        mTvName.setVisibility(MessageUtils.needShowName(message) ? View.VISIBLE : View.GONE);
        mMessage = (IBoxMessage) message;

        mMessageTimeDivider.setData(mMessage);
        messageTimeView.setData(mMessage);
        setViewData("");

        // Checked state comes from the mere presence of the "checked" extra, not from its value.
        mCbMultiCheck.setChecked(null == message.getExtraValue("checked") ? false : true);
        mBoxMultiCheck.setChecked(null == message.getExtraValue("checked") ? false : true);
    }

    /**
     * User uris get their name from FriendNameUtils and other contact types from the contact
     * cache; errors are swallowed, so the previous description stays in place.
     */
    private void setDescription(final String parseSummary){
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(mSender);
        //如果是用户则使用特殊约定方法
        Observable<CharSequence> observable = cacheType == ContactCacheType.USER ?
                FriendNameUtils.getName(true, mSender)
                : ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, mSender);
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence displayName) {
                        // The string resource combines the sender's display name with the parsed
                        // box summary.
                        final String description =
                                getContext().getString(R.string.im_chat_item_view_content_description_normal, displayName, parseSummary);
                        setContentDescription(description);
                    }
                });
    }


    /**
     * Only the first style attribute counts, because the loop breaks after one match. For example,
     * style="display:table-cell" gives DISPLAY_IN_BUBBLE, "display:table-block" gives
     * DISPLAY_NO_BUBBLE, and no style or any other value gives MATCH_PARENT. The check is a plain
     * substring test, so "display: table-cell" with a space also yields MATCH_PARENT.
     */
    public IBoxMessage.BoxDisplay getDisplayStyle(String boxMsg) {
        Pattern pattern = Pattern.compile("style\\s*=\\s*['\"](.*?)['\"]");
        Matcher matcher = pattern.matcher(boxMsg);

        IBoxMessage.BoxDisplay display = IBoxMessage.BoxDisplay.MATCH_PARENT;
        while(matcher.find()) {
            String style = matcher.group();
            if (style.contains("display:table-cell")) {
                display = IBoxMessage.BoxDisplay.DISPLAY_IN_BUBBLE;
            } else if (style.contains("display:table-block")) {
                display = IBoxMessage.BoxDisplay.DISPLAY_NO_BUBBLE;
            } else {
                display = IBoxMessage.BoxDisplay.MATCH_PARENT;
            }
            break;
        }
        return display;
    }

    /**
     * Builds a fresh Config on every call, with this view as image url getter, image click handler
     * and span click handler, and with background, rule and button colors taken from the partial
     * chat skin.
     */
    private void setViewData(CharSequence messageData) {
        int bgColor = ChatPartialSkinUtils.getColor(getContext(),R.color.chat_message_bg_color);
        int hrColor = ChatPartialSkinUtils.getColor(getContext(),R.color.chat_message_line_color);
        int btnTextColor = ChatPartialSkinUtils.getColor(getContext(),R.color.chat_message_box_btn_text_color) ;

        Config config = new ConfigBuilder().setImageUrlGetter(this).setOnImageClick(this)
                .setOnSpanClick2(this)
                .setDefaultBgColor(bgColor)
                .setDefaultHrColor(hrColor)
                .setDefaultButtonColor(btnTextColor)
                .createConfig();
        config.setArrowResId(R.drawable.general_arrow_right_icon);
        config.setExtraDecoder(new ExtraDecoder() {
            @Override
            public Spannable decode(Spannable text) {
                // Text decoded by the box parser is passed to CommonUtils.appendSpan with a 14dp
                // size in pixels and the link color.
                int imSize = (int)Utils.dp2px(getContext(),14);
                Spannable spannable = CommonUtils.appendSpan(getContext(), text , imSize ,getResources().getColor(R.color.chat_other_link_color));
                return spannable;
            }
        });

        // Empty text only asks the presenter to resolve the raw message; nothing is drawn in this
        // call.
        if (TextUtils.isEmpty(messageData)) {
            mPresenter.replaceRawMessage(mMessage, mMessage.getRawMessage());
        } else {
            String boxInfo = messageData.toString();
            IBoxMessage.BoxDisplay display = getDisplayStyle(boxInfo);

            try {
                // Any bubble style hides the full-width BoxView and shows the bubble row, which
                // has the avatar and the name.
                if (display != IBoxMessage.BoxDisplay.MATCH_PARENT) {
                    if (display == IBoxMessage.BoxDisplay.DISPLAY_NO_BUBBLE) {
                        // No-bubble style removes the content background and padding and keeps a
                        // rounded, transparent card.
                        mBoxContent.setBackgroundResource(0);
                        mBoxContent.setPadding(0, 0, 0, 0);
                        mCardView.setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.boxview_radius));
                        mCardView.setCardElevation(0f);
                        mCardView.setCardBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                        mCardView.getBackground().setAlpha(0);
                    } else {// 气泡情况
                        // Bubble style takes the send or receive selector from the theme,
                        // according to the strategy, and uses a square, transparent card.
                        int resId = mStragedy instanceof BoxSendStragedy ?
                                ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_item_send_bg_selector) :
                                ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_item_receive_bg_selector);

                        Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(),resId);
                        mBoxContent.setBackgroundDrawable(drawable);
                        mCardView.setRadius(0);
                        mCardView.setCardElevation(0f);
                        mCardView.setCardBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                        mCardView.getBackground().setAlpha(0);
                    }

                    mLlBoxContainer.setVisibility(GONE);
                    mBoxView.setVisibility(GONE);
                    mRlBubble.setVisibility(VISIBLE);
                    mBoxContent.loadBoxData(boxInfo, config, mStragedy.getDataId());

                    // The previous avatar lookup is cancelled before a new one starts, since this
                    // row can be rebound to another message.
                    if (mGetEntitySub != null) {
                        mGetEntitySub.unsubscribe();
                    }

                    mGetEntitySub = MessageEntity.getMessageEntityOb(mMessage.getSender(), true)
                            .subscribe(new Subscriber<MessageEntity>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();

                                }

                                @Override
                                public void onNext(MessageEntity messageEntity) {
                                    AvatarManger.instance.displayAvatar(messageEntity, mMessage.getSender(), mIvAvatar, true);
                                }
                            });
                    // The card takes the box's own weight and the placeholder takes the rest of
                    // six; for example, a box weight of 4 leaves 2 for the placeholder.
                    final LinearLayout.LayoutParams boxLayoutParams = (LinearLayout.LayoutParams) mCardView.getLayoutParams();
                    float weightSum = mBoxContent.getBoxWeightSum();
                    boxLayoutParams.weight = weightSum;
                    mCardView.requestLayout();

                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVContentPlaceHolder.getLayoutParams();
                    layoutParams.weight = 6 - weightSum;
                    mVContentPlaceHolder.requestLayout();


                    // 设置名称
                    if (mGetNameSub != null) {
                        mGetNameSub.unsubscribe();
                    }

                    // The name falls back to the raw sender uri when the cache returns an empty
                    // name.
                    final String uri = mMessage.getSender();
                    ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(uri);

                    mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, uri)
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {
                                    // The field is cleared on completion and on error so a
                                    // finished lookup is not unsubscribed again.
                                    mGetNameSub = null;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mGetNameSub = null;
                                }

                                @Override
                                public void onNext(CharSequence name) {
                                    String msg = TextUtils.isEmpty(name) ? uri : name.toString();

                                    mTvName.setText(msg);
                                }
                            });
                } else {
                    // MATCH_PARENT shows the full-width BoxView, weighted by the box's own weight
                    // sum, and hides the bubble row with its avatar and name.
                    mLlBoxContainer.setVisibility(VISIBLE);
                    mBoxView.setVisibility(VISIBLE);
                    mRlBubble.setVisibility(GONE);
                    mBoxView.loadBoxData(boxInfo, config);

                    mLlBoxContainer.setWeightSum(6f);
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBoxView.getLayoutParams();
                    float weightSum = mBoxView.getBoxWeightSum();
                    layoutParams.weight = weightSum;
                    mBoxView.requestLayout();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(ChatItemView_Box.class, boxInfo);
            }
        }
    }

    /**
     * Each attach drops any old subscription and subscribes again, because detach unsubscribes.
     * throttleFirst passes the first tap and ignores further ones for 500 ms.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBoxSpanClickSubs != null) {
            mBoxSpanClickSubs.unsubscribe();
        }

        mBoxSpanClickSubs = mBoxSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS
        ).subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                try {
                    String payloadReplaceId = mMessage.getReplaceId();
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(payloadReplaceId) &&
                            (url.startsWith("event://") || url.startsWith("cmp://")) && !url.contains(REPLACE_ID)) {
                        if (url.contains("?")) {
                            url += "&" + REPLACE_ID + "=" + payloadReplaceId;
                        } else {
                            url += "?" + REPLACE_ID + "=" + payloadReplaceId;
                        }
                    }

                    // Url handling failures are caught here so that one bad url does not end the
                    // subscription.
                    CommonUtils.handleUrlEventCMPAndHttp(getContext(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        if (mBoxActionSpanClickSubs != null) {
            mBoxActionSpanClickSubs.unsubscribe();
        }

        // Unlike the url stream, actions are moved to the main thread before they run.
        mBoxActionSpanClickSubs = mBoxActionSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Action1<String>() {
            @Override
            public void call(String action) {
                doBoxAction(action);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Starts the action with the application context rather than the view's context.
     */
    private void doBoxAction(String action) {
        BoxActionHelper.getInstance().startAction(getContext().getApplicationContext(), action);
    }

    /**
     * Only the click streams are released here; name, avatar and description lookups are released
     * in destroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }

        if (mBoxActionSpanClickSubs != null) {
            mBoxActionSpanClickSubs.unsubscribe();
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

    /**
     * Both box views get the listener, because either one may be the visible view for a given
     * message.
     */
    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        mBoxView.setOnLongClickListenerFix(listener);
        mBoxContent.setOnLongClickListenerFix(listener);
    }

    /**
     * Long clicks on the avatar are not handled by this row.
     */
    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick clickable) {
    }

    /**
     * Replaces the default avatar handler; when clickable is null, a tap does nothing.
     */
    @Override
    public void setHeadClickListener(final BaseChatItemViewHelper.HeadClickListener clickable) {
        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable != null) {
                    clickable.onClick(v, mMessage);
                }
            }
        });
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        return template.createBoxMenus(getData());
    }

    /**
     * Releases the name, avatar and description lookups; the span subscriptions follow attach and
     * detach instead.
     */
    @Override
    public void destroy() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }

        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }

        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    /**
     * requestSize is not used; every image url is built with DEFAULT_THUMB_SIZE and the
     * "fake_share" value.
     */
    @Override
    public String getImageUrl(String dentryId, int requestSize) {

        String url = IMStringUtils.getFullImageUrl("fake_share", dentryId, IMConst.DEFAULT_THUMB_SIZE);

        return url;
    }

    /**
     * 获取默认图片
     */
    @Override
    public int getDefaultImg(String dentryId) {
        //根据是否为个人图片 判断是否使用个人默认头像
        return IMStringUtils.isUserDentry(dentryId) ?
                R.drawable.common_ui_avatar_ic_circle_default // 个人默认头像
                : R.drawable.default_pic;// 默认图片
    }

    @Override
    public void onClick(int clickPos, ArrayList<String> imageUrls) {
        // 图片点击不做处理
    }

    /**
     * Empty content is ignored. Otherwise the markup is rendered and the description is built from
     * the summary that BoxView parses out of it.
     */
    @Override
    public void setRealContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            setViewData(content);
            setDescription(BoxView.parseMsgSummary(content.toString()));
        }
    }

    /**
     * The click handler reads isChecked at tap time, so setChecked has to keep it in sync. A tap
     * flips the state, adds or removes the message's "checked" extra, and tells the callback,
     * which must be non-null once multi-check is shown.
     */
    @Override
    public void setMultiCheck(boolean isMultiCheck, MultiCheckListener callback) {
        mCbMultiCheck.setVisibility(isMultiCheck ? VISIBLE : GONE);
        mBoxMultiCheck.setVisibility(isMultiCheck ? VISIBLE : GONE);
        mViewMultiClick.setVisibility(isMultiCheck ? VISIBLE : GONE);
        View.OnClickListener onClickListener = v -> {
            if (isChecked) {
                isChecked = false;
                mMessage.removeExtraValue("checked", false);
                callback.unCheck(mMessage);
            } else {
                isChecked = true;
                mMessage.addExtValue("checked", "true", false);
                callback.check(mMessage);
            }
            mCbMultiCheck.setChecked(isChecked);
            mBoxMultiCheck.setChecked(isChecked);
        };
        mViewMultiClick.setOnClickListener(onClickListener);
    }

    /**
     * Updates both checkboxes and the flag but leaves the message's "checked" extra as it is.
     */
    @Override
    public void setChecked(boolean isChecked) {
        mCbMultiCheck.setChecked(isChecked);
        mBoxMultiCheck.setChecked(isChecked);
        this.isChecked = isChecked;
    }

    /**
     * A url takes precedence over an action, and when both are empty the tap is ignored.
     */
    @Override
    public void onClick(String url, String action) {
        if (!TextUtils.isEmpty(url)) {
            mBoxSpanClickObs.onNext(url);
        } else if (!TextUtils.isEmpty(action)) {
            mBoxActionSpanClickObs.onNext(action);
        }
    }
}
