// Stands in for OpenAI's chat completions (README.md, "Stand-ins"):
// POST https://api.openai.com/v1/chat/completions. No language model: the answer restates the
// question with what the backend stand-in knows of the trails, parks, regions, countries and POIs
// the conversation names (and their weather when asked about it). When the request offers tools
// and the question asks for weather or a trail search, it calls the matching tool with the
// arguments it can fill from the place named; a tool's result is then restated. Asked for
// usernames, it makes them from the names in the question (the person's, the place's, what is
// typed), answered as the JSON object a system message shows as the answer's form, else in a sentence.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the real chat completions service, no API key is checked (the real one answers 401
 * without one), and any model name is accepted and echoed back, where the real one refuses models
 * it does not know. Parameters such as temperature, max_tokens, n, tool_choice and response_format
 * are never read, so the answer depends only on the messages, the offered tools and the seed.
 */
final class Chat {
    private static final Set<String> WEATHER_WORDS = Set.of("weather", "rain", "raining", "temperature", "forecast", "wind", "windy", "snow", "sunny", "cold", "warm", "hot");
    private static final Set<String> SEARCH_WORDS = Set.of("find", "search", "suggest", "recommend", "nearby", "near", "trails", "hikes", "walks", "routes");

    private final Model m;
    private final Weather weather;

    Chat(Model model, Weather weather) {
        this.m = model;
        this.weather = weather;
    }

