package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server (not available): sign-in. The SMS gateway is replaced by printing
 * the code; tokens are random strings kept in Store.sessions; signed events are checked the way
 * the app signs them (Base64 of the MD5 of the text).
 */
final class Auth {

    private Auth() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Login and SMS errors are OAuth-style JSON; the app shows error_description. */
    static Router.Fail oauthError(String error, String description) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("error_description", description);
        return new Router.Fail(400, Router.GSON.toJson(m), true);
    }

    static void sendCode(Store s, String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) throw oauthError("invalid_request", "Invalid mobile number");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        System.out.println("[sms] code for " + mobile + ": " + code);
    }

    /** Issues fresh tokens to the user: {access_token, refresh_token, ...}. */
    static Map<String, Object> issue(Store s, Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(token, u.id);
        u.refreshToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("refresh_token", u.refreshToken);
        m.put("token_type", "bearer");
        m.put("expires_in", 30 * 24 * 3600);
        return m;
    }

    /** grant_type "mobile" (code from the SMS) or "refresh_token". */
    static Map<String, Object> login(Store s, Router.Req r) {
        String grant = r.p("grant_type", "");
        if (grant.equals("refresh_token")) {
            String refresh = r.p("refresh_token", "");
            for (Store.User u : s.users) if (!refresh.isEmpty() && refresh.equals(u.refreshToken)) return issue(s, u);
            throw oauthError("invalid_grant", "Login expired, please log in again");
        }
        if (!grant.equals("mobile")) throw oauthError("unsupported_grant_type", "Unsupported grant type");
        String mobile = r.p("mobile", "");
        String code = s.smsCodes.get(mobile);
        if (code == null || !code.equals(r.p("code"))) throw oauthError("invalid_grant", "Wrong verification code");
        s.smsCodes.remove(mobile);
        for (Store.User u : s.users) if (mobile.equals(u.mobile)) return issue(s, u);
        // first login registers the number
        Store.User u = new Store.User();
        u.id = s.newId();
        u.mobile = mobile;
        u.name = "User" + mobile.substring(mobile.length() - 4);
        u.nick = u.name;
        u.avatarUrl = "";
        u.description = "";
        s.users.add(u);
        return issue(s, u);
    }

    static String sign(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks the "sign" parameter against the text the app signs (token first). */
    static void checkSign(Router.Req r, String text) {
        String sign = r.p("sign", "").trim();
        String token = r.ex.getRequestHeaders().getFirst("token");
        if (!sign.equals(sign(token + text)) && !sign.replace(' ', '+').equals(sign(token + text))) {
            throw new Router.Fail(400, "Bad signature");
        }
    }
}
