package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the user center (a sign-in service): accounts, sessions and tokens in memory. It
 * answers under {@link #PATH}: {@code UCNewVersionBaseUrl = server.baseUrl() + PATH}, and the
 * agreement service (ProtocolUpdateUrl) on the same path.
 * <p>
 * As the client code requires: POST /sessions gives a session id and key; POST /tokens takes the
 * login name and the password DES-encrypted with the session key (the password first md5'd with
 * the client's salt), and answers the token with mac_key, user_id and account_id DES-encrypted
 * with the same key; a wrong name or password is a 400 answer with the user center's error code.
 */
public final class UcStandIn {

    /** The path of the user center on the stand-in server. */
    public static final String PATH = "/uc";

    /** The salt the client adds to the password before md5 (SecurityUtil). */
    private static final String PASSWORD_SALT = "{uc-password-salt}";

    /** An account: its id and md5'd password. */
    public static final class Account {
        public final long accountId;
        public final String loginName;
        public String passwordMd5;

        Account(long accountId, String loginName, String passwordMd5) {
            this.accountId = accountId;
            this.loginName = loginName;
            this.passwordMd5 = passwordMd5;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    private long nextAccountId = 10001;

    private UcStandIn() {
    }

    /**
     * Adds the user center routes to the server.
     *
     * @return the store, for tests that add accounts or look at it
     */
    public static UcStandIn install(StandInServer server) {
        UcStandIn s = new UcStandIn();
        server.route(PATH + "/v2.1/agreement/", r -> "{\"items\":[],\"language\":\"zh-CN\"}");
        server.route(PATH + "/sessions", s::session);
        server.route(PATH + "/tokens/", s::token);
        server.route(PATH + "/tokens", s::login);
        server.route(PATH + "/person_accounts/", s::personAccount);
        return s;
    }

    /** An account that logs in with the name (e.g. "+8613800000001") and password. */
    public synchronized Account addAccount(String loginName, String password) {
        Account a = new Account(nextAccountId++, loginName, md5(password + PASSWORD_SALT));
        accounts.put(loginName, a);
        return a;
    }

    /** The number of tokens now valid. */
    public synchronized int tokenCount() {
        return tokens.size();
    }

    private synchronized String session(StandInServer.Request r) {
        String id = UUID.randomUUID().toString();
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        sessions.put(id, key);
        return "{\"session_id\":\"" + id + "\",\"session_key\":\"" + key + "\"}";
    }

    private synchronized String login(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            if (key == null) {
                return error(r, 400, "UC/SESSION_ID_INVALID", "session invalid");
            }
            Account a = accounts.get(des(Cipher.DECRYPT_MODE, key, in.optString("login_name")));
            String password = des(Cipher.DECRYPT_MODE, key, in.optString("password"));
            if (a == null) {
                return error(r, 400, "UC/ACCOUNT_NOT_EXIST", "account not exist");
            }
            if (!a.passwordMd5.equals(password)) {
                return error(r, 400, "UC/PASSWORD_NOT_CORRECT", "password not correct");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, a);
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            long now = System.currentTimeMillis();
            return new JSONObject()
                    .put("access_token", token)
                    .put("refresh_token", "r" + token)
                    .put("mac_key", des(Cipher.ENCRYPT_MODE, key, "k" + token.substring(0, 8)))
                    .put("mac_algorithm", "hmac-sha-256")
                    .put("expires_at", time.format(new Date(now + 7 * 24 * 3600 * 1000L)))
                    .put("server_time", time.format(new Date(now)))
                    .put("account_type", "person")
                    .put("account_id", des(Cipher.ENCRYPT_MODE, key, String.valueOf(a.accountId)))
                    .put("user_id", des(Cipher.ENCRYPT_MODE, key, "0"))
                    .toString();
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** /tokens/{token}: DELETE logs out; .../actions/valid answers the token's account. */
    private synchronized String token(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(PATH + "/tokens/") + (PATH + "/tokens/").length());
        String token = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        Account a = tokens.get(token);
        if (a == null) {
            return error(r, 401, "UC/AUTH_TOKEN_NOT_EXIST", "token not exist");
        }
        if ("DELETE".equals(r.method)) {
            tokens.remove(token);
            return "{}";
        }
        return "{\"account_id\":" + a.accountId + ",\"account_type\":\"person\"}";
    }

    /** /person_accounts/{id}: the account's public info. */
    private synchronized String personAccount(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(PATH + "/person_accounts/") + (PATH + "/person_accounts/").length());
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        for (Account a : accounts.values()) {
            if (String.valueOf(a.accountId).equals(id)) {
                return "{\"account_id\":" + a.accountId + ",\"nick_name\":\"" + a.loginName + "\"}";
            }
        }
        return null;
    }

    private static String error(StandInServer.Request r, int status, String code, String message) {
        r.status = status;
        return "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}";
    }

    /** DES/ECB/PKCS5 with the first 8 bytes of the key, Base64 text, as the client does it. */
    static String des(int mode, String key, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] k = new byte[8];
            byte[] src = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(src, 0, k, 0, Math.min(8, src.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
