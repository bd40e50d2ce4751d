/*
 * Renders a flexbox-template chat message as a list item. setData stores the message, resets
 * cached state and hands the message to a TemplatePresenter. Content reaches setViewData only
 * through setRealContent, which loads the template into a FlexBoxView. That load uses a Config
 * built once, which registers this view as image loader, click handler, span loader and state
 * query, so the box view calls back into loadImgSrc, onImgClick, onElementClick, getDisplayString
 * and isStateSuccess. Element clicks that carry a payload are pushed into a PublishSubject; it is
 * subscribed only while the view is attached to a window, is throttled and runs the action on the
 * main thread.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.boxparser.flexbox.FlexBoxView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.android.sdp.im.boxparser.flexbox.loader.ImageLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.OnElementClick;
import com.nd.android.sdp.im.boxparser.flexbox.loader.SpanLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.StateQuery;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeDivider;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeView;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.ActionBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.AttrFlexBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.multilanguage.TemplatePresenter;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * box消息(ChatListView)
 */
public class ChatItemView_FlexBox extends LinearLayout implements IChatListItemView, ImageLoader, OnElementClick, SpanLoader, StateQuery, TemplatePresenter.View, ChatItemView {
    /**
     * Current message, replaced on each setData call and read by the state query, getData and the
     * long-click menus.
     */
    private ISDPMessage mMessage;

    private MessageTimeView messageTimeView;
    private MessageTimeDivider    mMessageTimeDivider;

    private FlexBoxView mBoxView;

    /**
     * Parsed lazily on the first isStateSuccess call and cleared in setData, so a new message
     * never reuses the previous message's state.
     */
    protected AttrFlexBean attrFlexBean = null;// 富文本消息的一些属性，如状态等，需要手动转json对象再获取

    /**
     * Built on the first setViewData call and reused for every later message, so the skin colors
     * and callbacks are set up once per view instance.
     */
    private Config config;

    private CardView      mCardView;
    private RelativeLayout mRlBubble;
    private TextView      mTvName;
    private View          mVContentPlaceHolder;
    private LinearLayout  mLlBoxContainer;

    private CheckBox mCbMultiCheck;
    private CheckBox mBoxMultiCheck;

    private View mViewMultiClick;

    /**
     * Stream of URLs handled by CommonUtils.handleUrlEventCMPAndHttp, but only while the
     * subscription made in onAttachedToWindow is active.
     */
    private PublishSubject<String> mBoxSpanClickObs = PublishSubject.create();
    private Subscription mBoxSpanClickSubs;

    /**
     * Receives serialized action requests from onActionRequest; a PublishSubject keeps no values,
     * so anything emitted while no subscription exists is lost.
     */
    private PublishSubject<String> mBoxActionSpanClickObs = PublishSubject.create();
    private Subscription mBoxActionSpanClickSubs;

    private TemplatePresenter mPresenter;
    private Subscription mGetEntitySub;
    private Subscription mGetNameSub;
    private String mSender;
    private Subscription mSenderSubscription;

