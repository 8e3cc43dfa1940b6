/*
 * Part of the Firebase Realtime Database stand-in (com.google.firebase:firebase-database is not served
 * here): the tree of values and the listeners on it. A node is a sorted map of its children; a leaf is
 * a String, Long, Double or Boolean; a node with no children does not exist. Nodes are never changed
 * once they are in the tree (a write copies the maps on its way down), so a snapshot can keep the node
 * it was given. Listeners are called on the main thread, once when they are added and again whenever
 * the value at their path changes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class DatabaseTree {
    /** Keys that are whole numbers come first, in numeric order, then the others in text order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = indexOf(a);
        Long y = indexOf(b);
        if (x != null && y != null) return x.equals(y) ? a.compareTo(b) : Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private static final class Registration {
        final DatabasePath path;
        final ValueEventListener listener;
        Object delivered;

        Registration(DatabasePath path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    synchronized Object valueAt(DatabasePath path) {
        Object node = root;
        for (String key : path.keys) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Sets every path to its value (null removes it) in one step, then tells the listeners. */
    synchronized void write(Map<DatabasePath, Object> values) {
        // Overlapping paths are applied in hash order; the real updateChildren refuses them with a
        // DatabaseException.
        for (Map.Entry<DatabasePath, Object> entry : values.entrySet()) {
            root = setAt(root, entry.getKey().keys, 0, toTree(entry.getValue()));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            boolean touched = false;
            for (DatabasePath path : values.keySet()) touched |= path.overlaps(registration.path);
            if (touched) deliverIfChanged(registration);
        }
    }

    synchronized void listen(DatabasePath path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration, valueAt(path));
    }

    synchronized void stopListening(DatabasePath path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void deliverIfChanged(Registration registration) {
        Object value = valueAt(registration.path);
        if (!Objects.equals(value, registration.delivered)) deliver(registration, value);
    }

    private void deliver(Registration registration, Object value) {
        registration.delivered = value;
        DataSnapshot snapshot = new DataSnapshot(value);
        mainHandler.post(() -> {
            boolean live;
            synchronized (this) {
                live = registrations.contains(registration);
            }
            if (live) registration.listener.onDataChange(snapshot);
        });
    }

    private static Object setAt(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) children.put((String) entry.getKey(), entry.getValue());
        }
        String key = keys.get(index);
        Object child = setAt(children.get(key), keys, index + 1, value);
        if (child == null) children.remove(key);
        else children.put(key, child);
        return children.isEmpty() ? null : Collections.unmodifiableMap(children);
    }

    /** A value given to setValue or updateChildren, as a node or leaf of the tree. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key becomes text through String.valueOf; the real SDK throws for keys that
                // are not Strings.
                putChild(children, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) putChild(children, Integer.toString(i++), item);
        } else if (value.getClass().isArray()) {
            // Arrays are written like lists here; the real SDK refuses them with a
            // DatabaseException.
            for (int i = 0; i < Array.getLength(value); i++) putChild(children, Integer.toString(i), Array.get(value, i));
        } else {
            beanProperties(value, children);
        }
        return children.isEmpty() ? null : Collections.unmodifiableMap(children);
    }

    private static void putChild(Map<String, Object> children, String key, Object value) {
        Object child = toTree(value);
        if (child != null) children.put(key, child);
    }

    /** Whole numbers are kept as Long, the others as Double. */
    private static Object number(Number number) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return number.longValue();
        }
        double d = number.doubleValue();
        if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
        return d;
    }

    /** An object's public getters (getX, isX) and public fields, by property name. */
    private static void beanProperties(Object bean, Map<String, Object> children) {
        // Annotations such as @Exclude and @PropertyName are not read here; the real mapper
        // honours them.
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class) continue;
            String name = method.getName();
            String property = null;
            if (name.startsWith("get") && name.length() > 3) property = name.substring(3);
            else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) property = name.substring(2);
            if (property == null) continue;
            try {
                putChild(children, decapitalize(property), method.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read " + name + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field field : bean.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
            try {
                putChild(children, field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read " + field.getName() + " of " + bean.getClass().getName(), e);
            }
        }
    }

    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) return name;
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * A node or leaf as getValue gives it: a node whose keys are the indexes 0..n (with fewer than
     * half of them missing) is a List, with null where a key is missing; any other node is a Map.
     */
    static Object toValue(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> children = (Map<?, ?>) node;
        long max = -1;
        boolean indexed = true;
        for (Object key : children.keySet()) {
            Long index = indexOf((String) key);
            if (index == null) {
                indexed = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (indexed && max < 2L * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies((int) max + 1, null));
            for (Map.Entry<?, ?> entry : children.entrySet()) {
                list.set(indexOf((String) entry.getKey()).intValue(), toValue(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : children.entrySet()) map.put((String) entry.getKey(), toValue(entry.getValue()));
        return map;
    }

    /** The number a key stands for, when it is a whole number written without a leading zero. */
    private static Long indexOf(String key) {
        // Up to ten digits count as a number here, so 9999999999 is one; the real database orders
        // only keys fitting a 32-bit int as numbers.
        if (key.isEmpty() || key.length() > 10) return null;
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return null;
        }
        if (key.length() > 1 && key.charAt(0) == '0') return null;
        return Long.parseLong(key);
    }
}
