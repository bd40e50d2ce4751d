/*
 * Runs a live chat room screen with four parts: a message list fed by a presenter, a history pane
 * that loads on swipe-to-refresh, a pinned top-news banner and a bottom input bar. onViewCreated
 * sets up views, theme, listeners, presenter and adapters in a fixed order, then hands the
 * fragment arguments and any saved conversation id to the presenter. The presenter reports back
 * through the mView callback object, which drives the new-message pop, the login status and the
 * kicked state. An adapter data observer keeps the empty placeholder in step with the list.
 * Subclasses supply the layout mode and theme attributes, and the host activity must implement
 * ChatUIInterface and IActivityInfo.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ChatFragment_RealNameRoomPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveChatMessageAdapter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveHistroyMessageAdapter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatPopNewMessage;
import com.torsavio.chatroom.impl.im.widget.LiveRoomChatBottomView;
import com.torsavio.chatroom.impl.im.widget.MessageRecycleViewCompat;
import com.torsavio.chatroom.impl.im.widget.SnappingLinearLayoutManager;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 聊天fragment
 */
public abstract class BroadcastRoomChatFragment extends BaseFragment implements LiveRoomChatBottomView.IWorker, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Owns the message list. It is created once in initPresenter and reused on later view
     * creations, because the instance is retained.
     */
    protected IChatFragment_ChatRoomPresenter mChatPresenter;

    /**
     * Backed by the presenter's getSdpMessages list, so adapter positions are the same indices
     * that onTextClick and checkShowPopMessage compute from that list's size.
     */
    private SmartLiveChatMessageAdapter mChatAdapter;
    /**
     * Floating new-message indicator that carries an unread count. The count is used to work out
     * where the unread tail starts.
     */
    private HawkingLiveChatPopNewMessage mChatPopNewMessage;

    /**
     * Created once over histroyMessage and reattached to each new history RecyclerView.
     */
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;

    private ResizeRelativeLayout mRootView;
    private MessageRecycleViewCompat mRv_message;
    private RecyclerView mRv_message_histroy;
    private SwipeRefreshLayout mSr_message_histroy;
    private TextView tvChatHistroy, tvChatTopNews;
    private TextView mTv_connect_status;
    private View mLl_empty, mLL_histroy_empty;
    private ImageView ivEmptyLayoutIcon;
    private TextView tvEmptyLayoutTip;
    private ScrollView sv_empty;
    /**
     * Saved visibilities let onViewCreated restore the toggle and banner in portrait after the
     * view is rebuilt. Landscape ignores them.
     */
    int tvChatHistroyInitVisibility = View.INVISIBLE;
    int tvChatTopMessageVisibility = View.INVISIBLE;
    /**
     * Handed to the history adapter when it is first created.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();

    private FrameLayout mFl_content;
    private RelativeLayout mFl_chat;
    private FrameLayout mFl_histroy;
    public LiveRoomChatBottomView mLl_bottom;

    public static final String CHAT_CONVID = "conversationId";
    public static final String CHAT_CONTACT_ID = "contactId";
    public static final String LIVE_LOGIN_TYPE = "loginType";
    public static final String JOIN_ENABLE = "joinEnable";
    /**
     * Kept as a field because findLastVisibleItemPosition is read from it in the scroll listener
     * and checkShowPopMessage. It is also given to the presenter through getLayoutManager.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Timer that hides the status bar after a successful login. It is cancelled before a new tip
     * is shown and in onDestroy.
     */
    private Subscription mChatServerTipSub;

    /**
     * Reported to the presenter through mView.IsPause.
     */
    private boolean mIsPause = false;
    /**
     * False while the history pane is shown. onViewCreated reads it to reopen that pane when a
     * retained instance rebuilds its view.
     */
    private boolean isChat = true;
    /**
     * initPresenter runs on every view creation while the adapter survives, so this flag stops
     * mDataObserver from being registered twice.
     */
    private boolean mObserverRegistered = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the presenter, adapters and flags across configuration changes, so onViewCreated
        // reuses them instead of rebuilding them.
        setRetainInstance(true);
        // Emotion data must be loaded before messages or the banner call EmotionManager.decode.
        EmotionManager.getInstance().initData(getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_chat_bl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: setTheme and initEvent use the views found by initView, and
        // initArguments calls the presenter that initPresenter creates.
        initView();
        setTheme();
        initEvent();
        initPresenter();
        initArguments(savedInstanceState);
        // In landscape, reSetChatHistroyVisibility hides the toggle without touching
        // tvChatHistroyInitVisibility. setChatTopNewsVisibility, however, records INVISIBLE as the
        // banner's state.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            reSetChatHistroyVisibility(View.INVISIBLE);
            setChatTopNewsVisibility(View.INVISIBLE);
        } else {
            reSetChatHistroyVisibility(tvChatHistroyInitVisibility);
            setChatTopNewsVisibility(tvChatTopMessageVisibility);
            // Rebuilds the banner from the last stored sender and message, and shows it only if it
            // was visible before.
            setTvChatTopNewsText(mSenderUid, mRawMessage, getResources().getColor(R.color.smart_chat_room_chat_text_message), tvChatTopMessageVisibility == View.VISIBLE);
            // A retained instance that was showing history gets its toggle state and pane back.
            // History is fetched if the adapter is still empty.
            if (!isChat) {
                tvChatHistroy.setTag("histroy");
                tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                setChatTopNewsVisibility(View.INVISIBLE);
                showHistroyFrameLayout();
                if (mHistroyAdapter.getItemCount() <= 0) {
                    onRefresh();
                } else {
                    checkHistroyDataEmpty();
                }
            }

        }
    }

    /**
     * Records the visibility so it can be restored later, except that CHATROOM_STATUS 0 forces
     * INVISIBLE. The height is then adjusted to match.
     */
    public void setChatHistroyVisibility(int visibility) {
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroyInitVisibility = View.INVISIBLE;
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroyInitVisibility = visibility;
            tvChatHistroy.setVisibility(visibility);
        }
        reSizeChatHistroyTextView();
    }

    /**
     * Applies a visibility without recording it, so the stored portrait value survives a landscape
     * hide.
     */
    private void reSetChatHistroyVisibility(int visibility) {
        if (VLC_Config.CHATROOM_STATUS == 0) {
            tvChatHistroy.setVisibility(View.INVISIBLE);
        } else {
            tvChatHistroy.setVisibility(visibility);
        }
        reSizeChatHistroyTextView();
    }

    /**
     * The height collapses to 0 dp when the toggle is hidden and is 30 dp otherwise, because
     * INVISIBLE on its own would still reserve the space.
     */
    private void reSizeChatHistroyTextView() {
        if (tvChatHistroy.getVisibility() == View.GONE || tvChatHistroy.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams lp = tvChatHistroy.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatHistroy.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tvChatHistroy.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatHistroy.setLayoutParams(lp);
        }
    }

    /**
     * Type 0 and type 1 choose between two background colors. Any other value leaves the
     * background as it is.
     */
    public void setTvChatTopNewsBG(int type) {
        if (type == 0) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_live_top_news_bg);
        } else if (type == 1) {
            tvChatTopNews.setBackgroundResource(R.color.smart_chat_room_audience_top_news_bg);
        }
    }

    /**
     * INVISIBLE is turned into GONE so the banner frees its space. The requested value is still
     * stored, so later checks against View.VISIBLE see what the caller asked for.
     */
    public void setChatTopNewsVisibility(int visibility) {
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            tvChatTopNews.setVisibility(View.GONE);
        } else {
            tvChatTopNews.setVisibility(visibility);
        }
        tvChatTopMessageVisibility = visibility;
    }

    /**
     * The last banner sender and text are kept so the banner can be rebuilt when leaving history
     * or rebuilding the view.
     */
    private long mSenderUid;
    private String mRawMessage;

    /**
     * Stores the inputs, hides the banner when the text is empty, and otherwise sets visibility at
     * once. The styled text is built on the io scheduler and applied on the main thread.
     */
    public void setTvChatTopNewsText(final long senderUid, final String rawMessage, final int topNewsContentColor, boolean isShow) {

        mSenderUid = senderUid;
        mRawMessage = rawMessage;

        if (StringUtils.isEmpty(rawMessage))
            setChatTopNewsVisibility(View.GONE);
        else {
            if (isShow)
                setChatTopNewsVisibility(View.VISIBLE);
            else
                setChatTopNewsVisibility(View.INVISIBLE);
            Observable.just(senderUid).flatMap(new Func1<Long, Observable<SpannableStringBuilder>>() {
                @Override
                public Observable<SpannableStringBuilder> call(Long integer) {

                    SpannableStringBuilder totalNewsContext = new SpannableStringBuilder();
                    String nickName;
                    try {
                        // Chooses the nickname first, then the real name when the nickname is
                        // empty, then the uid as text. The uid is also used when there is no user
                        // info or when any exception is thrown. Example: uid 1001 with null user
                        // info gives "1001".
                        UserInfo userInfo = Org.getIOrgManager().getUserInfo(integer);
                        if (userInfo == null)
                            nickName = integer + "";
                        else if (TextUtils.isEmpty(userInfo.getNickName()))
                            nickName = userInfo.getRealName();
                        else
                            nickName = userInfo.getNickName();
                    } catch (OrgException e) {
                        nickName = integer + "";
                    }catch (Exception e){
                        nickName = integer + "";
                    }

                    CharSequence strContent;

                    // Drops everything up to and including the first blank CRLF line. Example:
                    // "hdr\r\n\r\nhi" has index 3, so the substring starts at 7 and gives "hi".
                    // Text without that separator is used whole.
                    int index = rawMessage.indexOf("\r\n\r\n");
                    if (index < 0) {
                        strContent = rawMessage;
                    } else {
                        strContent = rawMessage.substring(index + 4, rawMessage.length());
                    }

                    // Emoticon codes are replaced by images sized to fontsize5, so
                    // strContent.length below is the decoded length.
                    strContent = EmotionManager.getInstance().decode(strContent,
                            (int) getResources().getDimension(R.dimen.fontsize5),
                            (int) getResources().getDimension(R.dimen.fontsize5));

                    // The label and the nickname both go through the same format resource before
                    // being appended.
                    String topNews = String.format(getString(R.string.smart_chat_room_item_message), getString(R.string.live_remind_top_news));
                    nickName = String.format(getString(R.string.smart_chat_room_item_message), nickName);
                    totalNewsContext.append(topNews).append(nickName).append(strContent);

                    // Three spans are laid end to end: the label in color13, the name in color3
                    // and the body in the caller's color. Example: label length 5, name 6, body 10
                    // gives [0,5), [5,11) and [11,21).
                    ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color13));
                    totalNewsContext.setSpan(tipColorSpan, 0, topNews.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color3));
                    totalNewsContext.setSpan(nameColorSpan, topNews.length(), topNews.length() + nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan newsColorSpan = new ForegroundColorSpan(topNewsContentColor);
                    totalNewsContext.setSpan(newsColorSpan, topNews.length() + nickName.length(), topNews.length() + nickName.length() + strContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return Observable.just(totalNewsContext);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
                @Override
                public void call(CharSequence charSequence) {
                    tvChatTopNews.setText(charSequence);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error during lookup or building hides the banner rather than leaving old
                    // text.
                    setChatTopNewsVisibility(View.GONE);
                }
            });
        }
    }

    private void reSizeTopMessageTextView() {
        if (tvChatTopNews.getVisibility() == View.GONE || tvChatTopNews.getVisibility() == View.INVISIBLE) {
            ViewGroup.LayoutParams lp = tvChatTopNews.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 0);
            tvChatTopNews.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tvChatTopNews.getLayoutParams();
            lp.height = ScreenUtil.dip2px(getContext(), 30);
            tvChatTopNews.setLayoutParams(lp);
        }
    }

    /**
     * Supplies the theme resources read in setTheme and the colors and layout values passed to
     * both adapters.
     */
    public abstract ChatFragmentAttr getChatFragmentAttr();

    /**
     * Called while this base class is being constructed (see currentMode), so an override cannot
     * rely on its own subclass fields.
     */
    public abstract MODE getLayoutMode();

    /**
     * Routes the bottom bar's actions. An IMException from sending is printed and swallowed, so
     * the input bar keeps working. debugSendMessage hands a ready-made message to the presenter
     * and skips the empty and ban checks in sendText.
     */
    private IHawkingLiveChatBottomEvent mChatBottomEvent = new IHawkingLiveChatBottomEvent() {
        @Override
        public void onSendClick(Editable content) {
            try {
                sendText(content);
            } catch (IMException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void debugSendMessage(ISDPMessage message) {
            mChatPresenter.sendMessage(message);
        }

    };

    /**
     * Does nothing once the fragment is detached. CHATROOM_STATUS 0 overrides the requested mode
     * with EMPTY_MODE, and the result goes into currentMode, which checkDataEmpty,
     * checkShowPopMessage and onConfigurationChanged read.
     */
    public void setShowMode(MODE mode) {
        if (isDetached()) {
            return;
        }

        if (VLC_Config.CHATROOM_STATUS == 0) {
            currentMode = MODE.EMPTY_MODE;
        } else {
            currentMode = mode;
        }

        // FULL_MODE shows the list, the input bar, the new-message pop and the status bar (the
        // server tips and new-message pop run in it). EMPTY_MODE hides the content but keeps
        // input and status visible.
        switch (currentMode) {
            case INPUT_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;

            // The only mode that hides the input bar while keeping the list.
            case READ_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.GONE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;

            case FULL_MODE:
                mFl_content.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.VISIBLE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.VISIBLE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            // checkDataEmpty also treats this mode as empty, so the placeholder stays up even when
            // messages arrive.
            case EMPTY_MODE:
                mFl_content.setVisibility(View.GONE);
                mRv_message.setVisibility(View.GONE);
                mLl_bottom.setVisibility(View.VISIBLE);
                mChatPopNewMessage.setVisibility(View.GONE);
                mTv_connect_status.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Finds and sets up every view, history parts included, before setShowMode touches them. A
     * disabled chat engine or CHATROOM_STATUS 0 forces EMPTY_MODE. Otherwise currentMode is
     * applied again, which on a retained instance keeps the earlier mode.
     */
    private void initView() {
        mRootView = (ResizeRelativeLayout) findViewById(R.id.root_layout);
        mTv_connect_status = (TextView) findViewById(R.id.tv_connect_status);
        mFl_chat = (RelativeLayout) findViewById(R.id.fl_chat);
        mFl_histroy = (FrameLayout) findViewById(R.id.fl_histroy);
        mFl_content = (FrameLayout) findViewById(R.id.fl_content);
        sv_empty = (ScrollView) findViewById(R.id.sv_empty);
        mLl_empty = findViewById(R.id.ll_empty);
        ivEmptyLayoutIcon = (ImageView) findViewById(R.id.iv_icon);
        tvEmptyLayoutTip = (TextView) findViewById(R.id.tv_tip);
        mRv_message = (MessageRecycleViewCompat) findViewById(R.id.rv_message);
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Hides the new-message pop once the unread tail scrolls into view.
        mRv_message.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRv_message.setLayoutManager(mLayoutManager);
        mChatPopNewMessage = (HawkingLiveChatPopNewMessage) findViewById(R.id.tv_new_message);
        mLl_bottom = (LiveRoomChatBottomView) findViewById(R.id.ll_bottom);
        initHistroyRecycleView();
        initHistroySwipeRefreshLayout();
        initHistroyBtn();
        initTopNewsTV();
        initEmptyView();

        if (!SmartLiveChatRoomEngine.isChatRoomEnable() || VLC_Config.CHATROOM_STATUS == 0) {
            setShowMode(MODE.EMPTY_MODE);
        } else {
            setShowMode(currentMode);
        }
    }

    /**
     * For each theme value, a positive number is applied, zero means hide or transparent, and a
     * negative number leaves the layout's own setting. The three values fetched with a Context are
     * passed straight to color setters.
     */
    private void setTheme() {
        ChatFragmentAttr mChatFragmentAttr = getChatFragmentAttr();

        int resid = mChatFragmentAttr.getEmptyLayoutBgRes();
        if (resid > 0) {
            mFl_content.setBackgroundResource(resid);
        } else if (resid == 0) {
            mFl_content.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        int iconResid = mChatFragmentAttr.getEmptyLayoutIconRes();
        if (iconResid > 0) {
            ivEmptyLayoutIcon.setImageResource(iconResid);
        } else if (iconResid == 0) {
            ivEmptyLayoutIcon.setVisibility(View.GONE);
        }

        int tipColorResid = mChatFragmentAttr.getEmptyLayoutTipColorRes(getContext());
        if (tipColorResid > 0) {
            tvEmptyLayoutTip.setTextColor(tipColorResid);
        } else if (tipColorResid == 0) {
            tvEmptyLayoutTip.setVisibility(View.GONE);
        }

        int statusbgResid = mChatFragmentAttr.getServerStatusBgColorRes(getContext());
        if (statusbgResid > 0) {
            mTv_connect_status.setBackgroundColor(statusbgResid);
        } else if (statusbgResid == 0) {
            mTv_connect_status.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        int statusTipColorResid = mChatFragmentAttr.getServerStatusTextColorRes(getContext());
        if (statusTipColorResid > 0) {
            mTv_connect_status.setTextColor(statusTipColorResid);
        }
    }

    /**
     * Sends bottom-bar events to mChatBottomEvent, makes a tap on the status bar retry login, and
     * picks the soft-input mode from orientation.
     */
    private void initEvent() {
        mLl_bottom.setChatBottomEvent(mChatBottomEvent);
        mTv_connect_status.setOnClickListener(mOnLoginClick);
        initResizeEvent();
    }

    /**
     * The presenter and both adapters are built only on the first call and are then rebound to the
     * new RecyclerViews. checkDataEmpty runs before the observer is registered, so the placeholder
     * matches the current contents straight away.
     */
    private void initPresenter() {
        if (mChatPresenter == null) {
            mChatPresenter = new ChatFragment_RealNameRoomPresenter(mView, ChatRoomType.ANONYMOUS, MessageEntity.PERSON);
        }
        if (mChatAdapter == null) {
            mChatAdapter = new SmartLiveChatMessageAdapter(getActivity(), mChatPresenter.getSdpMessages(), getChatFragmentAttr());
        }

        checkDataEmpty();
        showChatFrameLayout();

        if (!mObserverRegistered) {
            mChatAdapter.registerAdapterDataObserver(mDataObserver);
            mObserverRegistered = true;
        }
        mRv_message.setAdapter(mChatAdapter);


        if (mHistroyAdapter == null) {
            mHistroyAdapter = new SmartLiveHistroyMessageAdapter(getActivity(), histroyMessage, getChatFragmentAttr(), true);
        }

        mRv_message_histroy.setAdapter(mHistroyAdapter);
    }

    /**
     * Passes the arguments to the presenter first. The conversation id comes from the arguments,
     * and the saved state is used only when that id is empty. Passing null, as setChatRoomId does,
     * skips the fallback.
     */
    private void initArguments(Bundle savedInstanceState) {
        if (mChatPresenter != null) {
            mChatPresenter.initArguments(getArguments());
            String convId = getArguments().getString(CHAT_CONVID);
            if (savedInstanceState != null && TextUtils.isEmpty(convId)) {
                if (savedInstanceState.containsKey(CHAT_CONVID)) {
                    convId = savedInstanceState.getString(CHAT_CONVID);
                }
            }
            mChatPresenter.initConversation(convId);
        }
    }

    /**
     * An empty group id is ignored. Otherwise the id and login type are written into the existing
     * arguments bundle, which must not be null, and the conversation is set up again.
     */
    public void setChatRoomId(String groupId, long loginType) {
        if (!TextUtils.isEmpty(groupId)) {
            Bundle args = getArguments();
            args.putString(CHAT_CONTACT_ID, groupId);
            args.putLong(LIVE_LOGIN_TYPE, loginType);
            initArguments(null);
        }
    }


    /**
     * These getters read back the arguments. Missing keys give the Bundle defaults: null, 0 or
     * false.
     */
    public String getRoomId() {
        return getArguments().getString(CHAT_CONTACT_ID);
    }

    public long getLiveLoginType() {
        return getArguments().getLong(LIVE_LOGIN_TYPE);
    }

    public String getConvId() {
        return getArguments().getString(CHAT_CONVID);
    }

    public boolean getJoinEnable() {
        return getArguments().getBoolean(JOIN_ENABLE);
    }

    /**
     * Not an Android callback, so the host must forward touches here. DOWN lets the bottom bar
     * dismiss its panels, and UP outside the bar's on-screen rectangle hides the keyboard. It
     * returns false in every case, so the event is never consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Rect rect = new Rect();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mLl_bottom.dispatchToDismiss(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mLl_bottom.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String convId = getArguments().getString(CHAT_CONVID);
        if (!TextUtils.isEmpty(convId)) {
            outState.putString(CHAT_CONVID, convId);
        }
        if (mStatus != null) {
            outState.putInt("screen_status", mStatus.getValue());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run on every start so the bottom bar reflects flags and kicked state that changed while
        // the view was away.
        initBottom();
    }

    /**
     * Reapplies the stored extra, red-packet and hands-up flags. When kicked, it shows the kicked
     * tip, notifies the host and installs a worker that only shows refusal messages. Otherwise
     * this fragment handles the clicks.
     */
    private void initBottom() {
        if (mLl_bottom != null) {
            mLl_bottom.dismissEmotion();
            mLl_bottom.enableExtra(isExtraVisibility);
            mLl_bottom.enableRedpacket(isRedpacketVisibility);
            mLl_bottom.enableHandsUp(isHandsUpVisibility);
            if (isKicked) {
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
                if (act != null && act instanceof SmartLiveMainCallback) {
                    ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                }
                mLl_bottom.setWorker(new LiveRoomChatBottomView.IWorker() {
                    @Override
                    public void onExtraClick(View view) {
                        RemindUtils.instance.showMessage(getContext(),
                                R.string.smart_chat_room_kicked_you_cannot_reward);
                    }

                    @Override
                    public void onRedpacketClick(View view) {
                        RemindUtils.instance.showMessage(getContext(),
                                R.string.smart_chat_room_kicked_you_cannot_redpacket);
                    }

                    @Override
                    public void onApplayConnectClick(boolean isEnable) {
                        RemindUtils.instance.showMessage(getContext(),
                                R.string.smart_chat_room_kicked_you_cannot_join_channel);
                    }
                });
            } else {
                mLl_bottom.setWorker(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        if (mChatAdapter != null) {
            mChatAdapter.refresh();
        }
        if(mView != null)
            mView.checkShowPopMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    /**
     * Chosen by the subclass through getLayoutMode. setShowMode may replace it with EMPTY_MODE.
     */
    public enum MODE {
        INPUT_MODE,
        READ_MODE,
        FULL_MODE,
        EMPTY_MODE,
    }

    /**
     * Set during construction from getLayoutMode, before any subclass field initializer has run.
     */
    private MODE currentMode = getLayoutMode();

    public boolean mScreenLandscape = false;

    public boolean onBackPressed() {
        return mLl_bottom.onBackPressed();
    }


    /**
     * Values are written to saved state as ints under "screen_status".
     */
    public enum APPLAY_CONNECT_STATUS {

        UNKNOWN(0),
        DISABLE(1),
        ENABLE(2),
        HANDS_UP(3),
        CONNECTED(4);

        int value;

        APPLAY_CONNECT_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values 1 to 4 map to the matching constants. Anything else, including 0 and 7, gives
         * UNKNOWN.
         */
        static APPLAY_CONNECT_STATUS valueOf(int value) {
            APPLAY_CONNECT_STATUS v;
            switch (value) {
                case 1:
                    v = DISABLE;
                    break;
                case 2:
                    v = ENABLE;
                    break;
                case 3:
                    v = HANDS_UP;
                    break;
                case 4:
                    v = CONNECTED;
                    break;

                default:
                    v = UNKNOWN;
                    break;
            }
            return v;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ChatUIInterface))
            throw new IllegalArgumentException();
        if (!(activity instanceof IActivityInfo))
            throw new IllegalArgumentException();
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Null means no status is written in onSaveInstanceState.
     */
    public APPLAY_CONNECT_STATUS mStatus = null;

    /**
     * Empty hook. mView forwards the presenter's member notifications here for subclasses to
     * handle.
     */
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {

    }

    /**
     * This tears down the presenter and detaches the adapter and observer. Item views are
     * destroyed before setAdapter(null), iterating the children that are still attached.
     */
    public void onFinish() {
        // Calls super.onDestroyView directly rather than being the lifecycle callback. Resetting
        // mObserverRegistered lets a later initPresenter register the observer again.
        if (mChatPresenter != null) {
            mChatPresenter.onFinished();
            mChatPresenter.onDestroy();
        }
        if (mChatAdapter != null) {
            mChatAdapter.unregisterAdapterDataObserver(mDataObserver);
            mObserverRegistered = false;
        }
        if (mRv_message != null) {
            int count = mRv_message.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = mRv_message.getChildAt(i);
                RecyclerView.ViewHolder holder = mRv_message.getChildViewHolder(childView);
                if (holder.itemView instanceof SmartLiveTextItemView) {
                    ((SmartLiveTextItemView) holder.itemView).destroy();
                }
            }
            mRv_message.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending hide timer so it cannot animate the status bar after destroy.
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Returns null before the view exists or after it is destroyed. Every caller here runs from
     * onViewCreated onward.
     */
    private View findViewById(@IdRes int id) {
        View view = getView();
        return view != null ? view.findViewById(id) : null;
    }

    /**
     * Empty input is ignored. When forbid_word is 1, a ban notice is shown and nothing is sent.
     * Otherwise the text becomes a plain text message for the presenter.
     */
    private void sendText(Editable content) throws IMException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (logBackDoor(content)) {
            return;
        }
        //禁言检测
        if (forbid_word == 1) {
            RemindUtils.instance.showMessage(getContext(), getResources().getString(R.string.live_remind_total_ban));
            return;
        }

        if (content.length() > 0) {
            ISDPMessage message = MessageFactory.createTextMessage(content.toString()).create();
            mChatPresenter.sendMessage(message);
        }
    }

    private boolean logBackDoor(Editable content) {
        if ("whosyourdaddyapp".equals(content.toString())) {
            return true;
        } else if ("whosyourdaddysdk".equals(content.toString())) {
            return false;
        } else {
            return false;
        }

    }

    /**
     * Scrolls to the first unread message, at size minus the pop count. Example: 50 messages with
     * count 3 goes to 47. A count larger than the size is clamped to 0.
     */
    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            if (index < 0) {
                index = 0;
            }
            mRv_message.smoothScrollToPosition(index);
            mChatPopNewMessage.setVisibility(View.GONE);
        }
    };

    /**
     * Logs in only while the presenter reports no successful login, so taps while connected do
     * nothing.
     */
    private View.OnClickListener mOnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mChatPresenter != null && !mChatPresenter.isLoginSuccess()) {
                mChatPresenter.loginChatRoom();
            }
        }
    };

    /**
     * When act is null, the mode is left unchanged. Landscape pans the window, and other
     * orientations resize it.
     */
    private void initResizeEvent() {
        if (act != null) {
            if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    /**
     * Uses the parent activity when there is one, since that window is the one that takes the
     * soft-input mode.
     */
    private void setSoftMode(int pMode) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        activity.getWindow().setSoftInputMode(pMode);
    }

    private RecyclerView.OnScrollListener mOnCheckNewMsgScrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Hides the visible pop once the last visible position plus the count reaches the list
            // size. Example: 50 messages with count 3 hides it when position 47 is on screen.
            super.onScrolled(recyclerView, dx, dy);
            if(mChatPopNewMessage.getVisibility() == View.VISIBLE){
                int bottom = mLayoutManager.findLastVisibleItemPosition();
                if(bottom + mChatPopNewMessage.getCount() >= mChatPresenter.getSdpMessages().size()){
                    mChatPopNewMessage.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * Every kind of change notification re-checks the empty placeholder.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkDataEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkDataEmpty();
        }
    };

    /**
     * The placeholder replaces the list when there are no items or the mode is EMPTY_MODE. This
     * overrides the list visibility that setShowMode set.
     */
    private void checkDataEmpty() {
        if (mChatAdapter != null) {
            if (mChatAdapter.getItemCount() == 0 || currentMode == MODE.EMPTY_MODE) {
                mLl_empty.setVisibility(View.VISIBLE);
                sv_empty.setVisibility(View.VISIBLE);
                mRv_message.setVisibility(View.GONE);
            } else {
                mLl_empty.setVisibility(View.GONE);
                sv_empty.setVisibility(View.GONE);
                mRv_message.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows either the empty-history view or the swipe layout, never both.
     */
    private void checkHistroyDataEmpty() {
        if (mHistroyAdapter != null) {
            if (mHistroyAdapter.getItemCount() == 0) {
                mLL_histroy_empty.setVisibility(View.VISIBLE);
                mSr_message_histroy.setVisibility(View.GONE);
            } else {
                mLL_histroy_empty.setVisibility(View.GONE);
                mSr_message_histroy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The chat and history panes are exclusive, so only one is visible.
     */
    private void showChatFrameLayout() {
        mFl_chat.setVisibility(View.VISIBLE);
        mFl_histroy.setVisibility(View.GONE);
    }

    private void showHistroyFrameLayout() {
        mFl_chat.setVisibility(View.GONE);
        mFl_histroy.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks the presenter uses to drive this screen and read its views and state.
     */
    private IChatFragment_ChatRoomPresenter.IView mView = new IChatFragment_ChatRoomPresenter.IView() {
        @Override
        public void toast(int strId) {
        }

        // Restarts the host as the same activity class with CLEAR_TOP and no transition, then
        // finishes the current one.
        @Override
        public void finishActivity() {
            if (!getActivity().isFinishing()) {
                Intent intent = new Intent(getActivity(), getActivity().getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().overridePendingTransition(0, 0);
                startActivity(intent);
                getActivity().finish();
            }
        }

        @Override
        public void showNoChatServer() {
            showChatServerTip1(R.string.smart_chat_room_no_server);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onRoomNoServer();
            }
        }

        @Override
        public void showLoginingChatServer() {
            showChatServerTip1(R.string.smart_chat_room_server_logining);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onShowLoginingChatServer();
            }
        }

        // Clears the kicked flag and gives the bottom bar's clicks back to this fragment.
        @Override
        public void showLoginSuccessChatServer() {
            isKicked = false;
            mLl_bottom.setWorker(BroadcastRoomChatFragment.this);
            showChatServerTip1(R.string.smart_chat_room_server_login_success);
            if (act != null && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onLoginSuccess();
            }
        }


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void showForceLoginout() {
            isKicked = true;
            mLl_bottom.setWorker(new LiveRoomChatBottomView.IWorker() {
                @Override
                public void onExtraClick(View view) {
                    RemindUtils.instance.showMessage(getContext(),
                            R.string.smart_chat_room_kicked_you_cannot_reward);
                }

                @Override
                public void onRedpacketClick(View view) {
                    RemindUtils.instance.showMessage(getContext(),
                            R.string.smart_chat_room_kicked_you_cannot_redpacket);
                }

                @Override
                public void onApplayConnectClick(boolean isHandsUp) {
                    RemindUtils.instance.showMessage(getContext(),
                            R.string.smart_chat_room_kicked_you_cannot_join_channel);
                }
            });
            if (act != null && !act.isFinishing() && act instanceof SmartLiveMainCallback) {
                ((SmartLiveMainCallback) act).onKickedByAnotherLogin();
                RemindUtils.instance.showMessage(act, R.string.smart_chat_room_kicked_self);
                showChatServerTip1(R.string.smart_chat_room_kicked_by_another_login);
            }
        }

        @Override
        public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {
            BroadcastRoomChatFragment.this.chatMemberChange(iMemberNotify);
        }

        @Override
        public Bundle getFragmentArguments() {
            return getArguments();
        }

        @Override
        public boolean IsPause() {
            return mIsPause;
        }

        @Override
        public ListView getRvMessages() {
            // The message list here is a RecyclerView, so no ListView is given.
            return null;
        }

        @Override
        public View getBottomView() {
            return mLl_bottom;
        }

        @Override
        public LinearLayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public SmartLiveChatMessageAdapter getAdapter() {
            return mChatAdapter;
        }

        // Compares the last visible position with the list size. Example: 20 messages with
        // position 15 visible raises the pop, but with position 19 visible the pop hides and the
        // list scrolls to 19. When getLayoutMode is INPUT_MODE it always scrolls to the end.
        // Returns true when the user is behind.
        @Override
        public boolean checkShowPopMessage() {
            boolean isNeedUpDate = false;
            if(mLayoutManager != null && mChatPresenter != null && !getActivity().isFinishing()) {
                final int  messageSize = mChatPresenter.getSdpMessages().size();
                int bottom = mLayoutManager.findLastVisibleItemPosition();

                if (getLayoutMode() != MODE.INPUT_MODE && bottom < messageSize - 1) {
                    isNeedUpDate = true;
                }

                if (isNeedUpDate) {
                    if (currentMode == MODE.INPUT_MODE)
                        mChatPopNewMessage.clearCount();
                    else {
                        mChatPopNewMessage.setOnClickListener(onTextClick);
                        mChatPopNewMessage.checkVisibility();
                    }
                } else {
                    mChatPopNewMessage.setVisibility(View.GONE);
                    if(messageSize != 0)
                        mRv_message.smoothScrollToPosition(messageSize - 1);
                }
            }
            return isNeedUpDate;
        }

        @Override
        public HawkingLiveChatPopNewMessage get_tv_new_message() {
            return mChatPopNewMessage;
        }

        @Override
        public View.OnClickListener getOnTextClick() {
            return onTextClick;
        }

        @Override
        public void setEditValue(final String value) {
        }

        @Override
        public void addHistroyData(List<ISDPMessage> hisDataList) {
            // Every history outcome stops the refresh spinner that onRefresh started.
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(hisDataList);
            checkHistroyDataEmpty();
        }

        @Override
        public void getHistroyDataError() {
            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            RemindUtils.instance.showMessage(getContext(), getString(R.string.smart_chat_room_no_histroy_data));
        }
    };

    /**
     * Static, so the kicked state is shared by all instances in the process and survives a rebuilt
     * fragment. initBottom reads it.
     */
    private static boolean isKicked = false;

    public interface SmartLiveMainCallback {

        void onShowLoginingChatServer();

        void onLoginSuccess();

        void onKickedByAnotherLogin();

        void onRoomNoServer();
    }

    /**
     * Changes no text. It returns early when detached, finishing, or in INPUT or EMPTY layout
     * mode. On login success it stores the conversation id in the arguments, where getConvId and
     * onSaveInstanceState read it.
     */
    public void showChatServerTip1(@StringRes int strId) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }

        boolean isSuccess = strId == R.string.smart_chat_room_server_login_success;
        if (isSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
        }
    }

    /**
     * Skips a tip whose text is already shown and cancels any pending hide before setting the new
     * text. Success stores the conversation id and slides the bar out after 2 seconds. Other tips
     * slide it in unless it is already visible or animating.
     */
    public void showChatServerTip(@StringRes int strId) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getLayoutMode() == MODE.INPUT_MODE || getLayoutMode() == MODE.EMPTY_MODE) {
            return;
        }
        boolean isSuccess = strId == R.string.smart_chat_room_server_login_success;
        String status = getString(strId);
        if (status.equals(mTv_connect_status.getText())) {
            return;
        }
        if (RxJavaUtils.isSubscribed(mChatServerTipSub)) {
            mChatServerTipSub.unsubscribe();
        }
        mTv_connect_status.setText(strId);
        if (isSuccess) {
            getArguments().putString(CHAT_CONVID, mChatPresenter.getConversation().getConversationId());
            mChatServerTipSub = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mTv_connect_status != null) {
                                setServerTipAnimation(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            AppDebugUtils.get().loges("SmartLiveChatFragment", "mChatServerTipSub-->" + (throwable != null ? throwable.getMessage() : ""));
                        }
                    });
        } else {
            if (mTv_connect_status.getVisibility() == View.VISIBLE || mTv_connect_status.getAnimation() != null) {
                return;
            }
            setServerTipAnimation(true);
        }
    }

    private void setServerTipAnimation(final boolean bShow) {
        // Translates vertically by the view's own height over 800 ms. From -1 to 0 slides down
        // into place, and from 0 to -1 slides up out. VISIBLE is set before showing, and GONE only
        // after the hide finishes.
        mTv_connect_status.clearAnimation();
        final Animation animation;
        if (bShow) {
            mTv_connect_status.setVisibility(View.VISIBLE);
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        } else {
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        }
        animation.setDuration(800L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!bShow) {
                    mTv_connect_status.setVisibility(View.GONE);
                }
                mTv_connect_status.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mTv_connect_status.startAnimation(animation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait always shows the content area. Landscape keeps it only in READ_MODE. The bottom
        // bar is reset in both cases.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mLl_bottom.resetView();
                mFl_content.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mLl_bottom.resetView();

                if (currentMode == MODE.READ_MODE)
                    mFl_content.setVisibility(View.VISIBLE);
                else
                    mFl_content.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * A value of 1 blocks sending in sendText. Any other value allows it.
     */
    private long forbid_word = 0;

    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }

    /**
     * Stored so initBottom can apply them again. The enable methods below also apply them at once
     * when the bar exists.
     */
    private boolean isExtraVisibility = false;
    private boolean isRedpacketVisibility = false;
    private boolean isHandsUpVisibility = false;

    public void enableExtra(boolean isShow) {
        isExtraVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableExtra(isShow);
        }
    }

    public void enableRedpacket(boolean isShow) {
        isRedpacketVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableRedpacket(isShow);
        }
    }

    public void enableHandsUp(boolean isShow) {
        isHandsUpVisibility = isShow;
        if (mLl_bottom != null) {
            mLl_bottom.enableHandsUp(isShow);
        }
    }

    /**
     * Ignored until the presenter exists.
     */
    public void sendCtlMessage(String content) {
        if (mChatPresenter != null) {
            mChatPresenter.sendCtlMessage(content);
        }
    }

    private void initHistroyRecycleView() {
        mRv_message_histroy = (RecyclerView) findViewById(R.id.rv_message_histroy);
        mRv_message_histroy.setNestedScrollingEnabled(false);
        // A single-span grid lays items out as a vertical list. Nested scrolling is off inside the
        // swipe layout.
        mRv_message_histroy.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void initHistroySwipeRefreshLayout() {
        mSr_message_histroy = (SwipeRefreshLayout) findViewById(R.id.sr_message_histroy);
        // The same color is used for all four spinner colors.
        mSr_message_histroy.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initHistroyBtn() {
        tvChatHistroy = (TextView) findViewById(R.id.tv_chat_histroy);
        // The tag records which pane is showing, "chat" or "histroy". A click switches to the
        // other pane. Returning to chat rebuilds the banner and forces it visible.
        tvChatHistroy.setTag("chat");
        tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
        tvChatHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvChatHistroy.getTag().toString().equals("chat")) {
                    isChat = false;
                    tvChatHistroy.setTag("histroy");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_chat);
                    setChatTopNewsVisibility(View.INVISIBLE);
                    showHistroyFrameLayout();
                    if (mHistroyAdapter.getItemCount() <= 0) {
                        onRefresh();
                    } else {
                        checkHistroyDataEmpty();
                    }
                } else if (tvChatHistroy.getTag().toString().equals("histroy")) {
                    isChat = true;
                    tvChatHistroy.setTag("chat");
                    tvChatHistroy.setText(R.string.smart_chat_room_to_histroy);
                    setTvChatTopNewsText(mSenderUid, mRawMessage, getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                    showChatFrameLayout();
                }
            }
        });
    }

    private void initTopNewsTV() {
        tvChatTopNews = (TextView) findViewById(R.id.tv_top_news);
    }

    @Override
    public void onRefresh() {
        if (mChatPresenter != null) {
            // Passes the arguments 200 and 0 to the presenter. The spinner is stopped by
            // addHistroyData, getHistroyDataError or hasNoHistroyData.
            mChatPresenter.getHistroyMessage(200, 0);
            mSr_message_histroy.setRefreshing(true);
        }
    }

    private void initEmptyView() {
        mLL_histroy_empty = findViewById(R.id.ll_histroy_empty);
    }

    /**
     * Lets the host reach the input bar and the content area.
     */
    public View getChatInputView() {
        return mLl_bottom;
    }

    public View getmFl_contentView() {
        return mFl_content;
    }
}
