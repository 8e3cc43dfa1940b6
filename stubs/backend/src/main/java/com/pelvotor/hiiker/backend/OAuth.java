// Stands in for the Strava and Garmin OAuth endpoints (README.md, "Stand-ins"). Any client id,
// consumer key or secret is accepted; codes, tokens and verifiers are the ones these pages issued.
//   Strava (OAuth 2): GET https://www.strava.com/oauth/mobile/authorize (or /oauth/authorize) with
//     client_id, redirect_uri, response_type=code, scope: the user's approval, a 302 to
//     redirect_uri?state=&code=&scope=; POST /oauth/token (or /api/v3/oauth/token) with client_id,
//     client_secret, code, grant_type=authorization_code (form fields or query): the tokens, once
//     per code; grant_type=refresh_token with refresh_token: new tokens.
//   Garmin (OAuth 1.0a, as oauth.signpost speaks it): POST
//     https://connectapi.garmin.com/oauth-service/oauth/request_token (Authorization: OAuth ...,
//     oauth_callback): oauth_token, oauth_token_secret, oauth_callback_confirmed; GET
//     https://connect.garmin.com/oauthConfirm?oauth_token=&oauth_callback= (or the provider's
//     /oauth-service/oauth/authorize): the user's approval, a 302 to the callback with oauth_token
//     and oauth_verifier; POST .../access_token (oauth_token, oauth_verifier): the access token and
//     its secret. Signatures are not checked (no real consumer secret is known here).
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class OAuth {
    private static final int STRAVA_TOKEN_SECONDS = 6 * 3600;

    private final SecureRandom random = new SecureRandom();
    /** Strava codes issued by the authorize page and not yet exchanged: code -> client_id, scope. */
    private final Map<String, String[]> stravaCodes = new HashMap<>();
    private final Map<String, String> stravaRefresh = new HashMap<>();
    /** Garmin request tokens: token -> {secret, callback, verifier (once approved)}. */
    private final Map<String, String[]> garminRequests = new HashMap<>();

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String with(String url, String query) {
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    // ---- Strava

    synchronized void strava(Call c) throws IOException {
        if (c.path.equals("/oauth/mobile/authorize") || c.path.equals("/oauth/authorize")) {
            String clientId = c.param("client_id"), redirect = c.param("redirect_uri");
            if (clientId == null || redirect == null || !"code".equals(c.param("response_type"))) {
                c.json(400, stravaError("client_id, redirect_uri and response_type=code are required"));
                return;
            }
            // No login or consent page is shown: every well-formed request is approved at once
            // with a fresh code. Strava first asks the signed-in user to authorize the app.
            String code = token(20), scope = c.param("scope") == null ? "read" : c.param("scope");
            stravaCodes.put(code, new String[]{clientId, scope});
            c.redirect(with(redirect, "state=" + enc(c.param("state") == null ? "" : c.param("state")) + "&code=" + code + "&scope=" + enc(scope)));
        } else if ((c.path.equals("/oauth/token") || c.path.equals("/api/v3/oauth/token")) && c.method.equals("POST")) {
            String grant = c.param("grant_type") == null ? "authorization_code" : c.param("grant_type");
            if (c.param("client_id") == null || c.param("client_secret") == null) {
                c.json(400, stravaError("client_id and client_secret are required"));
                return;
            }
            if (grant.equals("authorization_code")) {
                String[] issued = stravaCodes.get(c.param("code") == null ? "" : c.param("code"));
                if (issued == null || !issued[0].equals(c.param("client_id"))) {
                    c.json(400, stravaError("invalid code"));
                    return;
                }
                stravaCodes.remove(c.param("code"));
                c.json(200, stravaTokens(true));
            } else if (grant.equals("refresh_token") && c.param("refresh_token") != null && stravaRefresh.containsKey(c.param("refresh_token"))) {
                stravaRefresh.remove(c.param("refresh_token"));
                c.json(200, stravaTokens(false));
            } else {
                c.json(400, stravaError("invalid grant"));
            }
        } else {
            c.json(404, Map.of("message", "Record Not Found", "errors", java.util.List.of()));
        }
    }

    private static Map<String, Object> stravaError(String detail) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("resource", "Application");
        e.put("field", "authorization");
        e.put("code", detail);
        return Map.of("message", "Bad Request", "errors", java.util.List.of(e));
    }

    private Map<String, Object> stravaTokens(boolean withAthlete) {
        long expiresAt = Instant.now().getEpochSecond() + STRAVA_TOKEN_SECONDS;
        String refresh = token(20);
        stravaRefresh.put(refresh, "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token_type", "Bearer");
        out.put("expires_at", expiresAt);
        out.put("expires_in", STRAVA_TOKEN_SECONDS);
        out.put("refresh_token", refresh);
        out.put("access_token", token(20));
        // The athlete holds only an id and resource_state 2, and the id is drawn anew on each
        // exchange. Strava returns the same athlete's summary, with names and more, each time that
        // user connects.
        if (withAthlete) out.put("athlete", Map.of("id", 1 + random.nextInt(1_000_000), "resource_state", 2));
        return out;
    }

    // ---- Garmin (OAuth 1.0a)

    /** The oauth_* parameters of the Authorization header (and of the query or form, as OAuth 1.0 allows). */
    private static Map<String, String> oauthParams(Call c) {
        Map<String, String> p = new HashMap<>();
        String auth = c.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "OAuth ", 0, 6)) {
            for (String part : auth.substring(6).split(",")) {
                int eq = part.indexOf('=');
                if (eq < 0) continue;
                String k = part.substring(0, eq).trim(), v = part.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        for (String k : new String[]{"oauth_consumer_key", "oauth_token", "oauth_verifier", "oauth_callback", "oauth_signature"}) {
            if (!p.containsKey(k) && c.param(k) != null) p.put(k, c.param(k));
        }
        return p;
    }

    private static void form(Call c, int status, String body) throws IOException {
        c.send(status, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
    }

    synchronized void garmin(Call c) throws IOException {
        String base = "/oauth-service/oauth/";
        if (c.path.equals(base + "authorize")) {
            garminConfirm(c);
            return;
        }
        if (!c.method.equals("POST") && !c.method.equals("GET")) {
            form(c, 405, "oauth_problem=method_not_allowed");
            return;
        }
        Map<String, String> p = oauthParams(c);
        if (!p.containsKey("oauth_consumer_key") || !p.containsKey("oauth_signature")) {
            form(c, 401, "oauth_problem=parameter_absent&oauth_parameters_absent=oauth_consumer_key%26oauth_signature");
            return;
        }
        if (c.path.equals(base + "request_token")) {
            String callback = p.get("oauth_callback");
            if (callback == null) {
                form(c, 401, "oauth_problem=parameter_absent&oauth_parameters_absent=oauth_callback");
                return;
            }
            String token = token(16), secret = token(16);
            garminRequests.put(token, new String[]{secret, callback, null});
            form(c, 200, "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
        } else if (c.path.equals(base + "access_token")) {
            String[] request = garminRequests.get(p.getOrDefault("oauth_token", ""));
            if (request == null) {
                form(c, 401, "oauth_problem=token_rejected");
                return;
            }
            if (request[2] == null || !request[2].equals(p.get("oauth_verifier"))) {
                form(c, 401, "oauth_problem=verifier_invalid");
                return;
            }
            garminRequests.remove(p.get("oauth_token"));
            form(c, 200, "oauth_token=" + token(16) + "&oauth_token_secret=" + token(16));
        } else {
            form(c, 404, "oauth_problem=not_found");
        }
    }

    /** The confirm page: the user approves the request token and goes back to the callback with the verifier. */
    synchronized void garminConfirm(Call c) throws IOException {
        if (!c.path.equals("/oauthConfirm") && !c.path.equals("/oauth-service/oauth/authorize")) {
            c.text(404, "not found: " + c.path);
            return;
        }
        String token = c.param("oauth_token");
        String[] request = token == null ? null : garminRequests.get(token);
        if (request == null) {
            c.text(400, "unknown or missing oauth_token");
            return;
        }
        // Any holder of a known request token is approved at once, and each visit replaces the
        // verifier. Garmin first has the user sign in and confirm.
        request[2] = token(10);
        String callback = c.param("oauth_callback") != null ? c.param("oauth_callback") : request[1];
        c.redirect(with(callback, "oauth_token=" + enc(token) + "&oauth_verifier=" + request[2]));
    }
}
