/*
 * Builds and drives the chat screen's bottom input area. It covers text and voice input, the
 * emotion panel, the function pager, the flash-chat effect chooser, the quick-reply and
 * recent-picture popups, @-mention editing, and sending text, audio, picture, shake and typing
 * messages through the current conversation. The constructor inflates the layout and wires
 * listeners; the host must call initDepView, which supplies the RecyclerView and effect preview,
 * before onStart or any panel switch touches them, and setConversation before anything is sent.
 * The panels share llMenu's visibility, the will-show flags that decide whether split screen
 * returns when the keyboard closes, and mSplitHideAction, which replays a click once split screen
 * reports its bottom hidden.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.AudioRecordPopWindow;
import com.nd.android.common.widget.recorder.library.AudioRecordTouchListener;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.UUIDFileNameGenerator;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.android.skin.util.ReflectionUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.utils.UcNickNameHelper;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QuickReply;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.NotifySettings;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.GroupMemberAtActivity;
import com.nd.module_im.group.domainModel.GroupModelProxy;
import com.nd.module_im.im.theme.ChatThemeManager;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.QuickReplyManager;
import com.nd.module_im.im.util.RecentPicManager;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.viewmodel.IEmotionType;
import com.nd.module_im.im.widget.AtSpan;
import com.nd.module_im.im.widget.IKeyboardHeightActivity;
import com.nd.module_im.im.widget.KeyboardHeightObserver;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.SimpleAnimatorListener;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.popView.PopQuickReply;
import com.nd.module_im.viewInterface.chat.effect.EffectTextCallback;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Camera;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_SmallVideo;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.sdp.android.check.spell.view.Speller;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.ScreenState;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.EffectChooseView;
import com.nd.texteffect.EffectInputPreview;
import com.nd.texteffect.IEffectEvent;
import com.nd.texteffect.bean.EffectType;
import com.tumblr.remember.Remember;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天页面底部区域
 */
@Keep
public class ChatBottomView extends LinearLayout implements View.OnClickListener, KeyboardHeightObserver, OnScreenChangeListener {
    /**
     * Also used as the key under which this view registers and unregisters its split-screen
     * listener in onAttachedToWindow and onDetachedFromWindow.
     */
    private static final String TAG = "ChatBottomView";
    /**
     * Compared against CommonUtils.checkTextLength: above 58 the effect icon is disabled and
     * sendText falls back to the NORMAL blink code, so 58 still allows an effect and 59 does not.
     */
    private static final int MAX_SHANLIAO_LIMIT = 58;
    /**
     * Remember key for the last positive keyboard height; written in onKeyboardHeightChanged, read
     * by initDepView to size llMenu and by doMenuVisibleAnimator to pick the slide distance.
     */
    public static final String KEYBOARD_HEIGHT = "keyboard_height";
    /**
     * Shared-preference key holding the chosen effect's int value; loadEffectChosen treats a
     * missing value (-1) as NORMAL and saveEffectChosen writes it on a background thread.
     */
    private static final String SHANLIAO_DEFAULT_MODE = "SHANLIAO_DEFAULT_EFFECT_MODE";//默认炸开效果
    /**
     * These four codes name the click that was postponed while split screen hides; onStateChange
     * runs the matching method on BOTTOM_HIDDEN, and -1 in mSplitHideAction means nothing is
     * pending.
     */
    private static final int SPLIT_HIDE_ACTION_EDIT_TOUCH = 1;
    private static final int SPLIT_HIDE_ACTION_MENU_SHOW = 2;
    private static final int SPLIT_HIDE_ACTION_EMOTION_CLICKED = 3;
    private static final int SPLIT_HIDE_ACTION_MORE_CLICKED = 4;

    private RecyclerView mRecyclerView;
    private EmotionView mEmotionView;
    private EffectChooseView mEffectChooseView;
    private EffectInputPreview mEffectPreviewView;
    private ChatBottomViewPager mBottomViewPager;
    private PopupWindow mRecentPicPopup;

    private IConversation mConversation;
    private ChatFragment.ChatUIInterface mCallback;
    /**
     * A BehaviorSubject replays its latest list to each new subscriber, so doShowBottomViewPager
     * still receives the defaults emitted in setConversation even when it subscribes much later;
     * each later emission replaces the list.
     */
    private BehaviorSubject<List<IBottomFunction>> mBottomFunctionSubject = BehaviorSubject.create();
    /**
     * Created only in initMenuView; while it stays null, switchBottomShow swaps the two bottom
     * areas at once instead of sliding them.
     */
    private TranslateAnimation mHiddenAction;
    /**
     * Latest height reported by the keyboard observer, 0 while the keyboard is closed; it is
     * updated even while paused so doMenuVisibleAnimator compares against the real current state.
     */
    private int mCurrentKeyboardHeight;
    /**
     * Each of these subscriptions is kept so a new request can cancel the previous one of the same
     * kind and onDetachedFromWindow can release it.
     */
    private Subscription mBottomFuntionSub;
    private Subscription mLoadBottomFuntionSub;
    private Subscription mGetAudioPathSub;
    private Subscription mShowQuickReplySub;
    private Subscription mGetGroupMemberSub;
    private Subscription mRecentPic;
    private IKeyboardHeightActivity mKeyboardHeightActivity;
    /**
     * True from the recorder's startRecord callback until sendAudio or recordError clears it; read
     * by callers through isRecording.
     */
    private boolean mIsRecording = false;
    /**
     * Set in setConversation; marks outgoing text, audio and quick-reply messages, turns text
     * effects off in isNeedTextEffect and picks the emotion type when the activity does not supply
     * one.
     */
    private boolean mIsBurn;
    /**
     * Filled by the camera action, persisted under "imageUri" by onSaveInstanceState so it
     * survives activity recreation, and turned into a File by getCameraFile.
     */
    private Uri mImageUri;
    /**
     * 0 means no shake has been sent yet; otherwise getShakeAction compares it with SHAKE_DURATION
     * to reject repeated shakes.
     */
    private long mLastShakeTime = 0;
    /**
     * willShowInput, willShowMenu and willNotShow keep at most one of these two flags true; they
     * decide whether a closing keyboard or a finished menu-hide animation brings the split screen
     * back.
     */
    private boolean mWillShowMenu;//将要要显示的菜单
    private boolean mWillShowInput;//将要要显示的输入
    /**
     * Set by addTextToEt and cleared by the very next onTextChanged in mStartAtTextWatcher, so an
     * '@' inside a restored draft does not open the member picker.
     */
    private boolean mEtTextChageFromInit;//是否是初始化数据时引起的mEtText变化


    /**
     * Read only in setConversation to pick the edit text background and cursor, so
     * setChatThemeType must run before setConversation to take effect.
     */
    private ChatThemeType mChatThemeType = ChatThemeType.Normal;

    private EffectType mEffectTypeChosen = EffectType.NORMAL;//选定的阅后即焚效果
    /**
     * For RANDOM this holds one concrete random effect, rerolled after each effect message is
     * sent, so the preview and the sent message use the same effect.
     */
    private EffectType mEffectTypePreview = EffectType.NORMAL;//最近一次发送的阅后即焚效果，该值克服随机的时候，会没有特效

    private PopQuickReply popQuickReply;
    /**
     * Prepared message for the first quick reply in flower mode (audio or text);
     * itemSelectListener sends it instead of plain text when index 0 still matches mReplies[0],
     * and dismissPopQuickReply clears it.
     */
    private ISDPMessage mQuickReplyMsg;
    private String[] mReplies;
    private Subscription mQuickReplySub;

    /**
     * Every menu show or hide animator is added here so onDetachedFromWindow can strip their
     * listeners and no end callback runs against a detached view.
     */
    private List<Animator> mAnimators = new ArrayList<>();

