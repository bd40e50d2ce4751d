/*
 * Data-less result emitted when the censor module is absent, the lookup fails, or no bean comes
 * back.
 */
package nd.sdp.android.im.sdk.censor.result;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 检查结果：1.敏感词汇服务已下线；2.不需要开启敏感词汇过滤功能
 */
public class CensorNotConfig extends BaseCensorResult {

    public CensorNotConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
