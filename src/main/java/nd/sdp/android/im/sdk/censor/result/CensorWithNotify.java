/*
 * Result for FORBID_PROMPT mode; WordCensorSDK builds it for titles and content with the sensitive
 * flag and the unchanged input.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CensorWithNotify extends BaseForbidResult{

    public CensorWithNotify(boolean containForbidWord, String originContent) {
        super(containForbidWord, originContent);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
