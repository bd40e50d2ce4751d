/*
 * Recovers a microblog's plain text from its Base64 cipher field. A key is derived from the post's
 * id and creation time, the cipher text is Base64-decoded, and the bytes are DES-decrypted.
 * decryptContent drives the other methods and turns a missing key or any failure into an empty
 * string.
 */
package com.nd.android.weiboui.utils.weibo;

import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weiboui.utils.common.Md5Utils;
import com.nd.smartcan.commons.util.security.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import utils.StringUtils;

public class MicroblogDecryptor {
    public static byte[] decodeBase64(String str) {
        return Base64.decode(str);
    }

    /**
     * 根据微博唯一标识和发贴时间返回解密密钥
     *
     * @return
     */
    public static String buildCipherKey(MicroblogInfo microblogInfo) {
        String key = null;
        // There is no key without a creation time, and the method then returns null. For example,
        // an id of 42 created at 1000 ms hashes the string "421000".
        if (microblogInfo != null && microblogInfo.getCreatedAt() != null) {
            long time = microblogInfo.getCreatedAt().getTime();
            key = Md5Utils.md5(microblogInfo.getId() + time);
        }
        return key;
    }


    /**
     * 返回解密后的密文内容
     */
    public static String decryptContent(MicroblogInfo microblogInfo) {
        String key = buildCipherKey(microblogInfo);
        String content = "";
        // A null key from buildCipherKey skips decryption entirely.
        if (StringUtils.isEmpty(key)) {
            content = "";
        } else {
            try {
                byte[] base64Byte = decodeBase64(microblogInfo.getMicroBlogCipher());
                // Key and plain text use the platform default charset. DESKeySpec reads only the
                // first 8 key bytes and throws if there are fewer, which lands in the catch below.
                byte[] byteContent = desDecrypt(base64Byte, key.getBytes());
                content = new String(byteContent);
            } catch (Exception e) {
                e.printStackTrace();
                content = "";
            }
        }
        return content;
    }

    /**
     * @param src
     * @param key
     * @return
     * @throws Exception
     * @desc 提供DES算法的解密算法
     */
    private static byte[] desDecrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // 正式执行解密操作
        return cipher.doFinal(src);
    }
}
