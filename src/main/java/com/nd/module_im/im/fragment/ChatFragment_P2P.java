/*
 * Drives the one-to-one chat screen on top of the shared chat fragment. initPresenter builds a P2P
 * presenter and stores it both as mP2PPresenter and as the inherited mChatPresenter, and this
 * class implements the view callbacks that presenter calls back into: typing status, the
 * quick-phone menu item, the detail menu and the send-flower view. initActivityEvent subscribes to
 * the conversation's id stream and hands each map to the presenter. An inactivity timer, started
 * in onCreate and restarted on each dispatchTouchEvent, slides the red-envelope and send-flower
 * buttons up and hides them after ten seconds without touches; the next touch shows them again.
 * onDestroy drops both subscriptions.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IP2pChatFragmentLifeCycle;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.presenter.IChatFragment_P2PPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 聊天界面 fragment
 * */
public class ChatFragment_P2P extends CommonChatFragment implements IChatFragment_P2PPresenter.IView {

    /**
     * 聊天类型：单聊
     */
    public static final int CHAT_TYPE_PERSON = 1;
    /**
     * Cached in onCreateOptionsMenu and null before it, so refreshDetailMenu does nothing until
     * the menu exists.
     */
    private MenuItem mDetailMenu;
    private MenuItem mCallMenu;
    /**
     * Kept so onCheckQuickPhoneResult can add the call item after the presenter answers; it must
     * be set before checkQuickPhone runs.
     */
    private Menu mMenu;
    private ImageView mChatLevelIcon;

    private LinearLayout mLlUserInfoContainer;
    /**
     * Set only when the conversation is an IConversation_P2P, so it may stay null until onDestroy.
     */
    private Subscription mGetConvIdSub;
    /**
     * One ten-second timer Observable, created in onCreate; each new subscription to it starts a
     * fresh countdown.
     */
    protected Observable mActivateTimer;
    /**
     * The pending countdown. startTimer replaces it so that at most one countdown from this field
     * is live.
     */
    protected Subscription mActivateSubscription;

    /**
     * Subtitle visibility saved when multi-check opens; cancelMultiCheckView applies it to the
     * subtitle, level icon and user-info container.
     */
    private int mSubTitleVisibility;

    /**
     * mP2PPresenter 聊天对应Presenter
     */
    protected IChatFragment_P2PPresenter mP2PPresenter;

