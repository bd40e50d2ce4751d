/*
 * Abstract base for outcomes where the filter actually ran. It stores whether the input held
 * sensitive words, together with the input text. Both values are fixed at construction and read
 * back through getters.
 */
package nd.sdp.android.im.sdk.censor.result;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class BaseForbidResult extends BaseCensorResult {

    /**
     * 原始内容是否包含敏感词
     */
    private boolean mContainForbidWord = false;
    /**
     * 敏感词过滤之前的原始内容
     */
    private String mOriginContent = "";

    /**
     * originContent is stored as given, so a null argument replaces the empty default.
     */
    public BaseForbidResult(boolean containForbidWord, String originContent) {
        super();
        mContainForbidWord = containForbidWord;
        mOriginContent = originContent;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isContainForbidWord() {
        return mContainForbidWord;
    }

    public String getOriginContent() {
        return mOriginContent;
    }
}
