/*
 * Checked IM SDK exception holding an integer code with its message; the message-only constructor
 * keeps the default code 0, so getCode returns 0.
 */
package nd.sdp.android.im.sdk.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IMException extends Exception {

    private static final long serialVersionUID = 1L;

    private int code = 0;

    public IMException(int code, String message) {
        super(message);
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
