/*
 * Title result for FORBID_UNPROMPT and NONE modes, holding only the sensitive flag and the
 * unchanged title from its base class.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CensorWithoutNotify extends BaseForbidResult{

    public CensorWithoutNotify(boolean containForbidWord, String originContent) {
        super(containForbidWord, originContent);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
