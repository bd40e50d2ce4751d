package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.android.sdp.im_plugin_sdk.PluginClass;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.activity_skin.BaseChatSkinFragment;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.helper.FileCacheChecker;
import com.nd.module_im.common.helper.MessageFileKey;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.BottomPaddingDecoration;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.anim.item.ChatItemAnimator;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.theme.ChatThemeManager;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.im.ui.ChatMessageView;
import com.nd.module_im.im.util.Font2StringUtil;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.MotionEventManager;
import com.nd.module_im.im.widget.CustomView;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.SnappingLinearLayoutManager;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.im.widget.chat_top_tip.ChatTopTipView;
import com.nd.module_im.im.widget.chat_top_tip.ChatTopTipViewData;
import com.nd.module_im.im.widget.multi_btn_menu.ChatMutilButtonUtils;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButtonBase;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Provider;
import com.nd.module_im.im.widget.popView.ChatPopNewMessage;
import com.nd.module_im.notification.MsgNotificationManager;
import com.nd.module_im.plugin.ChatFragmentManager;
import com.nd.module_im.plugin.IMPluginManager;
import com.nd.module_im.plugin.function.IChatAnimationFunction;
import com.nd.module_im.plugin.service.IChatFragmentTopPluginService;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.viewInterface.a.BurnActivity;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.EffectInputPreview;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class ChatFragment extends BaseChatSkinFragment implements IChatContext, PluginClass, IChatFragmentPresenter.IView {
    private static final String TAG = "ChatFragment";

    public static final String REPOST_DATA = "repost_data";
    public static final String REPOST_DATAS = "repost_datas";
    public static final String TYPE_SELECT_MSG = "onMsgSelected";
    public static final String REPOST_TYPE = "repost_type";
    public static final int REPOST_TYPE_FORWARD = 0;
    public static final int REPOST_TYPE_SEND = 1;
    public static final int REPOST_TYPE_SEND_OBJECT = 2;
    public static final int REPOST_TYPE_FORWARD_MSGS = 3;
    public static final String REPOST_CONTENT_TYPE = "repost_content_type";
    public static final String REPOST_CONTENT_TYPE_AUDIO = ContentType.AUDIO.getStringValue();
    public static final String REPOST_CONTENT_TYPE_IMAGE = ContentType.PICTURE.getStringValue();
    public static final String REPOST_CONTENT_TYPE_FILE = ContentType.FILE.getStringValue();
    public static final String CHAT_TYPE = "chatType";
    public static final String CHAT_CONVID = "conversationId";
    public static final String CHAT_NAME = "name";
    public static final String CHAT_CONTACT_ID = "contactId";
    public static final String FILTER_INJECT_CHAT_TIP = "com.nd.sdp.android.im.filter.chat.tip";
    public static final String CHAT_SEND_FILES = "files";
    public static final String RECEIVE_EVENT_REFRESH = "com.nd.sdp.android.im.refresh.chat.tip";
    public static final String PARAM_OLD_FONT_STYLE = "old_font_size";
    public static final String PARAM_SEARCHED_MSG_TIME = "PARAM_SEARCHED_MSG_TIME";
    public static final int REQUEST_CODE_MESSAGE_FORWARD = 0x19;
    public static final int REQUEST_CODE_CAMERA = 0x12;
    public static final int REQUEST_CODE_LOCAL = 0x13;
    public static final int REQUEST_CODE_SMALL_VEDIO = 0x14;
    public static final int REQUEST_CODE_NETDISK = 0x1a;
    public static final int REQUEST_CODE_COLLECTION = 0x1b;

    public static final int[] TIME_DIVIDER_STRING_RES = new int[]{R.string.im_chat_time_week_ago, R.string.im_chat_time_month_ago, R.string.im_chat_time_year_ago};
    /**
     * 与新消息间隔的消息条数小于该值时采用平滑滑动，<br/>
     * 否则直接跳转。
     */
    public static final int SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT = 30;

    /**
     * 所有聊天界面共同与外界的接口
     */
    public interface ChatUIInterface {
        /**
         * 通过传递的信息打开相应的聊天界面
         *
         * @param intent 存放相应的信息的Bundle
         */
        void onTransmitMsg(Bundle intent, Class<? extends ChatFragment> clazz);

        /**
         * 设置toolbar
         *
         * @param toolbar 公用toolbar
         */
        void setToolbar(Toolbar toolbar);

        /**
         * 聊天出现问题
         */
        void onChatError();

        /**
         * 是否支持双指缩放
         * @return
         */
        boolean isSupportZoom();

        /**
         * @return 是否需要祝福主题
         */
        boolean needBirthdayTheme();

        /**
         * 获取聊天界面主题类型
         * @return 主题类型
         * @see ChatThemeType
         */
        ChatThemeType getChatThemeType();
    }

    /**
     * ChatFragment 生命周期监听，通过 ChatFragmentManager 注册。
     */
    public interface ChatFragmentLifeCycle {
        /**
         * {@link ChatFragment#onActivityCreated(Bundle)} 中调用
         *
         * @param chatFragment
         * @param conversation
         */
        void onCreate(ChatFragment chatFragment, IConversation conversation);

        /**
         * {@link ChatFragment#onDestroy()} 中调用
         *
         * @param chatFragment
         * @param conversation
         */
        void onDestroy(ChatFragment chatFragment, IConversation conversation);
        /**
         * {@link ChatFragment#onResume()} 中调用
         *
         * @param chatFragment
         * @param conversation
         */
        void onResume(ChatFragment chatFragment, IConversation conversation);
    }
    /**
     * fragment 生命周期监听
     */
    @Deprecated
    public interface FragmentLifeCycle {
        /**
         * 恢复
         *
         * @param chatFragment
         */
        void onResume(ChatFragment chatFragment);

        /**
         * 销毁
         *
         * @param chatFragment
         */
        void onDestroy(ChatFragment chatFragment);
    }

    /**
     * 顶部menu服务，使用ChatFragmentManager注册并获取
     */
    public interface TopMenuService {
        /**
         * 可以在这里为PopupWindow设置一些关闭监听等操作
         *
         * @param popupWindow
         * @param container
         * @param conversation
         */
        void onInit(PopupWindow popupWindow, LinearLayout container, IConversation conversation);
    }

    /**
     * 默认的未读消息提示器
     */
    public class DefaultUnReadTipOperator extends RecyclerView.OnScrollListener implements TipOperator {
        private boolean noMoreCheck;

        public DefaultUnReadTipOperator() {
            noMoreCheck = false;
        }

        /**
         * 每次进入页面之后，只执行一次。
         */
        @Override
        public void checkTip() {
            // fragment不存在等，这时候方法调用结束。
            if (isDetached() || getActivity() == null || mChatPresenter.getConversation() == null) {
                return;
            }
            // 只执行一次
            if (noMoreCheck) {
                return;
            }
            int i = mChatPresenter.getUnreadMessageAmount();
            int amount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 1;
            if (!mChatPresenter.getSdpMessages().isEmpty() && i > amount) {
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(getString(R.string.im_chat_messages_unread, i));
                mTvTip.setOnClickListener(mOnTipClickListener);
                // 保证只添加一个滑动监听器。
                mRvMessages.removeOnScrollListener(this);
                mRvMessages.addOnScrollListener(this);
                // 添加分栏提示
                int index = mChatPresenter.getSdpMessages().size() - mChatPresenter.getUnreadMessageAmount();
                index = index < 0 ? 0 : index;
                mChatPresenter.getSdpMessages().get(index).addExtValue("newMessageDivider", "true", false);
                mAdapter.notifyDataSetChanged();
            } else {
                afterCheckNoTip();
            }
            noMoreCheck = true;
        }

        @Override
        public void onScrolled(RecyclerView v, int dx, int dy) {
            super.onScrolled(v, dx, dy);
            int firstVisible;
            // 滑到新消息分栏处时自动隐藏提示
            if (mTvTip.getVisibility() == View.VISIBLE) {
                if (mChatPresenter.getSdpMessages().isEmpty()) {
                    mTvTip.setVisibility(View.GONE);
                    mRvMessages.removeOnScrollListener(this);
                } else {
                    firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisible >= 0 && firstVisible < mChatPresenter.getSdpMessages().size()) {
                        // 注意新消息标识设计为在顶部未读消息的item之前，因此显示时要显示firstVisiable - 1
                        firstVisible--;
                        firstVisible = Math.max(0, firstVisible);
                        if (MessageUtils.hasKey(mChatPresenter.getSdpMessages().get(firstVisible), "newMessageDivider")) {
                            mTvTip.setVisibility(View.GONE);
                            mRvMessages.removeOnScrollListener(this);
                        }
                    }
                }
            }
        }

        private View.OnClickListener mOnTipClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTip.setVisibility(View.GONE);
                // 首屏消息超出上限时，跳转到历史消息界面
                if (mChatPresenter.getFirstUnreadMsgWhenFirstFrameMsgsOutMax() != null) {
                    mChatPresenter.goChatHistoryMsgActivity(mChatPresenter.getFirstUnreadMsgWhenFirstFrameMsgsOutMax());
                } else {
                    ActivityUtil.hideSoftInput(getActivity());
                    // 滑动到新消息分栏处
                    if (!mChatPresenter.getSdpMessages().isEmpty()) {
                        int first = mLayoutManager.findFirstVisibleItemPosition();
                        for (int i = 0, size = mChatPresenter.getSdpMessages().size(); i < size; i++) {
                            if (MessageUtils.hasKey(mChatPresenter.getSdpMessages().get(i), "newMessageDivider")) {
                                if (first - i > SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT) {
                                    mRvMessages.scrollToPosition(i + 1);
                                } else {
                                    mRvMessages.smoothScrollToPosition(i + 1);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 检查是否需要显示提示view以及设置提示内容。
     */
    public interface TipOperator {
        /**
         * 检查是否需要显示提示预览view以及设置提示内容。
         */
        void checkTip();
    }

    protected LinearLayoutManager mLayoutManager;
    protected RecyclerView mRvMessages;
    protected SDPMessageAdapter mAdapter;
    protected PopupWindow mTopMenu;
    protected IChatFragmentPresenter mChatPresenter;
    protected RelativeLayout mBtnSendFlower;
    protected RelativeLayout mRlContent;
    protected EffectInputPreview mEipEffectPreview;
    protected TextView mTvRedEnvelope;
    protected boolean mShowRightTopSendFlowerBtn = false;


    INoDisturbObserver noDisturbObserver = new INoDisturbObserver() {
        @Override
        public void onNoDisturbStatusChanged(String contactId, boolean isEnabled) {
            if(mChatPresenter.getConversation() != null && mChatPresenter.getConversation().getConversationId() != null && mChatPresenter.getConversation().getConversationId().equals(contactId)){
                resetNoDisturb(isEnabled);

            }

        }
    };

    /**
     * 是否支持多选转发
     */
    protected boolean mMultiChooseEnable = false;

    private ChatMotionEventManager mChatMotionEventManager;
    /**
     * 是否正在双指缩放
     */
    private boolean mIsOnZoom = false;
    private float mLastScale;
    public ChatFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater themeInflater = (((ChatUIInterface) getActivity()).needBirthdayTheme())
                ? inflater : StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme_Normal);
        return themeInflater.inflate(R.layout.im_chat_activity_chat, container, false);
    }

    protected Set<IFragmentLifeCycle> mLifeCycles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchOnCreateLifeCycle();
    }

    protected void loadLifeCycles() {
    }

    private RecyclerView.OnScrollListener mOnCheckNewMsgScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mChatPopNewMessage.getVisibility() == View.VISIBLE &&
                    mLayoutManager.findLastVisibleItemPosition() + mChatPopNewMessage.getCount() > mChatPresenter.getSdpMessages().size()) {
                mChatPopNewMessage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private void checkAndRemoveSendedFile(Bundle savedInstanceState){
        Bundle bundle = getFragmentArguments();
        if (bundle != null){
            ArrayList<String> unIncludeIds = bundle.getStringArrayList(CHAT_SEND_FILES);
            if (unIncludeIds != null && !unIncludeIds.isEmpty() && savedInstanceState != null){
                List<String> includeInIds = savedInstanceState.getStringArrayList(CHAT_SEND_FILES);
                if (includeInIds != null && !includeInIds.isEmpty() && unIncludeIds.size() == includeInIds.size()){
                    for (String s : unIncludeIds){
                        if (!includeInIds.contains(s)){
                            return;
                        }
                    }
                    bundle.remove(CHAT_SEND_FILES);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化 Remember 存储
        Remember.init(getActivity(), getActivity().getPackageName());
        Bundle bundle = getArguments();
        if (bundle == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        checkAndRemoveSendedFile(savedInstanceState);
        mOldFontStyleRes = bundle == null ? -1000 : bundle.getInt(PARAM_OLD_FONT_STYLE, -1000);
        if (mOldFontStyleRes == -1000) {
            mOldFontStyleRes = FontPref.getFontStyle();
        }
        initComponent();
        initView();
        initPresenter();
        mChatPresenter.initArguments(bundle);
        initArguments(savedInstanceState);
        initActivityEvent();
        mChatPresenter.checkConversation();
        if (mChatPresenter.getConversation() != null) {
            initPluginService();
            initChatTopMenu();
            dispatchOnActivityCreatedLifeCycle();
            mInitTipSubscription = Observable.create(new Observable.OnSubscribe<List<ChatTopTipViewData>>() {

                @Override
                public void call(Subscriber<? super List<ChatTopTipViewData>> subscriber) {
                    subscriber.onNext(initInjectChatTipView());
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<List<ChatTopTipViewData>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<ChatTopTipViewData> data) {
                            if (!isDetached()) {
                                mChatTipViewGroup.removeAllViews();
                                Collections.sort(data);
                                for (ChatTopTipViewData chatTopTipViewData : data) {
                                    View v = createChatTopTipView(chatTopTipViewData);
                                    if (v != null) {
                                        mChatTipViewGroup.addView(v);
                                    }
                                }
                            }
                        }
                    }
            );
            applyDecorHierarchyListener();
        }
    }

    private  void applyDecorHierarchyListener(){
        Activity v = StyleUtils.contextWrapperToActivity(getContext());
        if (v != null){
            ViewGroup decorView = (ViewGroup) v.getWindow().getDecorView();
            decorView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child.getClass().getName().equals(GalleryPager.class.getName())) {
                        LifeCycleUtils.onChatShowBigPicIn(mLifeCycles, getConversationId());
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if (child.getClass().getName().equals(GalleryPager.class.getName())) {
                        LifeCycleUtils.onChatShowBigPicOut(mLifeCycles, getConversationId());
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchOnStartLifeCycle();
    }

    private int mOldFontStyleRes;
    public int getOldFontStyleRes() {
        return mOldFontStyleRes;
    }


    private void initChatTopMenuWith(List<IChatTopMenu> chatTopMenus) {
        if (isDetached() || chatTopMenus == null || chatTopMenus.isEmpty()) {
            return;
        }
        mTopMenu = new PopupWindow(getActivity());
        mTopMenu.setTouchable(true);
        mTopMenu.setOutsideTouchable(true); // 设置点击窗口外边后窗口消失
        mTopMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // 设置透明背景
        mTopMenu.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
        put("topMenuPopup", mTopMenu);
        final LinearLayout llContactTab = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.im_chat_top_menu_layout, mRoot, false);
        LinearLayout root = (LinearLayout) llContactTab.findViewById(R.id.llContactTab);
        root.setWeightSum(chatTopMenus.size());
        root.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.im_chat_top_menu_bg));
        for (final IChatTopMenu item : chatTopMenus) {
            TextView textView = (TextView) StyleUtils.getThemeInflater(getActivity(),
                    R.style.im_chat_IMModuleTheme)
                    .inflate(R.layout.im_chat_top_menu_item, root, false);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getICon(), 0, 0);
            textView.setText(item.getName(getActivity()));
            root.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChatPresenter.doOnTopMenuItemClicked(item);
                    mTopMenu.dismiss();
                }
            });
        }
        llContactTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTopMenu.setFocusable(true);
        mTopMenu.setContentView(llContactTab);
        mTopMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mTopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onUserInteraction();
            }
        });
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                // 页面已销毁时不再初始化
                if (isDetached() || getActivity() == null) {
                    return;
                }
                for (TopMenuService topMenuService : ChatFragmentManager.getInstance().getTopMenuServices()) {
                    topMenuService.onInit(mTopMenu, llContactTab, mChatPresenter.getConversation());
                }
            }
        });
    }

    private Subscription mGenTopMenusSub;
    protected void initChatTopMenu() {
        mGenTopMenusSub = genTopMenus()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IChatTopMenu>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<IChatTopMenu> chatTopMenus) {
                        initChatTopMenuWith(chatTopMenus);
                    }
                });
    }

    private void initArguments(Bundle savedInstanceState) {
        String conversationId = null;
        if (getArguments() != null) {
            conversationId = getArguments().getString(CHAT_CONVID);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(CHAT_CONVID) && TextUtils.isEmpty(conversationId)) {
            conversationId = savedInstanceState.getString(CHAT_CONVID);
        }
        mChatPresenter.initConversation(conversationId);
    }

    private ChatPopNewMessage mChatPopNewMessage;
    protected Toolbar mToolbar;
    protected TextView mTvTip;
    protected ViewGroup mChatTipViewGroup;
    protected RelativeLayout mRlChatTopTip;
    /**
     * 顶部提示的订阅，在 {@link #onDestroy()} 中取消订阅
     */
    private Subscription mInitTipSubscription;
    /**
     * 未读消息提示器，子类可以替换为自定义的提示风格。
     */
    @Nullable
    protected TipOperator mTipOperator;
    protected TextView mTvTitle;
    protected TextView mTvSubTitle;
    private MenuItem mItemMore;
    private LinearLayout mLnBottomMoreBtn;
    private LinearLayout mLl_mutil_btn_layout;
    protected ResizeRelativeLayout mRoot;
    private List<ChatMutilButtonBase> mMultiBtnList;
    private Map<String, Object> mPluginParamMap;
    private ViewStub mPluginVStub;

    protected void initComponent() {
        mChatPopNewMessage = (ChatPopNewMessage) findViewById(R.id.tv_new_message);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tvTitle);
        ((ChatUIInterface) getActivity()).setToolbar(mToolbar);
        mTipOperator = new DefaultUnReadTipOperator();
        mPluginParamMap = new HashMap<>();
        mPluginVStub = (ViewStub) findViewById(R.id.vTopPlugin);
        mChatTipViewGroup = (ViewGroup) findViewById(R.id.chatTopTipViewGroup);
        mRlChatTopTip = (RelativeLayout) findViewById(R.id.chatTopTip);
    }

    private void initPluginService() {
        IMPluginManager instance = IMPluginManager.INSTANCE;
        IChatFragmentTopPluginService topPluginService = instance.getTopPluginService();
        if (topPluginService != null) {
            topPluginService.inflateAndInitView(this, mPluginVStub, mChatPresenter.getConversation());
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean res = false;
        if (touchInFragment(event) && canZoom()) {
            try {
                boolean focused = mRvMessages.isFocused();
                if (focused) {
                    if (mChatMotionEventManager != null) {
                        mChatMotionEventManager.onTouched(event);
                        res |= mIsOnZoom;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    private boolean touchInFragment(MotionEvent event) {
        boolean res = false;
        float x = event.getRawX();
        float y = event.getRawY();
        View view = getView();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            Rect rect = new Rect(left, top, right, bottom);
            res = rect.contains((int) x, (int) y);
        }
        return res;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String conversationId = bundle.getString(CHAT_CONVID);
            if (!TextUtils.isEmpty(conversationId)) {
                outState.putString(CHAT_CONVID, conversationId);
            }
            ArrayList<String> files = bundle.getStringArrayList(CHAT_SEND_FILES);
            if (files != null){
                outState.putStringArrayList(CHAT_SEND_FILES,files);
            }
            super.onSaveInstanceState(outState);
        }
    }

    protected void initView() {
        mRvMessages = (RecyclerView) findViewById(R.id.list);
        mTvTip = (TextView) findViewById(R.id.tvChatTip);
        mLnBottomMoreBtn = (LinearLayout) findViewById(R.id.more_bottom_btn_ln);
        mLl_mutil_btn_layout = (LinearLayout) findViewById(R.id.ll_mutil_btn_layout);
        mRoot = (ResizeRelativeLayout) findViewById(R.id.root_layout);
        mEipEffectPreview = (EffectInputPreview) findViewById(R.id.eip_effect_preview);
        mRvMessages.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRvMessages.setOnTouchListener(mOnTouchListener);
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRvMessages.setLayoutManager(mLayoutManager);
        mRvMessages.setItemAnimator(new ChatItemAnimator());
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ChatUIInterface) {
            if (((ChatUIInterface) activity).isSupportZoom()) {
                mChatMotionEventManager = new ChatMotionEventManager();
            }
        }
        mBtnSendFlower = (RelativeLayout) findViewById(R.id.rl_chat_send_flower);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mTvRedEnvelope = (TextView) findViewById(R.id.tv_red_envelope);
        attachAnimationView();
    }

    @Override
    public void onLoadMutliCheckSucs(List<MultiMenuItem> multiMenuItemList) {
        mLl_mutil_btn_layout.removeAllViews();
        mMultiBtnList = ChatMutilButtonUtils.getMutilButtonList(getActivity(), mChatPresenter);
        mMultiBtnList = mMultiBtnList == null ? new ArrayList<ChatMutilButtonBase>() : mMultiBtnList;
        if (multiMenuItemList != null && !multiMenuItemList.isEmpty()) {
            for (MultiMenuItem item : multiMenuItemList) {
                ChatMutilButton_Provider provider =
                        new ChatMutilButton_Provider(getContext(), mChatPresenter, this, item);
                mMultiBtnList.add(provider);
            }
        }
        if (!ParamUtils.isListEmpty(mMultiBtnList)) {
            for (ChatMutilButtonBase base : mMultiBtnList) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                mLl_mutil_btn_layout.addView(base.getView(), layoutParams);
            }
        }
        mLnBottomMoreBtn.setVisibility(View.VISIBLE);
        if (mItemMore != null) {
            mItemMore.setVisible(false);
        }
    }

    /**
     * 打开多选
     */
    private void doMultiMenuOpen() {
        if (!ParamUtils.isListEmpty(mMultiBtnList)) {
            mLnBottomMoreBtn.setVisibility(View.VISIBLE);
            if (mItemMore != null) {
                mItemMore.setVisible(false);
            }
        } else {
            mChatPresenter.loadMultiCheckButton();
        }
    }

    /**
     * attach 聊天动画
     */
    private void attachAnimationView() {
        IChatAnimationFunction chatAnimationFunction = PluginFunctions.getChatAnimationFunction();
        if (chatAnimationFunction != null) {
            chatAnimationFunction.attachView(mRlContent);
        }
    }

    /**
     * 开启或者关闭多选转发
     */
    protected void switchMultiForward(boolean flag) {
        mChatPresenter.cancelLoadMultiCheckButton();
        if (flag) {
            doMultiMenuOpen();
        } else {
            if (mItemMore != null) {
                mItemMore.setVisible(true);
            }
            mLnBottomMoreBtn.setVisibility(View.GONE);
            for (ISDPMessage sdpMessage : mChatPresenter.getSdpMessages()) {
                sdpMessage.removeExtraValue("checked", false);
            }
            mAdapter.notifyDataSetChanged();
            if (mChatPresenter.getMultiCheckList() != null) {
                mChatPresenter.getMultiCheckList().clear();
                setBtnUnEnable();
            }
        }
    }

    public void onFinish(boolean isChangingConfig) {
        int currentFontStyle = FontPref.getFontStyle();
        if (mOldFontStyleRes != currentFontStyle && !isChangingConfig) {
            IMComponent.onFontSizeChanged(getActivity(), currentFontStyle);
            Logger.w(ChatFragment.class, "onFinish fontstyle changed currentFontStyle=" + currentFontStyle);
        }
        super.onDestroyView();
        dispatchOnFinishLifeCycle();
    }

    private void notifyFontSizeChange() {
        if (mAdapter != null) {
            mAdapter.onFontSizeChange();
        }
    }

    private void handleOnUp() {
        mIsOnZoom = false;
        if (mAdapter != null) {
            mAdapter.setIsOnZoom(false);
        }
    }

    private boolean handleOnZoom(float currScale) {
        boolean res = true;
        float delta = currScale - mLastScale;
        int styleRes = FontPref.getFontStyleLevel();
        int maxLevel = FontPref.getMaxFontStyleLevel();
        int minLevel = FontPref.getMinFontStyleLevel();
        int to = 0;
        if (delta > 0.5f) {
            to = 1;
        } else if (delta < -0.5f) {
            to = -1;
        }
        if (styleRes != -1) {
            int willSetLevel = styleRes + to;
            willSetLevel = Math.min(willSetLevel, maxLevel);
            willSetLevel = Math.max(willSetLevel, minLevel);
            if (willSetLevel != styleRes) {
                styleRes = willSetLevel;
                FontPref.setFontStyleLevel(styleRes);
                getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
                notifyFontSizeChange();
                ToastUtils.display(getActivity(), Font2StringUtil.fontToString(getResources(), styleRes));
                mLastScale = currScale;
                EventAspect.triggerEvent("IM_talk_news", "缩放");
                res = false;
            }
        }
        return res;
    }

    private void handleOnDoubleTouchTown() {
        mIsOnZoom = true;
        mLastScale = 1;
        if (mRvMessages != null) {
            mRvMessages.cancelLongPress();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mRvMessages.cancelPendingInputEvents();
            }
        }
        if (mAdapter != null) {
            mAdapter.setIsOnZoom(true);
        }
    }

    protected void initActivityEvent() {
        mChatPresenter.getChatName();
        NoDisturbManager.INSTANCE.addNoDisturbObserver(noDisturbObserver);
    }

    protected abstract void initPresenter();


    @Override
    public void onDetach() {
        super.onDetach();
        if (mChatPresenter != null) {
            mChatPresenter.onViewDetached();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mInitTipSubscription != null) {
                mInitTipSubscription.unsubscribe();
            }
            if (mGenTopMenusSub != null) {
                mGenTopMenusSub.unsubscribe();
            }
            if(mChatPresenter != null) {
                mChatPresenter.onDestroy();
            }
            NoDisturbManager.INSTANCE.removeNoDisturbObserver(noDisturbObserver);
            FileCacheChecker.releasePlayers();
            if (mTopMenu != null) {
                mTopMenu.setOnDismissListener(null);
            }
            if (!ParamUtils.isListEmpty(mMultiBtnList)) {
                for (ChatMutilButtonBase base : mMultiBtnList) {
                    base.destroy();
                }
            }
            if (mRvMessages != null) {
                mRvMessages.setAdapter(null);
            }
            dispatchOnDestroyLifeCycle();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("chatFragment", Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            mChatPresenter.setAllMessageRead();
            dispatchOnStopLifeCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mIsPause = false;
            cancelNotify();
            if (mChatPresenter.getConversation() != null) {
                IMGlobalVariable.setCurrChatConversationId(mChatPresenter.getConversation()
                        .getConversationId());
                if (!mChatPresenter.getSdpMessages().isEmpty()) {
                    mChatPresenter.setAllMessageRead();
                }
            } else {
                IMGlobalVariable.setCurrChatConversationId("");
            }
            dispatchOnResumeLifeCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelNotify() {
        MsgNotificationManager.INSTANCE.cancel();
    }

    private boolean mIsPause = false;

    @Override
    public void onPause() {
        super.onPause();
        try {
            FileCacheChecker.releasePlayers();
            IMGlobalVariable.setCurrChatConversationId("");
            mIsPause = true;
            dispatchOnPauseLifeCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ChatUIInterface)) {
            throw new IllegalArgumentException();
        }
        if(!(activity instanceof BurnActivity)){
            throw new IllegalArgumentException();
        }
        ActivityUtil.hideSoftInput(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        switch (item.getItemId()) {
            case R.id.chat_menu_detail:
                if (mTopMenu == null) {
                    EventAspect.triggerEvent("IM_talk_news", "聊天设置");
                    mChatPresenter.gotoDetail();
                } else {
                    mTopMenu.showAsDropDown(mToolbar, 0, 1);
                }
                res = true;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if(activity instanceof ChatMessageView){
                ((ChatMessageView) activity).bindPresenter(getView(), mChatPresenter);
                openMultiCheckView();
            }else{
                inflater.inflate(R.menu.im_chat_chat, menu);
                mItemMore = menu.findItem(R.id.chat_menu_detail);
                Drawable drawable = ChatPartialSkinUtils.getDrawable(activity, getGotoDetailIconRes());
                if (drawable != null) {
                    mItemMore.setIcon(drawable);
                } else {
                    mItemMore.setIcon(getGotoDetailIconRes());
                }
            }
        }
    }

    public void onUserInteraction() {
        IGroupAdFunction groupAdFunction = PluginFunctions.getGroupAdFunction();
        if (groupAdFunction != null) {
            groupAdFunction.onUserInteraction(this);
        }
    }

    @Override
    public Object get(String key) {
        return mPluginParamMap.get(key);
    }

    @Override
    public void put(String key, Object data) {
        mPluginParamMap.put(key, data);
    }

    protected void afterCheckNoTip() {
    }

    private OnChatListTouchListener mOnTouchListener = new OnChatListTouchListener();

    private class OnChatListTouchListener implements View.OnTouchListener{
        private Set<View.OnTouchListener> mOnTouchListeners = new HashSet<>();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ActivityUtil.hideSoftInput(getActivity());
            mRvMessages.requestFocus();
            for (View.OnTouchListener onTouchListener : mOnTouchListeners) {
                onTouchListener.onTouch(v, event);
            }
            return false;
        }
    }

    protected void addListTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener.mOnTouchListeners.add(onTouchListener);
    }

    protected void removeListTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener.mOnTouchListeners.remove(onTouchListener);
    }

    private List<FragmentLifeCycle> mFragmentLifeCycles = new ArrayList<>();

    /**
     * 添加 fragment 生命周期监听
     *
     * @param fragmentLifeCycle
     */
    public void addFragmentLifeCycle(FragmentLifeCycle fragmentLifeCycle) {
        mFragmentLifeCycles.add(fragmentLifeCycle);
    }

    public abstract int getChatType();

    public FirstFrameData getFirstFrameMsgPicture() {
        FirstFrameData firstFrameData = null;
        if (mAdapter != null) {
            List<ISDPMessage> data = mAdapter.getData();
            if (data != null && !data.isEmpty()) {
                List<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
                for (ISDPMessage sdpMessage : data) {
                    if (!sdpMessage.isBurn()) {
                        PictureKeyMessage pictureKeyByMessage = PictureKeyTableOperator.getPictureKeyByMessage(sdpMessage);
                        if (pictureKeyByMessage != null) {
                            pictureKeyMessages.add(pictureKeyByMessage);
                        }
                    }
                }
                firstFrameData = FirstFrameData.hasLastNoNext(pictureKeyMessages);
            }
        }
        return firstFrameData;
    }

    public List<PictureKeyMessage> getNextFrameMsgPicture(long messageId, int pageSize) {
        return PictureKeyTableOperator.getPictureKeyListAfter(mChatPresenter.getConversation().getConversationId(), messageId, pageSize);
    }

    public List<PictureKeyMessage> getLastFrameMsgPicture(long messageId, int pageSize) {
        return PictureKeyTableOperator.getPictureKeyListBefore(mChatPresenter.getConversation().getConversationId(), messageId, pageSize);
    }

    /**
     * 获取图片展示长点击插件
     */
    public SDPLongClickPlugin getGalleryLongClickPlugin() {
        IConversation conversation = mChatPresenter.getConversation();
        return ShowImgManager.getDefaultLongClickPlugin(conversation);
    }

    public RecyclerView getRecyclerView() {
        return mRvMessages;
    }

    /**
     * 是否需要图片列表按钮
     *
     * @return true 显示按钮
     */
    public boolean isNeedPicListButton() {
        return true;
    }

    /**
     * 是否启用多选消息菜单
     *
     * @return
     */
    public boolean enableMultMsgActivityMenu() {
        return true;
    }

    public int getEmotionType() {
        return mChatPresenter.getEmotionType();
    }

    @Override
    public Bundle getFragmentArguments() {
        return getArguments();
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    private FileCacheChecker mMultiAudioPlayerHelper;
    private ChatItemView_Audio.OnAudioClick mOnAudioClick = new ChatItemView_Audio.OnAudioClick() {
        @Override
        public void onAudioClick(MessageFileKey messageFileKey) {
            boolean isDiffer = !messageFileKey.equals(mMultiAudioPlayerHelper.getPlayingMessageKey());
            FileCacheChecker.stopAllPlayers();
            if (isDiffer) {
                mMultiAudioPlayerHelper.play(getActivity(), messageFileKey);
            }
        }
    };
    @Override
    public void initMultiAudioPlayerHelper(final List<ISDPMessage> sdpMessages){
        mMultiAudioPlayerHelper = new FileCacheChecker(getContext(), new FileCacheChecker.MessagesProvider() {
            @Override
            public List<ISDPMessage> getMsgs() {
                return sdpMessages;
            }
        });

        mMultiAudioPlayerHelper.setPlayListener(mMultiAudioPlayListener);
    }

    private FileCacheChecker.PlayListener mMultiAudioPlayListener = new FileCacheChecker.PlayListener() {
        @Override
        public void onStartPlay() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onStopPlay() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCompletePlay() {
            mAdapter.notifyDataSetChanged();
        }
    };

    private MultiCheckListener mMultiCheckCallback = new MultiCheckListener() {
        @Override
        public void openMultiCheck() {
            setMultiCheckOpenView();
        }

        @Override
        public void check(ISDPMessage sdpMessage) {
            mChatPresenter.getMultiCheckList();
            if (!mChatPresenter.isMessageChecked(sdpMessage)) {
                mChatPresenter.checkMessage(sdpMessage);
                if (!ParamUtils.isListEmpty(mMultiBtnList)) {
                    for (ChatMutilButtonBase base : mMultiBtnList) {
                        base.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void unCheck(ISDPMessage sdpMessage) {
            mChatPresenter.unCheckMessage(sdpMessage);
            if (mChatPresenter.getCheckedCount() <= 0) {
                setBtnUnEnable();
            }
        }
    };

    @Override
    public void initAdapter(List<ISDPMessage> sdpMessages, IConversation conversation) {
        mAdapter = getMessageAdapter(sdpMessages, conversation);
        mAdapter.setMultiCheckCallback(mMultiCheckCallback);
        mAdapter.setOnAudioClick(mOnAudioClick);
        mRvMessages.setAdapter(mAdapter);
        mRvMessages.addItemDecoration(new HeaderPaddingDecoration());
        mRvMessages.addItemDecoration(new BottomPaddingDecoration());
    }
    @NonNull
    public SDPMessageAdapter getMessageAdapter(List<ISDPMessage> sdpMessages, IConversation conversation) {
        return new SDPMessageAdapter(getActivity(), mRvMessages, sdpMessages, conversation);
    }

    @Override
    public SDPMessageAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean checkShowPopMessage(int position) {
        return mLayoutManager.findLastVisibleItemPosition() < position - 1 + 1;
    }

    @Override
    public ChatPopNewMessage get_tv_new_message() {
        return mChatPopNewMessage;
    }

    @Override
    public ViewGroup getAnimationContainer() {
        return mRlContent;
    }

    @Override
    public FileCacheChecker getMultiAudioPlayerHelper() {
        return mMultiAudioPlayerHelper;
    }

    @Override
    public ResizeRelativeLayout getRootView() {
        return mRoot;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public View.OnClickListener getOnTextClick() {
        return onTextClick;
    }

    @Override
    public boolean IsPause() {
        return mIsPause;
    }

    @Override
    public void setBtnUnEnable() {
        if (!ParamUtils.isListEmpty(mMultiBtnList)) {
            for (ChatMutilButtonBase base : mMultiBtnList) {
                base.setEnabled(false);
            }
        }
    }

    @Override
    public RecyclerView getRvMessages() {
        return mRvMessages;
    }

    private RecyclerView.OnScrollListener onGetMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            mChatPresenter.doOnGetMoreScrollStateChanged(newState);
        }
    };

    @Override
    public RecyclerView.OnScrollListener getOnGetMoreScrollListener() {
        return onGetMoreScrollListener;
    }

    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            position = position < 0 ? 0 : position;
            if (position - mLayoutManager.findLastVisibleItemPosition() < SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT) {
                mRvMessages.smoothScrollToPosition(position + 1);
            } else {
                mRvMessages.scrollToPosition(position + 1);
            }
            mChatPopNewMessage.setVisibility(View.GONE);
        }
    };

    @Override
    public TipOperator getTipOperator() {
        return mTipOperator;
    }

    @Override
    public TextView getTvTitle() {
        return mTvTitle;
    }

    @Override
    public void resetNoDisturb(boolean isEnabled) {
        if (isEnabled) {
            mTvTitle.setCompoundDrawablePadding(15);
            IEditTextStyle editTextStyle = ChatThemeManager.INSTANCE.getEditTextStyle(((ChatUIInterface) getActivity()).getChatThemeType());
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, editTextStyle.getNoDisturbingDrawable(getActivity()), null);
        } else {
            mTvTitle.setCompoundDrawablePadding(0);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jumpActivity(Intent intent){
        startActivity(intent);
    }

    @Override
    @DrawableRes
    public int getGotoDetailIconRes() {
        return R.drawable.general_top_icon_man;
    }

    /**
     * 生成聊天界面右上角按钮弹出的菜单项。<br/>
     * 没有菜单项时，点击右上角按钮进入聊天详情。
     * @return 右上角菜单项
     */
    @Override
    public Observable<List<IChatTopMenu>> genTopMenus() {
        return mChatPresenter.getTopMenuObservable();
    }

    @Override
    public void setMultiCheckOpenView() {
        mTvTitle.setText(R.string.im_chat_cancel);
        switchMultiForward(true);
        if (mAdapter != null) {
            mAdapter.setMultiCheck(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开多选，选中的消息同步给宿主界面
     *
     */
    @Override
    public void openMultiCheckView() {
        mMultiChooseEnable = true;
        mLl_mutil_btn_layout.removeAllViews();
        mLnBottomMoreBtn.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.setMultiCheck(true);
            mAdapter.setMultiCheckCallback(new MultiCheckListener() {
                @Override
                public void check(ISDPMessage sdpMessage) {
                    Log.d("SEL", "msg:" + sdpMessage.getMsgId());
                    mChatPresenter.checkMessage(sdpMessage);
                    ((ChatMessageView)getActivity()).setMessages(mChatPresenter.getMultiCheckList());
                }

                @Override
                public void unCheck(ISDPMessage sdpMessage) {
                    Log.d("SEL", "msg:" + sdpMessage.getMsgId());
                    mChatPresenter.unCheckMessage(sdpMessage);
                    ((ChatMessageView)getActivity()).setMessages(mChatPresenter.getMultiCheckList());
                }

                @Override
                public void openMultiCheck() {

                }
            });
            ((ChatMessageView)getActivity()).setMessages(mChatPresenter.getMultiCheckList());
            mAdapter.notifyDataSetChanged();
        }
        if (mItemMore != null) {
            mItemMore.setVisible(false);
        }
    }

    @Override
    public boolean closeMultiCheckView() {
        if (!mMultiChooseEnable) {
            return false;
        }
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            mAdapter.setMultiCheck(false);
            if (mItemMore != null) {
                mItemMore.setVisible(true);
            }
            for (ISDPMessage sdpMessage : mChatPresenter.getSdpMessages()) {
                sdpMessage.removeExtraValue("checked", false);
            }
            mAdapter.notifyDataSetChanged();
            if (mChatPresenter.getMultiCheckList() != null) {
                mChatPresenter.getMultiCheckList().clear();
                setBtnUnEnable();
            }
            mTvTitle.setText(mChatPresenter.getChatNameString());
        }
        return true;
    }

    @Override
    public boolean cancelMultiCheckView(){
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            switchMultiForward(false);
            mTvTitle.setText(mChatPresenter.getChatNameString());
            mAdapter.setMultiCheck(false);
            mAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void showChatBottomView(boolean value){}
    @Override
    public LinearLayout getBottomContent(){
        return null;
    }

    protected boolean canZoom() {
        return true;
    }

    @Override
    public void doCheckTip() {
        if (mTipOperator != null) {
            mRvMessages.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && getActivity() != null) {
                        mTipOperator.checkTip();
                        if (mAfterCheckTipListeners != null && !mAfterCheckTipListeners.isEmpty()) {
                            for (AfterCheckTipListener afterCheckTipListener : mAfterCheckTipListeners) {
                                if (afterCheckTipListener != null) {
                                    afterCheckTipListener.afterCheckTip();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public boolean onBackPressed() {
        return dispatchOnBackpress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MESSAGE_FORWARD:
                    cancelMultiCheckView();
                    break;
                default:
                    break;
            }
        }
    }

    private MapScriptable chatInfoParam() {
        MapScriptable scriptable = new MapScriptable<>();
        int chatType = getChatType();
        Bundle bundle = getArguments();
        scriptable.put(CHAT_CONTACT_ID, bundle.getString(CHAT_CONTACT_ID));
        scriptable.put("convId", mChatPresenter != null && mChatPresenter.getConversation() != null ? mChatPresenter.getConversation().getConversationId() : null);
        scriptable.put("type", chatType);
        return scriptable;
    }

    private void tellOtherChatCreate() {
        AppFactory.instance().triggerEvent(getActivity(), "on_chat_activity_open", chatInfoParam());
    }

    private void tellOtherChatDestory() {
        AppFactory.instance().triggerEvent(getActivity(), "on_chat_activity_close", chatInfoParam());
    }

    private void tellOtherChatResume() {
        AppFactory.instance().triggerEvent(getActivity(), "on_chat_activity_resume", chatInfoParam());
    }

    private void tellOtherChatPause() {
        AppFactory.instance().triggerEvent(getActivity(), "on_chat_activity_pause", chatInfoParam());
    }

    private void tellOtherChatStop() {
        AppFactory.instance().triggerEvent(getActivity(), "on_chat_activity_stop", chatInfoParam());
    }

    @Override
    public ChatThemeType getChatThemeType() {
        return ((ChatUIInterface) getActivity()).getChatThemeType();
    }

    /**
     * 获取当前可见的最后一条消息
     *
     * @return
     */
    @Override
    public ISDPMessage getLastVisibleMsg() {
        if (mLayoutManager == null) {
            return null;
        }
        int lastPosition = mLayoutManager.findLastVisibleItemPosition() - 1;
        if (lastPosition < 0) {
            return null;
        }
        List<ISDPMessage> data = mAdapter.getData();
        if (data == null || data.isEmpty()) {
            return null;
        }
        if (lastPosition > data.size() - 1) {
            lastPosition = data.size() - 1;
        }
        return data.get(lastPosition);
    }

    /**
     * 获取特效文字
     */
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mChatPresenter.getNeedEffectTextMessage();
    }

    /**
     * 如果实现了{@link #isEffectTextEnable()}，就需要实现{@link #updateEffectText(ISDPMessage)}
     * 和 {@link #clearEffectText()}
     * @return
     */
    public boolean isEffectTextEnable() {
        return false;
    }

    /**
     * 如果实现了{@link #isEffectTextEnable()}，就需要实现这个方法。
     * 做一些特效文字更新后续处理。
     */
    public void updateEffectText(ISDPMessage message) {
        mChatPresenter.updateEffectText(message);
    }

    /**
     * 如果实现了{@link #isEffectTextEnable()}，就需要实现这个方法。
     * 做一些特效文字的清理工作。
     */
    public void clearEffectText() {
        mChatPresenter.clearEffectText();
    }

    public interface AfterCheckTipListener {
        void afterCheckTip();
    }

    /**
     * 添加顶部tip检查之后的监听
     * @param afterCheckTipListener a lister check tip success
     */
    public void addAfterCheckTipListener(AfterCheckTipListener afterCheckTipListener) {
        mAfterCheckTipListeners.add(afterCheckTipListener);
    }

    private final List<AfterCheckTipListener> mAfterCheckTipListeners = new ArrayList<>();

    // 转发进度提示框
    protected ProgressDialog mProgressDialog;

    @Override
    public void showProgressDialog() {

        if (mProgressDialog == null) {
            FragmentActivity activity = getHostActivity();

            mProgressDialog = ActivityUtil.showProgressDialogCancelable(activity, mProgressDialog, null,
                    activity.getString(R.string.im_chat_forwarding));
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mChatPresenter.unsubscribeMultiForwardFileCheck();
                }
            });
        }

        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public String getConversationId() {
        IConversation conversation = mChatPresenter.getConversation();
        return conversation == null ? "" : conversation.getConversationId();
    }

    @Override
    public boolean scrollTo(ISDPMessage msg, RecyclerView.OnScrollListener... onScrollListeners) {
        boolean hasScrolled = false;
        if (msg != null) {
            List<ISDPMessage> data = mChatPresenter.getSdpMessages();
            int index = data.isEmpty() ? -1 : data.indexOf(msg);
            if (index >= 0) {
                int pos = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(0));
                int lastPos = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(mRvMessages.getChildCount() - 1));
                if ((pos != lastPos) || (index + 1 != lastPos)) {
                    if (onScrollListeners != null && onScrollListeners.length > 0) {
                        for (RecyclerView.OnScrollListener onScrollListener : onScrollListeners) {
                            mRvMessages.addOnScrollListener(onScrollListener);
                        }
                    }
                    mRvMessages.smoothScrollToPosition(index + 1);
                    hasScrolled = true;
                }
            } else {
                mChatPresenter.goChatHistoryMsgActivity(msg);
            }
        }
        return hasScrolled;
    }

    @Override
    public Observable<List<ISDPMessage>> getMessageListObs() {
        return mChatPresenter.getSdpMessagesObs();
    }

    public void onItemUpdate(long id) {
        getAdapter().onItemUpdate(id);
    }

    private List<ChatTopTipViewData> initInjectChatTipView() {
        Logger.i(TAG, "initInjectChatTipView");
        if (mChatPresenter == null) {
            Log.e(TAG, "initInjectChatTipView without chat presenter");
            return new ArrayList<>();
        }
        List<IKvDataProvider> injectProviders =
                AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(FILTER_INJECT_CHAT_TIP);
        if (injectProviders == null) {
            return new ArrayList<>();
        }
        Logger.i("ChatTopTipInjectView", "inject" + injectProviders);
        JSONObject params = new JSONObject();
        try {
            params.put("contact", mChatPresenter.getContactId());
            IConversation conversation = mChatPresenter.getConversation();
            if (conversation != null) {
                params.put("type", conversation.getEntityGroupTypeValue());
            }
        } catch (JSONException e) {
            Logger.e("ChatTopTipInjectView", e.getMessage());
            e.printStackTrace();
        }
        List<ChatTopTipViewData> viewDatas = new ArrayList<>();
        for (IKvDataProvider injectProvider : injectProviders) {
            try {
                String data = injectProvider.getString(params.toString());
                if (!TextUtils.isEmpty(data)) {
                    ChatTopTipViewData chatTopTipViewData = new ChatTopTipViewData(params.toString(), data,
                            injectProvider);
                    viewDatas.add(chatTopTipViewData);
                }
            } catch (Exception e) {
                Logger.e("ChatTopTipInjectView", e.getMessage());
                e.printStackTrace();
            }
        }
        return viewDatas;
    }

    private View createChatTopTipView(@NonNull ChatTopTipViewData data) {
        View v;
        if (!TextUtils.isEmpty(data.getViewClass())) {
            v = CustomView.getCustomView(getActivity(), data);
        } else {
            v = new ChatTopTipView(getActivity());
            ((ChatTopTipView) v).setData(data);
        }
        return v;
    }

    private void dispatchOnCreateLifeCycle() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ChatMessageView)) {
            loadLifeCycles();
            LifeCycleUtils.onCreate(mLifeCycles, this);
        }
    }

    private void dispatchOnActivityCreatedLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            tellOtherChatCreate();
            for (ChatFragmentLifeCycle chatFragmentLifeCycle : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
                chatFragmentLifeCycle.onCreate(this, mChatPresenter.getConversation());
            }
            LifeCycleUtils.onActivityCreated(mLifeCycles, this);
        }
    }

    private void dispatchOnStartLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            LifeCycleUtils.onStart(mLifeCycles, this);
        }
    }

    private void dispatchOnResumeLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            tellOtherChatResume();
            for (FragmentLifeCycle fragmentLifeCycle : mFragmentLifeCycles) {
                fragmentLifeCycle.onResume(this);
            }
            for (ChatFragmentLifeCycle chatFragmentLifeCycle : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
                chatFragmentLifeCycle.onResume(this, mChatPresenter.getConversation());
            }
            LifeCycleUtils.onResume(mLifeCycles, this);
        }
    }

    private void dispatchOnPauseLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            tellOtherChatPause();
            LifeCycleUtils.onPause(mLifeCycles, this);
        }
    }

    private void dispatchOnStopLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            tellOtherChatStop();
            LifeCycleUtils.onStop(mLifeCycles, this);
        }
    }

    private void dispatchOnFinishLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            tellOtherChatDestory();
            LifeCycleUtils.onFinish(mLifeCycles, this);
        }
    }

    private void dispatchOnDestroyLifeCycle() {
        if (!(getActivity() instanceof ChatMessageView)) {
            for (ChatFragmentLifeCycle chatFragmentLifeCycle : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
                chatFragmentLifeCycle.onDestroy(this, mChatPresenter.getConversation());
            }
            for (FragmentLifeCycle fragmentLifeCycle : mFragmentLifeCycles) {
                fragmentLifeCycle.onDestroy(this);
            }
            LifeCycleUtils.onDestroy(mLifeCycles, this);
        }
    }

    private boolean dispatchOnBackpress() {
        if (getActivity() instanceof ChatMessageView) {
            return false;
        }
        return LifeCycleUtils.onBackpress(mLifeCycles, this);
    }

    private LinearLayout mLlHeaderContainer;
    @Override
    public LinearLayout getHeaderContainer() {
        if (mLlHeaderContainer == null) {
            mLlHeaderContainer = (LinearLayout) getActivity().findViewById(R.id.ll_header_container);
        }
        if (mLlHeaderContainer == null) {
            ViewStub stubHeaderContainer = (ViewStub) findViewById(R.id.stub_header_container);
            mLlHeaderContainer = (LinearLayout) stubHeaderContainer.inflate();
        }
        return mLlHeaderContainer;
    }

    private LinearLayout mLlMsgListBottomContainer;
    @Override
    public LinearLayout getMessageListBottomContainer() {
        if (mLlMsgListBottomContainer == null){
            mLlMsgListBottomContainer = (LinearLayout) getActivity().findViewById(R.id.ll_messagelist_bottom_container);
        }
        if (mLlMsgListBottomContainer == null) {
            ViewStub stubMessageListBottomContainer = (ViewStub) findViewById(R.id.stub_messaglist_bottom_container);
            mLlMsgListBottomContainer = (LinearLayout) stubMessageListBottomContainer.inflate();
            ViewTreeObserver viewTreeObserver = mLlMsgListBottomContainer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                int height = mLlMsgListBottomContainer.getHeight();
                @Override
                public void onGlobalLayout() {
                    if (height != mLlMsgListBottomContainer.getHeight()) {
                        height = mLlMsgListBottomContainer.getHeight();
                        if (mAdapter == null || mRvMessages.getAdapter() == null) {
                            return;
                        }
                        int size = mAdapter.getItemCount() - 1;
                        if (size < 1){
                            return;
                        }
                        mAdapter.notifyItemChanged(size, "refreshOnlyLastViewBottomPadding");
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessages.getLayoutManager();
                        if (layoutManager == null){
                            return;
                        }
                        int lastPos = layoutManager.findLastVisibleItemPosition();
                        if (mAdapter.getItemCount() - 1 == lastPos){
                            mRvMessages.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRvMessages.scrollToPosition(lastPos);
                                }
                            });
                        }
                    }
                }
            });
        }

        return mLlMsgListBottomContainer;
    }

    @Override
    public RecyclerView getRvMessage() {
        return mRvMessages;
    }

    @Override
    public RelativeLayout getContent() {
        return mRoot;
    }

    private Map<String, Object> mExtra = new ConcurrentHashMap<>();
    /**
     * 仅当前Fragment生命周期内有效
     *
     * @param key
     * @return
     */
    @Override
    public Object getExtra(String key) {
        return mExtra.get(key);
    }

    @Override
    public void putExtra(String key, Object value) {
        mExtra.put(key, value);
    }

    @Override
    public void removeExtra(String key) {
        mExtra.remove(key);
    }

    @Override
    public void keep(String key,Object value) {
        mExtra.put(key,value);
    }

    @Override
    public TextView getSubTitle(){
        if (mTvSubTitle == null){
            mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        }

        if(mTvSubTitle == null) {
            ViewStub stubSubTitle = (ViewStub) findViewById(R.id.tvSubTitle);
            mTvSubTitle = (TextView) stubSubTitle.inflate();
        }
        return mTvSubTitle;
    }

    @Override
    public void showAppBar(boolean isShow){
        View view = findViewById(R.id.appbar);
        if (view != null){
            if (isShow){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LifeCycleUtils.onLowMemory(mLifeCycles);
    }

    public void onTrimMemory(int level) {
        LifeCycleUtils.onTrimMemory(mLifeCycles, level);
    }

    private class HeaderPaddingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                return;
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                int offset = 0;
                if (mRlChatTopTip != null && mRlChatTopTip.getVisibility() == View.VISIBLE) {
                    offset += mRlChatTopTip.getHeight();
                }
                outRect.top = offset;
            }
        }
    }

    private class ChatMotionEventManager extends MotionEventManager {
        public ChatMotionEventManager() {
        }

        @Override
        protected boolean onZoom(float currScale, float velocity) {
            return handleOnZoom(currScale);
        }

        @Override
        protected boolean onDoubleTouchTown() {
            handleOnDoubleTouchTown();
            return false;
        }

        @Override
        protected boolean onUp(float x, float y) {
            handleOnUp();
            return super.onUp(x, y);
        }
    }
}
