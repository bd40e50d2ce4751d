package com.torsavio.chatroom.core.im.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Parses the raw JSON of a live custom message into its bean by "cmd": REWARD, ENTERTAINMENT_REWARD,
 * LIVE_VIP_BARRAGE, LIVE_ANCHOR_NETWORK_STATUS. Other commands, bad JSON or null give null.
 */
public final class LiveCustomMsgRuler {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private LiveCustomMsgRuler() {
    }

    public static BaseLiveCustomMessage parse(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            JsonNode node = MAPPER.readTree(raw);
            JsonNode cmdNode = node == null ? null : node.get("cmd");
            if (cmdNode == null) {
                return null;
            }
            Class<? extends BaseLiveCustomMessage> type = typeOf(cmdNode.asText());
            return type == null ? null : MAPPER.treeToValue(node, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static Class<? extends BaseLiveCustomMessage> typeOf(String cmd) {
        if (LiveRewardMsg.CMD.equals(cmd)) {
            return LiveRewardMsg.class;
        }
        if (LiveNewRewardMsg.CMD.equals(cmd)) {
            return LiveNewRewardMsg.class;
        }
        if (LiveVipBarrageMsg.CMD.equals(cmd)) {
            return LiveVipBarrageMsg.class;
        }
        if (LiveNetworkNotifyMsg.CMD.equals(cmd)) {
            return LiveNetworkNotifyMsg.class;
        }
        return null;
    }
}
