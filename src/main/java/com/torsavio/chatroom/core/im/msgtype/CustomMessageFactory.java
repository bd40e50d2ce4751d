/*
 * Turns chat-room IM messages into display text and sorts them into int categories. translate
 * returns emoji-decoded text for plain text messages and builds styled text for four custom JSON
 * commands: REWARD, ENTERTAINMENT_REWARD, LIVE_VIP_BARRAGE and LIVE_ANCHOR_NETWORK_STATUS.
 * getCustomType maps the same messages to the constants below, and also recognizes box messages by
 * their Language-Parameter header, which translate does not render. getVipBarrageSender pulls just
 * the sender id out of a VIP barrage payload. Each method first reads the cmd field from the raw
 * JSON, and a command it does not match yields empty text, an empty string or UNKNOWN.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

public class CustomMessageFactory {
    public static final int TEXT = 0;
    public static final int REWARD = 1;
    public static final int NETWORK = 2;
    public static final int NEW_REWARD = 3;
    public static final int VIP_BARRAGE = 4;
    public static final int REDPACKET = 5;
    public static final int BOX = 6;
    public static final int UNKNOWN = -1;
    /**
     * Icon and emoji size in pixels, used when translate receives textSize 0. It is computed once
     * from 16dp for the context passed to the constructor.
     */
    private int normalIconSize;


    /**
     * One parser instance is reused by every call to turn raw JSON into the reward and barrage
     * beans.
     */
    private JackJsonParser jackJsonParser = new JackJsonParser();

    public CustomMessageFactory(Context context) {
        normalIconSize = ScreenUtils.dip2px(context, 16);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns an empty string for any message it cannot match. The textSize value sizes both the
     * decoded emoji and the reward icon, and loadSimple skips nickname lookups in the reward
     * branches.
     */
    public CharSequence translate(Context context, ISDPMessage message, int textSize, boolean loadSimple) {
        // Zero means "use the default", so the size falls back to the 16dp value.
        if (textSize == 0) {
            textSize = normalIconSize;
        }
        CharSequence result = "";
        if (message instanceof ITextMessage) {
            String strMsg = ((ITextMessage) message).getText();
            if (!TextUtils.isEmpty(strMsg)) {
                // Line breaks are swapped for NUL characters rather than removed, so the text
                // stays on one line and keeps its length.
                strMsg = strMsg.replace('\r', '\0').replace('\n', '\0');
                result = EmotionManager.getInstance().decode(strMsg, textSize, textSize);
            }
        } else if (message instanceof ICustomMessage) {
            try {
                // Only IOException from parsing is caught below; a payload without a cmd key, or
                // with a command not listed, leaves the result empty.
                Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
                if (map != null && map.containsKey("cmd")) {
                    String cmd = map.get("cmd").toString();
                    if ("REWARD".equals(cmd)) {
                        LiveRewardMsg rewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveRewardMsg.class);
                        String name = "";
                        // When loadSimple is false, a failed nickname lookup is logged and leaves
                        // the name as an empty string.
                        if (!loadSimple) {
                            try {
                                name = NameCache.instance.getUserNickNameSync(rewardMsg.getMessage().getSender());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            name = rewardMsg.getMessage().getSender();
                        }
                        String chat1 = String.format(context.getResources().getString(R.string.smart_chat_room_reward_gift_send), name);
                        Drawable drawable;
                        String chat2;
                        // Only the GIFT type value picks the gift tail and gift icon. Any other
                        // value, null included, falls to the coin tail and gold icon.
                        if (LiveRewardMsgBody.RewardType.GIFT.getValue().equals(rewardMsg.getMessage().getType())) {
                            chat2 = String.format(context.getResources().getString(R.string.smart_chat_room_reward_gift_tail), rewardMsg.getMessage().getAmount());
                            drawable = context.getResources().getDrawable(R.drawable.smart_chat_room_reward_icon_gift_s);
                        } else {
                            chat2 = String.format(context.getResources().getString(R.string.smart_chat_room_reward_ndcoin_tail), rewardMsg.getMessage().getAmount());
                            drawable = context.getResources().getDrawable(R.drawable.smart_chat_room_reward_icon_gold_s);
                        }
                        // The two trailing spaces are needed: the last one is covered by the icon
                        // span, and the other separates the icon from the text.
                        String content =
                                String.valueOf(chat1)
                                        + String.valueOf(chat2)
                                        + "  ";
                        SpannableString spString = new SpannableString(content);
                        result = spString;
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color13));
                        // The colour starts where chat1 ends and runs to the end. For example,
                        // with chat1 of 5 chars and chat2 of 3, content is 10 chars long, the
                        // colour covers 5..10 and the icon covers 9..10.
                        spString.setSpan(colorSpan, chat1.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Bounds must be set before the drawable goes into a span, or it draws
                        // with zero size. Here it is square at textSize.
                        drawable.setBounds(0, 0, textSize, textSize);
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                        spString.setSpan(imageSpan, content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if ("ENTERTAINMENT_REWARD".equals(cmd)) {
                        LiveNewRewardMsg liveNewRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);
                        String name = "";
                        if (!loadSimple) {
                            try {
                                name = NameCache.instance.getUserNickNameSync(liveNewRewardMsg.getMessage().getSender());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            name = liveNewRewardMsg.getMessage().getSender();
                        }
                        // Any failure while building the HTML, such as a missing item, is caught
                        // and logged, and the result stays empty.
                        try {
                            StringBuffer str = new StringBuffer();
                            // The name and item name are HTML-escaped before insertion, so markup
                            // in them is shown as plain text.
                            str.append("<font color='#ffc003'>" + TextUtils.htmlEncode(String.valueOf(name)) + "</font>");
                            str.append("  " + context.getResources().getString(R.string.smart_chat_room_reward_gift_sended) + " ");
                            str.append("<font color='#ffc003'>" + liveNewRewardMsg.getMessage().getQuantity() + context.getResources().getString(R.string.smart_chat_room_reward_gift_sended_a) + TextUtils.htmlEncode(String.valueOf(liveNewRewardMsg.getMessage().getItem().getItem_name())) + "</font>");
                            // Html.fromHtml turns the font tags into coloured spans. The name and
                            // item parts come out coloured and the verb stays plain.
                            result = Html.fromHtml(str.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("LIVE_VIP_BARRAGE".equals(cmd)) {
                        LiveVipBarrageMsg vip_barrageMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                        // A payload that parses to null or has no message leaves the result empty.
                        if (vip_barrageMsg != null && vip_barrageMsg.getMessage() != null) {
                            SpannableStringBuilder style = new SpannableStringBuilder();
                            /**
                             * 获取昵称失败时显示用户ID
                             */
                            String name = vip_barrageMsg.getMessage().getUser_id();
                            try {
                                name = NameCache.instance.getUserNickNameSync(vip_barrageMsg.getMessage().getUser_id());
                                // This format only applies when the lookup succeeds. If it throws,
                                // the raw user id set above is shown without the format.
                                name = String.format(context.getString(R.string.smart_chat_room_item_message), name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            style.append(name);
                            // A barrage with a null msg shows only the sender part.
                            if (vip_barrageMsg.getMessage().getMsg() != null) {
                                String msg = vip_barrageMsg.getMessage().getMsg().replace('\r', '\0').replace('\n', '\0');
                                style.append(EmotionManager.getInstance().decode(msg, textSize, textSize));
                            }
                            result = style;
                        }
                    } else if ("LIVE_ANCHOR_NETWORK_STATUS".equals(cmd)) {
                        // The payload is not read; this command always yields the same fixed
                        // notice.
                        result = context.getResources().getString(R.string.smart_chat_room_zhubo_network_trouble);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Checks run in order: text first, then custom commands, then box messages. A custom message
     * with an unknown cmd falls through to the box check and usually ends as UNKNOWN.
     */
    public int getCustomType(ISDPMessage message) {
        if (message != null && message instanceof ITextMessage) {
            return TEXT;
        }
        // Empty raw content skips JSON parsing entirely.
        if (message != null && message instanceof ICustomMessage && !TextUtils.isEmpty(message.getRawMessage())) {
            try {
                Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
                if (map != null && map.containsKey("cmd")) {
                    String cmd = map.get("cmd").toString();
                    if ("REWARD".equals(cmd)) {
                        return REWARD;
                    } else if ("ENTERTAINMENT_REWARD".equals(cmd)) {
                        return NEW_REWARD;
                    } else if ("LIVE_VIP_BARRAGE".equals(cmd)) {
                        return VIP_BARRAGE;
                    } else if ("LIVE_ANCHOR_NETWORK_STATUS".equals(cmd)) {
                        return NETWORK;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Box detection needs the message to be both an IBoxMessage and an SDPMessageImpl, because
        // the headers are read from the wrapped IMMessage.
        if (message != null && message instanceof IBoxMessage && message instanceof SDPMessageImpl) {
            IMMessage mMessage = ((SDPMessageImpl) message).getMessage();
            String target = mMessage.getHeaderString();
            Map<String, String> value = IMSDKMessageUtils.getHeaderMap(target);
            // Without a Language-Parameter header, a box message is classed as UNKNOWN rather than
            // BOX.
            if (value.containsKey("Language-Parameter")) {
                Map rMap = JsonUtil.parseObj(value.get("Language-Parameter"), HashMap.class);
                // Concatenating with "" turns a missing bonus_cmp into the text "null", which
                // fails the contains check, so the result is BOX.
                String bonus_cmp = "" + rMap.get("bonus_cmp");
                if (bonus_cmp.contains("com.nd.social.redenvelope/redenvelope_open_page")){
                    return REDPACKET;
                }else {
                    return BOX;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the user_id of a VIP barrage payload, and an empty string for any other message, a
     * parse error or a payload without a message.
     */
    public String getVipBarrageSender(ISDPMessage message) {
        if (message != null && message instanceof ICustomMessage && !TextUtils.isEmpty(message.getRawMessage())) {
            try {
                Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
                if (map != null && map.containsKey("cmd")) {
                    String cmd = map.get("cmd").toString();
                    if ("LIVE_VIP_BARRAGE".equals(cmd)) {
                        LiveVipBarrageMsg vip_barrageMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                        if (vip_barrageMsg != null && vip_barrageMsg.getMessage() != null) {
                            return vip_barrageMsg.getMessage().getUser_id();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
