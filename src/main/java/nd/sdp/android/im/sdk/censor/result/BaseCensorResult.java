/*
 * Empty supertype for censor outcomes; callers tell results apart by subclass.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BaseCensorResult {

    public BaseCensorResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
