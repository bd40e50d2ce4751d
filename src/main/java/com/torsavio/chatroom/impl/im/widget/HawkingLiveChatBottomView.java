/*
 * A chat input bar for a live room, combining a text field, an emotion panel, a send button, a
 * danmaku toggle and extra, red-packet and hand-raise buttons. Construction inflates the layout,
 * binds the child views, attaches listeners and a length filter, then styles everything by
 * orientation. The bar is treated as portrait only when the host activity implements IActivityInfo
 * and reports portrait; otherwise landscape resources and rules apply. A send runs checkSendEvent,
 * an optional rate limit from VLC_Config, and a sensitive-word check on an io thread; only clean,
 * unchanged text reaches sendMsaage and the bottom-event listener. Extra, red-packet and
 * hand-raise clicks are handed to an IWorker supplied by the host.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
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
 * Acts as its own click listener for every button; onClick dispatches on the clicked view id.
 */
public class HawkingLiveChatBottomView extends LinearLayout implements View.OnClickListener {

    private EmotionAppcompatEditText mEt_sendmessage;
    private ImageView mIv_emoticons;
    private ImageView mIv_danmaku;
    private ImageView mIv_send;
    private ImageView mIv_Extra;
    private ImageView mIv_Hand;
    private ImageView mIv_Redpacket;
    private EmotionView mEv_emotion;
    private IHawkingLiveChatBottomEvent mChatBottomEvent;
    /**
     * Starts from DanmakuManager's stored status in initView and flips only through the danmaku
     * button in landscape; true selects the normal danmaku icon and false the pressed one.
     */
    private boolean mIsDisplayDanmaku = true;

    private View mV_bottom_divider;
    private RelativeLayout mRl_input;

    /**
     * Stays null until setApplayConnectStatus is called; a null status matches none of the
     * hand-click branches, so the click does nothing.
     */
    private SmartLiveChatFragment.APPLAY_CONNECT_STATUS mStatus;

    /**
     * The constructor context, used for the hand-disabled toast and the rate-limit reminder.
     */
    private Context ctx;

    /**
     * Set by the host through setWorker; the extra and red-packet clicks skip their callback while
     * it is null.
     */
    private IWorker iWorker = null;
    /**
     * Time in milliseconds of the last message passed to sendMsaage; 0 means nothing sent yet,
     * which exempts the first send from the rate limit.
     */
    private long lastSendTime = 0L;

    public HawkingLiveChatBottomView(Context context) {
        this(context, null);
    }