    public ChatFragment_P2P() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The timer must be built before startTimer, which subscribes to mActivateTimer and would
        // fail on null.
        super.onCreate(savedInstanceState);
        // 10秒后未点击屏幕，进行隐藏
        mActivateTimer= Observable.timer(10, TimeUnit.SECONDS);
        startTimer();
    }

    @SuppressWarnings("RedundantArrayCreation")
    @Override
    protected void loadLifeCycles() {
        // Listeners come from two sources: a manifest-declared set looked up by key, then anything
        // ServiceLoader finds for the P2P lifecycle interface, appended to the same list.
        mLifeCycles = ManifestSetLoader.create(getActivity(), "im_lifecycle_chat_p2p", IFragmentLifeCycle.class).load();
        mLifeCycles.addAll(ServiceLoaderUtils.getFromServiceLoader(IP2pChatFragmentLifeCycle.class));
    }

    @Override
    protected void initView() {
        super.initView();

        // 某些版本需要打开聊天窗口上的红包
        if ( IMComConfig.isActRedenvelope() ) {
            // animationStart and animationStop check the same config flag, so the envelope only
            // animates when it was shown here.
            mTvRedEnvelope.setVisibility(View.VISIBLE);
        }

        initChatLevelIcon();
    }

    private void initChatLevelIcon() {
        // The click handler is attached only when the intimacy plugin function exists, but the
        // icon is made visible either way. On click, the setting URL is fetched from the function
        // at that moment.
        mChatLevelIcon = (ImageView) findViewById(R.id.chatLevelIcon);
        final IChatIntimacyFunction function = PluginFunctions.getChatIntimacyFunction();
        if (function != null) {
            mChatLevelIcon.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    CommonUtils.handleUrlEventCMPAndHttp(ChatFragment_P2P.this.getContext(),function.getChatIntimacySetting());
                }
            });
        }

        mLlUserInfoContainer = (LinearLayout) findViewById(R.id.ll_user_info_container);

        // 此处为显示或隐藏标志
        mChatLevelIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPresenter() {
        // 获取聊天对应Presenter
        mP2PPresenter = new ChatFragment_P2PPresenter();
        // 注册View与Presenter
        mP2PPresenter.onViewAttached(this);

        // The same object is exposed through mChatPresenter, so inherited code and
        // getConversationId and scrollTo work on the P2P presenter.
        mChatPresenter = mP2PPresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken after super.onViewCreated; the multi-check methods read and change this view's
        // visibility.
        mTvSubTitle = getSubTitle();
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();

        // 普通单聊传递的ConversationId
        IConversation conversation = mP2PPresenter.getConversation();

        if (conversation instanceof IConversation_P2P) {
            // Each map is delivered on the main thread and passed to doOnReceiveBroadcast. Errors
            // are only printed, and the subscription is kept for onDestroy.
            mGetConvIdSub = ((IConversation_P2P) conversation).getConvIdObs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map<String, String>>() {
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
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Map<String, String> map) {
                            mP2PPresenter.doOnReceiveBroadcast(map);
                        }
                    });
        }

        mTvRedEnvelope.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                mP2PPresenter.goRedEvenlope();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check is needed because the id subscription exists only for P2P conversations, and
        // the timer one only after onCreate.
        if (null != mGetConvIdSub) {
            mGetConvIdSub.unsubscribe();
        }
        if (mActivateSubscription != null) {
            mActivateSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mMenu = menu;
        // Looked up after super has populated the menu. Its visibility is then set from the
        // current conversation, and the quick-phone check can add a second item to mMenu.
        mDetailMenu = mMenu.findItem(R.id.chat_menu_detail);
        refreshDetailMenu();
        // 检查是否为快捷电话
        mP2PPresenter.checkQuickPhone();
    }

    @Override
    public void initSendFlowerView(View flowerView) {
        // A null view hides the flower slot. Otherwise the view is added and
        // mShowRightTopSendFlowerBtn is set, which brings the button into the inactivity slide and
        // show logic.
        if (flowerView == null)
        {
            mBtnSendFlower.setVisibility(View.GONE);
        }
        else
        {
            mBtnSendFlower.addView(flowerView);
            mShowRightTopSendFlowerBtn = true;
            mBtnSendFlower.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MenuItem getDetailMenu() {
        return mDetailMenu;
    }

    @Override
    public void refreshDetailMenu() {
        if (mDetailMenu != null) {
            // The item shows only when a conversation exists and its server conversation id is
            // non-empty; an id of "" hides it. The cast assumes the presenter's conversation is
            // P2P.
            if (mP2PPresenter.getConversation() != null
                    && !TextUtils.isEmpty(((IConversation_P2P) mP2PPresenter.getConversation()).getServerConversationId())) {
                mDetailMenu.setVisible(true);
            } else {
                mDetailMenu.setVisible(false);
            }
        }
    }

    @Override
    public TextView getTvSubTitle() {
        return mTvSubTitle;
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void changeTypingStatus(final boolean isTyping) {
        final Activity activity = getActivity();
        // No activity or a detached fragment means nowhere to post the update.
        if (null == activity || isDetached()) {
            return;
        }

        // While multi-check mode is on, the title bar is left alone so the typing text does not
        // overwrite it.
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Checked again inside the runnable because the fragment may detach between
                // posting and running. Any exception from the presenter or title is printed and
                // swallowed.
                if (!isDetached()) {
                    try {
                        // onlineStatus
                        mP2PPresenter.notifyOnlineStatus();
                        if (isTyping) {
                            mTvTitle.setText(getString(R.string.im_chat_sender_writing));
                        } else {
                            mTvTitle.setText(mP2PPresenter.getChatNameString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public RelativeLayout getBtnSendFlower() {
        return mBtnSendFlower;
    }

    @Override
    public LinearLayout getUserInfoContainer() {
        return mLlUserInfoContainer;
    }

    @Override
    public void onCheckQuickPhoneResult(final String phoneNumber) {
        // An empty or null number adds nothing, so the call item exists only for a real number.
        // The item is added to mMenu, which onCreateOptionsMenu set earlier.
        if (!TextUtils.isEmpty(phoneNumber)) {
            mCallMenu = mMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.im_chat_quick_phone);
            final int imRes = ThemeUtils.getAttrResourceId(getActivity(), R.attr.im_chat_top_icon_phone);
            final Drawable drawable = ChatPartialSkinUtils.getDrawable(getActivity(), imRes);
            // A skin drawable is preferred; if the skin has none, the theme attribute's resource
            // id is used directly.
            if (drawable != null) {
                mCallMenu.setIcon(drawable);
            } else {
                mCallMenu.setIcon(imRes);
            }
            mCallMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            mCallMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    CommonUtils.callPhoneNumber(ChatFragment_P2P.this.getContext(), phoneNumber);
                    // Returning false leaves the click unconsumed here, so normal menu handling
                    // still sees it.
                    return false;
                }
            });
        }
    }

    @Override
    public ImageView getChatLevelIcon() {
        return mChatLevelIcon;
    }

    @Override
    public int getGotoDetailIconRes() {
        return ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_menu_detail);
    }

    @Override
    public void setMultiCheckOpenView() {
        super.setMultiCheckOpenView();
        // Saved before hiding so that cancelling can restore the previous state rather than
        // forcing VISIBLE.
        mSubTitleVisibility = mTvSubTitle.getVisibility();
        mTvSubTitle.setVisibility(View.GONE);
    }

    @Override
    public boolean cancelMultiCheckView() {
        // Restores only while multi-check is still on, before super turns it off. All three views
        // get the saved subtitle value; for example, a subtitle that was GONE leaves the level
        // icon GONE too.
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            mTvSubTitle.setVisibility(mSubTitleVisibility);
            mChatLevelIcon.setVisibility(mSubTitleVisibility);
            mLlUserInfoContainer.setVisibility(mSubTitleVisibility);
        }
        return super.cancelMultiCheckView();
    }

    @Override
    public void openMultiCheckView() {
        super.openMultiCheckView();

        // Same save-then-hide as setMultiCheckOpenView, but this also hides the level icon and
        // user-info container that cancelMultiCheckView restores.
        mSubTitleVisibility = mTvSubTitle.getVisibility();
        mTvSubTitle.setVisibility(View.GONE);
        mChatLevelIcon.setVisibility(View.GONE);
        mLlUserInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_PERSON;
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 10秒后未点击屏幕，进行隐藏
        activate();
        return super.dispatchTouchEvent(ev);
    }

    protected void activate(){
        // 激活
        startTimer();
    }

    protected void startTimer(){
        // The old countdown is dropped first; otherwise an earlier timer could still fire and hide
        // the buttons just after a touch.
        if (mActivateSubscription != null) {
            mActivateSubscription.unsubscribe();
        }
        // The timer fires on the main thread because onInactivate starts view animations.
        mActivateSubscription = mActivateTimer.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Object o) {
                // 失效
                onInactivate();
            }
        });
        // 激活
        onActivate();
    }

    protected void onActivate(){
        animationStop();
        Log.d("animation", "close");
    }

    protected void onInactivate() {
        Log.d("animation", "show");
        animationStart();
    }


    protected void animationStart() {
        // 红包在10秒未操作后隐藏
        if (IMComConfig.isActRedenvelope()
                && null != mTvRedEnvelope) {
            // 动画总时间,因为动画的原点是自己，所以要加上自己的高度
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            translateAnimation.setDuration(1000);
            mTvRedEnvelope.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvRedEnvelope.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // 送花按钮10秒未操作后隐藏
        if(mShowRightTopSendFlowerBtn) {
            // 动画总时间,因为动画的原点是自己，所以要加上自己的高度
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            translateAnimation.setDuration(1000);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBtnSendFlower.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBtnSendFlower.startAnimation(translateAnimation);
        }
    }

    protected void animationStop() {
        // VISIBLE undoes the GONE set at the end of an earlier slide, and clearAnimation cancels a
        // slide still in progress.
        if(mShowRightTopSendFlowerBtn)
        {
            // 送花按钮
            mBtnSendFlower.setVisibility(View.VISIBLE);
            mBtnSendFlower.clearAnimation();
        }

        if (IMComConfig.isActRedenvelope() && null != mTvRedEnvelope)
        {
            mTvRedEnvelope.setVisibility(View.VISIBLE);
            mTvRedEnvelope.clearAnimation();
        }
    }

    @Override
    public String getConversationId() {
        IConversation conversation =  mChatPresenter.getConversation();
        // Returns an empty string when the presenter has no conversation yet.
        return conversation == null ? "" : conversation.getConversationId();
    }

    @Override
    public boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener... onScrollListeners) {
        boolean ret = false;

        if (message != null) {

            List<ISDPMessage> messageList = mChatPresenter.getSdpMessages();

            // indexOf finds the message in the presenter's list by equals; a missing message or an
            // empty list gives -1 and no scroll.
            int index = messageList.isEmpty() ? -1 : messageList.indexOf(message);
            if (index >= 0) {
                int firstShownPos = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(0));
                int lastShownPos = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(mRvMessages.getChildCount() -1));
                // Scrolling is skipped only when exactly one child is laid out and it sits at
                // index + 1. For example, index 4 with a single child at position 5 returns false;
                // two visible children always scroll.
                if ( (firstShownPos != lastShownPos) || (index + 1 != lastShownPos) ) {//如果第一个是显示的并且第一个也是可见的,则不需要定位
                    // The listeners are registered before the scroll starts so they receive its
                    // scroll events; an empty or null varargs adds none.
                    if (onScrollListeners != null && onScrollListeners.length >0) {
                        for (RecyclerView.OnScrollListener onScrollListener : onScrollListeners) {
                            mRvMessages.addOnScrollListener(onScrollListener);
                        }
                    }

                    // The target is index + 1, one past the message's list index, and true is
                    // returned once the scroll is started.
                    mRvMessages.smoothScrollToPosition(index + 1);
                    ret = true;
                }
            }
        }

        return ret;
    }
}
