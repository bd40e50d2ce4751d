/*
 * Lists control-command types, each carried as a fixed string, and finds a type from that string.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 指令类型
 */
public enum ControlType {

    /**
     * 正在输入指令
     */
    TYPING("TYPING"),
    /**
     * 窗口震动指令
     */
    SHAKING("SHAKE_WINDOW"),
    /**
     * 阅后即焚指令
     */
    BURN("BURN_AFTER_READ"),
    /**
     * 撤回
     */
    RECALL_MESSAGE("RECALL_MESSAGE"),
    UPLOAD_TO_SERVER("UPLOAD_TO_SERVER"),
    UPLOAD_TO_SERVER_RESPOND("UPLOAD_TO_SERVER_RESPOND"),
    /**
     * 强制离线
     */
    FORCE_OFF_LINE("FORCE_OFF_LINE");

    private String stringValue;

    ControlType(@NonNull String exValue) {
        this.stringValue = exValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ControlType getControlType(String type) {
        for (ControlType item : ControlType.values()) {
            // Matching ignores case but compares the carried string, not the constant name:
            // "shake_window" gives SHAKING, while "SHAKING" gives null. Null input or no match
            // returns null.
            if (item.getString().equalsIgnoreCase(type)) {
                return item;
            }
        }

        return null;
    }

    public String getString() {
        return stringValue;
    }
}
