/*
 * Checked exception whose message says why a token could not be obtained.
 */
package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取token异常
 */
public class TokenException extends Exception {
    public TokenException(String pMessage) {
        super(pMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