    private static Map<String, Object> error(String message, String param) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", message);
        e.put("type", "invalid_request_error");
        e.put("param", param);
        e.put("code", null);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", e);
        return out;
    }

    void serve(Call c) throws IOException {
        if (!c.path.equals("/v1/chat/completions") || !c.method.equals("POST")) {
            c.json(404, error("Unknown request URL: " + c.method + " " + c.path + ".", null));
            return;
        }
        Map<String, Object> body;
        try {
            body = Util.map(Util.fromJson(c.bodyText()));
        } catch (IllegalArgumentException e) {
            c.json(400, error("We could not parse the JSON body of your request.", null));
            return;
        }
        if (body == null || body.get("model") == null) {
            c.json(400, error("you must provide a model parameter", "model"));
            return;
        }
        List<Object> messages = Util.list(body.get("messages"));
        if (messages.isEmpty()) {
            c.json(400, error("[] is too short - 'messages'", "messages"));
            return;
        }
        // Streaming is refused with a 400 here, where the real service would send the completion
        // as server-sent events.
        if (Util.truthy(body.get("stream"))) {
            c.json(400, error("this stand-in answers without streaming", "stream"));
            return;
        }
        Map<String, Object> message;
        synchronized (m.db) {
            message = answer(messages, Util.list(body.get("tools")));
        }
        String text = Util.str(message.get("content"));
        int prompt = 0;
        // Usage is estimated from word counts rather than the model's tokenizer, with no
        // per-message overhead added: a six-word message counts as ceil(6 × 4 / 3) = 8 prompt
        // tokens.
        for (Object o : messages) prompt += tokens(content(Util.map(o)));
        int completion = text != null ? tokens(text) : tokens(Util.toJson(message.get("tool_calls")));

        Map<String, Object> choice = new LinkedHashMap<>();
        choice.put("index", 0);
        choice.put("message", message);
        // Because max_tokens is ignored, the finish reason is only ever "tool_calls" or "stop". It
        // is never "length", which the real service gives for a cut-off answer.
        choice.put("finish_reason", message.containsKey("tool_calls") ? "tool_calls" : "stop");
        Map<String, Object> usage = new LinkedHashMap<>();
        usage.put("prompt_tokens", prompt);
        usage.put("completion_tokens", completion);
        usage.put("total_tokens", prompt + completion);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", "chatcmpl-" + m.db.token(24));
        out.put("object", "chat.completion");
        out.put("created", Instant.now().getEpochSecond());
        out.put("model", body.get("model"));
        // Exactly one choice is returned, whatever n asks for.
        out.put("choices", List.of(choice));
        out.put("usage", usage);
        c.json(200, out);
    }

    /** About four tokens for three words. */
    private static int tokens(String text) {
        return text == null ? 0 : (int) Math.ceil(Search.words(text).size() * 4 / 3.0);
    }

    /** A message's text: its content string, or the text parts of its content list. */
    private static String content(Map<String, Object> msg) {
        if (msg == null) return "";
        Object c = msg.get("content");
        if (c instanceof List) {
            StringBuilder b = new StringBuilder();
            for (Object part : Util.list(c)) {
                Map<String, Object> p = Util.map(part);
                if (p != null && p.get("text") != null) b.append(b.length() > 0 ? " " : "").append(p.get("text"));
            }
            return b.toString();
        }
        return c == null ? "" : c.toString();
    }

    private Map<String, Object> answer(List<Object> messages, List<Object> tools) {
        Map<String, Object> last = Util.map(messages.get(messages.size() - 1));
        String role = last == null ? "" : String.valueOf(last.get("role"));
        String question = "";
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> msg = Util.map(messages.get(i));
            if (msg != null && "user".equals(msg.get("role"))) {
                question = content(msg).trim();
                break;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("role", "assistant");
        if (role.equals("tool") || role.equals("function")) {
            String name = last.get("name") != null ? last.get("name").toString() : toolName(messages, Util.str(last.get("tool_call_id")));
            reply.put("content", "For your question \"" + question + "\", " + (name == null ? "the tool" : name) + " returned: " + summary(content(last)) + ".");
            return reply;
        }
        if (Search.words(question).stream().anyMatch(w -> w.equals("username") || w.equals("usernames"))) {
            String system = "";
            for (Object o : messages) {
                Map<String, Object> msg = Util.map(o);
                if (msg != null && "system".equals(msg.get("role"))) system += content(msg) + "\n";
            }
            List<String> names = usernames(question, named(question), count(system));
            String key = jsonAnswerKey(system);
            // A JSON answer comes only when a system message mentions JSON and shows an object
            // with a quoted key; response_format is not consulted, unlike the real service's JSON
            // mode.
            if (key != null) reply.put("content", Util.toJson(Map.of(key, names)));
            else reply.put("content", "Usernames you could take: " + String.join(", ", names) + ".");
            return reply;
        }
        // The places the conversation names: the question's first, then the rest of it.
        List<Map<String, Object>> named = named(question);
        for (int i = messages.size() - 1; i >= 0; i--) {
            for (Map<String, Object> e : named(content(Util.map(messages.get(i))))) if (!named.contains(e)) named.add(e);
        }
        List<String> words = Search.words(question);
        boolean aboutWeather = words.stream().anyMatch(WEATHER_WORDS::contains);
        boolean search = words.stream().anyMatch(SEARCH_WORDS::contains);
        Map<String, Object> call = null;
        // In the real service the model decides whether to call a tool and honours tool_choice.
        // Here a call is made only when the question holds a weather or search keyword and an
        // offered function's name contains "weather" or "search", and a reply carries at most one
        // call, never several in parallel.
        if (!tools.isEmpty() && aboutWeather && !named.isEmpty()) call = toolCall(tools, "weather", named.get(0), question);
        if (call == null && !tools.isEmpty() && search) call = toolCall(tools, "search", named.isEmpty() ? null : named.get(0), question);
        if (call != null) {
            reply.put("content", null);
            reply.put("tool_calls", List.of(call));
            return reply;
        }
        StringBuilder b = new StringBuilder("You asked: \"").append(question).append("\".");
        if (named.isEmpty()) {
            List<String> trails = new ArrayList<>();
            for (Map<String, Object> t : m.db.all("Trail")) if (trails.size() < 5) trails.add(String.valueOf(t.get("name")));
            b.append(" None of the trails, parks or places I know of is named in it");
            b.append(trails.isEmpty() ? "." : "; I know of " + String.join(", ", trails) + ".");
            return withContent(reply, b);
        }
        for (Map<String, Object> e : named.subList(0, Math.min(3, named.size()))) b.append(' ').append(facts(e));
        if (aboutWeather && weather.hasData()) {
            double[] at = point(named.get(0));
            if (at != null) {
                Map<String, Object> now = weather.currentWeather(at[0], at[1], "metric");
                Map<String, Object> main = Util.map(now.get("main")), w = Util.map(Util.list(now.get("weather")).get(0));
                b.append(" The weather at ").append(named.get(0).get("name")).append(" now: ").append(w.get("description"))
                        .append(", ").append(main.get("temp")).append(" °C, wind ").append(Util.map(now.get("wind")).get("speed")).append(" m/s.");
            }
        }
        return withContent(reply, b);
    }

    private static Map<String, Object> withContent(Map<String, Object> reply, StringBuilder b) {
        reply.put("content", b.toString());
        return reply;
    }

    private static String toolName(List<Object> messages, String callId) {
        for (Object o : messages) {
            for (Object tc : Util.list(Util.map(o) == null ? null : Util.map(o).get("tool_calls"))) {
                Map<String, Object> t = Util.map(tc);
                if (t != null && callId != null && callId.equals(t.get("id"))) return Util.str(Util.map(t.get("function")).get("name"));
            }
        }
        return null;
    }

    /** A tool result in a sentence: a JSON object's first values, else the text (shortened). */
    private static String summary(String text) {
        String t = text.trim();
        try {
            Object v = Util.fromJson(t);
            Map<String, Object> map = Util.map(v);
            if (map != null) {
                List<String> parts = new ArrayList<>();
                flatten("", map, parts);
                t = String.join("; ", parts.subList(0, Math.min(12, parts.size())));
            } else if (v instanceof List) {
                t = Util.list(v).size() + " results" + (Util.list(v).isEmpty() ? "" : ", the first: " + summary(Util.toJson(Util.list(v).get(0))));
            }
        } catch (IllegalArgumentException notJson) {
            // plain text
        }
        return t.length() > 600 ? t.substring(0, 600) + "…" : t;
    }

    private static void flatten(String prefix, Map<String, Object> map, List<String> out) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (Util.map(e.getValue()) != null) flatten(prefix + e.getKey() + ".", Util.map(e.getValue()), out);
            else if (!(e.getValue() instanceof List)) out.add(prefix + e.getKey() + " " + e.getValue());
        }
    }

    // ---- usernames

    private static final List<String> NUMBER_WORDS = List.of("one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten");

    /** The first key of the JSON object that a system message asking for JSON shows as the answer's form, else null. */
    private static String jsonAnswerKey(String system) {
        if (!system.toLowerCase(Locale.ROOT).contains("json")) return null;
        Matcher k = Pattern.compile("\\{\\s*\"([^\"]+)\"\\s*:").matcher(system);
        return k.find() ? k.group(1) : null;
    }

    /** How many the system message asks for (a number or a number word up to ten), else five. */
    private static int count(String system) {
        for (String w : Search.words(system)) {
            if (w.matches("\\d{1,2}") && Integer.parseInt(w) > 0) return Integer.parseInt(w);
            if (NUMBER_WORDS.contains(w)) return NUMBER_WORDS.indexOf(w) + 1;
        }
        return 5;
    }

    /**
     * Usernames without spaces from the question's names: the capitalised words that neither begin
     * a sentence nor belong to a place the seed knows (the person), the first such place, and a
     * single word after the last colon (what the user has typed).
     */
    private static List<String> usernames(String question, List<Map<String, Object>> places, int count) {
        String placeNames = "";
        for (Map<String, Object> p : places) placeNames += " " + String.valueOf(p.get("name")).toLowerCase(Locale.ROOT);
        List<String> person = new ArrayList<>();
        Matcher w = Pattern.compile("(^|[.!?]\\s+|\\s)(\\p{Lu}[\\p{L}'-]*)").matcher(question);
        while (w.find()) {
            boolean startsSentence = w.start(1) == 0 || !w.group(1).isBlank();
            String word = w.group(2).replaceAll("[^\\p{L}]", "");
            if (!startsSentence && !word.isEmpty() && !placeNames.contains(word.toLowerCase(Locale.ROOT))) person.add(word);
        }
        String place = places.isEmpty() ? "" : String.valueOf(places.get(0).get("name")).replaceAll("[^\\p{L}\\p{N}]", "");
        int colon = question.lastIndexOf(':');
        String typed = colon < 0 ? "" : question.substring(colon + 1).trim().replaceAll("[.!?]+$", "");
        if (typed.contains(" ")) typed = "";
        typed = typed.replaceAll("[^\\p{L}\\p{N}_.]", "");
        String first = person.isEmpty() ? (typed.isEmpty() ? "Hiker" : typed) : person.get(0);
        String last = person.size() > 1 ? person.get(person.size() - 1) : "";

        List<String> out = new ArrayList<>();
        addName(out, first + last);
        addName(out, first + place);
        if (!typed.isEmpty()) addName(out, typed + (place.isEmpty() ? "" : "_" + place.toLowerCase(Locale.ROOT)));
        if (!last.isEmpty()) addName(out, (first + "." + last).toLowerCase(Locale.ROOT));
        addName(out, first + "Hikes" + place);
        addName(out, (first + "_on_the_trail").toLowerCase(Locale.ROOT));
        for (int i = 1; out.size() < count; i++) addName(out, first + last + i);
        return out.subList(0, Math.min(count, out.size()));
    }

    private static void addName(List<String> out, String name) {
        if (!name.isEmpty() && !out.contains(name)) out.add(name);
    }

    // ---- the seed's records the text names

    private List<Map<String, Object>> named(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        for (String table : List.of("Trail", "Park", "ParkProvider", "Poi", "Region", "Country")) {
            for (Map<String, Object> r : m.db.all(table)) {
                String name = Util.str(r.get("name"));
                if (name == null || name.isBlank()) continue;
                int i = lower.indexOf(name.toLowerCase(Locale.ROOT));
                if (i < 0) continue;
                Map<String, Object> e = new LinkedHashMap<>(r);
                e.put("_table", table);
                int k = 0;
                while (k < at.size() && at.get(k) <= i) k++;
                at.add(k, i);
                found.add(k, e);
            }
        }
        return found;
    }

    private double[] point(Map<String, Object> e) {
        switch (String.valueOf(e.get("_table"))) {
            case "Trail":
                return m.trailStart(m.db.get("Trail", e.get("id")));
            case "Poi": {
                List<Object> l = Util.list(e.get("lonlat"));
                return new double[]{Util.toDouble(l.get(0)), Util.toDouble(l.get(1))};
            }
            case "Park":
                return e.get("location") == null ? null : Geo.wktPoints(e.get("location").toString()).get(0);
            case "Region": {
                List<Object> c = Util.list(e.get("lonlatCoords"));
                return c.size() == 2 ? new double[]{Util.toDouble(c.get(0)), Util.toDouble(c.get(1))} : null;
            }
            default:
                return null;
        }
    }

    private String facts(Map<String, Object> e) {
        String name = String.valueOf(e.get("name"));
        switch (String.valueOf(e.get("_table"))) {
            case "Trail": {
                Map<String, Object> t = m.db.get("Trail", e.get("id"));
                StringBuilder b = new StringBuilder(name);
                Map<String, Object> country = m.db.get("Country", t.get("countryId"));
                if (t.get("shortAddress") != null) b.append(" (").append(t.get("shortAddress")).append(')');
                else if (country != null) b.append(" (").append(country.get("name")).append(')');
                b.append(" is a");
                if (t.get("difficulty") != null) b.append(' ').append(t.get("difficulty").toString().toLowerCase(Locale.ROOT));
                int days = Util.toInt(t.getOrDefault("numberOfDays", 1));
                if (days > 1) b.append(", ").append(days).append("-day");
                if (t.get("trailType") != null) b.append(' ').append(t.get("trailType").toString().replace('_', ' '));
                b.append(" trail of ").append(String.format(Locale.ROOT, "%.1f", Util.toInt(t.getOrDefault("trailDistance", 0)) / 1000.0)).append(" km");
                b.append(" with ").append(Util.toInt(t.getOrDefault("totalElevation", 0))).append(" m of ascent");
                if (t.get("durationString") != null) b.append(", about ").append(t.get("durationString")).append(" of walking");
                b.append('.');
                List<String> pois = new ArrayList<>();
                for (Map<String, Object> p : m.trailPois(t)) {
                    pois.add(p.get("name") + " (" + p.get("type") + (p.get("elevation") != null ? ", " + p.get("elevation") + " m" : "") + ")");
                }
                if (!pois.isEmpty()) b.append(" Along it: ").append(String.join(", ", pois)).append('.');
                if (t.get("currentDescription") != null) b.append(' ').append(t.get("currentDescription"));
                return b.toString();
            }
            case "Park": {
                StringBuilder b = new StringBuilder(name).append(" is a ").append(String.valueOf(e.getOrDefault("parkType", "park")).toLowerCase(Locale.ROOT));
                if (e.get("prettyAddress") != null) b.append(" at ").append(e.get("prettyAddress"));
                b.append('.');
                if (e.get("openingHours") != null) b.append(" Opening hours: ").append(e.get("openingHours")).append('.');
                if (e.get("description") != null) b.append(' ').append(e.get("description"));
                return b.toString();
            }
            case "Poi": {
                StringBuilder b = new StringBuilder(name).append(" is a ").append(String.valueOf(e.get("type")).replace('_', ' '));
                if (e.get("elevation") != null) b.append(" at ").append(e.get("elevation")).append(" m");
                b.append('.');
                if (e.get("description") != null) b.append(' ').append(e.get("description"));
                return b.toString();
            }
            case "Region":
            case "Country": {
                boolean region = "Region".equals(e.get("_table"));
                List<String> trails = new ArrayList<>();
                for (Map<String, Object> t : m.db.all("Trail")) {
                    if (region ? String.valueOf(e.get("slug")).equals(t.get("regionSlug")) : Store.sameId(e.get("id"), t.get("countryId"))) trails.add(String.valueOf(t.get("name")));
                }
                return name + " has " + trails.size() + (trails.size() == 1 ? " trail" : " trails") + (trails.isEmpty() ? "." : ": " + String.join(", ", trails) + ".");
            }
            default:
                return name + (e.get("shortDescription") != null ? ": " + e.get("shortDescription") : ".");
        }
    }

    // ---- tool calls

    /** A call of the offered function whose name names the kind ("weather", "search"), with the arguments it can fill; else null. */
    private Map<String, Object> toolCall(List<Object> tools, String kind, Map<String, Object> place, String question) {
        for (Object o : tools) {
            Map<String, Object> fn = Util.map(Util.map(o) == null ? null : Util.map(o).get("function"));
            String fname = fn == null ? null : Util.str(fn.get("name"));
            if (fname == null || !fname.toLowerCase(Locale.ROOT).contains(kind)) continue;
            Map<String, Object> schema = Util.map(fn.get("parameters"));
            Map<String, Object> props = schema == null ? Map.of() : Util.map(schema.getOrDefault("properties", Map.of()));
            double[] at = place == null ? null : point(place);
            Map<String, Object> args = new LinkedHashMap<>();
            for (String p : props.keySet()) {
                String k = p.toLowerCase(Locale.ROOT);
                if (at != null && k.startsWith("lat")) args.put(p, at[1]);
                else if (at != null && (k.startsWith("lon") || k.startsWith("lng"))) args.put(p, at[0]);
                else if (k.equals("query") || k.equals("q") || k.contains("search") || k.contains("text") || k.contains("keyword")) {
                    args.put(p, place != null ? place.get("name") : question);
                }
            }
            for (Object req : Util.list(schema == null ? null : schema.get("required"))) if (!args.containsKey(String.valueOf(req))) return null;
            if (args.isEmpty()) return null;
            Map<String, Object> function = new LinkedHashMap<>();
            function.put("name", fname);
            function.put("arguments", Util.toJson(args));
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("id", "call_" + m.db.token(24));
            call.put("type", "function");
            call.put("function", function);
            return call;
        }
        return null;
    }
}
