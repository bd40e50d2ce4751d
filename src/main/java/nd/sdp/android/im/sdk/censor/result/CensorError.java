/*
 * Censor result carrying an integer code and a message, both fixed in the constructor and exposed
 * through getters.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CensorError extends BaseCensorResult {

    private int code;
    private String message;

    public CensorError(int code , String message){
        super();
        this.code = code;
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
