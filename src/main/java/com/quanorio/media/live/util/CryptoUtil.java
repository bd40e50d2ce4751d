/*
 * Decrypts filter shader sources on demand. The native getContentList supplies BeautyType entries
 * holding a Base64 key and body. The constructor indexes them by type, and getShader decrypts an
 * entry with Triple DES in CBC mode the first time it is asked for, then serves that type from
 * shaderCache. The static block loads the native library before the singleton's constructor calls
 * the native method.
 */
package com.quanorio.media.live.util;

import android.util.Log;

import com.quanorio.media.live.base.BeautyType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 滤镜Shader解密
 */
public class CryptoUtil {

    private static String logTag = CryptoUtil.class.getSimpleName();

    static {
        LibLoadUtil.load();
    }

    /**
     * Created on first getInstance call; the constructor runs the native lookup once for the
     * process.
     */
    private static volatile CryptoUtil instance;

    /**
     * Lazy double-checked init; instance is volatile, so other threads see it only after
     * construction completes.
     */
    public static CryptoUtil getInstance() {
        if (instance == null) {
            synchronized (CryptoUtil.class) {
                if (instance == null) {
                    instance = new CryptoUtil();
                }
            }
        }
        return instance;
    }

    private List<BeautyType> beautyTypes;
    private Map<Integer, String> shaderCache;
    private Map<Integer, BeautyType> beautyTypeMap;

    /**
     * A null list leaves both maps empty, so every getShader call logs a warning and returns null.
     * If two entries share a type, the later one replaces the earlier one in beautyTypeMap.
     */
    private CryptoUtil() {
        beautyTypes = getContentList();
        beautyTypeMap = new HashMap<>();
        shaderCache = new HashMap<>();

        if (beautyTypes != null) {
            int len = beautyTypes.size();
            for (int i = 0; i < len; ++i) {
                BeautyType t = beautyTypes.get(i);
                beautyTypeMap.put(t.getType(), t);
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A failed decryption yields an empty string, and that empty result is cached, so later calls
     * for the same type return it without retrying. An unknown type is not cached and logs a
     * warning on every call.
     */
    public String getShader(int type) {
        String result = null;

        if (shaderCache.containsKey(type)) {
            result = shaderCache.get(type);
        } else {
            // The same fixed 8-byte IV is used for every entry, matching the 8-byte Triple DES
            // block size that CBC requires.
            byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
            if (beautyTypeMap.containsKey(type)) {
                BeautyType beautyType = beautyTypeMap.get(type);
                byte[] shaderByte;
                try {
                    shaderByte = CryptoUtil.decrypt(Base64.getDecoder().decode(beautyType.getKey()),
                            iv, Base64.getDecoder().decode(beautyType.getBody()));
                } catch (Exception e) {
                    shaderByte = new byte[0];
                    e.printStackTrace();
                }
                result = new String(shaderByte);

                cacheShader(type, result);
            } else {
                Log.w(logTag, "do not have the filter shader:" + type);
            }
        }
        return result;
    }

    private void cacheShader(int type, String shader) {
        shaderCache.put(type, shader);
    }

    private native List<BeautyType> getContentList();

    /**
     * DESedeKeySpec needs at least 24 key bytes and uses the first 24. Any checked failure, such
     * as a bad key or padding, is rethrown unchanged through sneakyThrow rather than wrapped.
     */
    public static byte[] decrypt(byte[] loadShaderKey, byte[] iv, byte[] loadShaderBody) {
        try {
            DESedeKeySpec keySpec = new DESedeKeySpec(loadShaderKey);
            SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            return cipher.doFinal(loadShaderBody);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that does not declare it. The
     * return type only allows callers to write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
