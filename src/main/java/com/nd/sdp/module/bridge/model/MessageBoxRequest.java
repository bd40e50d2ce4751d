/*
 * Parses a message-box request from JS into a read-only object through the static factory
 * createFromJsonObject; the constructor is private and fields are set only while parsing. The
 * "item" key selects close or open. An open request reads text, html and img from "value", then
 * "type" picks a dialog ("common", parseDialogInfo) or a toast ("gray", parseToastInfo). A null
 * input, an invalid item, type or button style, or any JSONException yields null instead of a
 * partial request.
 */
package com.nd.sdp.module.bridge.model;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息提示框H5模块JS请求参数
 */
public class MessageBoxRequest {

    // 信息提示框类型
    private boolean isOpen;
    /**
     * True for a "gray" toast request, and false for a dialog or a close request.
     */
    private boolean isToastStyle;
    // 信息提示框文字
    private String html;
    private String text;
    private String imageUrl;
    // 信息提示框浮层样式定义
    private boolean isLeft = false;
    private boolean isRight = false;
    private boolean isTop = false;
    private boolean isBottom = false;
    /**
     * Stays -1 for dialogs and for toasts without "timeout";
     * IcrNativeBusinessHelper.showH5MessageBoxToast turns auto-dismiss off for zero or less.
     */
    private long autoDisappearTime = -1; //自动消失时间
    // 信息提示框对话框样式定义
    private ButtonDescription[] buttons;

    private MessageBoxRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MessageBoxRequest createFromJsonObject(JSONObject jo) {
        if (jo != null) {
            try {
                MessageBoxRequest mbr = new MessageBoxRequest();
                // getString throws when "item" is missing, and the catch below turns that into a
                // null result.
                String item = jo.getString("item");
                if ("close".equals(item)) {
                    mbr.isOpen = false;
                    return mbr;
                } else if ("open".equals(item)) {
                    mbr.isOpen = true;
                    JSONObject joValue = jo.getJSONObject("value");
                    mbr.html = joValue.optString("html");
                    mbr.text = joValue.optString("text");
                    // Unlike html and text, which fall back to optString's default, a missing img
                    // stays null.
                    mbr.imageUrl = joValue.optString("img", null);

                    // A missing type counts as a dialog. For example,
                    // {"item":"open","value":{"text":"Hi","type":"gray","layout":["left","top"]}}
                    // gives a toast with isLeft and isTop set.
                    String type = joValue.optString("type", "common");
                    if ("common".equals(type)) {
                        return parseDialogInfo(joValue, mbr);
                    } else if ("gray".equals(type)) {
                        parseToastInfo(joValue, mbr);
                        return mbr;
                    } else {
                        LogUtils.w(Constants.TAG, "Invalid type " + type);
                    }
                } else {
                    LogUtils.w(Constants.TAG, "Invalid item " + item);
                }
            } catch (JSONException e) {
                LogUtils.e(Constants.TAG, Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Returns null, dropping the whole request, when any kept button has an unknown style; buttons
     * stays null when "button" is missing or empty.
     */
    private static MessageBoxRequest parseDialogInfo(JSONObject joValue, MessageBoxRequest mbr) throws JSONException {
        mbr.isToastStyle = false;

        JSONArray joButtons = joValue.optJSONArray("button");
        if (joButtons == null) {
            LogUtils.w(Constants.TAG, "No button found, is it true?");
        } else {
            int size = joButtons.length();
            // Only the first two buttons are kept, so three entries give a two-element array.
            if (size > 2) {
                size = 2;
            }
            if (size > 0) {
                mbr.buttons = new ButtonDescription[size];
                for (int i = 0; i < size; ++i) {
                    ButtonDescription bd = new ButtonDescription();

                    JSONObject button = joButtons.getJSONObject(i);

                    String style = button.optString("style", "default");
                    if ("default".equals(style)) {
                        bd.isConfirm = false;
                    } else if ("primary".equals(style)) {
                        bd.isConfirm = true;
                    } else {
                        LogUtils.w(Constants.TAG, "Invalid style " + style);
                        return null;
                    }

                    bd.html = button.optString("html");
                    bd.text = button.optString("text");

                    String target = button.optString("target");
                    // Only the exact target "native" sets sendToNative.
                    bd.sendToNative = "native".equals(target);

                    // The callback is optional, but once present it needs both eventName and an
                    // eventData object, or the JSONException makes the whole request null;
                    // eventData is kept as JSON text.
                    JSONObject callback = button.optJSONObject("callback");
                    if (callback != null) {
                        bd.eventName = callback.getString("eventName");
                        bd.eventData = callback.getJSONObject("eventData").toString();
                    }

                    mbr.buttons[i] = bd;
                }
            }
        }

        return mbr;
    }

    private static void parseToastInfo(JSONObject joValue, MessageBoxRequest mbr) throws JSONException {
        mbr.isToastStyle = true;
        mbr.autoDisappearTime = joValue.optLong("timeout", -1);

        // layout must hold at least two strings, because fewer makes getString throw and the
        // request becomes null.
        JSONArray joLayout = joValue.getJSONArray("layout");
        //至多是两个方向的组合，所以不讲道理的没有判断是横纵向的组合
        String layoutFirst = joLayout.getString(0);
        String layoutSecond = joLayout.getString(1);
        // Left wins over right and top over bottom: ["right","left"] sets only isLeft, while
        // ["bottom","right"] sets isRight and isBottom.
        if ("left".equals(layoutFirst) || "left".equals(layoutSecond)) {
            mbr.isLeft = true;
        } else if ("right".equals(layoutFirst) || "right".equals(layoutSecond)) {
            mbr.isRight = true;
        }
        if ("top".equals(layoutFirst) || "top".equals(layoutSecond)) {
            mbr.isTop = true;
        } else if ("bottom".equals(layoutFirst) || "bottom".equals(layoutSecond)) {
            mbr.isBottom = true;
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public boolean isToastStyle() {
        return isToastStyle;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public long getAutoDisappearTime() {
        return autoDisappearTime;
    }

    public ButtonDescription[] getButtons() {
        return buttons;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Per-button data filled by parseDialogInfo; eventName and eventData stay null when the button
     * has no callback.
     */
    public static class ButtonDescription {
        private String html;
        private String text;
        private boolean isConfirm;
        private boolean sendToNative;
        private String eventName;
        private String eventData;

        public ButtonDescription() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getHtml() {
            return html;
        }

        public String getText() {
            return text;
        }

        public String getEventName() {
            return eventName;
        }

        public String getEventData() {
            return eventData;
        }

        public boolean isConfirm() {
            return isConfirm;
        }

        public boolean isSendToNative() {
            return sendToNative;
        }
    }
}
