/*
 * Creates ClientResource request objects preset with the shared tenant headers, no retries and a
 * 20 second connection timeout. The StringBuilder and StringBuffer overloads just convert to
 * String and call the same build.
 */
package nd.sdp.elearning.feedback.service;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;

public class ClientResourceFactory {
    public final static int DEFAULT_TENT_ID = 42012;
    public final static int DEFAULT_RETRY_DELAY_1S = 1000;
    public final static int DEFAULT_TIMEOUT_20S = 20000;

    private ClientResourceFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *  创建带基础信息的ClientResource
     */
    public static ClientResource build(String url) {
        ClientResource cr = new ClientResource(url);
        addCommonHeader(cr);
        return cr;
    }

    public static ClientResource build(StringBuilder url) {
        return build(url.toString());
    }

    public static ClientResource build(StringBuffer url) {
        return build(url.toString());
    }

    private  static void addCommonHeader(ClientResource cr) {
        if (cr != null) {
            cr.setCustomRequestHead("TENID", Integer.toString(DEFAULT_TENT_ID));
            cr.setCustomRequestHead("TENKEY", "0");
            // With zero retry attempts, the one-second delay set next only takes effect if a
            // caller raises the retry count later.
            cr.setRetryAttempts(0);// 接口不做重试
            cr.setRetryDelay(DEFAULT_RETRY_DELAY_1S);//间隔1秒
            cr.setConnectionTimeout(DEFAULT_TIMEOUT_20S);
        }
    }

}
