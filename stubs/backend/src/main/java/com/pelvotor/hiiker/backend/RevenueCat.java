// Stands in for RevenueCat's server (api.revenuecat.com), which the real RevenueCat SDK asks for the
// customer's purchases and the offerings on sale (README.md, "Stand-ins"). What is on sale comes from
// the store catalogue (stubs/src/main/resources/store/catalogue.json, on the classpath as
// /store/catalogue.json), which the Google Play Billing stand-in reads too. No store takes a purchase
// here, so none is ever made or recorded: every customer has no entitlements and no subscriptions
// (unpaid).
//   GET  /v1/subscribers/{app_user_id}: the customer info, first seen at its first request
//   POST /v1/subscribers/identify (app_user_id, new_app_user_id): the new user's customer info
//   GET  /v1/subscribers/{app_user_id}/offerings: the catalogue's offerings and current offering; each
//        package names its store product and that product's base plan
//   POST /v1/subscribers/{app_user_id}/attributes: the attributes are accepted
//   GET  /v1/product_entitlement_mapping: each catalogue product, its base plan and the entitlements
//        it grants
//   POST /v1/receipts: refused (no store to verify a purchase with)
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RevenueCat {
    /** When each customer was first seen. */
    private final Map<String, String> firstSeen = new HashMap<>();
    /** What is on sale: products, offerings, current offering, entitlements. */
    private final Map<String, Object> catalogue;
    /** Each catalogue product's base plan, by product id. */
    private final Map<String, Object> basePlans = new HashMap<>();

    RevenueCat() {
        try (InputStream in = RevenueCat.class.getResourceAsStream("/store/catalogue.json")) {
            catalogue = Util.map(Util.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object p : Util.list(catalogue.get("products"))) {
            basePlans.put(Util.str(Util.map(p).get("id")), Util.map(p).get("basePlan"));
        }
    }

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
                // The body's app_user_id is never read, so nothing carries over from the old
                // customer; RevenueCat's server links the two ids instead.
                boolean created = !firstSeen.containsKey(user);
                c.json(created ? 201 : 200, customerInfo(user));
                return;
            }
            if (parts.length == 3 && c.method.equals("GET")) {
                c.json(200, customerInfo(decode(parts[2])));
                return;
            }
            if (parts.length == 4 && parts[3].equals("offerings") && c.method.equals("GET")) {
                c.json(200, offerings());
                return;
            }
            if (parts.length == 4 && parts[3].equals("attributes") && c.method.equals("POST")) {
                // The attributes are dropped: customerInfo always answers empty
                // subscriber_attributes, while RevenueCat's server stores them and returns them
                // with the customer.
                c.json(200, Map.of());
                return;
            }
        }
        if (c.path.equals("/v1/product_entitlement_mapping") && c.method.equals("GET")) {
            c.json(200, Map.of("product_entitlement_mapping", entitlementMapping()));
            return;
        }
        if (c.path.equals("/v1/receipts")) {
            c.json(422, error("no store can verify this purchase"));
            return;
        }
        c.json(404, error("not found: " + c.method + " " + c.path));
    }

    /**
     * The catalogue's offerings as the SDK reads them: it asks the store for each package's product id
     * and takes the subscription whose base plan has the package's plan id.
     */
    private Map<String, Object> offerings() {
        List<Object> offerings = new ArrayList<>();
        for (Object o : Util.list(catalogue.get("offerings"))) {
            Map<String, Object> offering = Util.map(o);
            List<Object> packages = new ArrayList<>();
            for (Object p : Util.list(offering.get("packages"))) {
                Map<String, Object> pkg = Util.map(p);
                String product = Util.str(pkg.get("product"));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("identifier", pkg.get("id"));
                answer.put("platform_product_identifier", product);
                answer.put("platform_product_plan_identifier", basePlans.get(product));
                packages.add(answer);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("identifier", offering.get("id"));
            answer.put("description", offering.get("description"));
            answer.put("packages", packages);
            offerings.add(answer);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("current_offering_id", catalogue.get("currentOffering"));
        answer.put("offerings", offerings);
        return answer;
    }

    /** Each product (by its store id) with its base plan and the entitlements that it grants. */
    private Map<String, Object> entitlementMapping() {
        Map<String, Object> mapping = new LinkedHashMap<>();
        Util.map(catalogue.get("entitlements")).forEach((entitlement, products) -> {
            for (Object product : Util.list(products)) {
                Map<String, Object> m = Util.map(mapping.computeIfAbsent(Util.str(product), id -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("product_identifier", id);
                    n.put("base_plan_id", basePlans.get(id));
                    n.put("entitlements", new ArrayList<>());
                    return n;
                }));
                Util.list(m.get("entitlements")).add(entitlement);
            }
        });
        return mapping;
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
