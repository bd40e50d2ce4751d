/*
 * Answers an HLS key request by fetching the key from a remote service, blocking the calling
 * thread. It takes a resource id from the URL and requests a sign record with a nonce. It derives
 * a 16-character MD5-based value from the nonce and id, requests the encrypted key with both, and
 * AES-decrypts it with that value. The Base64-decoded result becomes the response body. Any
 * exception along the way is logged and returns null.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.util.Base64;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.service.BaseManager;
import com.nd.sdp.ele.android.video.common.util.AESUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayInputStream;

import rx.Observable;
import rx.functions.Func1;

/**
 * 处理m3u8在线密钥
 */
public class M3u8OnlineKeyHandler implements IProxyHandler {

    private static final String TAG = "M3u8OnlineKeyHandler";

    public M3u8OnlineKeyHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ResponseWrapper handle(IHTTPSession httpSession) {
        String key;
        try {
            // 首先从url中获取resourceId
            String url = GetUrlUtil.get(httpSession);
            // The resource id is everything before the first underscore. For example, "abc_1.key"
            // gives "abc". With no underscore, indexOf returns -1 and substring throws, which the
            // catch below turns into null.
            int index = url.indexOf("_");
            String resourceId = url.substring(0, index);

            // 调用资源中心服务接口获取key
            key = BaseManager.getClientApi().getSignInfo(resourceId)
                    .flatMap(new Func1<SignVo, Observable<String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<String> call(SignVo signVo) {
                            // The first 16 characters of the MD5 of nonce plus resource id serve
                            // both as a request argument and as the AES key for decrypting the
                            // result.
                            String md5Key = MD5.toMd5(signVo.getNonce() + resourceId).substring(0, 16);
                            ResourceKeyVo resourceKeyVo = BaseManager.getClientApi()
                                    .getKey(resourceId, signVo.getNonce(), md5Key)
                                    .toBlocking().lastOrDefault(null);
                            String decryptKey;
                            try {
                                decryptKey = AESUtil.decrypt(resourceKeyVo.getKey(), md5Key);
                            } catch (Exception e) {
                                // Wrapping in RuntimeException lets the failure escape the Func1
                                // and surface from toBlocking(), where the outer catch handles it.
                                throw new RuntimeException(e.getMessage());
                            }
                            return Observable.just(decryptKey);
                        }
                    }).toBlocking().lastOrDefault("");
            // Surrounding whitespace is stripped from the decrypted text before Base64 decoding.
            key = key.trim();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return null;
        }

        byte[] keyByte = Base64.decode(key.getBytes(), Base64.DEFAULT);
        return new ResponseWrapper(Status.OK, "video/mpeg", new ByteArrayInputStream(keyByte));
    }
}