    /**
     * Inflates layoutResId into this view with a themed inflater, attaching the result as
     * children, and then looks them up in initView; initView calls methods on several of those
     * views, so the layout must contain their ids.
     */
    public ChatItemView_FlexBox(Context context, @LayoutRes int layoutResId, boolean needTimeDivider) {
        super(context);
        LayoutInflater layoutInflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        layoutInflater.inflate(layoutResId, this, true);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private boolean isChecked;

    private void initView() {
        mBoxView = (FlexBoxView) findViewById(R.id.chat_list_flexbox);
        mBoxView.setCardElevation(0f);

        messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);

        mCardView = (CardView) findViewById(R.id.cvMsg);
        mRlBubble = (RelativeLayout) findViewById(R.id.rlBubble);
        mTvName = (TextView) findViewById(R.id.tvName);
        mVContentPlaceHolder = findViewById(R.id.vContentPlaceHolder);
        mLlBoxContainer = (LinearLayout) findViewById(R.id.llBoxContainer);

        mCbMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox);
        mBoxMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox_box_view);
        mViewMultiClick = findViewById(R.id.multi_forward_click_ln);

        // Both box rows get a weight sum of 6, so the child weights in the inflated layout are
        // measured as fractions of 6.
        LinearLayout llBoxContent = (LinearLayout) findViewById(R.id.llBoxContent);
        llBoxContent.setWeightSum(6);
        mLlBoxContainer.setWeightSum(6);

        mPresenter = new TemplatePresenter(this);
        // The card itself is transparent; the box's default background, divider and button colors
        // are supplied through Config in setViewData.
        mCardView.setCardBackgroundColor(Color.TRANSPARENT);

        // Long clicks are enabled on the item, while setLongClickListener attaches the actual
        // listener to the box view.
        this.setLongClickable(true);
    }

    @Override
    public void setData(@NonNull final ISDPMessage msg) {
        mSender = msg.getSender();
        mTvName.setVisibility(MessageUtils.needShowName(msg) ? VISIBLE : GONE);
        mMessage = msg;
        // Clearing the cached attributes makes isStateSuccess parse this message's attrs, since
        // one view instance can be given several messages in turn.
        attrFlexBean = null;
        mMessageTimeDivider.setData(mMessage);
        messageTimeView.setData(mMessage);
        // This method never loads the template itself; setViewData is reached only from
        // setRealContent.
        mPresenter.replaceRawMessage(mMessage);

        // Any non-null "checked" extra counts as selected, and both check boxes are set from the
        // same test.
        mCbMultiCheck.setChecked(msg.getExtraValue("checked") != null);
        mBoxMultiCheck.setChecked(msg.getExtraValue("checked") != null);

    }

    /**
     * Empty input is ignored and leaves the box view's visibility and content as they were;
     * non-empty input makes the box visible before loading, which undoes a GONE left by an earlier
     * parse failure.
     */
    private void setViewData(CharSequence json) {
        if (config == null) {
            int bgDefaultColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_bg_color);
            int hrDefaultColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_line_color);
            int buttonDefaultColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_box_btn_text_color);

            config = Config.newConfig()
                           .defaultBgColor(bgDefaultColor)
                           .defaultHrColor(hrDefaultColor)
                           .defaultButtonColor(buttonDefaultColor)
                           .imageDisplayLoader(this)
                           .onElementClick(this)
                           .spanLoader(this)
                           .stateQuery(this)
                           .arrowResId(R.drawable.general_arrow_right_icon_normal)
                           .build();
        }
        // A parse failure is printed and hides the box view, so a malformed template does not
        // show whatever it held before.
        try {
            if (!TextUtils.isEmpty(json)) {
                mBoxView.setVisibility(VISIBLE);
                mBoxView.loadBoxData(json.toString(), config);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mBoxView.setVisibility(GONE);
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
        mPresenter.destroy();
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick longClick) {

    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
    }

    @Override
    public Spannable getDisplayString(String displayText) {

        // 14 dp is converted to pixels for the screen density, e.g. 28 px at density 2.0, and then
        // truncated to an int for the span size.
        float spanTextSize = Utils.dp2px(getContext(), 14);

        return CommonUtils.appendSpan(getContext(),
                                      new SpannableString(displayText),
                                      (int) spanTextSize,
                                      getResources().getColor(R.color.chat_other_link_color)
        );
    }

    @Override
    public void loadImgSrc(ImageView imageView, String imgSrc) {
        // The same imgSrc string is passed as both of the first two arguments, together with the
        // module-wide chat display options.
        ChatImageLoader
                .getImageLoader()
                .displayImage(
                        imgSrc,
                        imgSrc,
                        imageView,
                        IMGlobalVariable.chatDisplayOptions);
    }

    @Override
    public void onImgClick(ImageView imageView, String block) {
        // The gallery opens only when the context resolves to an Activity; otherwise the image
        // click does nothing.
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity != null) {
            List<GalleryData> data = new ArrayList<>();
            // The block string is parsed as a URI and used for both arguments of newImage, giving
            // a one-image gallery opened at position 0 that closes on a single tap.
            Uri uri = Uri.parse(block);

            data.add(GalleryImage.newImage(uri, uri));

            Gallery.with(activity)
                    .data(data)
                    .tapExit()
                    .position(0)
                    .loader(Loader.with(activity)
                            .gesture(GestureListenerOptions.singleTap(
                                    GalleryImage.class, new OnTapExitListener()))
                            .register(ChatGalleryImage.class, new GalleryImageViewBinder<>()))
                    .start();
        }
    }

    @Override
    public void onElementClick(View view, String actionJson) {
        // Destinations are tried in order: a non-empty cmp, then a non-empty link, both opened
        // through AppFactory; only when both are empty does a payload lead to an action request
        // built from the box view's getAllViewResult. A null result from ActionBean.parse is
        // ignored.
        final ActionBean action = ActionBean.parse(actionJson);
        if (action != null) {
            if (!TextUtils.isEmpty(action.getCmp())) {
                AppFactory.instance().goPage(getContext(), action.getCmp());
            } else if (!TextUtils.isEmpty(action.getLink())) {
                AppFactory.instance().goPage(getContext(), action.getLink());
            } else if (action.getPayload() != null) {
                JSONObject data = mBoxView.getAllViewResult();
                Logger.v(getClass().getSimpleName(), "onElementClick data " + data.toString());
                onActionRequest(action, data);
            } else {
                Logger.v(getClass().getSimpleName(), "action unknown :" + actionJson);
            }

        }
    }

    /**
     * 消息会话: 动作的请求json拼接
     * @param actionBean
     * @param data
     */
    private void onActionRequest(ActionBean actionBean, JSONObject data) {
        // The action is serialized with toJson and read back as an org.json object so that its
        // payload can be edited before sending.
        try {
            String actionStr = actionBean.toJson();
            JSONObject actionJson = new JSONObject(actionStr);
            JSONObject payLoadJson = actionJson.getJSONObject("payload");
            com.alibaba.fastjson.JSONObject js = actionBean.getPayload().getData();
            if (js != null) {
                // Payload data keys are copied onto the box results and overwrite equal keys, e.g.
                // results {"a":1} with payload data {"a":2,"b":3} become {"a":2,"b":3}; the merged
                // object then replaces payload.data.
                for (String key : js.keySet()) {
                    data.put(key, js.get(key));
                }
            }
            payLoadJson.put("data", data);
            // Emitted only after the merge succeeds; any serialization or JSON error before this
            // point is logged and no action is sent.
            mBoxActionSpanClickObs.onNext(actionJson.toString());
        } catch (JsonProcessingException | JSONException e) {
            e.printStackTrace();
            Logger.w("flexbox_action", "onActionRequest e:" + e.getMessage());
        }
    }

    @Override
    public void setRealContent(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            setViewData(charSequence);
        }
    }

    @Override
    public boolean isStateSuccess(String state) {
        // Parsed once per message; any Throwable falls back to an empty AttrFlexBean, and that
        // fallback stays cached until the next setData.
        if (attrFlexBean == null) {
            try {
                attrFlexBean = mPresenter.getAttrFlexBean(mMessage.getAttrs());
            } catch (Throwable e) {
                Logger.d("Attr", "attrs=" + mMessage.getAttrs() + ",tem state=" + state + ",error=" + e.getMessage());
                attrFlexBean = new AttrFlexBean();
            }
        }
        // Exact, case-sensitive comparison of the message state with the state name asked about by
        // the template.
        return attrFlexBean.getState().equals(state);
    }

    /**
     * 每次附加到窗口时重新订阅点击事件流
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any existing subscription is dropped first, so repeated attach calls never leave two
        // subscribers starting the same action.
        if (mBoxActionSpanClickSubs != null && !mBoxActionSpanClickSubs.isUnsubscribed()) {
            mBoxActionSpanClickSubs.unsubscribe();
        }
        // throttleFirst passes the first action in each 500 ms window and drops the rest, e.g.
        // taps at 0, 200 and 600 ms start actions for the 0 and 600 ms taps only; the action runs
        // on the main thread with the application context.
        mBoxActionSpanClickSubs = mBoxActionSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Action1<String>() {
                                                            {
                                                                if (Boolean.FALSE) {
                                                                    System.out.println(ImAppFix.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void call(String actionJson) {
                                                                BoxActionHelper.getInstance()
                                                                               .startAction(
                                                                                       getContext()
                                                                                               .getApplicationContext(),
                                                                                       actionJson);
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

        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }
        // The URL stream uses the same 500 ms throttle but no observeOn, and exceptions from the
        // handler are caught inside call, so one bad URL does not end the subscription.
        mBoxSpanClickSubs = mBoxSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS)
                                            .subscribe(new Action1<String>() {
                                                           {
                                                               if (Boolean.FALSE) {
                                                                   System.out.println(ImAppFix.class);
                                                               }
                                                           }

                                                           @Override
                                                           public void call(String url) {
                                                               try {
                                                                   CommonUtils.handleUrlEventCMPAndHttp(getContext(), url);
                                                               } catch (Exception e) {
                                                                   e.printStackTrace();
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
                                                       }
                                            );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach means clicks emitted while detached reach no subscriber;
        // onAttachedToWindow subscribes again.
        if (mBoxActionSpanClickSubs != null && !mBoxActionSpanClickSubs.isUnsubscribed()) {
            mBoxActionSpanClickSubs.unsubscribe();
        }
        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }
    }

    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        // The listener is set on the box view through its setOnLongClickListenerFix, so long
        // presses on the rendered template trigger it.
        mBoxView.setOnLongClickListenerFix(longClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // The menus come from the template's flexbox-specific factory for the current message.
        return template.createFlexBoxMenus(getData());
    }
}
