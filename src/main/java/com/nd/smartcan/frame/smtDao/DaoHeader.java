package com.nd.smartcan.frame.smtDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * An immutable list of name/value pairs (request headers, url parameters, extend information of a
 * {@link DaoRequest}). Names compare without case; a name may appear more than once.
 */
public final class DaoHeader {
    private final String[] namesAndValues;

    /**
     * A snapshot of the builder's pairs.
     */
    public DaoHeader(Builder builder) {
        this.namesAndValues = builder.namesAndValues.toArray(new String[0]);
    }

    /**
     * The last value of the name, or null.
     */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name != null && name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    /**
     * The number of pairs.
     */
    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /**
     * The distinct names, sorted without case.
     */
    public Set<String> names() {
        TreeSet<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < size(); i++) {
            result.add(name(i));
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Every value of the name, in order.
     */
    public List<String> values(String name) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < size(); i++) {
            if (name(i).equalsIgnoreCase(name)) {
                result.add(value(i));
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The pairs as a map (the last value of a name wins), in order.
     */
    public Map<String, Object> map() {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (int i = 0; i < size(); i++) {
            result.put(name(i), value(i));
        }
        return result;
    }

    public Builder newBuilder() {
        Builder result = new Builder();
        Collections.addAll(result.namesAndValues, namesAndValues);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            sb.append(name(i)).append(": ").append(value(i)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Collects pairs for a {@link DaoHeader}.
     */
    public static final class Builder {
        final List<String> namesAndValues = new ArrayList<String>(20);

        /**
         * Adds a pair; a null name or value is ignored.
         */
        public Builder add(String name, String value) {
            if (name != null && value != null) {
                namesAndValues.add(name);
                namesAndValues.add(value.trim());
            }
            return this;
        }

        /**
         * Replaces every value of the name with this one.
         */
        public Builder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public Builder removeAll(String name) {
            for (int i = 0; i < namesAndValues.size(); i += 2) {
                if (namesAndValues.get(i).equalsIgnoreCase(name)) {
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                    i -= 2;
                }
            }
            return this;
        }

        /**
         * The last value of the name, or null.
         */
        public String get(String name) {
            for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
                if (namesAndValues.get(i).equalsIgnoreCase(name)) {
                    return namesAndValues.get(i + 1);
                }
            }
            return null;
        }

        public DaoHeader build() {
            return new DaoHeader(this);
        }
    }
}
