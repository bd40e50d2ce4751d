/*
 * Checked exception carrying a numeric code with its message; its only constructor sets both, and
 * CODE_FORBID_NOTIFY is the one code it defines.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 敏感词过滤异常类
 */
public class CensorException extends Exception {
    public static final int CODE_FORBID_NOTIFY = 10001;

    private int code = 0;

    public CensorException(int code, String message) {
        super(message);
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCode() {
        return code;
    }
}
