// Stands in for RevenueCat's server (api.revenuecat.com), which the real RevenueCat SDK asks for the
// customer's purchases and the offerings on sale (README.md, "Stand-ins"). No store is reachable
// here, so no purchase is ever made or recorded: every customer has no entitlements and no
// subscriptions (unpaid), and there is nothing on sale.
//   GET  /v1/subscribers/{app_user_id}: the customer info, first seen at its first request
//   POST /v1/subscribers/identify (app_user_id, new_app_user_id): the new user's customer info
//   GET  /v1/subscribers/{app_user_id}/offerings: no offerings
//   POST /v1/subscribers/{app_user_id}/attributes: the attributes are accepted
//   GET  /v1/product_entitlement_mapping: no products
//   POST /v1/receipts: refused (no store to verify a purchase with)
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RevenueCat {
    /** When each customer was first seen. */
    private final Map<String, String> firstSeen = new HashMap<>();

    synchronized void serve(Call c) throws IOException {
        String[] parts = c.path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length >= 2 && parts[0].equals("v1") && parts[1].equals("subscribers")) {
            if (parts.length == 3 && parts[2].equals("identify") && c.method.equals("POST")) {
                Map<String, Object> body = Util.map(Util.fromJson(c.bodyText()));
                String user = body == null ? null : Util.str(body.get("new_app_user_id"));
                if (user == null) {
                    c.json(400, error("new_app_user_id is required"));
                    return;
                }
                boolean created = !firstSeen.containsKey(user);
                c.json(created ? 201 : 200, customerInfo(user));
                return;
            }
            if (parts.length == 3 && c.method.equals("GET")) {
                c.json(200, customerInfo(decode(parts[2])));
                return;
            }
            if (parts.length == 4 && parts[3].equals("offerings") && c.method.equals("GET")) {
                Map<String, Object> offerings = new LinkedHashMap<>();
                offerings.put("current_offering_id", null);
                offerings.put("offerings", List.of());
                c.json(200, offerings);
                return;
            }
            if (parts.length == 4 && parts[3].equals("attributes") && c.method.equals("POST")) {
                c.json(200, Map.of());
                return;
            }
        }
        if (c.path.equals("/v1/product_entitlement_mapping") && c.method.equals("GET")) {
            c.json(200, Map.of("product_entitlement_mapping", Map.of()));
            return;
        }
        if (c.path.equals("/v1/receipts")) {
            c.json(422, error("no store can verify this purchase"));
            return;
        }
        c.json(404, error("not found: " + c.method + " " + c.path));
    }

    private Map<String, Object> customerInfo(String user) {
        String now = Util.now();
        String first = firstSeen.computeIfAbsent(user, u -> now);
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("original_app_user_id", user);
        subscriber.put("original_application_version", null);
        subscriber.put("original_purchase_date", null);
        subscriber.put("management_url", null);
        subscriber.put("first_seen", first);
        subscriber.put("last_seen", now);
        subscriber.put("entitlements", Map.of());
        subscriber.put("subscriptions", Map.of());
        subscriber.put("non_subscriptions", Map.of());
        subscriber.put("other_purchases", Map.of());
        subscriber.put("subscriber_attributes", Map.of());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("request_date", now);
        info.put("request_date_ms", System.currentTimeMillis());
        info.put("subscriber", subscriber);
        return info;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", 7000);
        e.put("message", message);
        return e;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
