/*
 * Provides the bottom input bar of a live chat room: a text box with an emotion panel and buttons
 * for send, danmaku toggle, extra options, red packet and hand raising. Every text change calls
 * resetDanmakuBtn, which swaps the send and danmaku buttons based on blank text and screen
 * orientation. A send tap runs checkSendEvent, an optional rate limit, then a sensitive-word check
 * on an RxJava io thread whose result is handled on the main thread. The message either gets its
 * hits highlighted and stays unsent, or goes to sendMsaage, which hands the snapshot to the event
 * handler. setChatBottomEvent must be called before anything can be sent, and setWorker wires the
 * extra, red packet and hand callbacks.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.fragment.BroadcastRoomChatFragment;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for all six buttons, dispatching in onClick by view id.
 */
public class LiveRoomChatBottomView extends LinearLayout implements View.OnClickListener {

    private EmotionView mEv_emotion;

    /**
     * Holds the draft message; its text drives send and danmaku button state and is what gets
     * snapshotted, checked and sent.
     */
    private EmotionAppcompatEditText mEt_sendmessage;

    private ImageView mIv_emoticons;//表情按钮

    private ImageView mIv_send;// 发送按钮

    private ImageView mIv_danmaku;//弹幕按钮

    private ImageView mIv_Extra; //更多选项
    private ImageView mIv_Redpacket;//红包
    private ImageView mIv_Hand;

    private RelativeLayout mRl_input;

    private View mV_bottom_divider;

    /**
     * The default true is replaced in initView by the status stored in DanmakuManager; afterwards
     * only the danmaku button in landscape flips it.
     */
    private boolean mIsDisplayDanmaku = true;//弹幕的默认显示状态

    private IHawkingLiveChatBottomEvent mChatBottomEvent;

    private Context ctx;

    /**
     * Stays null until setApplayConnectStatus runs, so until then no branch of the hand-button
     * click matches and the tap does nothing.
     */
    private BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS mStatus;
    /**
     * Optional host callback; the extra and red packet clicks do nothing while it is null.
     */
    private IWorker iWorker = null;
    /**
     * Milliseconds of the last completed send; 0 means nothing was sent yet, which skips the rate
     * limit.
     */
    private long lastSendTime = 0;
    /**
     * True while a sensitive-word check is in flight so repeated send taps are ignored; both the
     * result and the error callbacks clear it.
     */
    private boolean mIsChecking = false;
    /**
     * Copy of the input taken at tap time, so the text sent is the text that was checked even if
     * the user types during the check.
     */
    private Editable mSendSnapshot;
    public LiveRoomChatBottomView(Context context) {
        this(context, null);
    }

