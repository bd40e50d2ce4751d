/*
 * Result that adds a filtered text beside the original one. WordCensorSDK builds it for titles in
 * REPLACE mode and for content in any word mode other than FORBID_PROMPT.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CensorWithReplace extends BaseForbidResult{

    /**
     * 过滤后的结果
     */
    private String filteredContent = "";

    public CensorWithReplace(boolean containForbidWord, String originContent,String filteredContent) {
        super(containForbidWord, originContent);
        this.filteredContent = filteredContent;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getFilteredContent(){
        return filteredContent;
    }

}