    /**
     * Holds the spell-check and nickname-lookup subscriptions; cleared as a group on detach.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private EmotionAppcompatEditText mEtText;
    private ImageView btnMore;
    private TextView buttonPressToSpeak;
    private ImageView btModeVoice;
    private ImageView btModeText;
    private View btSend;
    private View mIvEmotionSwitch;
    private ImageView mIvEffectChoose;
    private RelativeLayout rlPspBottomSwitch;
    private LinearLayout rlPspMenuArea;
    private LinearLayout rlCommonArea;
    private ImageView ivPspSwitchIcon;
    private ViewGroup llMenu;

    /**
     * The edit text is non-focusable in clickable mode, so a tap arrives here as a click and
     * performEditClick decides whether to hide split screen first or open the keyboard.
     */
    private View.OnClickListener editClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performEditClick();
        }
    };

    /**
     * Invoked at the start of every onTextChanged of mStartAtTextWatcher, before the send/more
     * toggle and @ handling.
     */
    private Action0 mTextChangeCallback;
    /**
     * Index of the '@' the next mention attaches to; set by doAtFunction or the head long-click,
     * then used by appendAtSpan to insert the name right after it.
     */
    private int mAtTextPostion;//@文本的位置
    /**
     * Time of the last typing control message; sendText sets it one second ahead before clearing
     * the text so that clearing does not itself send a typing tip, then resets it to 0 so the next
     * keystroke can send one at once.
     */
    private long mlastSendTypingTipTime;
    /**
     * 聊天item头像长按处理，主要是@某人
     */
    private IChatItemHeadLongClick mIChatItemHeadLongClick = new IChatItemHeadLongClick() {
        // Long-pressing an avatar mentions that member, but only when a uri is given and the edit
        // text is visible (text mode); the group member is looked up on the IO scheduler and
        // nothing happens when the chatter is not a local group or the uid is not a member.
        @Override
        public void onChatItemHeadLongClick(final String uri) {
            if (TextUtils.isEmpty(uri) || mEtText == null || mEtText.getVisibility() != View.VISIBLE) {
                return;
            }
            // Cancels any lookup still running so only the most recent long-press can append a
            // mention.
            if (mGetGroupMemberSub != null) {
                mGetGroupMemberSub.unsubscribe();
            }
            mGetGroupMemberSub = Observable.create(new Observable.OnSubscribe<GroupMember>() {
                @Override
                public void call(Subscriber<? super GroupMember> subscriber) {
                    // The chatter URI is parsed as a group id; for a non-group chatter no local
                    // group is found and null is emitted, which onNext ignores.
                    Group mGroup = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(mConversation.getChatterURI()));
                    if (mGroup == null) {//不是群成员时
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(mGroup.getGroupMemberByUid(uri));
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GroupMember>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(GroupMember mGroupMember) {
                    if (mGroupMember != null) {
                        try {
                            // mStartAtTextWatcher is detached while the '@' is appended so
                            // doAtFunction does not see it and launch the member picker; the '@'
                            // index is then the last index, e.g. "hi" plus "@" gives length 3 and
                            // position 2.
                            mEtText.removeTextChangedListener(mStartAtTextWatcher);
                            mEtText.getText().append("@");
                            mEtText.addTextChangedListener(mStartAtTextWatcher);
                            mAtTextPostion = mEtText.getText().length() - 1;
                            onAtGroupMember(uri);
                            mEtText.requestFocus();
                        } catch (Exception e) {
                            Logger.e(TAG, "mIChatItemHeadLongClick error : " + e.getMessage());
                        }
                    }
                }
            });

        }
    };

    /**
     * initView must run first because initEvent wires listeners onto the views it looks up;
     * loadEffectChosen then reads the saved effect on a background thread.
     */
    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        initEvent();
        loadEffectChosen();
        Log.d(TAG, "ChatBottomView created");
    }

    /**
     * Called by the host with its own bundle; only the camera uri is kept, so a photo taken before
     * the activity is recreated can still be found by getCameraFile.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (mImageUri != null) {
            String imageUriStr = mImageUri.toString();
            if (!TextUtils.isEmpty(imageUriStr)) {
                bundle.putString("imageUri", imageUriStr);
            }
        }
    }

    /**
     * A null bundle or empty stored string leaves mImageUri unchanged.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String imageUriStr = savedInstanceState.getString("imageUri");
            if (!TextUtils.isEmpty(imageUriStr)) {
                mImageUri = Uri.parse(imageUriStr);
            }
        }
    }

    /**
     * 用于发送鲜花后，显示快捷回复的观察者
     */
    private void initInputQuickReply() {
        // Drops the previous subscription so repeated onStart calls keep a single listener on the
        // quick-reply event stream.
        if (mQuickReplySub != null) {
            mQuickReplySub.unsubscribe();
        }
        mQuickReplySub = ReceiveEvent_QuickReply.getQuickReplyObs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveEvent_QuickReply.QuickReplyInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReceiveEvent_QuickReply.QuickReplyInfo quickReplyInfo) {
                        // The popup opens only when the event's uid equals the chatter uri
                        // ignoring case, the entity group type is 0 and the contact type is 1;
                        // empty audio and reply text leave mQuickReplyMsg null, so every choice is
                        // sent as new text.
                        String uid = mConversation.getChatterURI();
                        if (uid != null && uid.equalsIgnoreCase(quickReplyInfo.getUid())
                                && 0 == mConversation.getEntityGroupTypeValue()
                                && quickReplyInfo.getContactType() == 1) {
                            showPopQuickForSendFlower(quickReplyInfo.getReplies(), "", "");
                        }
                    }
                });
    }


    /**
     * Resets the area to a collapsed state each time the screen starts: no pending show, every
     * panel hidden, the menu slid away and the effect preview hidden; mEffectPreviewView must
     * already be set by initDepView.
     */
    public void onStart() {
        willNotShow();
        initInputQuickReply();

        hideEmotionView();
        hideBottomViewPager();
        doMenuGoneAnimator();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        mIvEffectChoose.setImageDrawable(getChatEffectText());
    }

    /**
     * Does nothing when the menu is missing or already visible; while split screen is showing it
     * only records SPLIT_HIDE_ACTION_MENU_SHOW and hides split screen, and onStateChange calls
     * this method again afterwards.
     */
    private void doMenuVisibleAnimator() {
        if (llMenu == null || llMenu.getVisibility() == View.VISIBLE) {
            return;
        }

        if (SplitScreenHelper.isSplitShowing(getContext())) {
            mSplitHideAction = SPLIT_HIDE_ACTION_MENU_SHOW;
            SplitScreenHelper.hideSplitScreen(getContext());
            return;
        }

        llMenu.setVisibility(View.VISIBLE);

        // When the keyboard is open at exactly the saved height, the menu becomes visible without
        // sliding and the quick-reply popup may appear directly; the recent-picture popup is
        // skipped on this path.
        int saveHeight = Remember.getInt(KEYBOARD_HEIGHT, 0);
        if (mCurrentKeyboardHeight != 0 && mCurrentKeyboardHeight == saveHeight) {
            if (isQuickReplyEnable(mConversation)) {
                showQuickReplay();
            }
            return;
        }

        // The slide distance is the larger of the menu's measured height and the saved keyboard
        // height, e.g. a not-yet-measured menu (0) with 700 saved slides 700 px.
        int height = llMenu.getHeight();
        if (saveHeight > height) {
            height = saveHeight;
        }

        // With no known height there is nothing to animate, so the menu is left visible without a
        // slide or popup.
        if (height == 0) {
            return;
        }

        // The whole view starts shifted down by the height and slides up to 0; the duration in ms
        // equals the height in px capped at 500, so 320 px takes 320 ms and 800 px takes 500 ms.
        setTranslationY(height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ChatBottomView.this, "translationY", height, 0);
        long duration = height > 500 ? 500 : height;
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame keeps the newest message in view while the list area
                // shrinks.
                RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
                if (mAdapter != null) {
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide, split screen is hidden again if it came back meanwhile, then
                // either the recent-picture or the quick-reply popup is shown above the more
                // button.
                if (!activityIsFinish()) {
                    if (SplitScreenHelper.isSplitShowing(getContext())) {
                        SplitScreenHelper.hideSplitScreen(getContext());
                    }
                    dealQuickReplyOrRecentPicPop(btnMore);
                }
            }
        });
        animator.start();
        mAnimators.add(animator);
    }

    /**
     * Animated variant used by most panel switches.
     */
    private void doMenuGoneAnimator() {
        doMenuGoneAnimator(true);
    }

    /**
     * With animator false the menu is hidden at once, with no translation, no split-screen restore
     * and no entry in mAnimators.
     */
    private void doMenuGoneAnimator(boolean animator) {
        if (llMenu == null || llMenu.getVisibility() == View.GONE) {
            return;
        }

        if (!animator) {
            llMenu.setVisibility(View.GONE);
            return;
        }

        // A menu that has not been laid out has height 0; the method then returns and leaves the
        // menu visible.
        int height = llMenu.getHeight();
        if (height == 0) {
            return;
        }

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ChatBottomView.this, "translationY", 0, height);
        long duration = height > 500 ? 500 : height;
        animator1.setDuration(duration);
        animator1.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once slid down the menu is hidden and the translation reset; unless an input is
                // about to show, showSplitScreen brings split screen back and clears the will-show
                // flags.
                llMenu.setVisibility(View.GONE);
                setTranslationY(0);

                if (!mWillShowInput) {
                    showSplitScreen();
                }
            }
        });
        animator1.start();
        mAnimators.add(animator1);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * The preference is read off the main thread; -1 means nothing was saved and maps to NORMAL,
     * and for RANDOM the preview type is picked from a random effect at once.
     */
    private void loadEffectChosen() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int value = IMSharedPreferenceUtils.getInt(SHANLIAO_DEFAULT_MODE, -1);
                if (value == -1) {
                    value = EffectType.NORMAL.getValue();
                }
                mEffectTypeChosen = EffectType.getType(value);
                mEffectTypePreview = EffectType.getType(getPreviewEffectType());
            }
        }).start();
    }


    /**
     * 会话变更，刷新会话
     */
    public void refreshAfterConversationReInited(IConversation conversation) {
        // A null conversation is ignored; only the field is replaced, and the function pager picks
        // up the new conversation the next time showBottomViewPager makes it visible.
        if (conversation != null) {
            this.mConversation = conversation;
        }
    }


    public void setChatUIInterface(ChatFragment.ChatUIInterface callback) {
        this.mCallback = callback;
    }

    /**
     * Inflates the layout into this vertical LinearLayout and starts the edit text in clickable
     * mode; spell check and the three-line cap are posted until the view is attached, and the
     * three text watchers are registered in this order.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_bottom_view, this);

        btModeText = (ImageView) findViewById(R.id.btn_set_mode_keyboard);
        btModeVoice = (ImageView) findViewById(R.id.btn_set_mode_voice);
        btSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = (TextView) findViewById(R.id.btn_press_to_speak);

        rlPspBottomSwitch = (RelativeLayout) findViewById(R.id.rl_chat_psp_switch);
        rlCommonArea = (LinearLayout) findViewById(R.id.rl_bottom);
        rlPspMenuArea = (LinearLayout) findViewById(R.id.rl_psp_chat_menu);
        ivPspSwitchIcon = (ImageView) findViewById(R.id.iv_psp_switch_icon);

        mEtText = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        // Starts non-focusable so the first tap goes through editClick rather than opening the
        // keyboard directly.
        setEditClickableMode(true);

        mEtText.post(new Runnable() {
            @Override
            public void run() {
                if (!activityIsFinish()) {
                    setSpellCheck();
                    mEtText.setMaxLines(3);
                }
            }
        });

        btnMore = (ImageView) findViewById(R.id.btn_more);
        llMenu = (ViewGroup) findViewById(R.id.llMenu);

        setBottomDividerSkinHeight();

        mEtText.addTextChangedListener(mStartAtTextWatcher);
        mEtText.addTextChangedListener(mAtTextWatcher);
        mEtText.addTextChangedListener(mEffectTextValidWatcher);
    }

    /**
     * The flag is inverted: clickable true makes the edit text unfocusable so taps arrive as
     * clicks; false lets it take focus and receive keyboard input.
     */
    private void setEditClickableMode(boolean clickable) {
        mEtText.setFocusable(!clickable);
        mEtText.setFocusableInTouchMode(!clickable);
    }

    /**
     * With split screen showing it records the edit action and hides split screen, and
     * onStateChange calls back here; otherwise it makes the edit text focusable, hides the menu
     * and every panel, resets the effect icon and opens the keyboard.
     */
    private void performEditClick() {
        Context context = mEtText.getContext();
        if (SplitScreenHelper.isSplitShowing(context)) {
            mSplitHideAction = SPLIT_HIDE_ACTION_EDIT_TOUCH;
            SplitScreenHelper.hideSplitScreen(context);
        } else {
            setEditClickableMode(false);
            setMenuForKeyboardShow();
            hideEmotionView();
            hideBottomViewPager();
            hideEffectChooseView();
            mEffectPreviewView.setVisibility(GONE);
            mIvEffectChoose.setImageDrawable(getChatEffectText());
            showInputer();
        }
    }

    /**
     * Subscribes to the spell-check setting; every true emission attaches auto-checking to the
     * edit text, and false emissions do nothing, so checking is not detached here.
     */
    private void setSpellCheck(){
        mCompositeSubscription.add(NotifySettings.getInstance().observeSpellCheck()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            try {
                                Speller.with(StyleUtils.contextThemeWrapperToActivity(getContext()))
                                        .autoCheck(mEtText);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Applies the skinned divider height, creating MATCH_PARENT layout params when the divider has
     * none yet.
     */
    private void setBottomDividerSkinHeight() {
        View bottomLine = findViewById(R.id.bottom_line);
        ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
        int dividerHeight = ChatPartialSkinUtils
                .getDimensionPixelSize(getContext(), R.dimen.im_chat_chat_bottom_divider);
        if (params == null) {
            params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
            bottomLine.setLayoutParams(params);
        } else {
            params.height = dividerHeight;
        }
        bottomLine.setLayoutParams(params);
    }

    /**
     * Creates a fresh spring per call with tension 10 and friction 5 and drives the alpha of every
     * given view from the spring's current value toward 1.
     */
    private void animateShowBtn(final View... view) {
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(10, 5));
        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                for (View v : view) {
                    v.setAlpha(mappedValue);
                }
            }
        });
        spring.setEndValue(1);
    }

    /**
     * The send button starts hidden because the edit text starts empty; the voice recorder is only
     * configured after the audio cache directory has been resolved on the IO scheduler.
     */
    private void initEvent() {
        mEtText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus returns the edit text to clickable mode so the next tap again runs
                // performEditClick.
                if (!hasFocus) {
                    setEditClickableMode(true);
                }
            }
        });

        mEtText.setOnClickListener(editClick);
        btnMore.setOnClickListener(this);
        btSend.setOnClickListener(this);
        btModeVoice.setOnClickListener(this);
        btModeText.setOnClickListener(this);
        btSend.setVisibility(View.GONE);

        mIvEmotionSwitch = findViewById(R.id.iv_emoticons_normal);
        mIvEffectChoose = (ImageView) findViewById(R.id.iv_effect_choose);
        mIvEmotionSwitch.setOnClickListener(this);
        mIvEffectChoose.setOnClickListener(this);
        rlPspBottomSwitch.setOnClickListener(this);

        // The recorder touch listener is attached only when the path is non-empty and the activity
        // is alive; otherwise the speak button stays without a recorder and only an error is
        // logged.
        mGetAudioPathSub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(FilePathManager.getAudioParentPathInSDCardCache(getContext()));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s) && !activityIsFinish()) {
                            UUIDFileNameGenerator recordPathGenerator = new UUIDFileNameGenerator(s);
                            final Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                            // Recordings last at most 180000 ms (3 minutes) and at least 1000 ms,
                            // report volume every 300 ms and get UUID file names inside the cache
                            // directory.
                            AudioRecordConfig config = new AudioRecordConfig.Builder()
                                    .setMaxRecordTime(180000L)
                                    .setMinRecordTime(1000L)
                                    .setRecrodPathGenerator(recordPathGenerator)
                                    .setVolumeChangeDuration(300L)
                                    .setCallback(new DefaultAudioRecordCallback(activity) {
                                        // Marks recording, stops every other audio playback so it
                                        // does not mix into the recording, then shows the pressed
                                        // label and background.
                                        @Override
                                        public void startRecord() {
                                            try {
                                                super.startRecord();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            mIsRecording = true;
                                            AudioRecordManager.stopPlayer();
                                            AudioRecordPlayer.INSTANCE.stopAndRelease();
                                            if (!activityIsFinish()) {
                                                buttonPressToSpeak.setText(R.string.im_chat_release_to_end);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                            }
                                        }

                                        // At the 3-minute limit the popup is dismissed and the
                                        // audio recorded so far is sent just like a normal
                                        // success.
                                        @Override
                                        public void recordTooLong(String filePath, TimeoutException exception) {
                                            if (!activityIsFinish()) {
                                                AudioRecordPopWindow popupWindow = getPopupWindow();
                                                if (popupWindow != null && popupWindow.isShowing()) {
                                                    popupWindow.patchDismiss();
                                                }
                                                sendAudio(filePath);
                                                buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                            }
                                        }

                                        // Sends the finished file and restores the idle label;
                                        // errors from the default callback are swallowed so the UI
                                        // reset still happens.
                                        @Override
                                        public void recordSuccess(String filePath) {
                                            try {
                                                super.recordSuccess(filePath);
                                            } catch (Exception e) {
                                            }
                                            if (!activityIsFinish()) {
                                                sendAudio(filePath);
                                                buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                            }
                                        }

                                        // Clears the recording flag without sending anything and
                                        // restores the idle button.
                                        @Override
                                        public void recordError(Throwable exception) {
                                            try {
                                                super.recordError(exception);
                                            } catch (Exception e) {
                                            }
                                            mIsRecording = false;
                                            if (!activityIsFinish()) {
                                                buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                            }
                                        }

                                        // Shows the release-to-cancel label while the finger is in
                                        // the cancel zone; normalRecord below switches back to
                                        // release-to-end.
                                        @Override
                                        public void tryToCancelRecord() {
                                            try {
                                                super.tryToCancelRecord();
                                            } catch (Exception e) {
                                            }
                                            if (!activityIsFinish()) {
                                                buttonPressToSpeak.setText(R.string.im_chat_release_to_cancel_record);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                            }
                                        }

                                        @Override
                                        public void normalRecord() {
                                            try {
                                                super.normalRecord();
                                            } catch (Exception e) {
                                            }
                                            if (!activityIsFinish()) {
                                                buttonPressToSpeak.setText(R.string.im_chat_release_to_end);
                                                setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                            }
                                        }

                                        // The flag is cleared before the checks, so even a missing
                                        // or nonexistent file ends the recording state; an
                                        // IMException while sending is shown as a toast.
                                        private void sendAudio(String filePath) {
                                            mIsRecording = false;
                                            if (filePath == null || !(new File(filePath).exists())) {
                                                return;
                                            }
                                            try {
                                                if (mConversation != null) {
                                                    ISDPMessage message = MessageFactory.createAudioMessage(filePath)
                                                            .setIsBurn(mIsBurn).create();
                                                    mConversation.sendMessage(message);
                                                }
                                            } catch (IMException e) {
                                                e.printStackTrace();
                                                CommonUtils.displayToast(getContext(), e.getMessage());
                                            }
                                        }
                                    }).build();
                            // The same listener handles both touch and long-click events of the
                            // speak button.
                            AudioRecordTouchListener touchListener = AudioRecordManager.getTouchListener(config);
                            buttonPressToSpeak.setOnTouchListener(touchListener);
                            buttonPressToSpeak.setOnLongClickListener(touchListener);
                        } else {
                            Logger.e(TAG, "getAudioParentPathInSDCardCache null");
                        }
                    }
                });
    }

    /**
     * Resolves the theme attribute to a resource id first, then fetches the skinned drawable for
     * that id.
     */
    @NonNull
    private void setSpeakButtonBackground(int attr) {
        Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), ThemeUtils.getAttrResourceId(getContext(), attr));
        buttonPressToSpeak.setBackgroundDrawable(drawable);
    }

    /**
     * Requires a conversation; the send time is stored for the 10-second gate in getShakeAction.
     */
    private void sendShakeMessage() {
        ISDPMessage message = MessageFactory.createControlMessage(ControlType.SHAKING).create();
        mConversation.sendMessage(message);
        mLastShakeTime = System.currentTimeMillis();
    }

    /**
     * Returns null when the context does not unwrap to an activity, which getFunction and
     * dealAutoFunction treat as no request.
     */
    private Intent getIntent() {
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity == null) {
            return null;
        }
        return activity.getIntent();
    }

    private String getFunction() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("FUNCTION");
    }

    // 处理自动功能
    private void dealAutoFunction() {
        // Posted so it runs after the current layout pass; a "FUNCTION" extra of shortVideo,
        // camera or audio triggers that function once, and any non-empty value is removed from the
        // intent afterwards so it never repeats.
        post(new Runnable() {
            @Override
            public void run() {
                Activity mActivity = StyleUtils.contextWrapperToActivity(getContext());
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                String function = getFunction();
                if (TextUtils.isEmpty(function)) {
                    return;
                }

                if ("shortVideo".equals(function)) {
                    new BottomFunction_SmallVideo().onClick(StyleUtils.contextWrapperToActivity(getContext()));
                } else if ("camera".equals(function)) {
                    // The camera function receives getCameraAction so the captured image uri lands
                    // in mImageUri.
                    new BottomFunction_Camera(getCameraAction()).onClick(StyleUtils.contextWrapperToActivity(getContext()));
                } else if ("audio".equals(function)) {
                    showVoiceMode();
                }

                Intent intent = getIntent();
                if (intent != null) {
                    intent.removeExtra("FUNCTION");
                }
            }
        });

    }

    /**
     * 设置会话及底部功能控件<br>
     * 如果bottomFunctionCreator为null,底部功能为空列表<br>
     * 否则先使用默认的底部功能控件,再加载外部提供的底部功能控件
     *
     * @param conversation          会话
     * @param bottomFunctionCreator 底部功能创建者
     * @param isBurn                是否阅后即焚
     */
    public void setConversation(IConversation conversation, IBottomFunctionCreator bottomFunctionCreator,
                                boolean isBurn) {
        // Also restores the saved draft with @ spans decoded and emotions sized to the text size,
        // e.g. a 42 px text gives 42 x 42 emotions.
        this.mConversation = conversation;
        this.mIsBurn = isBurn;

        initPopQuickReply();

        CharSequence draft = ConversationUtils.getDraft(conversation);
        if (!TextUtils.isEmpty(draft)) {
            int emotionSize = (int) mEtText.getTextSize();
            Spannable spannable = MessageUtils.decodeAtSpannable(draft);
            spannable = EmotionManager.getInstance().decode(spannable,
                    emotionSize, emotionSize);
            addTextToEt(spannable);
        }
        if (mEtText != null) {
            IEditTextStyle editTextStyle = ChatThemeManager.INSTANCE.getEditTextStyle(mChatThemeType);
            mEtText.setBackgroundDrawable(editTextStyle.getBackgroundDrawble(getContext(), mEtText));
            Drawable drawable = editTextStyle.getCursorDrawable(getContext());
            refreshCursorDrawable(drawable);

            // The effect icon is hidden when effects are unavailable for this conversation or
            // activity.
            if (!isNeedTextEffect()) {
                mIvEffectChoose.setVisibility(GONE);
            }

            if (bottomFunctionCreator == null) {
                // With no creator the pager is given an empty list, and dealAutoFunction is not
                // run.
                mBottomFunctionSubject.onNext(new ArrayList<IBottomFunction>());
            } else {
                // Defaults are emitted synchronously, then the creator's full list replaces them
                // on the main thread; each onNext updates the subject and the subscription
                // reference is cleared on completion or error.
                List<IBottomFunction> defaultFunctions = bottomFunctionCreator.getDefault();
                mBottomFunctionSubject.onNext(defaultFunctions);

                mLoadBottomFuntionSub = bottomFunctionCreator.create().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<IBottomFunction>>() {
                            @Override
                            public void onCompleted() {
                                mLoadBottomFuntionSub = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mLoadBottomFuntionSub = null;
                            }

                            @Override
                            public void onNext(List<IBottomFunction> bottomFunctions) {
                                mBottomFunctionSubject.onNext(bottomFunctions);
                            }
                        });

                dealAutoFunction();
            }
        }

    }

    /**
     * Creates the popup lazily on first use and always returns true, so callers' checks always
     * pass.
     */
    private boolean initPopQuickReply() {
        if (popQuickReply == null) {
            popQuickReply = new PopQuickReply(getContext(), IMGlobalVariable.getCurrentUid());
            popQuickReply.setOnItemSelectListener(itemSelectListener);
        }
        return true;
    }

    /**
     * Returns null when no camera image is recorded; otherwise it asks the media scanner to index
     * the path and returns a File for it without checking that it exists.
     */
    public File getCameraFile() {
        File uploadFile = null;
        if (mImageUri != null) {
            String path = mImageUri.getPath();
            notifyMediaScanner(path);
            uploadFile = new File(path);
        }
        return uploadFile;
    }

    private void notifyMediaScanner(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        intent.setData(contentUri);
        getContext().sendBroadcast(intent);
    }

    /**
     * Besides hiding the popup it resets flower-mode state, clearing the prepared message and
     * replies and allowing edits again, so the next popup shows the user's own replies.
     */
    public void dismissPopQuickReply() {
        if (popQuickReply != null) {
            popQuickReply.dismiss();
            if (mQuickReplyMsg != null || (mReplies != null && mReplies.length > 0)) {
                popQuickReply.setQuickReply(null);
                mQuickReplyMsg = null;
                mReplies = null;
                popQuickReply.setAllowEdit(true);
            }
        }
    }

    /**
     * Returns true when the menu was visible and this call collapsed it; with the effect chooser
     * open it switches back to the keyboard instead of sliding the menu away.
     */
    public boolean dismiss() {
        dismissPopQuickReply();
        if (mRecentPicPopup != null) {
            mRecentPicPopup.dismiss();
        }
        //如果底部菜单被显示,当键盘被弹出时,先隐藏底部菜单
        if (llMenu.getVisibility() == View.VISIBLE) {
            hideBottomViewPager();
            hideEmotionView();
            if (isEffectChooseViewVisible()) {
                hideEffectChooseView();
                mEffectPreviewView.setVisibility(GONE);
                setMenuForKeyboardShow();
                mIvEffectChoose.setImageDrawable(getChatEffectText());
                mEtText.requestFocus();
                showInputer();
            } else {
                doMenuGoneAnimator();
            }

            return true;
        }
        return false;
    }

    /**
     * 显示表情控件
     */
    private void showEmotionView() {
        // The emotion view is inflated from its stub once and reused afterwards.
        if (mEmotionView == null) {
            mEmotionView = initEmotionView();
        }
        if (!isEmotionViewVisible()) {
            mEmotionView.setVisibility(VISIBLE);
        }
    }

    /**
     * 初始化表情控件
     */
    private EmotionView initEmotionView() {
        // The stub can be inflated only once, so this runs only while mEmotionView is null; the
        // panel width is this view's width at that moment.
        ViewStub stub = (ViewStub) findViewById(R.id.stub_emotion_view);
        EmotionView emotionView = (EmotionView) stub.inflate();
        emotionView.init(getEmotionType(), new IEmotionEventV2() {

            @Override
            public void onEmotionSend(String emotionID, int width, int height, long size) {
                Logger.d("TEST", emotionID);
                if (!TextUtils.isEmpty(emotionID)) {
                    String pic = EmotionManager.getInstance().decodePic(emotionID);
                    String mime = null;
                    // Only local file or asset paths yield an extension as MIME; remote or empty
                    // paths, or paths without one, fall back to "png".
                    if (!TextUtils.isEmpty(pic) && (pic.startsWith("file://") || pic.startsWith("assets://"))) {
                        mime = IMFileUtils.getExtensionName(pic);
                    }
                    if (TextUtils.isEmpty(mime)) {
                        mime = "png";
                    }
                    //动效表情用ID
                    JSONObject object = new JSONObject();
                    try {
                        object.put("SMILEY_ID", emotionID);
                        object.put("WIDTH", width);
                        object.put("HEIGHT", height);
                        object.put("SIZE", size);
                        object.put("MIME", mime);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        sendGifSmileyMsg(object.toString());
                    } catch (IMException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, mEtText, getWidth());

        return emotionView;
    }

    /**
     * An activity implementing IEmotionType decides the type; otherwise one of two fixed type
     * codes is chosen by the burn flag.
     */
    private int getEmotionType() {
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(getContext());
        int type;
        if (mActivity instanceof IEmotionType) {
            type = ((IEmotionType) mActivity).getEmotionType();
        } else if (mIsBurn) {
            type = 6;
        } else {
            type = 14;
        }

        return type;
    }

    /**
     * 隐藏表情控件
     */
    private void hideEmotionView() {
        // Hiding leaves the inflated view in place for the next showEmotionView.
        if (isEmotionViewVisible()) {
            mEmotionView.setVisibility(GONE);
        }
    }

    /**
     * 表情控件是否正在显示
     */
    private boolean isEmotionViewVisible() {
        return mEmotionView != null && mEmotionView.getVisibility() == View.VISIBLE;
    }

    /**
     * 添加ViewPager
     */
    private void doShowBottomViewPager() {
        // When the pager is not inflated yet it subscribes to the subject, which replays the
        // current list at once; the first emission inflates the pager and later ones swap its
        // data.
        if (mBottomViewPager != null) {
            showBottomViewPager();
        } else {
            if (mBottomFuntionSub != null) {
                mBottomFuntionSub.unsubscribe();
            }
            mBottomFuntionSub = mBottomFunctionSubject.subscribe(new Subscriber<List<IBottomFunction>>() {
                @Override
                public void onCompleted() {
                    mBottomFuntionSub = null;
                }

                @Override
                public void onError(Throwable e) {
                    mBottomFuntionSub = null;
                    e.printStackTrace();
                }

                @Override
                public void onNext(List<IBottomFunction> functions) {
                    if (mBottomViewPager == null) {
                        mBottomViewPager = initBottomViewPager(functions);
                    } else {
                        mBottomViewPager.setBottomMenuData(functions);
                        // Setting GONE first lets showBottomViewPager pass its visibility check,
                        // so new data is always followed by a conversation refresh.
                        mBottomViewPager.setVisibility(GONE);
                    }

                    showBottomViewPager();
                }
            });
        }
    }

    /**
     * 显示ViewPager
     */
    private void showBottomViewPager() {
        // The conversation is pushed to the pager only on a hidden-to-visible transition.
        if (!isBottomViewPagerVisible()) {
            mBottomViewPager.setVisibility(VISIBLE);
            mBottomViewPager.refreshAfterConversationReInited(mConversation);
        }
    }

    /**
     * 初始化ViewPager
     */
    private ChatBottomViewPager initBottomViewPager(List<IBottomFunction> functions) {
        ViewStub stub = (ViewStub) findViewById(R.id.stub_function_view);
        ChatBottomViewPager bottomViewPager = (ChatBottomViewPager) stub.inflate();
        bottomViewPager.setBottomMenuData(functions);
        bottomViewPager.setVisibility(View.GONE);
        return bottomViewPager;
    }

    @Keep
    public void setBottomMenuData(List<IBottomFunction> menus) {
        if (mBottomViewPager != null) {
            mBottomViewPager.setBottomMenuData(menus);
        }
    }

    /**
     * 隐藏ViewPager
     */
    private void hideBottomViewPager() {
        // Unsubscribes so a later function-list emission cannot reopen the pager after it was
        // hidden.
        if (mBottomFuntionSub != null) {
            mBottomFuntionSub.unsubscribe();
        }
        if (isBottomViewPagerVisible()) {
            mBottomViewPager.setVisibility(GONE);
        }
    }

    /**
     * ViewPager是否正在显示
     */
    private boolean isBottomViewPagerVisible() {
        return mBottomViewPager != null && mBottomViewPager.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示闪聊特效选择控件
     */
    private void showEffectChooseView() {
        if (mEffectChooseView == null) {
            mEffectChooseView = initEffectChooseView();
        }
        if (!isEffectChooseViewVisible()) {
            mEffectChooseView.setVisibility(VISIBLE);
        }
    }

    /**
     * 初始化闪聊特效选择控件
     */
    private EffectChooseView initEffectChooseView() {
        // A selection of -1 is ignored; NORMAL hides the preview, any other type shows it and
        // plays the effect, and both are persisted through saveEffectChosen.
        ViewStub stub = (ViewStub) findViewById(R.id.stub_effect_choose_view);
        EffectChooseView effectChooseView = (EffectChooseView) stub.inflate();
        effectChooseView.init(new IEffectEvent() {
            @Override
            public void onSelected(int type, int step) {
                if (mEffectPreviewView == null || type == -1) {
                    return;
                }

                if (type == EffectType.NORMAL.getValue()) {
                    mEffectPreviewView.setVisibility(GONE);
                    saveEffectChosen(type);
                } else {
                    mEffectPreviewView.setVisibility(VISIBLE);
                    saveEffectChosen(type);
                    playTextEffect();
                }
            }
        });

        return effectChooseView;
    }

    /**
     * 隐藏闪聊特效选择控件
     */
    private void hideEffectChooseView() {
        if (isEffectChooseViewVisible()) {
            mEffectChooseView.setVisibility(View.GONE);
        }
    }

    /**
     * 闪聊特效选择控件是否正在显示
     */
    private boolean isEffectChooseViewVisible() {
        return mEffectChooseView != null && mEffectChooseView.getVisibility() == View.VISIBLE;
    }

    public boolean isMenuVisible() {
        return llMenu.getVisibility() == View.VISIBLE;
    }

    private void hideKeyboard() {
        ChatActivityJumpUtils.getInstance().hideSoftInput(mEtText);
    }

    /**
     * 模拟点击语音按钮
     */
    private void showVoiceMode() {
        // Voice mode always shows the more button and hides send, emotion and effect icons
        // regardless of any typed text.
        this.btModeVoice.setVisibility(View.GONE);
        this.btModeText.setVisibility(View.VISIBLE);
        animateShowBtn(buttonPressToSpeak);
        this.mEtText.setVisibility(View.GONE);
        this.buttonPressToSpeak.setVisibility(View.VISIBLE);
        //显示更多
        this.btSend.setVisibility(View.GONE);
        this.btnMore.setVisibility(View.VISIBLE);
        //隐藏表情
        this.mIvEmotionSwitch.setVisibility(View.GONE);

        mIvEffectChoose.setVisibility(View.GONE);
    }

    /**
     * 模拟点击文本按钮或者点击输入框
     */
    public void showTextMode() {
        // Send replaces more only when the edit text holds text, e.g. a restored draft shows send
        // immediately; the effect icon comes back only when effects are allowed.
        this.btModeVoice.setVisibility(View.VISIBLE);
        this.btModeText.setVisibility(View.GONE);
        //显示表情
        this.mIvEmotionSwitch.setVisibility(View.VISIBLE);
        if (isNeedTextEffect()) {
            mIvEffectChoose.setImageDrawable(getChatEffectText());
            mIvEffectChoose.setVisibility(View.VISIBLE);
        }
        animateShowBtn(mEtText);
        this.mEtText.setVisibility(View.VISIBLE);
        this.buttonPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mEtText.getText())) {
            this.btnMore.setVisibility(View.VISIBLE);
            this.btSend.setVisibility(View.GONE);
        } else {
            //隐藏更多
            this.btnMore.setVisibility(View.GONE);
            this.btSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These three setters keep the two will-show flags mutually exclusive.
     */
    private void willShowInput() {
        mWillShowInput = true;
        mWillShowMenu = false;
    }

    private void willShowMenu() {
        mWillShowMenu = true;
        mWillShowInput = false;
    }

    public void willNotShow() {
        mWillShowInput = false;
        mWillShowMenu = false;
    }

    /**
     * Dispatches by view id; emotion and more clicks are postponed through mSplitHideAction while
     * split screen is showing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_send) {
            willShowInput();
            // Sending while the effect chooser is open first closes the chooser and reopens the
            // keyboard.
            if (isEffectChooseViewVisible()) {
                switchEffectChooseMode();
            }
            Editable text = mEtText.getText();
            try {
                sendText(text);
            } catch (Exception e) {
                Logger.w(TAG, "onClick sendText Error msg:" + e.getMessage());
                e.printStackTrace();
            }

        } else if (i == R.id.iv_emoticons_normal) {
            if (SplitScreenHelper.isSplitShowing(getContext())) {
                mSplitHideAction = SPLIT_HIDE_ACTION_EMOTION_CLICKED;
                SplitScreenHelper.hideSplitScreen(getContext());
            } else {
                performEmotionClick();
            }

        } else if (i == R.id.btn_more) {
            boolean splitShow = SplitScreenHelper.isSplitShowing(getContext());
            if (splitShow) {
                mSplitHideAction = SPLIT_HIDE_ACTION_MORE_CLICKED;
                SplitScreenHelper.hideSplitScreen(getContext());
            } else {
                performMoreClick();
            }

        } else if (i == R.id.btn_set_mode_voice) {
            willNotShow();
            switchVoiceMode();

        } else if (i == R.id.btn_set_mode_keyboard) {
            willShowInput();
            EventAspect.triggerEvent("IM_talk_input", "点击键盘");
            showTextMode();

        } else if (i == R.id.rl_chat_psp_switch) {
            willNotShow();
            switchBottomShow();
        } else if (i == R.id.iv_effect_choose) {
            switchEffectChooseMode();
        }
    }

    /**
     * If the quick-reply popup is showing, the more button only closes it via dismiss; otherwise
     * it toggles the function pager, opening it over the menu area with the keyboard hidden, or
     * returning to the keyboard on a second press.
     */
    private void performMoreClick() {
        mEtText.clearFocus();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        EventAspect.triggerEvent("IM_talk_input", "更多");
        showTextMode();
        if (popQuickReply != null && popQuickReply.isShow()) {
            dismiss();
        } else {
            if (!isBottomViewPagerVisible()) {
                willShowMenu();
                hideKeyboard();
                if (llMenu.getVisibility() == View.GONE) {
                    setMenuVisibleForKeyboardHidden();
                }
                doShowBottomViewPager();
                hideEmotionView();
            } else {
                willShowInput();
                setMenuForKeyboardShow();
                performEditClick();
            }
        }
    }

    /**
     * Toggles the emotion panel the same way: the first press hides the keyboard and function
     * pager and shows emotions, the second press returns to the keyboard.
     */
    private void performEmotionClick() {
        showTextMode();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        if (!isEmotionViewVisible()) {
            willShowMenu();
            hideKeyboard();
            if (llMenu.getVisibility() == View.GONE) {
                setMenuVisibleForKeyboardHidden();
            }
            hideBottomViewPager();
            showEmotionView();
        } else {
            willShowInput();
            setMenuForKeyboardShow();
            performEditClick();
        }

    }

    private void dealQuickReplyOrRecentPicPop(final View anchor) {
        // Cancels a previous query still running so only the latest menu opening shows a popup.
        if (mRecentPic != null && !mRecentPic.isUnsubscribed()) {
            mRecentPic.unsubscribe();
        }

        mRecentPic = Observable.create(new Observable.OnSubscribe<RecentPicManager.PicInfo>() {
            @Override
            public void call(Subscriber<? super RecentPicManager.PicInfo> subscriber) {
                subscriber.onNext(RecentPicManager.getLastPicture(getContext()));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RecentPicManager.PicInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.w(TAG, "dealQuickReplyOrRecentPicPop error=" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(RecentPicManager.PicInfo info) {
                if (activityIsFinish()) {
                    return;
                }

                // A picture that changed since the last check wins over the quick-reply popup, so
                // at most one of them appears.
                if (RecentPicManager.isLastChange(info)) {
                    showRecentPic(anchor, info);
                } else if (isQuickReplyEnable(mConversation)) {
                    showQuickReplay();
                }
            }
        });
    }

    /**
     * Collapses any open panel and the menu before switching to voice mode.
     */
    private void switchVoiceMode() {
        EventAspect.triggerEvent("IM_talk_input", "点击话筒");

        if (llMenu.getVisibility() == View.VISIBLE) {
            hideBottomViewPager();
            hideEmotionView();
            doMenuGoneAnimator();
            hideEffectChooseView();
            mEffectPreviewView.setVisibility(GONE);
        }
        hideKeyboard();
        showVoiceMode();
    }

    /**
     * Toggles between the effect chooser and keyboard input; opening the chooser hides the
     * keyboard, shows the menu area if needed, shows the preview and selects the persisted effect.
     */
    private void switchEffectChooseMode() {
        if (isEffectChooseViewVisible()) {
            willShowInput();
            hideBottomViewPager();
            hideEmotionView();
            setMenuForKeyboardShow();
            hideEffectChooseView();
            mEffectPreviewView.setVisibility(GONE);
            mIvEffectChoose.setImageDrawable(getChatEffectText());
            mEtText.requestFocus();
            showInputer();
        } else {
            willShowMenu();
            hideKeyboard();
            hideBottomViewPager();
            hideEmotionView();
            if (llMenu.getVisibility() == View.GONE) {
                setMenuVisibleForKeyboardHidden();
            }
            showEffectChooseView();
            mEffectPreviewView.setVisibility(VISIBLE);
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.flashchat_input_icon_text);
            mIvEffectChoose.setImageDrawable(drawable);
            mEffectChooseView.setSelectedEffect(mEffectTypeChosen.getValue());
        }
    }

    private Drawable getChatEffectText() {
        return ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.chat_effect_text);
    }

    /**
     * On API 24 and above the popup is placed above the anchor's right edge by offsetting up by
     * its content height plus the anchor height; older versions compute the same spot from the
     * anchor's window location.
     */
    private void showRecentPic(View anchor, RecentPicManager.PicInfo info) {
        mRecentPicPopup = RecentPicManager.getRecentPopup(getContext(), info);
        if (mRecentPicPopup != null) {
            View recentContentView = mRecentPicPopup.getContentView();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int xoff = anchor.getRight();
                int yoff = -recentContentView.getMeasuredHeight() - anchor.getHeight();
                mRecentPicPopup.showAsDropDown(anchor, xoff, yoff);
            } else {
                int[] loc_none = new int[2];
                anchor.getLocationInWindow(loc_none);
                loc_none[0] += anchor.getWidth();
                loc_none[1] -= recentContentView.getMeasuredHeight();
                mRecentPicPopup.showAtLocation(anchor, Gravity.TOP, loc_none[0], loc_none[1]);
            }
        }
    }

    /**
     * Switches the window to ADJUST_PAN while the menu appears and restores ADJUST_RESIZE 200 ms
     * later; RESIZE is the mode set in initDepView.
     */
    private void setMenuVisibleForKeyboardHidden() {
        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        doMenuVisibleAnimator();
        llMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }, 200);
    }

    /**
     * Toggles between the common input area and the custom menu area, hiding the keyboard first;
     * with mHiddenAction the visibility swap waits for the 200 ms slide, while menu views are
     * notified at once.
     */
    private void switchBottomShow() {
        hideKeyboard();

        if (rlCommonArea.getVisibility() == View.VISIBLE) {
            if (mHiddenAction != null) {
                AnimationSet animationSet = new AnimationSet(true);
                mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlCommonArea.setVisibility(GONE);
                        rlPspMenuArea.setVisibility(VISIBLE);
                    }
                });
                animationSet.addAnimation(mHiddenAction);
                startAnimation(animationSet);
            } else {
                rlCommonArea.setVisibility(GONE);
                rlPspMenuArea.setVisibility(VISIBLE);
            }

            notifyMenuAreaChange(true);

            hideBottomViewPager();
            hideEmotionView();
            doMenuGoneAnimator();
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(),
                    R.drawable.chat_input_bottom_switchkeyboard);
            ivPspSwitchIcon.setImageDrawable(drawable);
        } else {

            if (mHiddenAction != null) {
                AnimationSet animationSet = new AnimationSet(true);
                mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlPspMenuArea.setVisibility(GONE);
                        rlCommonArea.setVisibility(VISIBLE);
                    }
                });
                animationSet.addAnimation(mHiddenAction);
                startAnimation(animationSet);
            } else {
                rlPspMenuArea.setVisibility(GONE);
                rlCommonArea.setVisibility(VISIBLE);
            }

            notifyMenuAreaChange(false);

            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.chat_input_bottom_menu);
            ivPspSwitchIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Only children implementing IBottomMenuView are told about the change.
     */
    private void notifyMenuAreaChange(boolean shown) {
        for (int i = 0; i < rlPspMenuArea.getChildCount(); i++) {
            View child = rlPspMenuArea.getChildAt(i);
            if (child instanceof IBottomMenuView) {
                if (shown) {
                    ((IBottomMenuView) child).onMenuAreaShow();
                } else {
                    ((IBottomMenuView) child).onMenuAreaHide();
                }
            }
        }

    }


    /**
     * 发送文字消息
     *
     * @throws IMException
     */
    private void sendText(final Editable text) throws IMException {
        // Returns without sending on null text, a missing conversation (with a toast) or
        // whitespace-only text; clearing the edit text afterwards also hides send and shows more
        // through the watcher.
        Logger.w(TAG, "sendText msg");
        if (text == null) {
            return;
        }
        if (mConversation == null) {
            Logger.w(TAG, "mConversation is null");
            Toast.makeText(getContext(), R.string.im_chat_conversation_init_id_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        String mBlinkText = text.toString();
        if (TextUtils.isEmpty(mBlinkText) || TextUtils.isEmpty(mBlinkText.trim()) || TextUtils.isEmpty(text)) {
            return;
        }
        EventAspect.triggerEvent("IM_talk_input", "发送文字");


        if (text.length() > 0) {
            // An effect is used only when effects are allowed and the text is within
            // MAX_SHANLIAO_LIMIT; effect text is trimmed, so "  hi " is sent as "hi" with an
            // effect but unchanged as normal text.
            int blinkCode = EffectType.NORMAL.getValue();
            if (isNeedTextEffect() && !isEffectTextLengthOutLimit(text)) {
                blinkCode = mEffectTypePreview.getValue();
            }

            String msgString = text.toString();

            ISDPMessage message = MessageFactory.createTextMessage(blinkCode == EffectType.NORMAL.getValue() ?
                    msgString : msgString.trim())
                    .setIsBurn(mIsBurn)
                    .setBlinkCode(blinkCode)
                    .create();

            // Mentioned uids go into an @ header when the text carries any AtSpan.
            String[] atMsgs = initAtMsgs(text);
            if (atMsgs != null) {
                MessageHeader_At messageHeader_at = message.createHeader(MessageHeader_At.class);
                if (messageHeader_at != null) {
                    messageHeader_at.setAtUids(atMsgs);
                }
            }

            // With RANDOM chosen, the next preview effect is rerolled after each effect message so
            // consecutive sends can differ.
            if (blinkCode != EffectType.NORMAL.getValue() && mEffectTypeChosen == EffectType.RANDOM) {
                mEffectTypePreview = EffectType.getType(getPreviewEffectType());
            }

            mConversation.sendMessage(message);
            mlastSendTypingTipTime = System.currentTimeMillis() + 1000;
            mEtText.setText("");
            mlastSendTypingTipTime = 0;
        }
    }

    /**
     * 消息中@的成员列表
     */
    private String[] initAtMsgs(Editable text) {
        // Collects the uid of every AtSpan without duplicates, so mentioning the same member twice
        // yields one entry; returns null when there are none.
        AtSpan[] spans = text.getSpans(0, text.length(), AtSpan.class);
        if (spans != null && spans.length > 0) {
            String atUid;
            List<String> atUids = new ArrayList<>();
            for (AtSpan span : spans) {
                atUid = span.uid;
                if (!atUids.contains(atUid)) {
                    atUids.add(atUid);
                }
            }
            return atUids.toArray(new String[atUids.size()]);
        } else {
            return null;
        }
    }


    /**
     * 发送GIF/表情消息
     *
     * @throws IMException
     */
    private void sendGifSmileyMsg(String urlOrPath) throws IMException {
        // Resets the typing timestamp so the next keystroke may send a typing tip right away.
        if (TextUtils.isEmpty(urlOrPath) || urlOrPath.length() <= 0) {
            return;
        }

        ISDPMessage message = MessageFactory.createPictureMessage(urlOrPath).create();

        if (message != null) {
            mConversation.sendMessage(message);
            mlastSendTypingTipTime = 0;
        }
    }

    /**
     * 打开键盘
     */
    public void openSoftInput() {
        // Toggles the keyboard only when the input method reports it is not active.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 发送正在输入标记
     */
    private void sendTypingTip() {
        // Group conversations never get typing tips; otherwise at most one per 4500 ms is sent,
        // e.g. after a tip at 10000 an edit at 13000 sends nothing and one at 15000 sends again.
        if (mConversation == null) {
            return;
        }

        if (!ConversationUtils.isGroupConversation(mConversation) &&
                System.currentTimeMillis() - mlastSendTypingTipTime > 4500) {
            ISDPMessage typeMessage = MessageFactory.createControlMessage(ControlType.TYPING).create();
            mConversation.sendMessage(typeMessage);
            mlastSendTypingTipTime = System.currentTimeMillis();
        }
    }

    public void hideMenuShowInput() {
        hideMenuShowInput(false);
    }

    public void hideMenuShowInput(boolean animator) {
        // Defaults to hiding the menu without animation; the keyboard request is delayed 100 ms
        // and any pending one is removed, so quick repeated calls open it once.
        doMenuGoneAnimator(animator);
        hideEmotionView();
        hideBottomViewPager();
        mEtText.requestFocus();
        mEtText.removeCallbacks(mRunnableShowInput);
        mEtText.postDelayed(mRunnableShowInput, 100);
    }

    /**
     * Uses the application context's input method manager to open the keyboard for the edit text.
     */
    private Runnable mRunnableShowInput = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtText, 0);
        }
    };

    /**
     * Replaces the menu area's content with the given view and shows the switch; the slide moves
     * this view down by its own full height over 200 ms, and a psp theme starts on the menu area.
     */
    public void initMenuView(IBottomMenuView view, boolean isPspTheme) {
        rlPspMenuArea.removeAllViews();
        rlPspMenuArea.addView(view);

        rlPspBottomSwitch.setVisibility(View.VISIBLE);

        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

        mHiddenAction.setDuration(200);

        if (isPspTheme) {
            rlCommonArea.setVisibility(GONE);
            rlPspMenuArea.setVisibility(VISIBLE);

            hideBottomViewPager();
            hideEmotionView();

            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(),
                    ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_bottom_switch_keyboard_icon));
            ivPspSwitchIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Index 0 with a prepared message and an unchanged first reply sends the prepared message;
     * every other choice is sent as new text with the burn flag, after which the popup and menu
     * close instantly and split screen returns.
     */
    private PopQuickReply.onItemSelectListener itemSelectListener = new PopQuickReply.onItemSelectListener() {
        @Override
        public void onItemSelect(int index, String reply) {
            if (mConversation == null) {
                return;
            }
            EventAspect.triggerEvent("IM_talk_input", "快捷回复");
            ISDPMessage message;
            if (index == 0 && mQuickReplyMsg != null && reply.equals(mReplies[0])) {
                message = mQuickReplyMsg;
            } else {
                message = MessageFactory.createTextMessage(reply).setIsBurn(mIsBurn).create();
            }
            mConversation.sendMessage(message);

            dismissPopQuickReply();
            doMenuGoneAnimator(false);
            showSplitScreen();
        }
    };

    /**
     * Clears focus and both will-show flags before asking for split screen.
     */
    private void showSplitScreen() {
        mEtText.clearFocus();
        willNotShow();
        SplitScreenHelper.showSplitScreen(getContext());
    }

    /**
     * 处理@某人的功能
     *
     * @param s     输入内容
     * @param start 变化起始位置
     * @param count 新增字符数
     */
    private void doAtFunction(CharSequence s, int start, int count) {
        // Reacts only to a single '@' inserted in a group conversation; the position is recorded
        // even when the at-function tag is true, which suppresses the picker, and the same request
        // code goes to both picker entry points.
        if (mConversation != null && ConversationUtils.isGroupConversation(mConversation)
                && start < s.length() && start >= 0 && count == 1) {
            if (s.charAt(start) != '@') {
                return;
            }
            mAtTextPostion = start;

            Object atObject = mEtText.getTag(R.id.chat_id_at_function);
            if (atObject != null && (boolean) atObject) {
                return;
            }

            String gid = mConversation.getChatterURI();
            hideKeyboard();
            Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
            long longGid = StringUtils.getLong(gid);
            if (!GroupModelProxy.getInstance().enterAtActivity(
                    activity, longGid, 10111)) {
                GroupMemberAtActivity.startActivity(activity, longGid, 10111);
            }
        }
    }

    /**
     * A context that does not unwrap to an activity is treated as finished, so deferred callbacks
     * skip their UI work.
     */
    private boolean activityIsFinish() {
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(getContext());
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * Registers for keyboard height only when the activity supports it, and for split-screen
     * changes under TAG.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity instanceof IKeyboardHeightActivity) {
            mKeyboardHeightActivity = (IKeyboardHeightActivity) activity;
            mKeyboardHeightActivity.addKeyboardHeightObserver(this);
        }
        SplitScreenHelper.registerScreenChangeListener(getContext(), TAG, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCompositeSubscription.clear();
        mEtText.removeCallbacks(mRunnableShowInput);
        if (mQuickReplySub != null) {
            mQuickReplySub.unsubscribe();
        }

        if (mBottomFuntionSub != null) {
            mBottomFuntionSub.unsubscribe();
        }

        if (mLoadBottomFuntionSub != null) {
            mLoadBottomFuntionSub.unsubscribe();
        }

        if (mGetAudioPathSub != null) {
            mGetAudioPathSub.unsubscribe();
        }
        if (mShowQuickReplySub != null) {
            mShowQuickReplySub.unsubscribe();
        }

        if (mGetGroupMemberSub != null) {
            mGetGroupMemberSub.unsubscribe();
        }

        if (mKeyboardHeightActivity != null) {
            mKeyboardHeightActivity.removeKeyboardHeightObserver(this);
        }
        SplitScreenHelper.unregisterScreenChangeListener(getContext(), TAG);
        for (Animator animator : mAnimators) {
            if (animator != null) {
                animator.removeAllListeners();
            }
        }
    }

    public void onAtAll() {
        // "all" is used both as the displayed name and as the uid.
        appendAtSpan("all", "all");
    }

    public void onAtGroupMember(final String uid) {
        // The nickname is looked up on the network scheduler: group nickname first, then the
        // user-center nickname, then the raw uid when both are empty.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                CharSequence nick = null;
                try {
                    nick = GroupMemberNickManager.getInstance().getGroupMemberNick(mConversation.getChatterURI(), uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                subscriber.onNext(TextUtils.isEmpty(nick) ? UcNickNameHelper.getUcNickName(uid) : nick);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CharSequence nick) {
                        CharSequence name = !TextUtils.isEmpty(nick) ? nick.toString() : uid;
                        appendAtSpan(name, uid);
                    }
                }));
    }

    /**
     * 处理@提醒逻辑
     *
     * @param atName name
     * @param uid    uid
     */
    public void onAtGroupMember(String atName, String uid) {
        // Uses the given display name as-is with no lookup.
        appendAtSpan(atName, uid);
    }

    private void appendAtSpan(CharSequence atName, String uid) {
        String text = mEtText.getText().toString();
        int realPos = mAtTextPostion;
        boolean needAtChar = false;
        // Clamps a stale mention position that points past the current text, for example after the
        // text was edited while the member picker was open. An '@' is then added at the end.
        if (realPos + 1 > text.length()) {
            realPos = text.length();
            needAtChar = true;
        }

        Editable editable = mEtText.getText();
        String atNamePsp = atName + " ";

        int maxLength = getContext().getResources().getInteger(R.integer.im_max_chat_input_length);

        // The length check counts the name, its space, the existing text and the extra '@' when
        // one is added; above the configured maximum only a toast is shown.
        if (atNamePsp.length() + text.length() + (needAtChar ? 1 : 0) > maxLength) {
            ToastUtils.display(getContext(), R.string.im_chat_content_too_long);
            return;
        }
        if (needAtChar) {
            mEtText.removeTextChangedListener(mStartAtTextWatcher);
            editable.append("@");
            mEtText.addTextChangedListener(mStartAtTextWatcher);
        }
        editable.insert(realPos + 1, atNamePsp);
        editable.setSpan(new AtSpan(uid), realPos, realPos + atNamePsp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtText.setText(editable);
        mEtText.setSelection(realPos + 1 + atNamePsp.length());
    }

    /**
     * Quick replies are allowed for group conversations and for chatters whose uri maps to a
     * person entity; a null conversation disables them.
     */
    public boolean isQuickReplyEnable(IConversation conversation) {
        boolean enable = false;
        if (conversation != null) {
            boolean isGroup = ConversationUtils.isGroupConversation(conversation);
            boolean isPerson = MessageEntity.getType(conversation.getChatterURI()) == MessageEntity.PERSON;
            if (isPerson || isGroup) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * While true, keyboard height changes only update mCurrentKeyboardHeight.
     */
    private boolean isPause;

    public void setPause(final boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * 初始化依赖的view
     *
     * @param chatListView 会话列表
     */
    public void initDepView(ListView chatListView, RecyclerView mRecyclerView, ResizeRelativeLayout relativeLayout,
                            EffectInputPreview effectInputPreview) {
        // Sizes the menu to the saved keyboard height, but never below the minimum, e.g. saved 300
        // with minimum 600 gives 600; with nothing saved the layout height stays as inflated.
        this.mRecyclerView = mRecyclerView;
        this.mEffectPreviewView = effectInputPreview;

        mBottomMinHeight = getResources().getDimensionPixelSize(R.dimen.im_chat_bottom_min_height);

        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        int saveHight = Remember.getInt(KEYBOARD_HEIGHT, 0);
        if (saveHight > 0) {
            if (saveHight < mBottomMinHeight) {//当第一次设置小于最小值时,调整最小值
                saveHight = mBottomMinHeight;
            }
            ViewGroup.LayoutParams params = llMenu.getLayoutParams();
            params.height = saveHight;
            llMenu.requestLayout();
        }
    }

    private int mBottomMinHeight;

    /**
     * 键盘高度改变时,更新底部菜单高度
     *
     * @param keyboardHeight 键盘高度
     */
    private void updateMenuOnKeyboardHeightChange(int keyboardHeight) {

        // Scrolls to the newest message only in focusable (keyboard) mode; a height below the
        // minimum is raised to it and then does not hide the menu, e.g. minimum 600 and keyboard
        // 450 gives a 600 menu left visible.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && getEditText().isFocusable()) {
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

        boolean isMatch = true;
        ViewGroup.LayoutParams layoutParams = llMenu.getLayoutParams();
        if (layoutParams.height != keyboardHeight) {

            //高度小于最小值时按最小值处理
            if (keyboardHeight < mBottomMinHeight) {
                keyboardHeight = mBottomMinHeight;
                isMatch = false;
            }

            layoutParams.height = keyboardHeight;
            llMenu.requestLayout();

            if (isMatch) {
                setMenuForKeyboardShow();
            }

            requestLayout();
        }
    }


    /**
     * 菜单显示时,在键盘弹出后隐藏菜单
     */
    private void setMenuForKeyboardShow() {
        // When the menu is visible it switches to ADJUST_PAN, hides the menu 200 ms later unless
        // the activity is finishing, and then restores ADJUST_RESIZE.
        if (llMenu.getVisibility() == View.VISIBLE) {
            setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            llMenu.setVisibility(View.VISIBLE);
            llMenu.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activityIsFinish()) {
                        llMenu.setVisibility(View.GONE);
                    }
                    setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }, 200);
        }
    }


    /**
     * 设置软键盘模式
     *
     * @param mode 软键盘模式
     */
    private void setSoftMode(int mode) {
        // Applies the mode to the parent activity when this one is embedded, otherwise to the
        // activity itself; the context must unwrap to an activity.
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(getContext());
        Activity activity = mActivity.getParent() != null ? mActivity.getParent() : mActivity;
        activity.getWindow().setSoftInputMode(mode);
    }

    public IChatItemHeadLongClick getChatItemHeadLongClick() {
        return mIChatItemHeadLongClick;
    }

    /**
     * 获取聊天草稿内容
     *
     * @return 草稿内容
     */
    public Spanned getDraft() {
        // Encodes @ spans for storage; whitespace-only or empty text yields null.
        Spanned draft = null;

        if (mEtText != null) {
            Spanned text = MessageUtils.encodeAtSpannable(mEtText.getText());
            String trimStr = text.toString().trim();
            if (!TextUtils.isEmpty(trimStr)) {
                draft = text;
            }
        }

        return draft;
    }

    /**
     * Empty text is ignored; otherwise the init flag stops the resulting text change from opening
     * the member picker and the cursor goes to the end.
     */
    private void addTextToEt(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mEtTextChageFromInit = true;

        mEtText.setText(text);
        mEtText.requestFocus();
        mEtText.setSelection(text.length());
    }


    /**
     * Audio JSON becomes a local audio message when its path exists, otherwise one built from its
     * md5 info with "amr" as default MIME; without audio a non-empty reply text becomes the
     * prepared message, and a parse error leaves it null.
     */
    public void showPopQuickForSendFlower(String[] replies, String audios, String replyText) {
        if (initPopQuickReply()) {

            mQuickReplyMsg = null;
            if (!TextUtils.isEmpty(audios)) {
                try {
                    JSONObject jsonObject = new JSONObject(audios);
                    MessageAudioInfo audioInfo = new MessageAudioInfo();
                    audioInfo.md5 = jsonObject.optString("md5");
                    audioInfo.duration = jsonObject.optInt("duration", 0);
                    audioInfo.size = jsonObject.optLong("size", 0);
                    audioInfo.dentryId = jsonObject.optString("dentryId");
                    audioInfo.path = jsonObject.optString("path");
                    audioInfo.name = "";
                    audioInfo.mime = jsonObject.optString("mime");
                    if (TextUtils.isEmpty(audioInfo.mime)) {
                        audioInfo.mime = "amr";
                    }
                    if (!TextUtils.isEmpty(audioInfo.path) && new File(audioInfo.path).exists()) {
                        mQuickReplyMsg = MessageFactory.createAudioMessage(audioInfo.path).setIsBurn(mIsBurn).create();
                    }
                    if (mQuickReplyMsg == null) {
                        mQuickReplyMsg = MessageFactory.createAudioMessageByMd5(audioInfo).create();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(replyText)) {
                mQuickReplyMsg = MessageFactory.createTextMessage(replyText).setIsBurn(mIsBurn).create();
            }
            // The replies are copied and editing is disabled so this flower-mode list is not
            // replaced from the popup.
            mReplies = replies != null ? replies.clone() : null;

            popQuickReply.setAllowEdit(false);
            popQuickReply.setQuickReply(mReplies);

            showQuickReplay();
        }
    }

    /**
     * Loads the saved quick replies on the IO scheduler and shows the popup anchored on the more
     * button over the message list.
     */
    private void doShowQuickReply() {
        if (mShowQuickReplySub != null) {
            mShowQuickReplySub.unsubscribe();
        }

        mShowQuickReplySub = QuickReplyManager.INSTANCE.getQuickReplies()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QuickReply>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<QuickReply> handlers) {
                        popQuickReply.show(btnMore, mRecyclerView, handlers);
                    }
                });
    }

    private void showQuickReplay() {
        // Posted on the list so the popup is shown after the current layout pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                doShowQuickReply();
            }
        });
    }

    public void setTextChangeCallback(Action0 textChangeCallback) {
        mTextChangeCallback = textChangeCallback;
    }

    private AtTextWatcher mAtTextWatcher = new AtTextWatcher();
    /**
     * Swaps more and send with a spring fade-in only when the emptiness actually changes, skips @
     * handling for text set by addTextToEt, and sends typing tips only for one-to-one
     * conversations.
     */
    private TextWatcher mStartAtTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mTextChangeCallback != null) {
                mTextChangeCallback.call();
            }

            if (!TextUtils.isEmpty(s)) {
                if (btSend.getVisibility() == View.GONE) {
                    btnMore.setVisibility(View.GONE);
                    btSend.setVisibility(View.VISIBLE);
                    animateShowBtn(btSend);
                }
            } else {
                if (btnMore.getVisibility() == View.GONE) {
                    btnMore.setVisibility(View.VISIBLE);
                    btSend.setVisibility(View.GONE);
                    animateShowBtn(btnMore);
                }
            }

            if (mEtTextChageFromInit) {
                mEtTextChageFromInit = false;
            } else {
                doAtFunction(s, start, count);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mConversation instanceof IConversation_P2P) {
                sendTypingTip();
            }
        }
    };


    /**
     * Changes the effect icon only when its enabled state flips: disabled above
     * MAX_SHANLIAO_LIMIT, enabled again at or below it.
     */
    private TextWatcher mEffectTextValidWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mIvEffectChoose != null) {
                if (isEffectTextLengthOutLimit(s)) {
                    if (mIvEffectChoose.isEnabled()) {
                        Drawable drawabling = getChatEffectText();
                        mIvEffectChoose.setImageDrawable(drawabling);
                        mIvEffectChoose.setEnabled(false);
                    }
                } else {
                    if (!mIvEffectChoose.isEnabled()) {
                        Drawable drawabling = getChatEffectText();
                        mIvEffectChoose.setImageDrawable(drawabling);
                        mIvEffectChoose.setEnabled(true);
                    }
                }
            }
        }
    };

    /**
     * Empty text never exceeds the limit; a measured length of 59 returns true and 58 false.
     */
    private boolean isEffectTextLengthOutLimit(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            int textLen = CommonUtils.checkTextLength(charSequence);
            return textLen > MAX_SHANLIAO_LIMIT;
        } else {
            return false;
        }
    }

    public void setChatThemeType(ChatThemeType chatThemeType) {
        this.mChatThemeType = chatThemeType;
    }

    /**
     * Treats a mention as one unit: typing next to a mention turns it into plain text, and
     * deleting at a mention's end removes the whole mention; the watcher detaches itself while
     * editing so its own changes do not re-enter it.
     */
    private class AtTextWatcher implements TextWatcher {
        private int beforeLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEtText.removeTextChangedListener(this);
            Editable editable = mEtText.getText();
            if (s.length() > beforeLength) {
                if (beforeLength > 0) {
                    AtSpan[] atSpans = editable.getSpans(start - 1, start, AtSpan.class);
                    if (atSpans.length > 0) {
                        editable.removeSpan(atSpans[0]);
                    }
                }
            } else {
                AtSpan[] atSpans = editable.getSpans(start - 1, start, AtSpan.class);
                if (atSpans.length > 0) {
                    AtSpan atSpan = atSpans[0];
                    int atStart = editable.getSpanStart(atSpan);
                    int atEnd = editable.getSpanEnd(atSpan);
                    if (start == atEnd) {
                        // Deleting the space after "hi @Tom " gives start 7, equal to the span end
                        // 7, so "@Tom" is removed too and "hi " remains.
                        editable.replace(atStart, start, "");
                    }
                    editable.removeSpan(atSpan);
                }
            }
            mEtText.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Works only below Android 9 and only for a non-null drawable, setting both cursor drawables
     * of the edit text's editor through reflection; errors are printed and ignored.
     */
    public void refreshCursorDrawable(Drawable drawable) {
        // Android 9 及以上无法通过反射修改光标
        if (drawable != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            try {
                Field mEditorField = ReflectionUtils.getDeclaredField(mEtText, "mEditor");
                if (mEditorField != null) {
                    mEditorField.setAccessible(true);
                    ReflectionUtils.setFieldValue(mEditorField.get(mEtText), "mCursorDrawable",
                            new Drawable[]{drawable, drawable});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call returns a new action whose uri replaces mImageUri, the value later saved and read
     * by getCameraFile.
     */
    public Action1<Uri> getCameraAction() {
        return new Action1<Uri>() {
            @Override
            public void call(Uri imageUri) {
                mImageUri = imageUri;
            }
        };
    }

    /**
     * The first shake is always sent; later ones within SHAKE_DURATION show a toast, e.g. last at
     * 100000 ms and now 105000 ms gives 5000 < 10000, so it is rejected.
     */
    public Action0 getShakeAction() {
        return new Action0() {
            @Override
            public void call() {
                if (mLastShakeTime == 0) {
                    sendShakeMessage();
                } else {
                    if (Math.abs(System.currentTimeMillis() - mLastShakeTime) < SHAKE_DURATION) {
                        ToastUtils.display(getContext(), R.string.im_chat_attach_shake_invalid);
                    } else {
                        sendShakeMessage();
                    }
                }
            }
        };
    }

    private static final int SHAKE_DURATION = 10 * 1000;

    public EditText getEditText() {
        return mEtText;
    }

    /**
     * For RANDOM a concrete random type is drawn from the chooser, or from a temporary chooser
     * built on the application context when none is inflated yet; any other choice returns its own
     * value.
     */
    private int getPreviewEffectType() {
        if (mEffectTypeChosen == EffectType.RANDOM) {
            if (mEffectChooseView == null) {
                return new EffectChooseView(getContext().getApplicationContext()).getRandom();
            } else {
                return mEffectChooseView.getRandom();
            }
        } else {
            return mEffectTypeChosen.getValue();
        }
    }

    /**
     * Memory is updated synchronously so the next send uses it, while the preference is written on
     * a new thread.
     */
    private void saveEffectChosen(final int chosen) {
        mEffectTypeChosen = EffectType.getType(chosen);
        mEffectTypePreview = EffectType.getType(getPreviewEffectType());
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMSharedPreferenceUtils.saveInt(SHANLIAO_DEFAULT_MODE, chosen);
            }
        }).start();
    }

    /**
     * Plays the preview with the current input text, which may be null, and the current preview
     * effect type.
     */
    private void playTextEffect() {
        if (mEffectPreviewView == null) {
            return;
        }
        String text = null;
        if (mEtText != null && mEtText.getText() != null) {
            text = mEtText.getText().toString();
        }

        mEffectPreviewView.setVisibility(View.VISIBLE);
        mEffectPreviewView.setEffectView(mEffectTypePreview.getValue(), text);
    }

    private void showInputer() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        mEtText.requestFocus();
        ActivityUtil.showSoftInput(activity, mEtText);
    }

    /**
     * Effects require the flash-chat feature to be enabled, a non-burn conversation and an
     * activity implementing EffectTextCallback that reports them enabled.
     */
    private boolean isNeedTextEffect() {
        if (!CompPage_Chat.isFlashChatEnable()) {
            return false;
        }
        if (mIsBurn) {
            return false;
        }
        Activity mActivity = StyleUtils.contextThemeWrapperToActivity(getContext());
        if (!(mActivity instanceof EffectTextCallback)) {
            return false;
        }

        return ((EffectTextCallback) mActivity).isEffectTextEnable();
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * The height is recorded even while paused; positive heights are saved and resize the menu,
     * and a closed keyboard with no menu pending brings split screen back.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        mCurrentKeyboardHeight = height;

        if (isPause) {
            return;
        }

        if (height > 0) {
            Remember.putInt(KEYBOARD_HEIGHT, height);
            updateMenuOnKeyboardHeightChange(height);
        }

        if (height == 0 && !mWillShowMenu) {
            showSplitScreen();
        }
    }

    /**
     * Keeps the newest message visible whenever the split size changes.
     */
    @Override
    public void onSplitSizeChange(int splitHeight, int activityHeight) {

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Holds at most one postponed action; a new postponement overwrites the previous one.
     */
    private int mSplitHideAction = -1;

    /**
     * Replays the click that was postponed while split screen hid, then clears it, so a
     * BOTTOM_HIDDEN state with nothing pending does nothing.
     */
    @Override
    public void onStateChange(ScreenState state) {
        if (state == ScreenState.BOTTOM_HIDDEN) {
            switch (mSplitHideAction) {

                case SPLIT_HIDE_ACTION_EDIT_TOUCH:
                    performEditClick();
                    break;
                case SPLIT_HIDE_ACTION_MENU_SHOW:
                    doMenuVisibleAnimator();
                    break;
                case SPLIT_HIDE_ACTION_EMOTION_CLICKED:
                    performEmotionClick();
                    break;
                case SPLIT_HIDE_ACTION_MORE_CLICKED:
                    performMoreClick();
                    break;
            }
            mSplitHideAction = -1;
        }
    }
}