    public LiveRoomChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the views
     * initView looks up.
     */
    public LiveRoomChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = context;
        initView();
        initEvent();
        EmotionManager.getInstance().initData(context);
    }

    private void initView() {
        //插入布局
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_liveroom_bottom, this, true);

        // Pins the bar to the bottom of a RelativeLayout parent at full width and content height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mV_bottom_divider = findViewById(R.id.v_bottom_divider);
        mRl_input = (RelativeLayout) findViewById(R.id.rl_input);

        mIv_emoticons = (ImageView) findViewById(R.id.iv_emoticons);
        mIv_send = (ImageView) findViewById(R.id.iv_send);
        mIv_danmaku = (ImageView) findViewById(R.id.iv_danmaku);
        mIv_Extra = (ImageView) findViewById(R.id.iv_extra);
        mIv_Redpacket = (ImageView) findViewById(R.id.iv_redpacket);

        mEt_sendmessage = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        mIv_Hand = (ImageView) findViewById(R.id.iv_audience_hand);
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        // Binds the emotion panel to the input box, passed as the third argument; the send
        // callback of the panel is left empty.
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String emotionEncoded, int width, int height, long size) {
            }
        }, mEt_sendmessage);
        // Reads the persisted danmaku display status and then rebroadcasts it, so listeners and
        // the button icon start from the same value.
        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();
        AppDebugUtils.get().logd(getClass().getSimpleName(), "mIsDisplayDanmaku=" + mIsDisplayDanmaku);

        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);

        //刷新布局
        resetResourceOnChanged();
        resetDanmakuBtn();

    }

    private void initEvent() {
        mIv_emoticons.setOnClickListener(this);
        mIv_send.setOnClickListener(this);
        mIv_danmaku.setOnClickListener(this);
        mIv_Extra.setOnClickListener(this);
        mIv_Redpacket.setOnClickListener(this);
        mIv_Hand.setOnClickListener(this);
        mEt_sendmessage.setOnTouchListener(mOnEditTouchListener);
        // 限制输入的字数
        InputFilter[] filters = mEt_sendmessage.getFilters();
        InputFilter inputFilter = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine
                .getMaxChatInput());
        if (filters.length > 0) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = inputFilter;
            mEt_sendmessage.setFilters(newFilters);
        } else {
            mEt_sendmessage.setFilters(new InputFilter[]{inputFilter});
        }
        // Each watcher phase re-evaluates the buttons, so the send/danmaku swap follows every
        // edit.
        mEt_sendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                resetDanmakuBtn();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                resetDanmakuBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                resetDanmakuBtn();
            }
        });
        // Setting the text to itself fires the watcher once, so the buttons match the initial text
        // before any typing.
        mEt_sendmessage.setText(mEt_sendmessage.getText());
    }

    /**
     * Orientation counts as portrait only when the hosting activity implements IActivityInfo and
     * reports portrait; otherwise the landscape resources are used.
     */
    private void resetResourceOnChanged() {
        boolean isVertical = false;
        Context context = StyleUtils.contextWrapperToActivity(getContext());
        if (context instanceof IActivityInfo) {
            isVertical = ((IActivityInfo) context).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
        }
        mV_bottom_divider.setBackgroundResource(
                isVertical ? R.color.smart_chat_room_chat_bottom_divider_vertical
                        : R.color.smart_chat_room_chat_bottom_divider_landscape);
        mRl_input.setBackgroundResource(
                isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical
                        : R.color.smart_chat_room_chat_bottom_bg_landscape);
        mIv_emoticons.setImageResource(isVertical ?
                R.drawable.smart_chat_room_input_bottom_face : R.drawable.smart_chat_room_bottom_btn_face);
        // The coloured send icon appears only for text that is non-blank after trimming, e.g. "  "
        // keeps the grey icon.
        mIv_send.setImageResource(
                !TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ?
                        (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send)
                        : R.drawable.general_input_bottom_send_android_grey);
        mEt_sendmessage.setBackgroundResource(
                isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical
                        : R.drawable.smart_chat_room_chat_input_bg_landscape);
        int hintColorId = isVertical ? R.color.smart_chat_room_chat_input_hint_vertical
                : R.color.smart_chat_room_chat_input_hint_landscape;
        mEt_sendmessage.setHintTextColor(getResources().getColor(hintColorId));
        int textColorId = isVertical ? R.color.smart_chat_room_chat_input_text_vertical
                : R.color.smart_chat_room_chat_input_text_landscape;
        mEt_sendmessage.setTextColor(getResources().getColor(textColorId));
    }

    /**
     * In landscape with blank text the danmaku button replaces the send button; in portrait send
     * is always shown but disabled while blank. Trace: landscape with "hi" gives isTextEmpty
     * false, so isShowDanmakuBtn is false, send is visible and enabled, and danmaku is gone.
     */
    private void resetDanmakuBtn() {
        boolean isTextEmpty = TextUtils.isEmpty(mEt_sendmessage.getText())
                || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
        // 弹幕与发送按钮互斥显示
        boolean isVertical = false;
        Context context = StyleUtils.contextWrapperToActivity(getContext());
        if (context instanceof IActivityInfo) {
            isVertical = ((IActivityInfo) context).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
        }
        boolean isShowDanmakuBtn = isTextEmpty && !isVertical;
        mIv_send.setVisibility(isShowDanmakuBtn ? GONE : VISIBLE);
        mIv_send.setEnabled(!isTextEmpty);
        // 更新发送按钮的图标
        boolean isOrientation = false;
        if (context instanceof IActivityInfo) {
            isOrientation = ((IActivityInfo) context).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
        }
        mIv_send.setImageResource(
                !TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ?
                        (isOrientation ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send)
                        : R.drawable.general_input_bottom_send_android_grey);

        mIv_danmaku.setEnabled(isShowDanmakuBtn);
        mIv_danmaku.setVisibility(isShowDanmakuBtn ? VISIBLE : GONE);
        // The icon tracks mIsDisplayDanmaku even while the button is hidden, so it is correct
        // whenever the button reappears.
        mIv_danmaku.setImageResource(mIsDisplayDanmaku ? R.drawable.smart_chat_room_bottom_btn_danmu : R.drawable.live_audience_icon_nobarrage);
    }

    /**
     * 显示输入法键盘
     */
    private void showSoftInput() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        KeyboardUtils.showSoftInput(activity, mEt_sendmessage);
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideSoftInputFromWindow() {
        KeyboardUtils.hideSoftInput(getContext());
    }

    /**
     * Hides immediately and again after 200 ms, which overrides a delayed show from
     * setEmotionViewShow posted before this call.
     */
    public void setEmotionViewHidden() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.GONE);
            mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEv_emotion.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    /**
     * The show is delayed 200 ms; callers hide the keyboard at the same moment.
     */
    public void setEmotionViewShow() {
        if (mEv_emotion != null) {
            mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEv_emotion.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * 点击 editText 的处理
     */
    private void onEditTextTouch() {
        setEmotionViewHidden();
        showSoftInput();
        mEt_sendmessage.requestFocus();
    }

    public void setChatBottomEvent(IHawkingLiveChatBottomEvent event) {
        mChatBottomEvent = event;
    }

    /**
     * Uses the given value as the emotion panel height, then schedules the panel to show.
     */
    public void doOnSizeChange(int keyboardShown) {
        ViewGroup.LayoutParams layoutParams = mEv_emotion.getLayoutParams();
        layoutParams.height = keyboardShown;
        mEv_emotion.requestLayout();
        setEmotionViewShow();
    }

    /**
     * Compares raw screen coordinates with this bar's global visible rect, which includes the
     * panel, so only touches outside the whole bar close an open panel.
     */
    public void dispatchToDismiss(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        Rect rect = new Rect();
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                mEv_emotion.setVisibility(View.GONE);
            }
        }
    }

    public void dismissEmotion() {
        if (mEv_emotion != null && mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the back press was consumed by closing the emotion panel, so the caller
     * should not handle it further.
     */
    public boolean onBackPressed() {
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reapplies the orientation-dependent resources and button state; both steps read the
     * orientation afresh.
     */
    public void resetView() {
        resetResourceOnChanged();
        resetDanmakuBtn();
    }

    public void setWorker(IWorker iWorker) {
        this.iWorker = iWorker;
    }


    public IWorker getWorker() {
        return iWorker;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_emoticons == id) {
            // Opening the panel hides the keyboard and the panel appears 200 ms later; closing it
            // refocuses the input and brings the keyboard back.
            if (mEv_emotion.getVisibility() != VISIBLE) {
                setEmotionViewShow();
                hideSoftInputFromWindow();
            } else {
                mEt_sendmessage.requestFocus();
                setEmotionViewHidden();
                showSoftInput();
            }
        } else if (R.id.iv_send == id) {
            // checkSendEvent runs first and may show its own toast; the in-flight guard and rate
            // limit only apply to sendable text.
            if (checkSendEvent()) {
                if (mIsChecking) {
                    return;
                }


                // Limits only when IF_LIMIT_MSG is 1 and MSG_FREQUENCY is not -1, in whole
                // seconds. Example: MSG_FREQUENCY 5 and 2.7 s since the last send gives sentTime 2
                // by integer division, so the toast reports 3 seconds and the tap is dropped.
                if (1l == VLC_Config.IF_LIMIT_MSG && -1 != VLC_Config.MSG_FREQUENCY) {
                    long sentTime = (System.currentTimeMillis() - lastSendTime) / 1000;
                    if (0 != lastSendTime && sentTime < VLC_Config.MSG_FREQUENCY) {
                        RemindUtils.instance.showMessage(ctx, String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast), String.valueOf(VLC_Config.MSG_FREQUENCY - sentTime)));
                        hideSoftInputFromWindow();
                        dismissEmotion();
                        return;
                    }
                }
                // Copies the editable so later edits or clearing of the box do not change the
                // checked text.
                mSendSnapshot = new SpannableStringBuilder(mEt_sendmessage.getEditableText());
                final String sendTxt = mSendSnapshot.toString();
                mIsChecking = true;
                // The check runs on the io scheduler, and results are delivered on the main thread
                // because both callbacks touch views.
                Observable.just(sendTxt)
                        .flatMap(new Func1<String, Observable<SensitiveCheckResult>>() {
                            @Override
                            public Observable<SensitiveCheckResult> call(String msg) {
                                SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("直播", "ugc", msg);
                                return Observable.just(sensitiveCheckResult);
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SensitiveCheckResult>() {
                            @Override
                            public void call(SensitiveCheckResult sensitiveCheckResult) {
                                mIsChecking = false;
                                List<CensorWordListAndIndex> censorWordListAndIndices = sensitiveCheckResult.getCensorWordAndIndexList();
                                // On any hit the message is never sent. When a tip is required,
                                // each index pair [start, end) gets a foreground colour span. The
                                // spanned text is decoded back into emotion images at the input's
                                // text size, and the cursor moves to the end.
                                if (null != censorWordListAndIndices && censorWordListAndIndices.size() > 0) { //检测到屏蔽词
                                    if (sensitiveCheckResult.getNeedTipWhenCheckSensitive()) {
                                        SpannableString textBuf = new SpannableString(sendTxt);

                                        for (CensorWordListAndIndex censorWordListAndIndex : censorWordListAndIndices) {
                                            if (null != censorWordListAndIndex.getCensorWordIndex()) {
                                                textBuf.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                                        censorWordListAndIndex.getCensorWordIndex()[0], censorWordListAndIndex.getCensorWordIndex()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        mEt_sendmessage.setText(EmotionManager.getInstance().decode(textBuf, (int) mEt_sendmessage.getTextSize(), (int) mEt_sendmessage.getTextSize()));
                                        mEt_sendmessage.setSelection(mEt_sendmessage.length());

                                    }
                                    // The censor toast shows on every hit, whether or not the
                                    // words were highlighted.
                                    Toast.makeText(getContext(), R.string.smart_chat_room_censor_word, Toast.LENGTH_SHORT).show();

                                } else {  //未检测到屏蔽词
                                    sendMsaage();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mIsChecking = false;
                                sendMsaage(); //敏感词接口调用异常
                            }
                        });

            }
        } else if (R.id.iv_danmaku == id) {
            // Toggling is only possible in landscape; in portrait resetDanmakuBtn keeps this
            // button hidden and a tap changes nothing.
            boolean isOrientation = false;
            Context context = StyleUtils.contextWrapperToActivity(getContext());
            if (context instanceof IActivityInfo) {
                isOrientation = ((IActivityInfo) context).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
            }
            if (!isOrientation) {
                mIsDisplayDanmaku = !mIsDisplayDanmaku;
                resetDanmakuBtn();
                // Broadcasts the new status so the danmaku layer follows the button.
                DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
            }
        } else if (R.id.iv_extra == id) {
            hideSoftInputFromWindow();
            setEmotionViewHidden();
            // Clears any vertical offset on the bar before the host shows the extra options.
            setTranslationY(0);
            if (iWorker != null) {
                iWorker.onExtraClick(v);
            }
        } else if (R.id.iv_redpacket == id) {
            if (iWorker != null) {
                iWorker.onRedpacketClick(v);
            }
        } else if (R.id.iv_audience_hand == id) {
            // ENABLE sends a connect request with true, HANDS_UP sends false, and DISABLE only
            // shows a toast; CONNECTED leads to no call.
            if (mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.ENABLE) {
                iWorker.onApplayConnectClick(true);

            }
            if (mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP) {
                iWorker.onApplayConnectClick(false);

            }
            if (mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.DISABLE) {
                Toast.makeText(ctx, R.string.smart_chat_room_hand_disable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only from the check callbacks, after checkSendEvent saw a non-null handler at tap
     * time.
     */
    private void sendMsaage() {
        // The handler gets the checked snapshot, and only then is the box cleared.
        mChatBottomEvent.onSendClick(mSendSnapshot);
        mEt_sendmessage.setText("");

        // lastSendTime is set only here, so blocked or censored attempts do not start a new
        // rate-limit window.
        lastSendTime = System.currentTimeMillis();
        //发送后隐藏键盘和表情面板
        hideSoftInputFromWindow();
        dismissEmotion();
    }

    /**
     * Every UP or CANCEL hides the emotion panel, shows the keyboard and focuses the input;
     * returning false lets the EditText still handle the touch for cursor placement.
     */
    private OnTouchListener mOnEditTouchListener = new OnTouchListener() {
        private float mCurX;
        private float mCurY;
        private long mOnClickTimeOffset = 0l;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    long offset = System.currentTimeMillis() - mOnClickTimeOffset;
                    int xOffset = (int) Math.abs(event.getX() - mCurX);
                    int yOffset = (int) Math.abs(event.getY() - mCurY);
                    onEditTextTouch();
                    break;
            }
            return false;
        }
    };

    /**
     * 检测是否可以发送消息
     *
     * @return 是否可以发送消息
     */
    private boolean checkSendEvent() {
        if (mChatBottomEvent == null) {
            return false;
        }
        if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
            Toast.makeText(getContext(),
                    R.string.smart_chat_room_network_invalid, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(SmartLiveChatRoomEngine
                .getMaxChatInput(), mEt_sendmessage.getText())) {
            Toast.makeText(getContext(), R.string.smart_chat_room_up_to_20, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            return !TextUtils.isEmpty(mEt_sendmessage.getText());
        }
    }

    /**
     * Visibility changes only when the requested state differs from the current one.
     */
    public void enableExtra(boolean enable) {
        if (enable) {
            if (mIv_Extra.getVisibility() == GONE)
                mIv_Extra.setVisibility(VISIBLE);
        } else {
            if (mIv_Extra.getVisibility() != GONE)
                mIv_Extra.setVisibility(GONE);
        }
    }

    /**
     * Same show/hide rule as enableExtra, applied to the red packet button.
     */
    public void enableRedpacket(boolean enable) {
        if (enable) {
            if (mIv_Redpacket.getVisibility() == GONE)
                mIv_Redpacket.setVisibility(VISIBLE);
        } else {
            if (mIv_Redpacket.getVisibility() != GONE)
                mIv_Redpacket.setVisibility(GONE);
        }
    }

    /**
     * Same show/hide rule, applied to the hand button; setApplayConnectStatus can later override
     * this visibility.
     */
    public void enableHandsUp(boolean enable) {
        if (enable) {
            if (mIv_Hand.getVisibility() == GONE)
                mIv_Hand.setVisibility(VISIBLE);
        } else {
            if (mIv_Hand.getVisibility() != GONE)
                mIv_Hand.setVisibility(GONE);
        }
    }

    /**
     * Stores the status first so later hand clicks branch on it, then picks the icon; DISABLE
     * hides the button entirely.
     */
    public void setApplayConnectStatus(BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS applayConnectStatus) {
        mStatus = applayConnectStatus;

        switch (applayConnectStatus) {
            case ENABLE:

                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_nohand);
                break;

            case HANDS_UP:

                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_nor);
                break;
            case CONNECTED:

                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_pres);
                break;
            case DISABLE:
                mIv_Hand.setVisibility(GONE);

                break;
            default:
                break;
        }

    }

    /**
     * Host callbacks for the extra, red packet and hand buttons; onApplayConnectClick receives
     * true from ENABLE and false from HANDS_UP.
     */
    public interface IWorker {
        void onExtraClick(View view);

        void onRedpacketClick(View view);

        void onApplayConnectClick(boolean isConnect);
    }


}
