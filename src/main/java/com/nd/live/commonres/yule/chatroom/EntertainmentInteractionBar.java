/*
 * Builds a bottom bar of eight image buttons for a live or replay room by inflating one layout and
 * placing it inside this RelativeLayout. Every button reports its click to this view's onClick,
 * which picks the matching listener by view id and forwards the click only when that listener has
 * been set. The three mode methods show or hide groups of buttons through the per-button enable
 * methods. The barrage button also keeps its own on/off state as a string in its view tag, and
 * that state is flipped at click time before its listener runs. All views are looked up once
 * during construction, so every public method depends on initView having run, which each
 * constructor path ensures.
 */
package com.nd.live.commonres.yule.chatroom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 娱友聊天室
 */
public class EntertainmentInteractionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Button views found in the inflated layout; assigned once in initView and not reassigned, so
     * they are non-null for the life of the bar.
     */
    private ImageView mIv_chat;
    private ImageView mIv_share;
    private ImageView mIv_barrage;
    private ImageView mIv_switching;
    private ImageView mIv_voice;
    private ImageView mIv_gift;
    private ImageView mIv_tool;
    private ImageView mIv_video;

    //按钮点击事件----------------------------------------------------------------------------------
    private ChatOnClickListener chatOnClickListener = null;
    private GiftOnClickListener giftOnClickListener = null;
    private ToolOnClickListener toolOnClickListener = null;
    private ShareOnClickListener shareOnClickListener = null;
    private VoiceOnClickListener voiceOnClickListener = null;
    private VideoOnClickListener videoOnClickListener = null;
    private SwitchingOnClickListener switchingOnClickListener = null;
    private BarrageOnClickListener barrageOnClickListener = null;
    //----------------------------------------------------------------------------------------------

    public EntertainmentInteractionBar(Context context) {
        // Passes null attributes on to the two-argument constructor, which in turn passes style 0
        // to the three-argument one, so initView runs whichever constructor is used.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EntertainmentInteractionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntertainmentInteractionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the RelativeLayout exists before initView adds the inflated layout
        // to it as a child.
        initView(context);
    }

    //初始化界面，加载布局
    private void initView(Context context) {
        // Inflated with a null root, so the root element's own layout params are not applied; the
        // WRAP_CONTENT params given to addView at the end decide its size instead.
        View coreView = LayoutInflater.from(context).inflate(R.layout.e_live_interaction_bar, null);
        mIv_chat = coreView.findViewById(R.id.iv_chat);
        mIv_share = coreView.findViewById(R.id.iv_share);
        mIv_barrage = coreView.findViewById(R.id.iv_barrage);
        // Has to come after mIv_barrage is found and before any click, because onClick only
        // toggles when the tag reads "on" or "off"; the bar therefore starts in the on state with
        // the on icon.
        defaultBarrageStatus();
        mIv_switching = coreView.findViewById(R.id.iv_switching);
        mIv_voice = coreView.findViewById(R.id.iv_voice);
        mIv_gift = coreView.findViewById(R.id.iv_gift);
        mIv_tool = coreView.findViewById(R.id.iv_tool);
        mIv_video = coreView.findViewById(R.id.iv_video);
        // All eight buttons share this view as their click listener, so onClick tells them apart
        // only by view id.
        mIv_chat.setOnClickListener(this);
        mIv_share.setOnClickListener(this);
        mIv_barrage.setOnClickListener(this);
        mIv_switching.setOnClickListener(this);
        mIv_voice.setOnClickListener(this);
        mIv_gift.setOnClickListener(this);
        mIv_tool.setOnClickListener(this);
        mIv_video.setOnClickListener(this);
        addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //默认弹幕状态（开启）
    private void defaultBarrageStatus() {
        // The tag string is the only record of barrage state; the icon is kept in step with it
        // both here and in onClick.
        mIv_barrage.setTag("on");
        mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_on);
    }

    /**
     * 设置观众模式
     */
    public void setLiveAudienceMode() {
        enableChat(true);
        enableShare(true);
        enableGift(true);
        enableVoice(false);
        enableVideo(false);
        enableTool(false);
        // Only the button's visibility is set; the barrage tag and icon are left as they were, so
        // a barrage turned off by an earlier click is still off after a mode change.
        enableBarrage(true);//默认开启弹幕
        enableSwitching(false);
    }

    /**
     * 设置主播模式
     */
    public void setLiveAnchorMode() {
        // Compared with audience mode, anchor mode shows the switching and tool buttons and hides
        // the gift button.
        enableChat(true);
        enableShare(true);
        enableSwitching(true);
        enableVoice(false);
        enableTool(true);
        enableBarrage(true);//默认开启弹幕
        enableGift(false);
        enableVideo(false);
    }

    /**
     * 设置观众 回放模式
     */
    public void setReplayAudienceMode() {
        // Same buttons as audience mode plus the video button.
        enableChat(true);
        enableShare(true);
        enableBarrage(true);//默认开启弹幕
        enableGift(true);
        enableVideo(true);
        enableVoice(false);
        enableTool(false);
        enableSwitching(false);
    }

    //是否启用直播间聊天按钮
    public void enableChat(boolean bool) {
        // Only GONE is turned into VISIBLE, so a button that other code made INVISIBLE stays
        // INVISIBLE on enableChat(true); enableChat(false) makes it GONE from either VISIBLE or
        // INVISIBLE. Calling twice with the same value changes nothing the second time.
        if (bool) {
            if (mIv_chat.getVisibility() == GONE) {
                mIv_chat.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_chat.getVisibility() != GONE) {
                mIv_chat.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间分享按钮
    public void enableShare(boolean bool) {
        // Same visibility rule as enableChat, applied to the share button.
        if (bool) {
            if (mIv_share.getVisibility() == GONE) {
                mIv_share.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_share.getVisibility() != GONE) {
                mIv_share.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间切换按钮
    public void enableSwitching(boolean bool) {
        // Same visibility rule as enableChat; only anchor mode turns this button on.
        if (bool) {
            if (mIv_switching.getVisibility() == GONE) {
                mIv_switching.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_switching.getVisibility() != GONE) {
                mIv_switching.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间礼物赠送按钮
    public void enableGift(boolean bool) {
        // Same visibility rule as enableChat; anchor mode is the one mode that hides gifts.
        if (bool) {
            if (mIv_gift.getVisibility() == GONE) {
                mIv_gift.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_gift.getVisibility() != GONE) {
                mIv_gift.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间视频按钮
    public void enableVideo(boolean bool) {
        // Same visibility rule as enableChat; only replay audience mode shows this button.
        if (bool) {
            if (mIv_video.getVisibility() == GONE) {
                mIv_video.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_video.getVisibility() != GONE) {
                mIv_video.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间语音按钮
    public void enableVoice(boolean bool) {
        // Same visibility rule as enableChat; every mode hides this button, so only a direct call
        // shows it.
        if (bool) {
            if (mIv_voice.getVisibility() == GONE) {
                mIv_voice.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_voice.getVisibility() != GONE) {
                mIv_voice.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间工具箱按钮
    public void enableTool(boolean bool) {
        // Same visibility rule as enableChat; only anchor mode shows the tool button.
        if (bool) {
            if (mIv_tool.getVisibility() == GONE) {
                mIv_tool.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_tool.getVisibility() != GONE) {
                mIv_tool.setVisibility(GONE);
            }
        }
    }

    //是否启用直播间弹幕按钮
    public void enableBarrage(boolean bool) {
        // Changes visibility only, never the on/off tag, so hiding and showing again keeps the
        // last barrage state.
        if (bool) {
            if (mIv_barrage.getVisibility() == GONE) {
                mIv_barrage.setVisibility(VISIBLE);
            }
        } else {
            if (mIv_barrage.getVisibility() != GONE) {
                mIv_barrage.setVisibility(GONE);
            }
        }
    }

    /**
     * Passing null clears the listener, after which clicks on the chat button are ignored; the
     * other setters behave the same way for their buttons.
     */
    public void setChatOnClickListener(ChatOnClickListener chatOnClickListener) {
        this.chatOnClickListener = chatOnClickListener;
    }

    public void setGiftOnClickListener(GiftOnClickListener giftOnClickListener) {
        this.giftOnClickListener = giftOnClickListener;
    }

    public void setToolOnClickListener(ToolOnClickListener toolOnClickListener) {
        this.toolOnClickListener = toolOnClickListener;
    }

    public void setShareOnClickListener(ShareOnClickListener shareOnClickListener) {
        this.shareOnClickListener = shareOnClickListener;
    }

    public void setVoiceOnClickListener(VoiceOnClickListener voiceOnClickListener) {
        this.voiceOnClickListener = voiceOnClickListener;
    }

    public void setVideoOnClickListener(VideoOnClickListener videoOnClickListener) {
        this.videoOnClickListener = videoOnClickListener;
    }

    public void setSwitchingOnClickListener(SwitchingOnClickListener switchingOnClickListener) {
        this.switchingOnClickListener = switchingOnClickListener;
    }

    public void setBarrageOnClickListener(BarrageOnClickListener barrageOnClickListener) {
        this.barrageOnClickListener = barrageOnClickListener;
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id matches none of the eight branches falls through and is
        // ignored.
        int id = v.getId();
        if (R.id.iv_chat == id) {
            if (chatOnClickListener != null) {
                chatOnClickListener.onChatClick(v);
            }
        } else if (R.id.iv_share == id) {
            if (shareOnClickListener != null) {
                shareOnClickListener.onShareClick(v);
            }
        } else if (R.id.iv_switching == id) {
            if (switchingOnClickListener != null) {
                switchingOnClickListener.onSwitchingClick(v);
            }
        } else if (R.id.iv_gift == id) {
            if (giftOnClickListener != null) {
                giftOnClickListener.onGiftClick(v);
            }
        } else if (R.id.iv_video == id) {
            if (videoOnClickListener != null) {
                videoOnClickListener.onVideoClick(v);
            }
        } else if (R.id.iv_voice == id) {
            if (voiceOnClickListener != null) {
                voiceOnClickListener.onVoiceClick(v);
            }
        } else if (R.id.iv_tool == id) {
            if (toolOnClickListener != null) {
                toolOnClickListener.onToolClick(v);
            }
        } else if (R.id.iv_barrage == id) {
            // With no barrage listener set, the click neither flips the tag nor changes the icon.
            if (barrageOnClickListener != null) {
                // The tag is joined to an empty string, so a null tag reads as "null", matches
                // neither branch and leaves state unchanged. For example, a tag of "on" becomes
                // "off" with the off icon, and a further click brings back "on".
                if ("on".equals("" + mIv_barrage.getTag())) {
                    mIv_barrage.setTag("off");
                    mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_off);
                } else if ("off".equals("" + mIv_barrage.getTag())) {
                    mIv_barrage.setTag("on");
                    mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_on);
                }
                // Runs after the flip, and also when the tag matched neither branch, so the
                // listener always sees the state as it now stands.
                barrageOnClickListener.onBarrageClick(v);
            }
        }
    }

    /**
     * 按钮点击事件---------------------------------------------------------------------------------
     */
    //直播中页面聊天按钮点击事件
    public interface ChatOnClickListener {
        void onChatClick(View v);
    }

    //直播中页面分享按钮点击事件
    public interface ShareOnClickListener {
        void onShareClick(View v);
    }

    //直播中页面切换按钮点击事件
    public interface SwitchingOnClickListener {
        void onSwitchingClick(View v);
    }

    //直播中页面礼物赠送按钮点击事件
    public interface GiftOnClickListener {
        void onGiftClick(View v);
    }

    //直播间视频按钮点击事件
    public interface VideoOnClickListener {
        void onVideoClick(View v);
    }

    //直播间语音按钮点击事件
    public interface VoiceOnClickListener {
        void onVoiceClick(View v);
    }

    //直播间工具箱按钮点击事件
    public interface ToolOnClickListener {
        void onToolClick(View v);
    }

    //直播间弹幕按钮点击事件
    public interface BarrageOnClickListener {
        /**
         * v is the barrage button, and its tag already holds the new "on" or "off" value when this
         * is called.
         */
        void onBarrageClick(View v);
    }

    //------------------------------------------------------------------------------------------------------------

    /**
     * 直播间信息点击事件
     */
    public interface LiveRoomInfoOnClickListener {
        void onLiveRoomInfoClick(View v);
    }

    //----------------------------------------------------------------
}
