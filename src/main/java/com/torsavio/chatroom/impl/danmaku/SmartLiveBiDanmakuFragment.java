package com.torsavio.chatroom.impl.danmaku;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;

import java.util.Random;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Danmaku layer over a full-screen live video: each chat message added flies from the right edge
 * to the left in one of a few lanes. My own messages get a border colour. The layer follows
 * DanmakuManager's switch; while off, added messages are dropped. A tap on the layer or on a
 * flying item is reported to the host.
 */
public class SmartLiveBiDanmakuFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int LANES = 6;
    private static final long FLY_MILLIS = 8000;

    public interface OnInnerDanmakuClick {
        void onDanmakuViewClick();

        void onDanmakuItemViewClick();
    }

    private FrameLayout mLayer;
    private OnInnerDanmakuClick mClick;
    private boolean mEnableRedpackage = true;
    private boolean mDisplay = true;
    private Subscription mDisplaySubscription;
    private CustomMessageFactory mFactory;
    private final Random mRandom = new Random();

    public static SmartLiveBiDanmakuFragment newInstance(String param1, String param2) {
        SmartLiveBiDanmakuFragment fragment = new SmartLiveBiDanmakuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnInnerDanmakuClick(OnInnerDanmakuClick click) {
        mClick = click;
    }

    /**
     * Red-packet messages are not flown when off (replays).
     */
    public void setEnableRedpackage(boolean enable) {
        mEnableRedpackage = enable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayer = new FrameLayout(inflater.getContext());
        mLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onDanmakuViewClick();
                }
            }
        });
        mFactory = new CustomMessageFactory(inflater.getContext());
        return mLayer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDisplaySubscription = DanmakuManager.getInstance(view.getContext().getApplicationContext())
                .getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean display) {
                        mDisplay = display == null || display;
                        if (mLayer != null) {
                            mLayer.setVisibility(mDisplay ? View.VISIBLE : View.INVISIBLE);
                            if (!mDisplay) {
                                mLayer.removeAllViews();
                            }
                        }
                    }
                });
    }

    /**
     * Flies the message; self marks my own message, delayMillis holds it back before it starts.
     */
    public void addDanmaku(ISDPMessage message, boolean self, long delayMillis) {
        if (message == null || mLayer == null || !mDisplay || !isAdded()) {
            return;
        }
        if (!mEnableRedpackage && mFactory.getCustomType(message) == CustomMessageFactory.REDPACKET) {
            return;
        }
        CharSequence text = mFactory.translate(getContext(), message, 0, true);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setSingleLine(true);
        if (self) {
            item.setBackgroundColor(0x3300A0FF);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onDanmakuItemViewClick();
                }
            }
        });
        int height = mLayer.getHeight();
        int laneHeight = height > 0 ? height / LANES : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = laneHeight * mRandom.nextInt(LANES);
        mLayer.addView(item, params);

        int width = Math.max(mLayer.getWidth(), 1);
        TranslateAnimation fly = new TranslateAnimation(
                Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, -1f,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        fly.setDuration(FLY_MILLIS);
        fly.setStartOffset(Math.max(0, delayMillis));
        fly.setInterpolator(new LinearInterpolator());
        fly.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mLayer != null) {
                    mLayer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLayer != null) {
                                mLayer.removeView(item);
                            }
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.startAnimation(fly);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisplaySubscription != null) {
            mDisplaySubscription.unsubscribe();
            mDisplaySubscription = null;
        }
        if (mLayer != null) {
            mLayer.removeAllViews();
            mLayer = null;
        }
    }
}
