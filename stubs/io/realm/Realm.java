// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

import android.content.Context;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory store per configuration name, kept for the life of the JVM. Transactions run
 * synchronously on the calling thread, including executeTransactionAsync, whose callbacks also run
 * there once the transaction has ended. A failing transaction restores the rows it inserted,
 * replaced or deleted; field changes made directly on returned rows are not undone.
 */
public class Realm implements Closeable {

    static volatile boolean initialized;
    private static volatile RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        synchronized (STORES) {
            return new Realm(STORES.computeIfAbsent(configuration.name, name -> new Store()));
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Without an onError, a failure is thrown as a RuntimeException (Realm throws it on its looper thread). */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Throwable failure = null;
        synchronized (store) {
            Map<Class<?>, LinkedHashMap<Object, RealmModel>> backup = new HashMap<>();
            store.tables.forEach((type, rows) -> backup.put(type, new LinkedHashMap<>(rows)));
            Thread previousWriter = store.writer;
            store.writer = Thread.currentThread();
            try {
                transaction.execute(new Realm(store));
            } catch (Throwable t) {
                failure = t;
                store.tables.clear();
                store.tables.putAll(backup);
            } finally {
                store.writer = previousWriter;
            }
        }
        if (failure == null) {
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            throw new RuntimeException("Async transaction failed", failure);
        }
    }

    /** An instance holds nothing of its own: its store stays for the life of the JVM. */
    @Override
    public void close() {
    }

    public void deleteAll() {
        synchronized (store) {
            store.checkWrite();
            store.tables.clear();
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            store.checkWrite();
            store.tables.remove(clazz);
        }
    }

    /** Stores a copy of the object (nested objects and lists copied too), replacing the row with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        synchronized (store) {
            store.checkWrite();
            Field key = primaryKey(object.getClass());
            Object keyValue = key == null ? new Object() : read(key, object);
            LinkedHashMap<Object, RealmModel> rows = store.tables.computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>());
            if (rows.get(keyValue) == object) {
                return; // already the stored row, changed in place
            }
            // Nested objects are copied into this row only and get no rows of their own, so
            // where() on their class does not find them; Realm also stores them as rows of their
            // own class.
            RealmModel row = (RealmModel) copy(object);
            if (row instanceof RealmObject) {
                ((RealmObject) row).realm$store = store;
            }
            rows.put(keyValue, row);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** The rows of one store: class -> (primary key, or a fresh token for classes without one) -> stored row. */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
        Thread writer;

        void checkWrite() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        synchronized List<RealmModel> rows(Class<?> clazz) {
            LinkedHashMap<Object, RealmModel> rows = tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows.values());
        }

        /** Removes this exact instance; false if it is not stored. */
        synchronized boolean remove(Object row) {
            LinkedHashMap<Object, RealmModel> rows = tables.get(row.getClass());
            if (rows != null) {
                for (Iterator<RealmModel> it = rows.values().iterator(); it.hasNext(); ) {
                    if (it.next() == row) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    // ---- reflection helpers shared with RealmQuery and RealmResults ----

    /** Stored fields: declared fields up to RealmObject, minus static, transient and @Ignore ones. */
    static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && !f.isAnnotationPresent(Ignore.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : storedFields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** The stored field named fieldName; with types given, its (boxed) type must be one of them. */
    static Field field(Class<?> clazz, String fieldName, Class<?>... types) {
        for (Field f : storedFields(clazz)) {
            if (f.getName().equals(fieldName)) {
                Class<?> type = MethodType.methodType(f.getType()).wrap().returnType();
                for (Class<?> allowed : types) {
                    if (allowed == type) {
                        return f;
                    }
                }
                if (types.length == 0) {
                    return f;
                }
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + f.getType().getSimpleName() + ".");
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Order by a Comparable field; null is lowest, so nulls come first when ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> Comparator<E> order(Class<?> clazz, String fieldName, Sort sortOrder) {
        Field f = field(clazz, fieldName);
        Class<?> type = MethodType.methodType(f.getType()).wrap().returnType();
        if (!Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted: " + type.getSimpleName());
        }
        Comparator<E> order = Comparator.comparing(row -> (Comparable) read(f, row), Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? order.reversed() : order;
    }

    private static Object copy(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (!(value instanceof RealmModel)) {
            return value;
        }
        try {
            Constructor<?> constructor = value.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Field f : storedFields(value.getClass())) {
                f.set(copy, copy(f.get(value)));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + value.getClass().getName() + "; it needs a no-argument constructor", e);
        }
    }
}
