package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the video key service of encrypted m3u8 videos (the video player's key host,
 * {@code EleVideoHostHelper}'s video key host = server.baseUrl() + {@link #PATH}): a resource's
 * one-time nonce (GET /v1/resources/{id}/sign) and its key (GET /v1/resources/{id}/key?nonce=&sign=),
 * given only for the signature the client makes (the first 16 characters of md5(nonce + id)) and
 * sent AES-encrypted (ECB, PKCS5) with it, in Base64; an unknown resource or a wrong signature: 404.
 */
public final class VideoKeyStandIn {

    public static final String PATH = "/video-key";

    private final Map<String, byte[]> keys = new ConcurrentHashMap<>();
    private final Map<String, String> nonces = new ConcurrentHashMap<>();

    private VideoKeyStandIn() {
    }

    public static VideoKeyStandIn install(StandInServer server) {
        VideoKeyStandIn s = new VideoKeyStandIn();
        server.route(PATH + "/v1/resources/", s::answer);
        return s;
    }

    /** The key of an encrypted video resource. */
    public VideoKeyStandIn key(String resourceId, byte[] key) {
        keys.put(resourceId, key);
        return this;
    }

    private String answer(StandInServer.Request r) {
        String[] parts = r.path.substring((PATH + "/v1/resources/").length()).split("/");
        String id = parts[0];
        byte[] key = keys.get(id);
        if (key == null || parts.length < 2) {
            return null;
        }
        if ("sign".equals(parts[1])) {
            String nonce = "nonce-" + System.nanoTime();
            nonces.put(id, nonce);
            return "{\"nonce\":\"" + nonce + "\"}";
        }
        String nonce = nonces.get(id);
        String sign = nonce == null ? null : md5(nonce + id).substring(0, 16);
        if (sign == null || !sign.equals(AddressStandIn.query(r, "sign")) || !nonce.equals(AddressStandIn.query(r, "nonce"))) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sign.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] sealed = cipher.doFinal(Base64.getEncoder().encodeToString(key).getBytes(StandardCharsets.UTF_8));
            return "{\"key\":\"" + Base64.getEncoder().encodeToString(sealed) + "\"}";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
