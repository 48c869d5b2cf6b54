// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A read-only snapshot of the matching stored rows (Realm's results are live; these are not). */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm.Store store, Class<E> clazz, List<E> rows) {
        this.store = store;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(Realm.order(clazz, fieldName, sortOrder));
        return new RealmResults<>(store, clazz, sorted);
    }

    /** Deletes these rows from the store and empties this list. Must run inside a transaction. */
    public boolean deleteAllFromRealm() {
        synchronized (store) {
            store.checkWrite();
            boolean deleted = false;
            for (E row : rows) {
                deleted |= store.remove(row);
            }
            rows.clear();
            return deleted;
        }
    }
}