    public HawkingLiveChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here; initView must run before initEvent because initEvent
     * registers listeners on the views initView looks up.
     */
    public HawkingLiveChatBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        this.initView();
        this.initEvent();
        EmotionManager.getInstance().initData(context);
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // LinearLayout, so the findViewById calls below search this view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.smart_chat_layout_room_bottom, this, true);
        // RelativeLayout params with ALIGN_PARENT_BOTTOM pin the bar to the bottom of a
        // RelativeLayout parent at full width.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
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
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String emotionEncoded, int width, int height, long size) {
            }
        }, mEt_sendmessage);
        // Re-sends the stored status to DanmakuManager so its listeners match the button state
        // this bar is about to draw.
        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();
        AppDebugUtils.get().logd(getClass().getSimpleName(), "mIsDisplayDanmaku=" + mIsDisplayDanmaku);
        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);//设置弹幕按钮状态
        // Both calls run after every view is bound, since they touch the divider, input area, edit
        // text and buttons.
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
        // Appends the chat length filter to whatever filters the edit text already has instead of
        // replacing them; with one existing filter the new array has two entries and the length
        // filter sits at index 1.
        InputFilter[] orginFilter = mEt_sendmessage.getFilters();
        InputFilter filter = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput());
        InputFilter[] newFilters = null;
        if (orginFilter.length > 0) {
            newFilters = new InputFilter[orginFilter.length + 1];
            System.arraycopy(orginFilter, 0, newFilters, 0, orginFilter.length);
            newFilters[newFilters.length - 1] = filter;
        } else {
            newFilters = new InputFilter[]{filter};
        }
        mEt_sendmessage.setFilters(newFilters);
        // Each edit refreshes the send and danmaku buttons, so their visibility and enabled state
        // follow the text as it is typed or cleared.
        mEt_sendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                resetDanmakuBtn();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDanmakuBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetDanmakuBtn();
            }
        });

        // Setting the text to itself passes any preset content through the new filters and fires
        // the watcher once, so the buttons match the initial text.
        mEt_sendmessage.setText(mEt_sendmessage.getText());


    }

    /**
     * 根据屏幕切换重新设置资源
     */
    private void resetResourceOnChanged() {
        // Stays false when the activity does not implement IActivityInfo, so landscape colours and
        // drawables are used in that case.
        boolean isVertical = false;
        Context context = StyleUtils.contextWrapperToActivity(getContext());
        if (context instanceof IActivityInfo) {//TODO 优化ContextWrapper或Activity非IActivityInfo子类的情况
            isVertical = ((IActivityInfo) context).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        //设置底部分割线颜色
        mV_bottom_divider.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_divider_vertical
                : R.color.smart_chat_room_chat_bottom_divider_landscape);
        //设置底部背景
        mRl_input.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical
                : R.color.smart_chat_room_chat_bottom_bg_landscape);
        //设置表情图标
        mIv_emoticons.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_face
                : R.drawable.smart_chat_room_bottom_btn_face);
        //设置发送图标以及背景颜色
        mIv_send.setImageResource(!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim())
                ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send
                        : R.drawable.smart_chat_room_bottom_btn_send)
                : R.drawable.general_input_bottom_send_android_grey);
        //设置editext的背景
        mEt_sendmessage.setBackgroundResource(isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical
                : R.drawable.smart_chat_room_chat_input_bg_landscape);
        //设置提示语字体颜色
        mEt_sendmessage.setHintTextColor(getResources().getColor(isVertical ? R.color.smart_chat_room_chat_input_hint_vertical
                : R.color.smart_chat_room_chat_input_hint_landscape));
        //设置字体颜色
        mEt_sendmessage.setTextColor(getResources().getColor(isVertical ? R.color.smart_chat_room_chat_input_text_vertical
                : R.color.smart_chat_room_chat_input_text_landscape));
    }

    /**
     * 重置弹幕按钮
     * <p>
     * 横屏且输入框无文字时，发送按钮替换为弹幕按钮；否则显示发送按钮，有文字时可被点击
     */
    private void resetDanmakuBtn() {
        // True for empty text and for whitespace-only text such as "  ".
        boolean isEmpty = TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
        boolean isOrientation = false;
        Context context = StyleUtils.contextWrapperToActivity(getContext());
        if (context instanceof IActivityInfo) {//TODO 优化ContextWrapper或Activity非IActivityInfo子类的情况
            isOrientation = ((IActivityInfo) context).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // The danmaku button replaces send only in landscape with empty text; in landscape with
        // "hi" send shows enabled and danmaku is gone, and in portrait with empty text send shows
        // disabled with the grey icon.
        boolean isShowDanmakuBtn = isEmpty && !isOrientation;
        mIv_send.setVisibility(isShowDanmakuBtn ? View.GONE : View.VISIBLE);
        mIv_send.setEnabled(!isEmpty);
        boolean isVertical = false;
        if (context instanceof IActivityInfo) {//TODO 优化ContextWrapper或Activity非IActivityInfo子类的情况
            isVertical = ((IActivityInfo) context).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        mIv_send.setImageResource(!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim())
                ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send
                : R.drawable.smart_chat_room_bottom_btn_send)
                : R.drawable.general_input_bottom_send_android_grey);

        mIv_danmaku.setEnabled(isShowDanmakuBtn);
        mIv_danmaku.setVisibility(isShowDanmakuBtn ? View.VISIBLE : View.GONE);
        // The icon tracks mIsDisplayDanmaku even while the button is hidden, so it is correct the
        // next time it appears.
        mIv_danmaku.setImageResource(mIsDisplayDanmaku ? R.drawable.smart_chat_room_bottom_danmu_normal : R.drawable.smart_chat_room_bottom_danmu_pressed);
    }

    private void showSoftInput() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(this.getContext());
        KeyboardUtils.showSoftInput(activity, mEt_sendmessage);
    }

    private void hideSoftInputFromWindow() {
        KeyboardUtils.hideSoftInput(getContext());
    }

    /**
     * Hides at once and again after 200 ms; a setEmotionViewShow posted just before runs first and
     * is then undone by the later hide.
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
     * The panel appears only after 200 ms; a setEmotionViewHidden call during that wait still wins
     * because its delayed hide runs later.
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
     * Switches the input from the emotion panel to the keyboard when a touch on the edit text ends
     * or is cancelled.
     */
    private OnTouchListener mOnEditTouchListener = new OnTouchListener() {

        private long mOnClickTimeOffset = 0;
        private float mCurX;
        private float mCurY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    long offset = System.currentTimeMillis() - mOnClickTimeOffset;
                    int difX = (int) Math.abs((event.getX() - mCurX));
                    int difY = (int) Math.abs((event.getY() - mCurY));
                    HawkingLiveChatBottomView.this.onEditTextTouch();
                }
                break;
            }
            // Returning false leaves the touch to the edit text itself, so cursor placement and
            // its own handling still happen.
            return false;
        }
    };

    /**
     * Hides the panel before raising the keyboard, then focuses the field so typed input lands in
     * it.
     */
    private void onEditTextTouch() {
        HawkingLiveChatBottomView.this.setEmotionViewHidden();
        HawkingLiveChatBottomView.this.showSoftInput();
        mEt_sendmessage.requestFocus();
    }

    /**
     * Returns true only with a listener set, a network available, text within the limit and
     * non-empty text, checked in that order; only the first failing check shows a toast, so
     * offline with overlong text shows just the network message.
     */
    private boolean checkSendEvent() {
        boolean bValue = false;
        if (mChatBottomEvent != null) {
            if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                Toast.makeText(getContext(), R.string.smart_chat_room_network_invalid, Toast.LENGTH_SHORT).show();
            } else if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(
                    SmartLiveChatRoomEngine.getMaxChatInput(), mEt_sendmessage.getText())) {
                Toast.makeText(getContext(), R.string.smart_chat_room_up_to_20, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mEt_sendmessage.getText())) {
                bValue = true;
            }
        }
        return bValue;
    }

    public void setChatBottomEvent(IHawkingLiveChatBottomEvent event) {
        mChatBottomEvent = event;
    }

    /**
     * Gives the emotion panel the same height as the reported keyboard, then schedules it to show.
     */
    public void doOnSizeChange(int keyboardHeight) {
        ViewGroup.LayoutParams layoutParams = mEv_emotion.getLayoutParams();
        layoutParams.height = keyboardHeight;
        mEv_emotion.requestLayout();
        this.setEmotionViewShow();
    }

    /**
     * Raw touch coordinates are compared with this bar's visible rectangle; a touch outside the
     * whole bar hides an open panel, while touches anywhere on the bar leave it open.
     */
    public void dispatchToDismiss(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        Rect rect = new Rect();
        if (mEv_emotion.getVisibility() == VISIBLE) {
            this.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                mEv_emotion.setVisibility(GONE);
            }
        }
    }

    public void dismissEmotion() {
        if (mEv_emotion != null && (mEv_emotion.getVisibility() == View.VISIBLE)) {
            mEv_emotion.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when it consumed the back press by closing the emotion panel.
     */
    public boolean onBackPressed() {
        boolean bValue = false;
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
            bValue = true;
        }
        return bValue;
    }

    /**
     * Public entry to restyle the bar, for example after the orientation changes.
     */
    public void resetView() {
        resetResourceOnChanged();
        resetDanmakuBtn();
    }

    public void setWorker(IWorker worker) {
        this.iWorker = worker;
    }

    public IWorker getWorker() {
        return this.iWorker;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_emoticons == id) {
            // The emotion button toggles between the panel and the keyboard, hiding one whenever
            // it shows the other.
            if (mEv_emotion.getVisibility() != View.VISIBLE) {
                setEmotionViewShow();
                hideSoftInputFromWindow();
            } else {
                mEt_sendmessage.requestFocus();
                setEmotionViewHidden();
                showSoftInput();
            }
        } else if (R.id.iv_send == id) {
            if (checkSendEvent()) {
                // Rate limiting applies only when IF_LIMIT_MSG is 1 and MSG_FREQUENCY is not -1.
                if (VLC_Config.IF_LIMIT_MSG == 1 && VLC_Config.MSG_FREQUENCY != -1) {
                    // Whole seconds since the last send; with MSG_FREQUENCY 5 and a send 3.7 s
                    // ago, sentTime is 3 and the reminder shows 2, and the text stays in the
                    // field.
                    long sentTime = (System.currentTimeMillis() - lastSendTime) / 1000;
                    if (lastSendTime != 0 && sentTime < VLC_Config.MSG_FREQUENCY) {
                        RemindUtils.instance.showMessage(ctx, String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast), String.valueOf(VLC_Config.MSG_FREQUENCY - sentTime)));
                        hideSoftInputFromWindow();
                        this.dismissEmotion();
                        return;
                    }
                }
                // Snapshot of the text checked for sensitive words, later compared with the field
                // before sending.
                final String sendTxt = mEt_sendmessage.getEditableText().toString();
                // The sensitive-word check runs on an io thread and its result is delivered on the
                // main thread, where the views are updated.
                Observable.just(sendTxt).flatMap(new Func1<String, Observable<SensitiveCheckResult>>() {
                    @Override
                    public Observable<SensitiveCheckResult> call(String msg) {
                        SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("直播", "ugc", msg);
                        return Observable.just(sensitiveCheckResult);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SensitiveCheckResult>() {
                    @Override
                    public void call(SensitiveCheckResult sensitiveCheckResult) {
                        List<CensorWordListAndIndex> censorWordListAndIndices = sensitiveCheckResult.getCensorWordAndIndexList();
                        // When censored words are found the message is not sent; the toast shows
                        // either way, and the matched ranges are marked only if the result asks
                        // for a tip.
                        if (censorWordListAndIndices != null && censorWordListAndIndices.size() > 0) {
                            if (sensitiveCheckResult.getNeedTipWhenCheckSensitive()) {
                                SpannableString textBuf = new SpannableString(sendTxt);
                                for (CensorWordListAndIndex index : censorWordListAndIndices) {
                                    if (index.getCensorWordIndex() != null) {
                                        // Each index pair is used as start and end of a red span
                                        // over the snapshot text.
                                        textBuf.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), index.getCensorWordIndex()[0], index.getCensorWordIndex()[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                // Decodes emotions back into the marked text at the field's text
                                // size and moves the cursor to the end.
                                mEt_sendmessage.setText(EmotionManager.getInstance().decode(textBuf, (int) mEt_sendmessage.getTextSize(), (int) mEt_sendmessage.getTextSize()));
                                mEt_sendmessage.setSelection(mEt_sendmessage.length());
                            }
                            Toast.makeText(getContext(), R.string.smart_chat_room_censor_word, Toast.LENGTH_SHORT).show();
                        } else if (sendTxt.equals(mEt_sendmessage.getEditableText().toString())) {
                            sendMsaage();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the check fails with an error, the message still goes out, provided
                        // the field is unchanged.
                        if (sendTxt.equals(mEt_sendmessage.getEditableText().toString())) {
                            sendMsaage();
                        }
                    }
                });
            }
        } else if (R.id.iv_danmaku == id) {//弹幕
            // The logged label names the action being taken: turning danmaku off when it is shown,
            // on when it is hidden.
            VLCEventDao.onEvent("vlc_live_barrage", mIsDisplayDanmaku ? "关弹幕" : "开弹幕");
            boolean isOrientation = false;
            Context context = StyleUtils.contextWrapperToActivity(getContext());
            if (context instanceof IActivityInfo) {//TODO 优化ContextWrapper或Activity非IActivityInfo子类的情况
                isOrientation = ((IActivityInfo) context).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            // The toggle takes effect only when the activity is not reported as portrait, matching
            // where the danmaku button is visible.
            if (!isOrientation) {
                mIsDisplayDanmaku = !mIsDisplayDanmaku;
                resetDanmakuBtn();
                DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
            }
        } else if (R.id.iv_extra == id) {
            this.hideSoftInputFromWindow();
            this.setEmotionViewHidden();
            // Resets any vertical offset on the bar before the worker handles the extra click.
            this.setTranslationY(0f);
            if (null != iWorker) {
                iWorker.onExtraClick(v);
            }
        } else if (R.id.iv_redpacket == id) {
            if (null != iWorker) {
                iWorker.onRedpacketClick(v);
            }
        } else if (R.id.iv_audience_hand == id) {
            // ENABLE requests a hand raise, HANDS_UP withdraws it and DISABLE only shows a toast.
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE) {
                iWorker.onApplayConnectClick(true);
            }
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP) {
                iWorker.onApplayConnectClick(false);
            }
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE) {
                Toast.makeText(ctx, R.string.smart_chat_room_hand_disable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The listener receives the field's editable before the field is cleared; the timestamp taken
     * here feeds the rate limit on the next send.
     */
    private void sendMsaage() {
        mChatBottomEvent.onSendClick(mEt_sendmessage.getEditableText());
        mEt_sendmessage.setText("");
        lastSendTime = System.currentTimeMillis();
        hideSoftInputFromWindow();
        dismissEmotion();
    }

    /**
     * Changes visibility only when it differs from the requested state; any non-GONE state counts
     * as shown when hiding.
     */
    public void enableExtra(boolean isShow) {
        if (isShow) {
            if (mIv_Extra.getVisibility() == View.GONE) {
                mIv_Extra.setVisibility(View.VISIBLE);

            }
        } else {
            if (mIv_Extra.getVisibility() != View.GONE) {
                mIv_Extra.setVisibility(View.GONE);

            }
        }
    }

    public void enableRedpacket(boolean isShow) {
        if (isShow) {
            if (mIv_Redpacket.getVisibility() == View.GONE) {
                mIv_Redpacket.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_Redpacket.getVisibility() != View.GONE) {
                mIv_Redpacket.setVisibility(View.GONE);
            }
        }
    }

    public void enableHandsUp(boolean isShow) {
        if (isShow) {
            if (mIv_Hand.getVisibility() == View.GONE) {
                mIv_Hand.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_Hand.getVisibility() != View.GONE) {
                mIv_Hand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the status for later hand clicks and updates the hand icon; DISABLE hides the button
     * and any other value falls to the no-hand icon.
     */
    public void setApplayConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS status) {
        this.mStatus = status;
        switch (status) {
            case ENABLE:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_nor);
                break;
            case HANDS_UP:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_pres);
                break;
            case DISABLE:
                mIv_Hand.setVisibility(View.GONE);
                break;
            default:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_nohand);
                break;
        }
    }

    /**
     * Host callbacks for the extra, red-packet and hand-raise buttons; onApplayConnectClick
     * receives true to raise a hand and false to withdraw it.
     */
    public interface IWorker {
        void onExtraClick(View v);

        void onRedpacketClick(View v);

        void onApplayConnectClick(boolean isHandsUp);
    }

}
