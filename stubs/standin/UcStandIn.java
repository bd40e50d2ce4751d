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
 * Also: logout (DELETE /tokens/{token}), SMS codes (send, check), register by mobile, reset the
 * password by SMS code, the account lookup by login credential, the account's information
 * (/person_accounts/{id}), organization users (/users/{uid}), and the agreements of the app (those
 * of the asked types; none until a test adds one).
 * An unknown session id is answered UC/INVALID_SESSION_ID, on which the client takes a new session.
 * The other stand-ins know who sends a request by the token it carries ({@link #userOf}).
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
        public String nickName = "";
        /** The mobile bound to an account that logs in with an email; null until one is bound. */
        public String mobile;
        /** The guardian record: 0 none yet (the user has not said), 1 a minor, 2 an adult. */
        public int isAdult;
        /** 1 when a guardian is bound and verified. */
        public int guardianStatus;
        /** The org users bound to this person account (their ids). */
        public final java.util.List<Long> boundUsers = new java.util.ArrayList<>();
        /** The account's applications to join organizations (id, org_id, org_name, apply_status ...). */
        public final java.util.List<JSONObject> applications = new java.util.ArrayList<>();

        Account(long accountId, String loginName, String passwordMd5) {
            this.accountId = accountId;
            this.loginName = loginName;
            this.passwordMd5 = passwordMd5;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    /** The user id of each token: the person account's id, or the org user's it was exchanged for. */
    private final Map<String, Long> tokenUsers = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<Long, JSONObject> orgUsers = new LinkedHashMap<>();
    private final Map<Long, String> orgs = new LinkedHashMap<>();
    private final java.util.List<JSONObject> agreements = new java.util.ArrayList<>();
    /** The statement that the login page shows before the agreements' names (protocol_content). */
    public String protocolContent = "I have read and agree to ";
    private long nextUserId = 20001;
    private long nextAccountId = 10001;

    private UcStandIn() {
    }

    private static StandInServer installedOn;
    private static UcStandIn installed;

    /**
     * Adds the user center routes to the server; a second call on the same server gives the same
     * store (the client keeps its session from one test to the next, as from one start to the next).
     *
     * @return the store, for tests that add accounts or look at it
     */
    public static synchronized UcStandIn install(StandInServer server) {
        if (installedOn == server) {
            return installed;
        }
        UcStandIn s = new UcStandIn();
        installedOn = server;
        installed = s;
        // the more special paths first: the first route whose path part is in the request answers
        server.route(PATH + "/v2.1/agreement/", s::agreement);
        server.route("/actions/send_sms_code", s::sendSmsCode);
        server.route("/actions/send_email_code", s::sendEmailCode);
        server.route(PATH + "/mobile/actions/check_sms_code", s::checkSmsCode);
        server.route(PATH + "/sessions", s::session);
        server.route(PATH + "/tokens/", s::token);
        server.route(PATH + "/tokens", s::login);
        server.route(PATH + "/account_public_infos/actions/query", s::accountPublicInfo);
        server.route(PATH + "/person_accounts/actions/register_by_mobile", s::registerByMobile);
        server.route(PATH + "/email/actions/check_email_code", s::checkEmailCode);
        server.route(PATH + "/person_accounts/actions/register_by_email", s::registerByEmail);
        server.route(PATH + "/person_accounts/password/actions/reset_by_sms_code", s::resetPasswordBySmsCode);
        server.route("/binded/users", s::boundUsers);
        server.route("/applications", s::applications);
        server.route("/user/guardians", s::personUserGuardians);
        server.route("/guardians", s::guardian);
        server.route(PATH + "/person_accounts/", s::personAccount);
        server.route(PATH + "/users/actions/query", s::accountRelations);
        server.route(PATH + "/users/", s::orgUser);
        server.route(PATH + "/organizations/", s::organization);
        return s;
    }

    /** An account that logs in with the name (e.g. "+8613800000001") and password. */
    public synchronized Account addAccount(String loginName, String password) {
        Account a = new Account(nextAccountId++, loginName, md5(password + PASSWORD_SALT));
        accounts.put(loginName, a);
        return a;
    }

    /**
     * A user of an organization (org user): its id, organization, node and names; the organization
     * is the app's default one (node type DEFAULT_ORG).
     *
     * @return the user's id
     */
    public synchronized long addOrgUser(long orgId, long nodeId, String nodeName, String orgUserCode, String realName) {
        long uid = nextUserId++;
        try {
            orgUsers.put(uid, new JSONObject().put("user_id", uid).put("org_id", orgId).put("node_id", nodeId)
                    .put("node_name", nodeName).put("org_user_code", orgUserCode)
                    .put("real_name", realName).put("nick_name", realName)
                    .put("org_info", new JSONObject().put("org_id", orgId).put("node_type", "DEFAULT_ORG"))
                    .put("is_real_name_authen", 0).put("is_adult", 0).put("guardian_status", 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return uid;
    }

    /** An organization by its name; its nodes are those of its users (addOrgUser). */
    public synchronized void addOrg(long orgId, String name) {
        orgs.put(orgId, name);
    }

    /**
     * An agreement the users must accept (type: 0 register, 1 logout, 2 login, 3 privacy), its text
     * at the url.
     */
    public synchronized void addAgreement(int type, String name, String url) {
        try {
            agreements.add(new JSONObject().put("ag_id", agreements.size() + 1).put("ag_type", type)
                    .put("ag_name", name).put("ag_content_url", url).put("hyperlink", url));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Sets a field of the org user, e.g. is_real_name_authen 1 (real name verified), is_adult 2 (an
     * adult: the guardian record says so; 0 no record, 1 a minor), guardian_status 1.
     */
    public synchronized void updateOrgUser(long uid, String field, Object value) {
        try {
            orgUsers.get(uid).put(field, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The account that logs in with the name; null if none. */
    public synchronized Account account(String loginName) {
        return accounts.get(loginName);
    }

    /** The last SMS code sent to the mobile (what the user reads on the phone); null if none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The number of the account's tokens now valid. */
    public synchronized int tokenCount(Account account) {
        int n = 0;
        for (Account a : tokens.values()) {
            if (a == account) {
                n++;
            }
        }
        return n;
    }

    /**
     * The user a request of another service is signed in as: the user id of the token that its
     * Authorization header ({@code MAC id="token",nonce=...,mac=...}) names, as the services ask the
     * user center; 0 when the request has no token of the installed user center.
     */
    public static synchronized long userOf(StandInServer.Request r) {
        String auth = r.headers.getFirst("Authorization");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("MAC id=\"([^\"]*)\"").matcher(auth == null ? "" : auth);
        UcStandIn s = installed;
        if (s == null || !m.find()) {
            return 0;
        }
        synchronized (s) {
            Long uid = s.tokenUsers.get(m.group(1));
            return uid == null ? 0 : uid;
        }
    }

    /** GET /v2.1/agreement/{app}/language/{lang}?ag_type=0,3: the agreements of those types. */
    private synchronized String agreement(StandInServer.Request r) {
        String types = "";
        for (String p : (r.query == null ? "" : r.query).split("&")) {
            if (p.startsWith("ag_type=")) {
                types = "," + java.net.URLDecoder.decode(p.substring(8), StandardCharsets.UTF_8) + ",";
            }
        }
        try {
            org.json.JSONArray items = new org.json.JSONArray();
            for (JSONObject a : agreements) {
                if (types.contains("," + a.getInt("ag_type") + ",")) {
                    items.put(a);
                }
            }
            String language = r.path.substring(r.path.lastIndexOf('/') + 1);
            return new JSONObject().put("items", items).put("language", language)
                    .put("protocol_content", protocolContent).put("update_time", 1).toString();
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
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
                return error(r, 400, "UC/INVALID_SESSION_ID", "session invalid");
            }
            Account a = accounts.get(des(Cipher.DECRYPT_MODE, key, in.optString("login_name")));
            String password = des(Cipher.DECRYPT_MODE, key, in.optString("password"));
            if (a == null) {
                return error(r, 400, "UC/ACCOUNT_NOT_EXIST", "account not exist");
            }
            if (!a.passwordMd5.equals(password)) {
                return error(r, 400, "UC/PASSWORD_NOT_CORRECT", "password not correct");
            }
            return tokenAnswer(a, key);
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** A new token of the account, its secrets DES-encrypted with the session key. */
    private String tokenAnswer(Account a, String key) throws JSONException {
        return tokenAnswer(a, key, 0);
    }

    /** A new token of the account, for the org user uid (0: the person account itself). */
    private String tokenAnswer(Account a, String key, long uid) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        tokenUsers.put(token, uid == 0 ? a.accountId : uid);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        long now = System.currentTimeMillis();
        return new JSONObject()
                .put("access_token", token)
                .put("refresh_token", "r" + token)
                .put("mac_key", des(Cipher.ENCRYPT_MODE, key, "k" + token.substring(0, 8)))
                .put("mac_algorithm", "hmac-sha-256")
                .put("expires_at", time.format(new Date(now + 7 * 24 * 3600 * 1000L)))
                .put("server_time", time.format(new Date(now)))
                .put("account_type", uid == 0 ? "person" : "org")
                .put("account_id", des(Cipher.ENCRYPT_MODE, key, String.valueOf(uid == 0 ? a.accountId : uid)))
                .put("user_id", des(Cipher.ENCRYPT_MODE, key, String.valueOf(uid)))
                .toString();
    }

    private synchronized String sendSmsCode(StandInServer.Request r) {
        return sendCode(r, "mobile");
    }

    /** An email code, kept with the SMS codes under the address it is sent to (smsCode(email)). */
    private synchronized String sendEmailCode(StandInServer.Request r) {
        return sendCode(r, "email");
    }

    private String sendCode(StandInServer.Request r, String field) {
        try {
            JSONObject in = new JSONObject(r.body);
            String mobile = in.optString(field);
            boolean registered = accounts.containsKey(mobile);
            // op_type 0 is register and 2 is bind: the mobile must be new; the others (reset ...) need an account
            if (("0".equals(in.optString("op_type")) || "2".equals(in.optString("op_type"))) == registered) {
                return registered ? error(r, 400, "mobile".equals(field) ? "UC/MOBILE_REGISTED" : "UC/EMAIL_REGISTED", field + " registered")
                        : error(r, 400, "UC/ACCOUNT_NOT_EXIST", "account not exist");
            }
            smsCodes.put(mobile, String.valueOf(100000 + (int) (Math.random() * 900000)));
            return "{}";
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    private synchronized String checkSmsCode(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            return smsCodeValid(in.optString("mobile"), in.optString("sms_code"), false) ? "{}"
                    : error(r, 400, "UC/SMS_CODE_INVALID", "sms code invalid");
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    private synchronized String checkEmailCode(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            return smsCodeValid(in.optString("email"), in.optString("email_code"), false) ? "{}"
                    : error(r, 400, "UC/EMAIL_CODE_INVALID", "email code invalid");
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** A new account from the email, the code sent to it and a password; logged in at once. */
    private synchronized String registerByEmail(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            if (key == null) {
                return error(r, 400, "UC/INVALID_SESSION_ID", "session invalid");
            }
            String email = des(Cipher.DECRYPT_MODE, key, in.optString("email"));
            if (accounts.containsKey(email)) {
                return error(r, 400, "UC/EMAIL_REGISTED", "email registered");
            }
            if (!smsCodeValid(email, in.optString("email_code"), true)) {
                return error(r, 400, "UC/EMAIL_CODE_INVALID", "email code invalid");
            }
            Account a = new Account(nextAccountId++, email, des(Cipher.DECRYPT_MODE, key, in.optString("password")));
            accounts.put(email, a);
            return in.optBoolean("auto_login", true) ? tokenAnswer(a, key) : "{}";
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    private boolean smsCodeValid(String mobile, String code, boolean use) {
        boolean valid = code != null && code.equals(smsCodes.get(mobile));
        if (valid && use) {
            smsCodes.remove(mobile);
        }
        return valid;
    }

    /** A new account from the mobile, the SMS code sent to it and a password; logged in at once. */
    private synchronized String registerByMobile(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            if (key == null) {
                return error(r, 400, "UC/INVALID_SESSION_ID", "session invalid");
            }
            String mobile = des(Cipher.DECRYPT_MODE, key, in.optString("mobile"));
            if (accounts.containsKey(mobile)) {
                return error(r, 400, "UC/MOBILE_REGISTED", "mobile registered");
            }
            if (!smsCodeValid(mobile, in.optString("sms_code"), true)) {
                return error(r, 400, "UC/SMS_CODE_INVALID", "sms code invalid");
            }
            Account a = new Account(nextAccountId++, mobile, des(Cipher.DECRYPT_MODE, key, in.optString("password")));
            accounts.put(mobile, a);
            return in.optBoolean("auto_login", true) ? tokenAnswer(a, key) : "{}";
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** A new password for the account of the mobile, with the SMS code sent to it. */
    private synchronized String resetPasswordBySmsCode(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            Account a = accounts.get(in.optString("mobile"));
            if (key == null || a == null) {
                return error(r, 400, "UC/ACCOUNT_NOT_EXIST", "account not exist");
            }
            if (!smsCodeValid(a.loginName, in.optString("sms_code"), true)) {
                return error(r, 400, "UC/SMS_CODE_INVALID", "sms code invalid");
            }
            a.passwordMd5 = des(Cipher.DECRYPT_MODE, key, in.optString("new_password"));
            return "{}";
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** Whether a login credential (mobile, e-mail, name) has an account, fields DES-encrypted. */
    private synchronized String accountPublicInfo(StandInServer.Request r) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            if (key == null) {
                return error(r, 400, "UC/INVALID_SESSION_ID", "session invalid");
            }
            String credential = des(Cipher.DECRYPT_MODE, key, in.optString("login_credentials"));
            Account a = accounts.get(credential);
            JSONObject out = new JSONObject().put("has_account", a != null)
                    .put("login_credential", des(Cipher.ENCRYPT_MODE, key, credential));
            if (a != null) {
                out.put("account_type", "person")
                        .put("account_id", des(Cipher.ENCRYPT_MODE, key, String.valueOf(a.accountId)));
            }
            return out.toString();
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
            tokenUsers.remove(token);
            return "{}";
        }
        if (rest.endsWith("/actions/exchange")) {
            return exchange(r, a);
        }
        return "{\"account_id\":" + a.accountId + ",\"account_type\":\"person\"}";
    }

    /**
     * POST /tokens/{token}/actions/exchange, exchange_type 1: the person account's token for one of
     * the org users bound to it.
     */
    private String exchange(StandInServer.Request r, Account a) {
        try {
            JSONObject in = new JSONObject(r.body);
            String key = sessions.get(in.optString("session_id"));
            if (key == null) {
                return error(r, 400, "UC/INVALID_SESSION_ID", "session invalid");
            }
            String uid = des(Cipher.DECRYPT_MODE, key, in.optString("user_id"));
            if (in.optInt("exchange_type") != 1 || uid == null || !a.boundUsers.contains(Long.parseLong(uid))) {
                return error(r, 403, "UC/USER_NOT_BIND", "user not bound to the account");
            }
            return tokenAnswer(a, key, Long.parseLong(uid));
        } catch (JSONException | NumberFormatException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** /person_accounts/{id}: the account's public info. */
    private synchronized String personAccount(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(PATH + "/person_accounts/") + (PATH + "/person_accounts/").length());
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        for (Account a : accounts.values()) {
            if (String.valueOf(a.accountId).equals(id)) {
                if ("PUT".equals(r.method) && rest.endsWith("/mobile")) {
                    return bindMobile(r, a);
                }
                // an email account has no mobile until one is bound
                String name = a.loginName.contains("@") ? "email" : "mobile";
                return "{\"account_id\":" + a.accountId + ",\"" + name + "\":\"" + a.loginName
                        + (a.mobile == null ? "" : "\",\"mobile\":\"" + a.mobile)
                        + "\",\"nick_name\":\"" + a.nickName + "\"}";
            }
        }
        return null;
    }

    /** PUT /person_accounts/{id}/mobile: binds the new mobile that the SMS code was sent to. */
    private String bindMobile(StandInServer.Request r, Account a) {
        try {
            JSONObject in = new JSONObject(r.body);
            String mobile = in.optString("new_mobile");
            if (accounts.containsKey(mobile)) {
                return error(r, 400, "UC/MOBILE_REGISTED", "mobile registered");
            }
            if (!smsCodeValid(mobile, in.optString("sms_code"), true)) {
                return error(r, 400, "UC/SMS_CODE_INVALID", "sms code invalid");
            }
            a.mobile = mobile;
            accounts.put(mobile, a);
            return "{}";
        } catch (JSONException e) {
            return error(r, 400, "UC/REQUIRE_ARGUMENT", "bad request");
        }
    }

    /** The account of a /uc/person_accounts/{id}/... path; null if none. */
    private Account accountOfPath(StandInServer.Request r) {
        if (!r.path.startsWith(PATH + "/person_accounts/")) {
            return null;
        }
        String rest = r.path.substring(r.path.indexOf("/person_accounts/") + "/person_accounts/".length());
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        for (Account a : accounts.values()) {
            if (String.valueOf(a.accountId).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The guardian record (is_adult, guardian_status) of a person account
     * (/person_accounts/{id}/guardians), an org user (/users/{uid}/guardians) or the person account
     * bound to an org user (/users/{uid}/person_account/guardians); UC/GUARDIANS_INFO_NOT_EXIST while
     * the user has not made one.
     */
    private synchronized String guardian(StandInServer.Request r) {
        int isAdult = 0;
        int status = 0;
        Account a = accountOfPath(r);
        if (a == null && r.path.startsWith(PATH + "/users/")) {
            String rest = r.path.substring((PATH + "/users/").length());
            JSONObject user = orgUsers.get(Long.parseLong(rest.substring(0, rest.indexOf('/'))));
            if (user != null && rest.contains("/person_account/")) {
                for (Account bound : accounts.values()) {
                    if (bound.boundUsers.contains(user.optLong("user_id"))) {
                        a = bound;
                    }
                }
            } else if (user != null) {
                isAdult = user.optInt("is_adult");
                status = user.optInt("guardian_status");
            }
        }
        if (a != null) {
            isAdult = a.isAdult;
            status = a.guardianStatus;
        }
        if (isAdult == 0) {
            return error(r, 404, "UC/GUARDIANS_INFO_NOT_EXIST", "guardians info not exist");
        }
        return "{\"is_adult\":" + isAdult + ",\"guardian_status\":" + status + "}";
    }

    /** GET /person_accounts/{id}/user/guardians: the guardians of the account's org users (none here). */
    private synchronized String personUserGuardians(StandInServer.Request r) {
        return accountOfPath(r) == null ? error(r, 404, "UC/ACCOUNT_NOT_EXIST", "account not exist")
                : "{\"items\":[]}";
    }

    /** GET /person_accounts/{id}/binded/users: the org users bound to the account. */
    private synchronized String boundUsers(StandInServer.Request r) {
        Account a = accountOfPath(r);
        if (a == null) {
            return error(r, 404, "UC/ACCOUNT_NOT_EXIST", "account not exist");
        }
        org.json.JSONArray items = new org.json.JSONArray();
        for (Long uid : a.boundUsers) {
            if (orgUsers.containsKey(uid)) {
                items.put(orgUsers.get(uid));
            }
        }
        return "{\"items\":" + items + "}";
    }

    /** GET /person_accounts/{id}/applications?apply_status=N: the account's applications in that state. */
    private synchronized String applications(StandInServer.Request r) {
        Account a = accountOfPath(r);
        if (a == null) {
            return error(r, 404, "UC/ACCOUNT_NOT_EXIST", "account not exist");
        }
        String status = null;
        for (String p : (r.query == null ? "" : r.query).split("&")) {
            if (p.startsWith("apply_status=")) {
                status = p.substring("apply_status=".length());
            }
        }
        org.json.JSONArray items = new org.json.JSONArray();
        for (JSONObject application : a.applications) {
            if (status == null || status.equals(application.optString("apply_status"))) {
                items.put(application);
            }
        }
        return "{\"items\":" + items + "}";
    }

    /** GET /users/{uid}: an org user's information. */
    /** /users/actions/query?account_id=: the users bound to the person account (its relations). */
    private synchronized String accountRelations(StandInServer.Request r) {
        long accountId = -1;
        for (String part : (r.query == null ? "" : r.query).split("&")) {
            if (part.startsWith("account_id=")) {
                accountId = Long.parseLong(part.substring("account_id=".length()));
            }
        }
        try {
            org.json.JSONArray items = new org.json.JSONArray();
            for (Account a : accounts.values()) {
                if (a.accountId == accountId) {
                    for (Long uid : a.boundUsers) {
                        items.put(new JSONObject().put("user_id", uid).put("account_id", accountId));
                    }
                }
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            return error(r, 500, "UC/INTERNAL", e.getMessage());
        }
    }

    private synchronized String orgUser(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(PATH + "/users/") + (PATH + "/users/").length());
        try {
            JSONObject user = orgUsers.get(Long.parseLong(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest));
            return user == null ? error(r, 404, "UC/USER_NOT_EXIST", "user not exist") : user.toString();
        } catch (NumberFormatException e) {
            return error(r, 404, "UC/USER_NOT_EXIST", "user not exist");
        }
    }

    /** /organizations/{org}: the organization; /organizations/{org}/...: its nodes. */
    private synchronized String organization(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf(PATH + "/organizations/") + (PATH + "/organizations/").length()).split("/");
        long orgId;
        try {
            orgId = Long.parseLong(parts[0]);
        } catch (NumberFormatException e) {
            return error(r, 404, "UC/ORG_NOT_EXIST", "org not exist");
        }
        if (!orgs.containsKey(orgId)) {
            return error(r, 404, "UC/ORG_NOT_EXIST", "org not exist");
        }
        try {
            if (parts.length == 1) {
                return new JSONObject().put("org_id", orgId).put("org_name", orgs.get(orgId))
                        .put("node_type", "DEFAULT_ORG").toString();
            }
            org.json.JSONArray items = new org.json.JSONArray();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (JSONObject user : orgUsers.values()) {
                if (user.getLong("org_id") == orgId && seen.add(user.getLong("node_id"))) {
                    items.put(new JSONObject().put("node_id", user.getLong("node_id")).put("org_id", orgId)
                            .put("node_name", user.getString("node_name")).put("parent_id", 0).put("node_type", "NODE"));
                }
            }
            return new JSONObject().put("items", items).put("count", items.length()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
