/*
 * Loads two payment-channel lookup tables from the host app's raw resources. loadChannelConfig
 * reads pay_channel_config, decrypts it through decrypt and keys each parsed config by its
 * component. loadChannelComponents reads pay_channels as plain JSON and maps channel names to
 * components. Both are static, share no state, and return a map, possibly empty or partly filled,
 * instead of throwing.
 */
package com.nd.paysdk.core.security;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.paysdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelConfig {
    /**
     * keys must hold at least two arrays of at least 24 bytes each; decryption uses the provider's
     * default mode and padding for DESede in one doFinal call, and any failure (short key array,
     * bad key, undecryptable data) is printed and yields null.
     */
    private static byte[] decrypt(byte[] data, byte[][] keys) {
        byte[] result = null;
        try {
            // the 3DES key is the XOR of the two key parts
            byte[] keyBytes = new byte[24];
            for (int i = 0; i < keyBytes.length; i++) {
                keyBytes[i] = (byte) (keys[0][i] ^ keys[1][i]);
            }
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            result = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * If decryption yields null or any step throws, the failure is logged and the map is returned
     * as filled so far, which may be empty or hold the entries parsed before the error.
     */
    public static Map<String, com.nd.paysdk.core.dispatch.ChannelConfig> loadChannelConfig(Context ctx) {
        Map<String, com.nd.paysdk.core.dispatch.ChannelConfig> configMap = new HashMap<>();
        try {
            Resources res = ctx.getResources();
            int id = res.getIdentifier("pay_channel_config", "raw", ctx.getPackageName());
            InputStream is = res.openRawResource(id);
            ByteArrayOutputStream bo = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                bo.write(buffer, 0, len);
            }
            byte[] encrypted = bo.toByteArray();
            byte[] dec = ChannelConfig.decrypt(encrypted, new byte[][]{});
            if (dec == null) {
                Logger.e("init channel config failed");
                return configMap;
            }
            // The plaintext is decoded with the platform default charset and must be a JSON array
            // whose elements are strings, each holding one JSON object.
            JSONArray array = new JSONArray(new String(dec));
            len = array.length();
            Gson gson = new Gson();
            for (int i = 0; i < len; i++) {
                String temp = array.getString(i);
                com.nd.paysdk.core.dispatch.ChannelConfig cc = gson.fromJson(temp, com.nd.paysdk.core.dispatch.ChannelConfig.class);
                // A later entry with the same component replaces an earlier one.
                configMap.put(cc.getComponent(), cc);
            }
        } catch (Exception e) {
            Logger.e(e, "init channel config failed");
            return configMap;
        }
        return configMap;
    }

    /**
     * Maps channel names to component names; on any exception the trace is printed and the entries
     * added so far are returned.
     */
    public static Map<String, String> loadChannelComponents(Context ctx) {
        Map<String, String> componentsMap = new HashMap<>();
        try {
            Resources res = ctx.getResources();
            int id = res.getIdentifier("raw/pay_channels", "raw", ctx.getPackageName());
            InputStream is = res.openRawResource(id);
            byte[] tmp = new byte[1024];
            int len = 0;
            StringBuilder builder = new StringBuilder();
            while ((len = is.read(tmp)) != -1) {
                builder.append(new String(tmp, 0, len));
            }
            JSONArray array = new JSONArray(builder.toString());
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String channelList = jsonObject.optString("channel", "");
                // Empty pieces are skipped, so a channel value of "a;;b" adds a and b, both mapped
                // to this object's component; a name already present is overwritten, and a missing
                // component maps to empty text.
                String[] tmpChannel = channelList.split(";");
                String component = jsonObject.optString("component", "");
                for (String aTmpChannel : tmpChannel) {
                    if (!TextUtils.isEmpty(aTmpChannel)) {
                        componentsMap.put(aTmpChannel, component);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return componentsMap;
        }
        return componentsMap;
    }
}
