/*
 * Gives the host address for QR-code login requests by reading it from EnvironmentConfig on each
 * call, with nothing cached here.
 */
package nd.sdp.android.im.sdk.im;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 扫描二维码登录-登录请求路由工具类
 */
public class QrcodeLoginAddrUtils {

    public QrcodeLoginAddrUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取扫码二维码的登录域名地址
     * @return 域名地址
     */
    public static String getBaseUrl(){
        return EnvironmentConfig.getQrcodeLoginUrl();
    }
}
