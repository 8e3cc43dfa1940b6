// Stands in for the app's own backend (README.md, "Stand-ins"): small helpers for the records of the
// in-memory store (dates, numbers, JSON).
package com.pelvotor.hiiker.backend;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Util {
    static final ObjectMapper JSON = new ObjectMapper();

    /** The app parses server times with the pattern yyyy-MM-dd'T'HH:mm:ss'Z' (UTC, whole seconds). */
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** The app sends times as ISO-8601 with or without millis, with Z, +00:00 or +0000. */
    private static final DateTimeFormatter IN = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
            .optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
            .toFormatter();

    private Util() {
    }

    static String now() {
        return format(Instant.now());
    }

    static String format(Instant instant) {
        return OUT.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    /** Parses a time the app or a seed gives (ISO-8601 text, a date, or epoch seconds/millis); null if it is none. */
    static Instant parseTime(Object value) {
        if (value == null) return null;
        if (value instanceof Instant) return (Instant) value;
        if (value instanceof Number) {
            long n = ((Number) value).longValue();
            return n > 100_000_000_000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
        }
        String s = value.toString().trim();
        if (s.isEmpty()) return null;
        if (s.matches("-?\\d+")) return parseTime(Long.parseLong(s));
        try {
            return Instant.parse(s);
        } catch (DateTimeParseException ignored) {
        }
        try {
            java.time.temporal.TemporalAccessor t = IN.parse(s);
            if (t.isSupported(java.time.temporal.ChronoField.OFFSET_SECONDS)) return OffsetDateTime.from(t).toInstant();
            return java.time.LocalDateTime.from(t).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
        }
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The time in the server's output form, or null. */
    static String time(Object value) {
        Instant i = parseTime(value);
        return i == null ? null : format(i);
    }

    static Integer toInt(Object v) {
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).intValue();
        String s = v.toString().trim();
        if (s.isEmpty()) return null;
        try {
            return (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double toDouble(Object v) {
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean truthy(Object v) {
        if (v == null) return false;
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        return "true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString());
    }

    static String str(Object v) {
        return v == null ? null : v.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object v) {
        if (v == null) return new ArrayList<>();
        if (v instanceof List) return (List<Object>) v;
        if (v instanceof Collection) return new ArrayList<>((Collection<Object>) v);
        List<Object> l = new ArrayList<>();
        l.add(v);
        return l;
    }

    static String toJson(Object v) {
        try {
            return JSON.writeValueAsString(v);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object fromJson(String s) {
        try {
            return JSON.readValue(s, Object.class);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("invalid JSON: " + e.getOriginalMessage());
        }
    }

    static boolean containsIgnoreCase(Object haystack, String needle) {
        return haystack != null && haystack.toString().toLowerCase().contains(needle.toLowerCase());
    }
}
