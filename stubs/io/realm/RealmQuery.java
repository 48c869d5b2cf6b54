// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are ANDed; or() starts a new group of ANDed conditions, as in Realm's query engine,
 * so a.b.or().c.d matches (a AND b) OR (c AND d). beginGroup and endGroup bracket such groups
 * into one condition. Conditions and sorts are checked against the stored rows when findAll or
 * findFirst runs.
 */
public class RealmQuery<E> {

    private final Realm.Store store;
    private final Class<E> clazz;
    private List<List<Predicate<Object>>> groups = new ArrayList<>();
    private final Deque<List<List<Predicate<Object>>>> enclosingGroups = new ArrayDeque<>();
    private final List<Comparator<E>> sorts = new ArrayList<>(); // applied in order

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test, Class<?>... types) {
        Field f = Realm.field(clazz, fieldName, types);
        groups.get(groups.size() - 1).add(row -> test.test(Realm.read(f, row)));
        return this;
    }

    private static final Class<?>[] INTEGRAL = {Byte.class, Short.class, Integer.class, Long.class};

    private static boolean sameNumber(Object stored, Integer value) {
        return value == null ? stored == null : stored instanceof Number && ((Number) stored).longValue() == value;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> sameNumber(v, value), INTEGRAL);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value), String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> Objects.equals(v, value), Date.class);
    }

    /** Case.INSENSITIVE compares lower-cased text (Realm folds Latin-1 letters only). */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required");
        }
        String needle = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        return add(fieldName, v -> v != null
                && (casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(needle), String.class);
    }

    /** A null or empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, v -> {
            for (Integer value : values == null ? new Integer[0] : values) {
                if (sameNumber(v, value)) {
                    return true;
                }
            }
            return false;
        }, INTEGRAL);
    }

    /** A null field value is neither greater nor less than anything. */
    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, v -> v != null && ((Number) v).longValue() > value, INTEGRAL);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, v -> v != null && ((Number) v).longValue() < value, INTEGRAL);
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        enclosingGroups.push(groups);
        groups = new ArrayList<>();
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> bracketed = groups;
        groups = enclosingGroups.pop();
        groups.get(groups.size() - 1).add(row -> matches(bracketed, row));
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> groups, Object row) {
        return groups.stream().anyMatch(group -> group.stream().allMatch(test -> test.test(row)));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** A later sort becomes the primary order; earlier ones break its ties. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sorts.add(Realm.order(clazz, fieldName, sortOrder));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        if (groups.size() > 1 && groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing right-hand side of OR");
        }
        List<E> matches = new ArrayList<>();
        for (RealmModel row : store.rows(clazz)) {
            if (matches(groups, row)) {
                matches.add((E) row);
            }
        }
        for (Comparator<E> order : sorts) {
            matches.sort(order);
        }
        return new RealmResults<>(store, clazz, matches);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
