// Stands in for the app's own backend (README.md, "Stand-ins"): reads the ID token the app sends
// in the Authorization header (raw, or after "Bearer "). The token is the sign-in stand-in's JWT:
// three base64url parts whose payload has sub (= user_id, the uid), email (absent for anonymous
// users) and exp (epoch seconds). The signature is not checked (both sides are local stand-ins);
// an expired or unreadable token is refused with 401.
package com.pelvotor.hiiker.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Auth {
    static final class Unauthorized extends Exception {
        Unauthorized(String message) {
            super(message);
        }
    }

    private Auth() {
    }

    static Api.Session session(String header) throws Unauthorized {
        if (header == null || header.isBlank()) throw new Unauthorized("unauthorized: no ID token");
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String[] parts = token.split("\\.");
        if (parts.length != 3) throw new Unauthorized("unauthorized: the ID token is not a JWT");
        Map<String, Object> payload;
        try {
            payload = Util.map(Util.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            throw new Unauthorized("unauthorized: the ID token's payload is unreadable");
        }
        if (payload == null) throw new Unauthorized("unauthorized: the ID token's payload is not an object");
        Object sub = payload.get("sub") != null ? payload.get("sub") : payload.get("user_id");
        if (sub == null || sub.toString().isBlank()) throw new Unauthorized("unauthorized: the ID token names no user");
        if (payload.get("user_id") != null && !payload.get("user_id").toString().equals(sub.toString())) {
            throw new Unauthorized("unauthorized: the ID token's sub and user_id differ");
        }
        Long exp = payload.get("exp") instanceof Number ? ((Number) payload.get("exp")).longValue() : null;
        if (exp == null) throw new Unauthorized("unauthorized: the ID token has no exp");
        if (exp * 1000 <= System.currentTimeMillis()) throw new Unauthorized("unauthorized: the ID token has expired");
        return new Api.Session(sub.toString(), Util.str(payload.get("email")));
    }
}
